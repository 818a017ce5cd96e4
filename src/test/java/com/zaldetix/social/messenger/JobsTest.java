/*
 * Drives each user job through real activities under Robolectric, each built with
 * Robolectric.buildActivity. The config comes from the local config host through awaitConfig, and
 * the intents a screen starts are read back from its shadow with next. Apps exist on the phone
 * only once install has added them, and the base class resets shared state after each test.
 * Several assertions rest on the served config's content, such as three cross-promoted apps and
 * eight social apps.
 */
package com.zaldetix.social.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;

import com.devsmart.android.ui.HorizontalListView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.zaldetix.social.messenger.constants.Constants;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.utils.GlobalUtils;
import com.zaldetix.social.messenger.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** One test for each job in jobs.md, through the app's own screens. */
public class JobsTest extends AppTestBase {

    private static final String TELEGRAM = Constants.TELEGRAM_APP_PACKAGE;
    private static final String MESSENGER = Constants.MESSANGER_APP_PACKAGE;

    /**
     * Takes the next started intent from the activity's shadow queue; each call consumes one, so a
     * second call returns the following one, or null.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Today's date in the yyyy-MM-dd form that the app is expected to use as the start of
     * last_time_opened and as the key of the per-day opens counter.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void start_splashShowsBannerThenOpensStartScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Config config = awaitConfig();
        assertEquals(3, config.CrossPromote.AppDetail.size());
        FrameLayout banner = splash.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertFalse(splash.isFinishing());
        // Moving the main looper's clock 3 seconds forward runs the splash's delayed hand-off;
        // before that the splash is not finishing, and after it StartActivity has been started and
        // the splash finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startScreen_showsCrossPromotionAndItsButtonsWork() throws Exception {
        awaitConfig();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        GridView grid = start.findViewById(R.id.crossPromotionGridView);
        // Three tiles, one for each cross-promoted app in the served config; the name at index 1
        // shows that tiles keep the config's order.
        assertEquals(3, grid.getChildCount());
        assertEquals("Weather Now", text(grid.getChildAt(1), R.id.app_name));
        View root = start.getWindow().getDecorView();
        // Rate opens the store page of this app's own package; Start opens the home screen and
        // finishes the start screen.
        clickText(root, "Rate");
        assertEquals("https://play.google.com/store/apps/details?id=com.zaldetix.social.messenger",
                next(start).getDataString());
        clickText(root, "Start");
        assertEquals(MessangerActivity.class.getName(), next(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void promotedTile_opensWebViewWithItsPageAndHistory() throws Exception {
        awaitConfig();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        GridView grid = start.findViewById(R.id.crossPromotionGridView);
        // The tap goes to the tile's R.id.root view, and the intent it starts is then handed to
        // WebViewActivity so the page gets that tile's app.
        grid.getChildAt(0).findViewById(R.id.root).performClick();
        Intent intent = next(start);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Quick Notes", text(page.findViewById(R.id.header), R.id.header_title));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", shadowOf(web).getLastLoadedUrl());

        // With two history entries pushed, Back is expected to go back once in the web view and
        // keep the page open; the header's back button then finishes it.
        shadowOf(web).pushEntryToHistory("https://example.com/a");
        shadowOf(web).pushEntryToHistory("https://example.com/b");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void home_firstRunScansKnownMessengersAndLaterRunsReadSaved() throws Exception {
        // Three packages are installed, but only the two known messenger packages are tracked, so
        // the saved total is 2 and the header count starts at 0x.
        install(TELEGRAM, "Telegram");
        install(MESSENGER, "Messenger");
        install("com.example.notes", "Notes");
        MessangerActivity home = home();
        assertEquals(2, SharedPreferencesUtils.getInt(home, Constants.TOTAL_APP_COUNT_PREFS, 0));
        assertEquals("(Total Used: 0x)", text(home.findViewById(R.id.header), R.id.header_title_count));
        ListView list = home.findViewById(R.id.list);
        // header, two apps, social header, social row, banner header, banner
        assertEquals(7, list.getAdapter().getCount());
        // Child 1 is the first tracked row, which is saved under key "0"; with no opens its share
        // reads 0% and its count reads 0.
        View row = list.getChildAt(1);
        assertEquals(GlobalUtils.appListMap.get("0").getName(), text(row, R.id.app_name));
        assertEquals("0%", text(row, R.id.open_percent));
        assertEquals("0", text(row, R.id.tv_count));
        // Child 4 is the social row, showing seven apps in the config's order.
        HorizontalListView social = list.getChildAt(4).findViewById(R.id.scmain_lv_list_app);
        assertEquals(7, social.getChildCount());
        assertEquals("Facebook", text(social.getChildAt(0), R.id.app_name));
        FrameLayout banner = list.getChildAt(6).findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // A known package installed after the first run is not picked up: a new home screen reads
        // the saved list instead of scanning, so the map still holds 2.
        install(Constants.SKYPE_APP_PACKAGE, "Skype");
        Robolectric.buildActivity(MessangerActivity.class).setup();
        assertEquals(2, GlobalUtils.appListMap.size());
    }

    @Test
    public void trackedApp_interstitialCloseOpensCountPageWhichCountsAndLaunches() throws Exception {
        install(TELEGRAM, "Telegram");
        MessangerActivity home = home();
        ((ListView) home.findViewById(R.id.list)).getChildAt(1).performClick();
        idle();
        // The row tap ends in ShowCountActivity, with the row's saved key "0" passed as the
        // "position" extra.
        Intent intent = next(home);
        assertEquals(ShowCountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("position"));

        // Building the count page records the open: the saved total becomes 1, the last-opened
        // time starts with today's date, today's counter becomes 1 and the ordinal reads "1st".
        ShowCountActivity count = Robolectric.buildActivity(ShowCountActivity.class, intent).setup().get();
        assertEquals("1st", text(count.getWindow().getDecorView(), R.id.tv_ordinal));
        AppList saved = GlobalUtils.getApp(count, "0");
        assertEquals(1, saved.getTotal_opened());
        assertTrue(saved.getLast_time_opened().startsWith(today()));
        assertEquals(1, SharedPreferencesUtils.getInt(count, today(), 0));
        // Two seconds later the page launches the tracked package and finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(TELEGRAM, next(count).getComponent().getPackageName());
        assertTrue(count.isFinishing());
    }

    @Test
    public void menuClearData_forgetsCountsAndScansAgain() throws Exception {
        install(TELEGRAM, "Telegram");
        MessangerActivity home = home();
        AppList telegram = GlobalUtils.getApp(home, "0");
        // Five saved opens make the reset visible, and a package installed after the first scan
        // shows that Clear data scans again.
        telegram.setTotal_opened(5);
        GlobalUtils.saveApp(telegram, home, "0");
        install(Constants.LINE_APP_PACKAGE, "LINE");

        home.findViewById(R.id.btn_menu).performClick();
        clickText(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView(), "Clear data");
        assertEquals(2, SharedPreferencesUtils.getInt(home, Constants.TOTAL_APP_COUNT_PREFS, 0));
        assertEquals(0, GlobalUtils.getApp(home, "0").getTotal_opened());
        // Four fixed rows (social header and row, banner header and banner), plus two tracked apps
        // and their section header, come to 7.
        assertEquals(4 + 2 + 1, ((ListView) home.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void menuAddApp_savesThePickedAppAfterTheOthers() throws Exception {
        install(TELEGRAM, "Telegram");
        install("com.example.chat", "Chat Pal");
        install("com.example.maps", "Maps");
        MessangerActivity home = home();
        android.app.Dialog dialog = openAddDialog(home);
        GridView grid = dialog.findViewById(R.id.gridview);
        // The search grid stays hidden until text is typed; "CHAT" shows one match, so matching
        // ignores case.
        assertEquals(View.GONE, grid.getVisibility());
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_tv_body)).setText("CHAT");
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        // Picking the match and pressing Add saves it under key "1", after the one tracked app,
        // raises the total to 2 and closes the dialog; its row is list child 2.
        grid.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.btn_add).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(2, SharedPreferencesUtils.getInt(home, Constants.TOTAL_APP_COUNT_PREFS, 0));
        assertEquals("com.example.chat", GlobalUtils.getApp(home, "1").getPackage_name());
        assertEquals("Chat Pal", text(((ListView) home.findViewById(R.id.list)).getChildAt(2), R.id.app_name));
    }

    @Test
    public void menuStatistics_chartsAppsWithAShareAndListsAll() throws Exception {
        install(TELEGRAM, "Telegram");
        install(MESSENGER, "Messenger");
        MessangerActivity home = home();
        AppList first = GlobalUtils.getApp(home, "0");
        first.setTotal_opened(3);
        GlobalUtils.saveApp(first, home, "0");
        // A fresh home screen reloads the saved counts, so the 3 opens on the first app are
        // counted before Statistics is opened.
        Robolectric.buildActivity(MessangerActivity.class).setup();

        home.findViewById(R.id.btn_menu).performClick();
        clickText(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView(), "Statistics");
        Intent intent = next(home);
        assertEquals(PieChartActivity.class.getName(), intent.getComponent().getClassName());
        PieChartActivity stats = Robolectric.buildActivity(PieChartActivity.class, intent).setup().get();
        idle();
        PieDataSet slices = ((PieChart) stats.findViewById(R.id.pie_chart)).getData().getDataSet();
        // Only apps with a nonzero share get a slice: the first app, with 3 of 3 opens, gets 100,
        // while the list below still shows both apps, the first with "3x".
        assertEquals(1, slices.getEntryCount());
        assertEquals(first.getName(), slices.getEntryForIndex(0).getLabel());
        assertEquals(100f, slices.getEntryForIndex(0).getValue(), 0f);
        ListView list = stats.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("3x", text(list.getChildAt(0), R.id.open_count));
        assertNotNull(((FrameLayout) stats.findViewById(R.id.banner)).getChildAt(0));
    }

    @Test
    public void shareButton_sharesThePlayStoreLink() throws Exception {
        MessangerActivity home = home();
        home.findViewById(R.id.btn_share).performClick();
        Intent chooser = next(home);
        // Share wraps a text/plain intent in a chooser; the inner intent is read from
        // EXTRA_INTENT, and its text ends with the app's store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.zaldetix.social.messenger"));
    }

    @Test
    public void backOnHome_opensExitScreenWithTodaysOpens() throws Exception {
        MessangerActivity home = home();
        // Four opens stored under today's key are what the exit screen shows; Back on home starts
        // ExitActivity and finishes home.
        SharedPreferencesUtils.putInt(home, today(), 4);
        home.onBackPressed();
        Intent intent = next(home);
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(home.isFinishing());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        assertEquals("4", text(exit.getWindow().getDecorView(), R.id.tv_count));
        assertNotNull(((FrameLayout) exit.findViewById(R.id.banner)).getChildAt(0));
        clickText(exit.getWindow().getDecorView(), "Exit");
        assertTrue(exit.isFinishing());
    }

    @Test
    public void seeAll_opensGridOfEverySocialAppWhoseTileOpensItsPage() throws Exception {
        MessangerActivity home = home();
        ListView list = home.findViewById(R.id.list);
        // no tracked apps: header, social header, social row, banner header, banner
        list.getChildAt(1).findViewById(R.id.notification_header_tv_all).performClick();
        // With nothing installed there is no tracked section, so child 1 is the social header that
        // holds the see-all view.
        Intent intent = next(home);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity all = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        GridView grid = all.findViewById(R.id.grid);
        // The grid lists all eight social apps of the served config; the last tile's intent
        // carries its AppDetailItem under the key AppDetailItem.class.toString().
        assertEquals(8, grid.getAdapter().getCount());
        grid.getChildAt(7).findViewById(R.id.root).performClick();
        AppDetailItem opened = next(all).getParcelableExtra(AppDetailItem.class.toString());
        assertEquals("Tumblr", opened.getApp_name());
    }

    @Test
    public void ads_followTheConfiguredNetworks() throws Exception {
        Config config = awaitConfig();
        // The config returned by awaitConfig is the application's own object, so changing its ad
        // fields before building a screen changes which network that screen uses.
        config.Banner_UsedAds = "Startapp";
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // With Startapp the StartApp banner view is visible and the banner frame is empty; with
        // Facebook that view is gone and the frame holds a Facebook AdView.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.startAppBanner).getVisibility());
        assertEquals(0, ((FrameLayout) exit.findViewById(R.id.banner)).getChildCount());
        config.Banner_UsedAds = "Facebook";
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.startAppBanner).getVisibility());
        assertTrue(((FrameLayout) exit.findViewById(R.id.banner)).getChildAt(0) instanceof com.facebook.ads.AdView);

        config.Reward_UsedAds = "Unity";
        Robolectric.buildActivity(StartActivity.class).setup();
        // With Unity as the rewarded network, building the start screen leaves UnityAds ready.
        assertTrue(com.unity3d.ads.UnityAds.isReady());

        // With Facebook interstitials, a tap on a tracked row still reaches the count page.
        config.Interstital_UsedAds = "Facebook";
        install(TELEGRAM, "Telegram");
        MessangerActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.startAppBanner).getVisibility());
        ((ListView) home.findViewById(R.id.list)).getChildAt(1).performClick();
        idle();
        assertEquals(ShowCountActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
