/*
 * Static helpers for the app picker: they store and reload an AppList in preferences under a key
 * prefix, read an asset file as text, list installed apps and show the add-app dialog. The static
 * appListMap, keyed "0", "1" and so on, holds apps already chosen, and getInstalledAppsInDevice
 * leaves those out of the dialog's grid. touched_item is the grid position picked in the open
 * dialog, or -1 when none is picked; the dialog's listeners set and clear it, and Add reads the
 * app through the adapter.
 */
package com.zaldetix.social.messenger.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetix.social.messenger.AppGridAdapterTwo;
import com.zaldetix.social.messenger.MessangerActivity;
import com.zaldetix.social.messenger.R;
import com.zaldetix.social.messenger.interfaces.DialogCallback;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.widgets.CustomDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GlobalUtils {

    public static int total_apps_opened = 0;
    /**
     * Grid position chosen in the add-app dialog, or -1 for none. It indexes the adapter's
     * current, possibly filtered, items, so any change to those items must reset it.
     */
    public static int touched_item = -1;
    /**
     * Chosen apps keyed by their index as a string, from "0" up to size-1;
     * getInstalledAppsInDevice reads it in exactly that range.
     */
    public static Map<String,AppList> appListMap = new HashMap<>();

    /**
     * Returns the whole asset as a UTF-8 string, or null when opening or reading it throws
     * IOException.
     */
    public static String loadJSONFromAsset(Context context,String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Writes five preference entries named key plus a suffix; key "2" gives "2_package_name",
     * "2_app_name" and so on. The icon is not stored, because getApp reloads it from the package
     * manager.
     */
    public static void saveApp(AppList obj,Context ctx,String key){

        SharedPreferencesUtils.putString(ctx,key+"_package_name",obj.getPackage_name());
        SharedPreferencesUtils.putString(ctx,key+"_app_name",obj.getName());
        SharedPreferencesUtils.putString(ctx,key+"_last_time_opened",obj.getLast_time_opened());
        SharedPreferencesUtils.putInt(ctx,key+"_total_opened",obj.getTotal_opened());
        SharedPreferencesUtils.putInt(ctx,key+"_percentage",obj.getPercentage());

    }

    /**
     * Removes the same five entries that saveApp writes; obj is never read, and only key matters.
     */
    public static void deleteApp(AppList obj,Context ctx,String key){
        SharedPreferencesUtils.removeComponent(ctx,key+"_package_name");
        SharedPreferencesUtils.removeComponent(ctx,key+"_app_name");
        SharedPreferencesUtils.removeComponent(ctx,key+"_last_time_opened");
        SharedPreferencesUtils.removeComponent(ctx,key+"_total_opened");
        SharedPreferencesUtils.removeComponent(ctx,key+"_percentage");
    }

    /**
     * Rebuilds an AppList from the entries saveApp wrote under key. Missing entries come back as
     * empty strings and zeros, so a key that was never saved gives an app with empty names and
     * counts of 0.
     */
    public static AppList getApp(Context ctx,String key) {

        String package_name = SharedPreferencesUtils.getString(ctx,key+"_package_name","");
        String app_name = SharedPreferencesUtils.getString(ctx,key+"_app_name","");
        String last_time_opened = SharedPreferencesUtils.getString(ctx,key+"_last_time_opened","");
        int total_opened = SharedPreferencesUtils.getInt(ctx,key+"_total_opened",0);
        int percentage = SharedPreferencesUtils.getInt(ctx,key+"_percentage",0);
        Drawable img = null;

        // The icon comes from the installed package; if that package is not found, the exception
        // is printed and the icon stays null.
        try {
            img = ctx.getPackageManager().getApplicationIcon(package_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppList obj = new AppList(package_name,app_name,img);
        obj.setLast_time_opened(last_time_opened);
        obj.setPercentage(percentage);
        obj.setTotal_opened(total_opened);

        return obj;
    }

    /**
     * Builds and shows the add-app dialog; ctx must be a MessangerActivity, because it is cast to
     * one for size correction. The grid lists installed apps minus those in appListMap: typing
     * filters it, a tap picks one, Add hands the pick to dialogCallback, Cancel reports a cancel,
     * and the Play link passes the trimmed search text. If dialogCallback is null, Add and Cancel
     * only close the dialog, and the Play link does nothing.
     */
    public static void showAddAppDialog(final Context ctx, final DialogCallback dialogCallback){

        final CustomDialog infoDialog = new CustomDialog(ctx,R.style.CustomDialogTheme);
        // A new dialog starts with nothing picked, however the last one was closed.
        touched_item = -1;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View panel = inflater.inflate(R.layout.layout_add_app_dialog, null);
        CorrectSizeUtil.getInstance((MessangerActivity) ctx).correctSize(panel);
        infoDialog.setContentView(panel);

        TextView btnCancel 	= (TextView)infoDialog.findViewById(R.id.btn_cancel);
        final TextView btnAdd = (TextView)infoDialog.findViewById(R.id.btn_add);
        final LinearLayout layout_google_play = (LinearLayout) infoDialog.findViewById(R.id.layout_google_play);
        final GridView gridView = (GridView) infoDialog.findViewById(R.id.gridview);

        // The app list is built once, when the dialog opens, so apps installed while it is open do
        // not appear.
        final AppGridAdapterTwo adapter = new AppGridAdapterTwo(ctx,getInstalledAppsInDevice(ctx));
        gridView.setAdapter(adapter);

        final EditText et_search = (EditText) infoDialog.findViewById(R.id.dialog_tv_body);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is lowercased with the device's default locale before it reaches the
                // adapter.
                String keyword = et_search.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(keyword);
                // The filter moves the items, so a pick made before it is cleared.
                touched_item = -1;

                // An empty keyword or no matches hides the grid.
                if (adapter.getCount() != 0 && !keyword.equals("")){
                    gridView.setVisibility(View.VISIBLE);
                }else{
                    gridView.setVisibility(View.GONE);
                }
            }
        });


        // A tap records the position as picked and gives Add its enabled background; the adapter
        // is then told its data changed so the grid redraws.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("clicked",""+position);
                btnAdd.setBackgroundResource(R.drawable.add_btn_enable);
                touched_item = position;
                adapter.notifyDataSetChanged();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add does nothing until a position is picked; that position indexes the filtered
                // list, so the app is read through the adapter.
                if (touched_item >= 0){
                    AppList app = adapter.getItem(touched_item);

                    // Without a callback the dialog still closes, but touched_item keeps its value
                    // until the next dialog or filter resets it.
                    if (dialogCallback != null){
                        // callback when click add
                        touched_item = -1;
                        dialogCallback.onAdd(app);
                    }

                    infoDialog.dismiss();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogCallback != null){
                    // callback when click cancel
                    touched_item = -1;
                    dialogCallback.onCancel();
                }

                infoDialog.dismiss();
            }
        });
        layout_google_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link needs both a callback and non-blank text. With blank text the dialog
                // stays open, although touched_item has already been cleared.
                if (dialogCallback != null){
                    // callback when click get more apps from google play
                    touched_item = -1;
                    if (!et_search.getText().toString().trim().equals("")){
                        dialogCallback.onSearchGooglePlay(et_search.getText().toString().trim());
                        infoDialog.dismiss();
                    }
                }

            }
        });

        infoDialog.show();
    }

    /**
     * Returns an AppList for each installed package whose package name is not already in
     * appListMap, with its label and icon loaded from the package manager.
     */
    public static List<AppList> getInstalledAppsInDevice(Context ctx){
        List<AppList> temp = new ArrayList<>();

        List<AppList> check = new ArrayList<>();
        // Expects the keys to run from "0" to size-1; with three entries it looks up "0", "1" and
        // "2", and a gap in the keys would put null into check.
        for (int i=0;i < appListMap.size() ;i++){
            check.add(appListMap.get(""+i));
        }


        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        for (int i=0;i<packs.size();i++) {
            PackageInfo p = packs.get(i);
            String package_name = p.packageName;
            String app_name = p.applicationInfo.loadLabel(ctx.getPackageManager()).toString();
            Drawable app_logo = p.applicationInfo.loadIcon(ctx.getPackageManager());
            AppList app = new AppList(package_name,app_name,app_logo);

            //check if package name not exist

            Boolean is_available = false;
            // Linear scan over every chosen app; a match on package name drops the package from
            // the result.
            for (AppList each : check){
                if (each.getPackage_name().equals(app.getPackage_name())){
                    is_available = true;
                    break;
                }
            }
            if (!is_available) {
                temp.add(app);
            }
        }

        return temp;
    }
}
