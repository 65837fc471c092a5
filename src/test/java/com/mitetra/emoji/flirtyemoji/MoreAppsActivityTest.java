/*
 * Drives MoreAppsActivity against a MockWebServer. The screen is expected to fetch only when
 * LastMonth in the KeyBoardSetting preferences differs from the current month name, merge fetched
 * rows into the database, store the month on success and list the table by priority; a row opens a
 * store listing or WebViewActivity.
 */
package com.mitetra.emoji.flirtyemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.mitetra.emoji.flirtyemoji.activities.WebViewActivity;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("KeyBoardSetting", Context.MODE_PRIVATE);
    /**
     * Full month name, the form LastMonth is compared in.
     */
    private final String thisMonth = (String) DateFormat.format("MMMM", new Date());
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set before each launch because NRestClient reads this property whenever it builds a
        // client.
        System.setProperty("moreapps.url", server.getUrl("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Setup may show a progress dialog while the fetch runs off the main thread; the loop waits up
     * to 100 × 50 ms, about five seconds, idling the main looper so the reply callback can dismiss
     * it, and returns at once if no dialog is up.
     */
    private MoreAppsActivity launchAndWait() throws InterruptedException {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && dialog != null && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog != null && dialog.isShowing());
        return activity;
    }

    private static ListView list(MoreAppsActivity activity) {
        return (ListView) activity.findViewById(R.id.activity_more_app_listview);
    }

    @Test
    public void firstLaunchOfMonthFetchesStoresAndListsAllByPriority() throws Exception {
        // A stored row at priority 2 must land between the fetched priorities 1 and 3, showing the
        // list reads the merged table.
        new DatabaseHelper(app).updateMoreAppPriority("old.app", "old.png", "play", 2);
        String banner = server.getUrl("/banner.png").toString();
        server.enqueue(new MockResponse().setBody("{\"JSON_STATUS\":1,\"JSON_DATA\":["
                + "{\"app_url\":\"https://example.com/\",\"app_on\":\"web\",\"priority\":\"3\",\"imagelarge\":\"" + banner + "\"},"
                + "{\"app_url\":\"new.app\",\"app_on\":\"play\",\"priority\":\"1\",\"imagelarge\":\"n.png\"}]}"));
        // Answers the banner load getView triggers below; only its path is checked.
        server.enqueue(new MockResponse().setResponseCode(404));
        ListView list = list(launchAndWait());
        // The data query is the URL-encoded request JSON, sent unchanged.
        assertEquals("/moreapps?data=" + URLEncoder.encode("{\"Method\":\"mobile\",\"Store\":\"android\"}", "UTF-8"),
                server.takeRequest().getPath());
        assertEquals(3, list.getAdapter().getCount());
        String[] urls = {"new.app", "old.app", "https://example.com/"};
        for (int i = 0; i < urls.length; i++)
            assertEquals(urls[i], ((AllMoreAppModel) list.getAdapter().getItem(i)).getAppURL());
        assertEquals(thisMonth, settings.getString("LastMonth", null));
        list.getAdapter().getView(2, null, list);
        // Picasso loads off the main thread, so the request is awaited up to five seconds.
        assertEquals("/banner.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void sameMonthListsTableWithoutRequest() throws Exception {
        settings.edit().putString("LastMonth", thisMonth).commit();
        new DatabaseHelper(app).updateMoreAppPriority("a.app", "a.png", "play", 1);
        assertEquals(1, list(launchAndWait()).getAdapter().getCount());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void failedFetchShowsNoListAndNextLaunchTriesAgain() throws Exception {
        // A 500 reply leaves no adapter and no stored month, so the next launch fetches again;
        // against an address where the connection fails it shows a new dialog and ends with an
        // empty list.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertNull(list(launchAndWait()).getAdapter());
        assertFalse(settings.contains("LastMonth"));
        Dialog first = ShadowDialog.getLatestDialog();
        System.setProperty("moreapps.url", "http://localhost:1/");
        assertEquals(0, list(launchAndWait()).getAdapter().getCount());
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowOpensStoreOrWebPageAndBackFinishes() throws Exception {
        settings.edit().putString("LastMonth", thisMonth).commit();
        DatabaseHelper databaseHelper = new DatabaseHelper(app);
        // PLAY in capitals still counts as a store row; priority puts it at position 0 and the web
        // row at 1.
        databaseHelper.updateMoreAppPriority("some.app", "a.png", "PLAY", 1);
        databaseHelper.updateMoreAppPriority("https://example.com/page", "b.png", "web", 2);
        MoreAppsActivity activity = launchAndWait();
        ListView list = list(activity);

        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity webActivity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = (WebView) ((ViewGroup) webActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());

        list.performItemClick(null, 0, 0);
        // Without activity checks Robolectric records the market intent though nothing handles it.
        assertEquals("market://details?id=some.app", shadowOf(activity).getNextStartedActivity().getDataString());
        String storePage = "https://play.google.com/store/apps/details?id=some.app";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser);
        // Now an unresolvable intent fails to start, so the market intent fails and the screen
        // falls back to the store web page, which the registered browser resolves.
        shadowOf(app).checkActivities(true);
        list.performItemClick(null, 0, 0);
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.temp_bottom_imgview).performClick();
        assertTrue(activity.isFinishing());
    }
}
