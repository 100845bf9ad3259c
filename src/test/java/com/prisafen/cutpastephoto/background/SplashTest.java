/*
 * Tests Splash under Robolectric: its two start buttons, the daily reminder alarm, the ad grid
 * built from the product feed, the exit flow, and the notification that AlarmReceiver posts.
 * Before each test a loopback HttpServer on a free port serves the feed string for any path and an
 * 8x8 green PNG for paths under /image/. It logs each request path, and Splash's static URL fields
 * are pointed at it. After each test the server stops and Splash's static ad lists are cleared,
 * since they outlive an activity and the feed test checks their sizes. Waits on the feed use
 * polling loops capped at ten seconds.
 */
package com.prisafen.cutpastephoto.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.prisafen.cutpastephoto.background.app.PhotoEditorApplication;
import com.prisafen.cutpastephoto.background.eclass.AdScreen;
import com.prisafen.cutpastephoto.background.eclass.ProductJsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server handler appends from its own thread while the test thread reads, so a
     * copy-on-write list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Each test sets the feed before building Splash; the default is an empty JSON object.
     */
    private String feed = "{}";

    /** A loopback server for the product feed and the ad icons, where Splash is pointed. */
    @Before
    public void serveFeed() throws Exception {
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        Pictures.solid(8, 8, Color.GREEN).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, icon);
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = exchange.getRequestURI().getPath().startsWith("/image/")
                    ? icon.toByteArray() : feed.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The static URL fields are overwritten so Splash fetches the feed and icons from the
        // loopback server.
        Splash.URL_PRODUCTS = base + "/get_all_products.php";
        Splash.IMAGE_BASE_URL = base + "/image/";
    }

    @After
    public void stopFeed() {
        server.stop(0);
        for (List<?> list : List.of(Splash.adList, Splash.priorityAdList, Splash.otherAdList,
                Splash.adNames, Splash.adAppNames, Splash.adUrls)) {
            list.clear();
        }
    }

    @Test
    public void startsScreensSetsTheReminderAndSavesTheDay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // The first button opens Home_bkgEraser and the second opens Home_cutPaste.
        splash.findViewById(R.id.btn_touchBlur).performClick();
        assertEquals(Home_bkgEraser.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btn_squareBlur).performClick();
        assertEquals(Home_cutPaste.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The reminder must repeat each day at 21:00 and fire AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The saved day is checked against today's day of the month.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), PhotoEditorApplication.getSavedDay());
    }

    @Test
    public void feedFillsTheGridAndAHomeScreenListsEachAdOnce() throws Exception {
        // Marking this package as installed drops the product that points at it. The feed's six
        // products then leave three ads, first, seven and eleven. The app's own package and the
        // product with icon 0 are dropped as well.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ads.two";
        shadowOf(app.getPackageManager()).installPackage(installed);
        feed = "{\"success\":1,\"products\":["
                + product(7, "seven", "com.ads.one", 1)
                + "," + product(1, "first", "com.ads.prime", 1)
                + "," + product(8, "eight", "com.ads.two", 1)
                + "," + product(9, "self", app.getPackageName(), 1)
                + "," + product(10, "other", "com.ads.other", 0)
                + "," + product(11, "eleven", "com.ads.three", 1) + "]}";

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        RecyclerView grid = loadedGrid(splash);

        assertEquals("first.png", Splash.adNames.get(0));
        // Only "first" has a fixed place, index 0; the other two are compared as a set, in any
        // order.
        assertEquals(Set.of("first.png", "seven.png", "eleven.png"), new HashSet<>(Splash.adNames));
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("first", ((TextView) row.getChildAt(0).findViewById(R.id.appname_gridview_ads)).getText().toString());
        // The top banner name is the second entry of adList.
        assertEquals(Splash.adList.get(1).get("appname"), ((TextView) splash.findViewById(R.id.topadname)).getText().toString());
        // Icons are fetched after the grid is built, so this loop waits up to ten seconds for the
        // request for first.png.
        for (long end = System.currentTimeMillis() + 10000; !requests.contains("/image/first.png") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(requests.contains("/image/first.png"));

        row.getChildAt(0).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Tapping an ad opens a view intent on that product's url.
        assertEquals("https://store.example/details?id=com.ads.prime", opened.getDataString());

        Home_cutPaste home = Robolectric.buildActivity(Home_cutPaste.class).setup().get();
        // Home_cutPaste reads the same static lists, and their size stays 3, so no ad is added
        // twice.
        assertEquals(3, Splash.adNames.size());
        assertEquals(3, ((ViewGroup) ((RecyclerView) home.findViewById(R.id.recyler_grid_ads)).getChildAt(0)).getChildCount());
        Robolectric.buildActivity(Home_bkgEraser.class).setup();
        // After Home_bkgEraser, adAppNames holds each ad's name once, in adList order.
        assertEquals(List.of("first", Splash.adList.get(1).get("appname"), Splash.adList.get(2).get("appname")), Splash.adAppNames);

        // A second Splash loads the feed again; the sizes stay 3, so a reload does not append
        // duplicates.
        loadedGrid(Robolectric.buildActivity(Splash.class).setup().get());
        assertEquals(3, Splash.adList.size());
        assertEquals(3, Splash.adNames.size());
    }

    /**
     * Sleeps 20 ms between checks and idles the main looper each time, so results posted from the
     * feed load run. It returns the grid after ten seconds even if still empty, which leaves the
     * failure to the caller's assertions.
     */
    private static RecyclerView loadedGrid(Splash splash) throws InterruptedException {
        RecyclerView grid = splash.findViewById(R.id.recyler_grid_ads);
        for (long end = System.currentTimeMillis() + 10000; grid.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void aFailedOrUnreadableFeedGivesAnEmptyObject() {
        feed = "not json";
        // An unparsable body gives an empty JSON object, with length 0.
        assertEquals(0, new ProductJsonParser().makeHttpRequest(Splash.URL_PRODUCTS, "GET", new ArrayList<>()).length());
        // With the server stopped the request cannot connect, and the result is again an empty
        // object.
        server.stop(0);
        assertEquals(0, new ProductJsonParser().makeHttpRequest(Splash.URL_PRODUCTS, "GET", new ArrayList<>()).length());
    }

    @Test
    public void backAsksBeforeExiting() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        splash.onBackPressed();
        Intent adScreen = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdScreen.class.getName(), adScreen.getComponent().getClassName());
        AdScreen exit = Robolectric.buildActivity(AdScreen.class, adScreen).setup().get();
        exit.findViewById(R.id.btn_yes).performClick();
        // The looper is idled so the steps posted by the yes button run before the finishing
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(splash.isFinishing());

        // A null active network makes the device look offline. Back then shows a dialog instead of
        // starting AdScreen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash offline = Robolectric.buildActivity(Splash.class).setup().get();
        offline.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void theReminderPostsANotificationThatOpensSplash() {
        // An empty intent is enough: the receiver must post exactly one notification, titled with
        // the app name, whose content intent opens Splash.
        new AlarmReceiver().onReceive(app, new Intent());

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.app_name), shadowOf(posted.get(0)).getContentTitle().toString());
        assertNotNull(posted.get(0).contentIntent);
        assertEquals(Splash.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Builds one feed product, with uid and icon as strings. For example, product(7, "seven",
     * "com.ads.one", 1) gives name "seven.png", appname "seven", a store url ending
     * id=com.ads.one, and icon "1".
     */
    private static String product(int uid, String name, String pack, int icon) {
        return "{\"uid\":\"" + uid + "\",\"name\":\"" + name + ".png\",\"appname\":\"" + name
                + "\",\"url\":\"https://store.example/details?id=" + pack + "\",\"icon\":\"" + icon + "\"}";
    }
}
