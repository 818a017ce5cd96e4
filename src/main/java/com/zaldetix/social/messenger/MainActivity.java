/*
 * Shows every social app from the fetched config in a grid, on top of the config and interstitials
 * that the base screen loads. showAds asks for an interstitial only when a config exists.
 */
package com.zaldetix.social.messenger;

import android.os.Bundle;
import android.widget.GridView;

import com.zaldetix.social.messenger.utils.CorrectSizeUtil;

/**
 * "See all": every app of config.SocialApp in a grid; a tile opens WebViewActivity.
 */
public class MainActivity extends InterstitialLoaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridView gridView = findViewById(R.id.grid);
        // Without a config the grid gets no adapter and stays empty.
        if (mConfig != null)
            gridView.setAdapter(new AppGridAdapter(this, mConfig.SocialApp.AppDetail));
        CorrectSizeUtil.getInstance(this).correctSize();
    }

    public void showAds() {
        if (mConfig != null)
            showInter();
    }
}
