/*
 * Counts one more launch of a chosen app, shows that count as an ordinal, and then opens the app
 * after a short pause. onCreate looks up the entry by the "position" extra in
 * GlobalUtils.appListMap, raises its open total, stamps the last-opened time and saves it through
 * GlobalUtils.saveApp. It also raises a per-day launch counter in shared preferences.
 * getOrdinalFor is a static helper that turns the new total into text such as "21st".
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.zaldetix.social.messenger.utils.GlobalUtils;
import com.zaldetix.social.messenger.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShowCountActivity extends AppCompatActivity {

    CorrectSizeUtil mCorrectSize = null;
    Context mContext = null;
    TextView tv_ordinal = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_count);

        mContext = this;
        Bundle bundle = getIntent().getExtras();
        String position = bundle.getString("position");

        tv_ordinal = (TextView) findViewById(R.id.tv_ordinal);
        final AppList app;
        if(position != null)
        {
            // The map entry is changed in place and then saved, so the screen and storage both see
            // the same updated object.
            app = GlobalUtils.appListMap.get(position);

            Date mCurrentDate = Calendar.getInstance().getTime();
            String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mCurrentDate);

            app.setTotal_opened(app.getTotal_opened()+1);
            app.setLast_time_opened(dateStr);

            // The ordinal comes from the total after the increment, so a first launch shows "1st".
            tv_ordinal.setText(getOrdinalFor(app.getTotal_opened()));

            GlobalUtils.saveApp(app, mContext, position);
            final Handler handler = new Handler();
            // The launch waits 2000 ms so the ordinal stays on screen; the runnable finishes this
            // activity whether or not the package resolves.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i  = getPackageManager().getLaunchIntentForPackage(app.getPackage_name());
                    if (i != null)
                    {
                        // NEW_TASK lets the target app start in its own task from this context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    }
                    else
                    {
                        Toast.makeText(ShowCountActivity.this, "Package not found", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }, 2000);

            // The key is the date alone, so every launch on the same calendar day adds to one
            // count, which starts from 0 when the key is absent.
            String dateCountStr = new SimpleDateFormat("yyyy-MM-dd").format(mCurrentDate);
            int value = SharedPreferencesUtils.getInt(mContext, dateCountStr, 0);
            value+=1;
            SharedPreferencesUtils.putInt(mContext, dateCountStr, value);
        }

        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }

    public static String getOrdinalFor(int value) {
        // Numbers ending in 11, 12 or 13 take "th", and so do 111, 112 and 113, because the
        // remainder mod 100 is checked before the last digit.
        int hundredRemainder = value % 100;
        if (hundredRemainder == 11 || hundredRemainder == 12 || hundredRemainder== 13)
            return value+"th";
        // Otherwise the last digit picks the suffix: 22 % 10 = 2 gives "22nd", 103 % 10 = 3 gives
        // "103rd", and 40 % 10 = 0 gives "40th".
        return value +
                new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"}[value % 10];
    }
}
