package com.zaldetix.social.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start, as Robolectric (the app's host here) runs it: the manifest's launcher activity with the
 * manifest's application, the config from the config host stand-in, then the splash time. It prints the
 * screens reached and what the start screen shows. Run by the README's start command, not by the tests.
 */
public class AppStart extends AppTestBase {

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is taken by name from the intent's component, so this works for whatever
        // screen the intent names.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Screen: " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The launcher intent resolves the activity the manifest marks as launcher.
        Activity splash = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Config config = awaitConfig();
        System.out.println("Config fetched: banners " + config.Banner_UsedAds + ", interstitials "
                + config.Interstital_UsedAds + ", rewarded " + config.Reward_UsedAds);
        // Moves the main looper's clock 3 seconds on, so the splash's delayed start of the next
        // screen runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity start = launch(shadowOf(splash).getNextStartedActivity());
        // The grid has children only after layout, and getChildCount counts laid-out tiles.
        idle();
        GridView grid = start.findViewById(R.id.crossPromotionGridView);
        for (int i = 0; i < grid.getChildCount(); i++)
            System.out.println("Cross-promoted: " + text(grid.getChildAt(i), R.id.app_name));
    }
}
