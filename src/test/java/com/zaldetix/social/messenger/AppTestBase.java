package com.zaldetix.social.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaldetix.social.messenger.utils.GlobalUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;

import confighost.ConfigHost;

/** Starts the config host stand-in before the application fetches from it; helpers for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startConfigHost() throws Exception {
        // Static and class-wide, so the config host is up before any screen in the class is built.
        // The address must be the one the application fetches from.
        ConfigHost.start("http://127.0.0.1:18089/", "config.json");
    }

    @After
    public void forgetSharedState() {
        // Singletons and statics outlive each test in the same JVM. Clearing them stops observers
        // of finished screens from getting later events, and stops one test's tracked apps and
        // counts from leaking into the next.
        NotifyHelper.getInstance().deleteObservers();
        GlobalUtils.appListMap.clear();
        GlobalUtils.total_apps_opened = 0;
        // -1 means no app is picked in the add dialog.
        GlobalUtils.touched_item = -1;
    }

    static ConfigApplication app() {
        return (ConfigApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until Retrofit's callback has handed the config over. */
    static Config awaitConfig() throws InterruptedException {
        // Retrofit's callback is posted to the main looper, so the looper must be idled for the
        // config to land. The sleep gives the network thread time, for at most about 400 × 10 ms =
        // 4 s.
        for (int i = 0; i < 400 && app().mConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (app().mConfig == null)
            throw new AssertionError("the config did not arrive");
        return app().mConfig;
    }

    /** Runs what is due on the main looper, layout frames included. */
    static void idle() {
        // Covers layout frames and short posts only. The splash's 3 s and the count page's 2 s
        // need idleMainLooper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The home screen, once the config is there. */
    static MessangerActivity home() throws InterruptedException {
        // Screens read the config in onCreate, so it must be there before building.
        awaitConfig();
        MessangerActivity home = Robolectric.buildActivity(MessangerActivity.class).setup().get();
        idle();
        return home;
    }

    /** Clicks the view that shows this text, as a finger would. */
    static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches views whose text contains the given text, ignoring case, and clicks the first in
        // tree order. It throws if none match.
        found.get(0).performClick();
        idle();
    }

    /** Opens the home menu's add-app dialog. */
    static Dialog openAddDialog(MessangerActivity home) {
        home.findViewById(R.id.btn_menu).performClick();
        // The menu is a popup window, reached through the application's shadow.
        clickText(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView(), "Add app");
        return ShadowDialog.getLatestDialog();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Installs a package with a launcher activity, as a phone would have it. */
    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A non-localized label lets the package have a name without resources.
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        pm.setApplicationIcon(packageName, new ColorDrawable(Color.GRAY));
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // With a MAIN/LAUNCHER filter on an activity, the package answers launcher queries like an
        // app on a phone.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}
