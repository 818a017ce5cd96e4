/*
 * Checks the rules under the jobs: ordinal endings, config delivery late or not at all through
 * NotifyHelper, the Retrofit config path, the social row's length, share rounding, the add
 * dialog's search and pick rules, the sectioned adapter's position mapping, and the saved-record
 * round trip. Each test runs on the same base, with the config served locally, packages added
 * through install, and shared state reset afterwards.
 */
package com.zaldetix.social.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.devsmart.android.ui.HorizontalListView;

import com.zaldetix.social.messenger.constants.Constants;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.models.SectionObject;
import com.zaldetix.social.messenger.utils.GlobalUtils;
import com.zaldetix.social.messenger.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rules that the jobs rest on. */
public class RulesTest extends AppTestBase {

    private static final String TELEGRAM = Constants.TELEGRAM_APP_PACKAGE;

    @Test
    public void ordinalEndings() {
        // 11, 12 and 13 take "th", and so do 111 and 112, while 21 and 22 take "st" and "nd".
        String[] expected = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "111th", "112th"};
        int[] values = {1, 2, 3, 4, 11, 12, 13, 21, 22, 111, 112};
        for (int i = 0; i < values.length; i++)
            assertEquals(expected[i], ShowCountActivity.getOrdinalFor(values[i]));
    }

    @Test
    public void configArrivingLater_reachesTheOpenScreens() throws Exception {
        Config config = awaitConfig();
        // With the application's config cleared, the start screen builds with no grid adapter;
        // sending the config-fetched action with the config through NotifyHelper must then fill
        // the grid with three tiles and show an AdMob banner.
        app().mConfig = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        GridView grid = start.findViewById(R.id.crossPromotionGridView);
        assertNull(grid.getAdapter());
        NotifyHelper.getInstance().notifyObservers("com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED", config);
        idle();
        assertEquals(3, grid.getChildCount());
        assertTrue(((FrameLayout) start.findViewById(R.id.banner)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void aConfigThatDoesNotArrive_leavesTheOpenScreensRunning() throws Exception {
        awaitConfig();
        app().mConfig = null;
        // Four screens are built without a config, and then the fetched action arrives carrying
        // null; none of them may fail, and the exit screen's banner frame stays empty.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(StartActivity.class).setup();
        Robolectric.buildActivity(WebViewActivity.class).setup();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // a non-2xx answer hands the screens a null body
        NotifyHelper.getInstance().notifyObservers("com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED", null);
        idle();
        assertEquals(0, ((FrameLayout) exit.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void configPathKeepsItsSlashes() {
        // The slash inside the path argument is expected to stay a slash, not become %2F, in the
        // request's encoded path; the other two arguments are empty.
        RestService service = new Retrofit.Builder().baseUrl("http://127.0.0.1:18089/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestService.class);
        assertEquals("/apps/config.json", service.getConfig("apps/config.json", "", "").request().url().encodedPath());
    }

    @Test
    public void homeRowTakesTheSocialAppsThereAreUpToSeven() throws Exception {
        Config config = awaitConfig();
        // With only three social apps in the config the row shows three, so it takes up to seven
        // and fewer when fewer exist; with no tracked apps, list child 2 is that row.
        config.SocialApp.AppDetail = new ArrayList<>(config.SocialApp.AppDetail.subList(0, 3));
        MessangerActivity home = home();
        View row = ((ListView) home.findViewById(R.id.list)).getChildAt(2);
        assertEquals(3, ((HorizontalListView) row.findViewById(R.id.scmain_lv_list_app)).getChildCount());
    }

    @Test
    public void tapWithNoInterstitialToClose_opensTheCountPageAtOnce() throws Exception {
        // Startapp gives no interstitial close to wait for, so one tap starts the count page once;
        // the second read of started activities returns null, which proves there was no second
        // start.
        awaitConfig().Interstital_UsedAds = "Startapp";
        install(TELEGRAM, "Telegram");
        MessangerActivity home = home();
        ((ListView) home.findViewById(R.id.list)).getChildAt(1).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowCountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("position"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareIsTheRoundedPercentOfAllOpens() throws Exception {
        install(TELEGRAM, "Telegram");
        install(Constants.SKYPE_APP_PACKAGE, "Skype");
        MessangerActivity home = home();
        // Opens are set to 1 and 2 for keys "0" and "1", 3 in all, and a new home screen rounds
        // 1/3 = 33.3% to 33 and 2/3 = 66.7% to 67.
        for (int i = 0; i < 2; i++) {
            AppList app = GlobalUtils.getApp(home, i + "");
            app.setTotal_opened(i + 1);
            GlobalUtils.saveApp(app, home, i + "");
        }
        home = Robolectric.buildActivity(MessangerActivity.class).setup().get();
        assertEquals(33, GlobalUtils.getApp(home, "0").getPercentage());
        assertEquals(67, GlobalUtils.getApp(home, "1").getPercentage());
        assertEquals("(Total Used: 3x)", text(home.findViewById(R.id.header), R.id.header_title_count));
    }

    @Test
    public void addDialog_searchShowsOnlyUntrackedMatchesAndHidesWhenBlankOrNoMatch() throws Exception {
        install(TELEGRAM, "Telegram");
        install("com.example.chat", "Chat Pal");
        install("com.example.maps", "Maps");
        Dialog dialog = openAddDialog(home());
        EditText search = dialog.findViewById(R.id.dialog_tv_body);
        GridView grid = dialog.findViewById(R.id.gridview);

        // "a" matches Chat Pal and Maps; the tracked package is left out even though its label
        // contains "a".
        search.setText("a");
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            names.add(((AppList) adapter.getItem(i)).getName());
        assertTrue(names.containsAll(Arrays.asList("Chat Pal", "Maps")));
        assertFalse(names.contains("Telegram"));
        assertEquals(View.VISIBLE, grid.getVisibility());

        // A search with no match, or blank text, hides the grid; clearing the text also drops the
        // pick, putting touched_item back to -1.
        search.setText("zzz");
        assertEquals(View.GONE, grid.getVisibility());
        search.setText("maps");
        grid.performItemClick(null, 0, 0);
        search.setText("");
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(-1, GlobalUtils.touched_item);
    }

    @Test
    public void addDialog_addNeedsAPickAndTheOtherButtons() throws Exception {
        install(TELEGRAM, "Telegram");
        install("com.example.chat", "Chat Pal");
        MessangerActivity home = home();
        Dialog dialog = openAddDialog(home);
        // Add with nothing picked keeps the dialog open and the total at 1.
        dialog.findViewById(R.id.btn_add).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1, SharedPreferencesUtils.getInt(home, Constants.TOTAL_APP_COUNT_PREFS, 0));

        EditText search = dialog.findViewById(R.id.dialog_tv_body);
        // Blank search text makes the store button do nothing; " chat pal " is trimmed, its space
        // becomes %20 in the store search URL, and the dialog closes.
        search.setText("   ");
        dialog.findViewById(R.id.layout_google_play).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        search.setText(" chat pal ");
        dialog.findViewById(R.id.layout_google_play).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/search?q=chat%20pal&hl=en", store.getDataString());
        assertFalse(dialog.isShowing());

        dialog = openAddDialog(home);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addDialog_aPickDoesNotOutliveItsSearchOrItsDialog() throws Exception {
        install(TELEGRAM, "Telegram");
        install("com.example.maps", "Maps");
        install("com.example.mail", "Mail");
        MessangerActivity home = home();
        Dialog dialog = openAddDialog(home);
        EditText search = dialog.findViewById(R.id.dialog_tv_body);
        GridView grid = dialog.findViewById(R.id.gridview);
        // Maps is picked under "ma"; narrowing to "mai" leaves only Mail, so the pick is dropped
        // and Add does nothing.
        search.setText("ma");
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((AppList) grid.getAdapter().getItem(i)).getName().equals("Maps"))
                grid.performItemClick(null, i, i);
        search.setText("mai");
        dialog.findViewById(R.id.btn_add).performClick();
        assertTrue(dialog.isShowing());

        // A pick made before Back closes the dialog does not carry into a reopened dialog: Add
        // there does nothing and the total stays 1.
        grid.performItemClick(null, 0, 0);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        dialog = openAddDialog(home);
        dialog.findViewById(R.id.btn_add).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1, SharedPreferencesUtils.getInt(home, Constants.TOTAL_APP_COUNT_PREFS, 0));
    }

    @Test
    public void sectionAdapter_mapsListPositionsToHeadersAndItems() throws Exception {
        MessangerActivity home = home();
        ArrayList<SectionObject> sections = new ArrayList<>();
        // Two data sections of 2 and 3 items, plus an empty third section for the banner.
        for (List<Object> data : Arrays.asList(Arrays.<Object>asList("a", "b"), Arrays.<Object>asList("x", "y", "z"))) {
            SectionObject section = new SectionObject();
            section.setmListData(new ArrayList<>(data));
            sections.add(section);
        }
        sections.add(new SectionObject());
        AppSectionAdapter adapter = new AppSectionAdapter(home, sections, app().mConfig);

        // header, a, b | header, one row | header, banner
        assertEquals(7, adapter.getCount());
        // The expected 7 is 3 rows for the first section, 2 for the second, whose three items fill
        // one row, and 2 for the banner section. Position 4 falls past the first section's 3 rows,
        // so it maps to section 1, item 0, which is "x".
        assertNull(adapter.getItem(0));
        assertEquals("b", adapter.getItem(2));
        assertEquals(1, adapter.getItemId(2));
        assertNull(adapter.getItem(3));
        assertEquals("x", adapter.getItem(4));
        View list = home.findViewById(R.id.list);
        assertNull(adapter.getView(0, null, (android.view.ViewGroup) list).findViewById(R.id.notification_header_tv_all));
        assertTrue(adapter.getView(3, null, (android.view.ViewGroup) list).findViewById(R.id.notification_header_tv_all) != null);
        assertTrue(adapter.getView(6, null, (android.view.ViewGroup) list).findViewById(R.id.banner) != null);
    }

    @Test
    public void savedRecordRoundTripsAndIsDeleted() {
        install("com.example.chat", "Chat Pal");
        AppList app = new AppList("com.example.chat", "Chat Pal", null);
        app.setLast_time_opened("2026-12-01 10:00:00");
        app.setTotal_opened(7);
        app.setPercentage(40);
        // The record saved under key "3" comes back with every field, and for an installed package
        // its icon is not null.
        GlobalUtils.saveApp(app, app(), "3");
        AppList back = GlobalUtils.getApp(app(), "3");
        assertEquals("com.example.chat", back.getPackage_name());
        assertEquals("Chat Pal", back.getName());
        assertEquals("2026-12-01 10:00:00", back.getLast_time_opened());
        assertEquals(7, back.getTotal_opened());
        assertEquals(40, back.getPercentage());
        assertTrue(back.getIcon() != null);

        // After deletion the key reads back as an empty record rather than null: package "", zero
        // opens, no icon; an asset that does not exist reads as null.
        GlobalUtils.deleteApp(app, app(), "3");
        back = GlobalUtils.getApp(app(), "3");
        assertEquals("", back.getPackage_name());
        assertEquals(0, back.getTotal_opened());
        assertNull(back.getIcon());
        assertNull(GlobalUtils.loadJSONFromAsset(app(), "missing.json"));
    }

    @Test
    public void installedAppsLeaveOutTheTrackedOnes() {
        install(TELEGRAM, "Telegram");
        install("com.example.chat", "Chat Pal");
        // Putting a package into the in-memory map under "0" is enough to keep it out of the
        // installed list.
        GlobalUtils.appListMap.put("0", new AppList(TELEGRAM, "Telegram", null));
        List<String> packages = new ArrayList<>();
        for (AppList app : GlobalUtils.getInstalledAppsInDevice(app()))
            packages.add(app.getPackage_name());
        assertTrue(packages.contains("com.example.chat"));
        assertFalse(packages.contains(TELEGRAM));
    }

    @Test
    public void countPageForAMissingPackageSaysPackageNotFound() {
        // The tracked package is not installed, so after 2 seconds the count page shows "Package
        // not found", starts nothing and finishes.
        GlobalUtils.appListMap.put("0", new AppList("com.example.gone", "Gone", null));
        Intent intent = new Intent(app(), ShowCountActivity.class).putExtra("position", "0");
        ShowCountActivity count = Robolectric.buildActivity(ShowCountActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Package not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(count).getNextStartedActivity());
        assertTrue(count.isFinishing());
    }
}
