/*
 * Checks the game's network code against in-process JDK HTTP servers on 127.0.0.1. It covers the
 * house interstitial on every third call and its page activity, the connectivity type and speed
 * tables, and the HTTP helpers' results and user agent, including their null results once the
 * server is gone. Each server is stopped in a finally block, so a failed assertion cannot leave
 * its port bound. The connectivity checks set networks on Robolectric's ConnectivityManager
 * shadow, so they need no real network.
 */
package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.ConnectionHandler;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Connectivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.PotraitWebViewActivity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.ads.Splash_Call_Activity;
import com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.util.AppUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class NetworkTest extends GameTestBase {

    /** Serves every path with the given body, or echoes method and form when body is null. */
    private static HttpServer serve(int port, byte[] body, List<String> agents) throws Exception {
        // Port 0 takes a free port, which the caller reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            // The body is read before replying, and each request's User-Agent is recorded for the
            // agent check.
            byte[] in = ex.getRequestBody().readAllBytes();
            agents.add(ex.getRequestHeaders().getFirst("User-Agent"));
            // With no fixed body, the reply is the method, a line break and the raw form, for
            // example "POST", newline, "name=runner+one".
            byte[] out = body != null ? body : (ex.getRequestMethod() + "\n" + new String(in)).getBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        return server;
    }

    /**
     * Sends only a down event at (5, 5) inside the view. The asserts after each touch show that
     * the page acts on it.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void everyThirdGameOverShowsTheHousePageFromTheAdAddress() throws Exception {
        acceptPrivacy();
        launchToHome();
        shadowOf(activity).clearNextStartedActivities();
        // AsyncTasks run inline on the calling thread, so the page is fetched during showBigAds,
        // and idle(16) then delivers the result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Fixed port 8765, because the house ad click address comes from the app's string
        // resources and equals this server's root.
        HttpServer server = serve(8765, Files.readAllBytes(new File("stubs/ads/house_ad.html").toPath()), new ArrayList<>());
        try {
            // Counts 1 and 2 are not multiples of 3, so nothing is fetched and nothing starts.
            AppUtil.showBigAds(activity);
            AppUtil.showBigAds(activity);
            idle(16);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The third call reaches count 3, fetches the stub page and starts
            // PotraitWebViewActivity with it.
            AppUtil.showBigAds(activity);
            idle(16);
        } finally {
            server.stop(0);
        }
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(PotraitWebViewActivity.class.getName(), ad.getComponent().getClassName());
        // The data extra carries the fetched page text, and the url extra carries the click
        // address.
        assertTrue(ad.getStringExtra("data").contains("More games for kids"));
        assertEquals("http://127.0.0.1:8765/", ad.getStringExtra("url"));

        // The page activity is built from the same intent the game started.
        PotraitWebViewActivity page = Robolectric.buildActivity(PotraitWebViewActivity.class, ad).setup().get();
        // Touching the close button finishes the page and opens nothing. Touching the web view
        // opens the click address in a viewer.
        touch(page.findViewById(R.id.closebutton));
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        page = Robolectric.buildActivity(PotraitWebViewActivity.class, ad).setup().get();
        touch(page.findViewById(R.id.webView_intertital));
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://127.0.0.1:8765/", viewer.getDataString());

        // Three more calls bring the counter to 6, a multiple of 3. The server is stopped, so the
        // fetch returns no page and nothing starts.
        for (int i = 0; i < 3; i++) {
            AppUtil.showBigAds(activity);
        }
        idle(16);
        assertEquals("6", Splash_Call_Activity.getAppDataFromPrefs(activity, "adCounter"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a shadow NetworkInfo of this type and subtype, marked available, and connected or
     * disconnected by the flag.
     */
    private static NetworkInfo network(int type, int subType, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, subType, true, connected);
    }

    @Test
    public void connectedTypeAndSpeedFollowTheActiveNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Wi-Fi is fast. Mobile EDGE is 2G and slow, while LTE is 4G and fast.
        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0, true));
        assertEquals("wifi", Connectivity.ConnectedType(app));
        assertTrue(Connectivity.isConnectedFast(app));
        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NETWORK_TYPE_EDGE, true));
        assertEquals("2G", Connectivity.ConnectedType(app));
        assertFalse(Connectivity.isConnectedFast(app));
        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NETWORK_TYPE_LTE, true));
        assertEquals("4G", Connectivity.ConnectedType(app));
        assertTrue(Connectivity.isConnectedFast(app));
        // A network that is not connected gives NA and slow, and no active network at all also
        // gives NA.
        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NETWORK_TYPE_LTE, false));
        assertEquals("NA", Connectivity.ConnectedType(app));
        assertFalse(Connectivity.isConnectedFast(app));
        cm.setActiveNetworkInfo(null);
        assertEquals("NA", Connectivity.ConnectedType(app));
    }

    @Test // Connectivity's type table and speed class
    public void connectionTypeTable() {
        // Each subtype pairs by position with one word of the type string and one mark of the
        // speed string.
        int[] sub = {NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA, NETWORK_TYPE_1xRTT,
                NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_EVDO_B, NETWORK_TYPE_HSDPA,
                NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_EHRPD, NETWORK_TYPE_HSPAP,
                NETWORK_TYPE_LTE, NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_NR, NETWORK_TYPE_IDEN};
        // For example, position 14, NETWORK_TYPE_UNKNOWN, expects NA and slow. NR at 15 also gives
        // NA, and IDEN at the end gives 2G.
        String type = "2G 2G 2G 2G 3G 3G 3G 3G 3G 3G 3G 3G 3G 4G NA NA 2G";
        String fast = "- - - - + + + + + + + + + + - - -";
        String[] types = type.split(" "), speeds = fast.split(" ");
        for (int i = 0; i < sub.length; i++) {
            assertEquals("subtype " + sub[i], types[i], Connectivity.ConnectionType(ConnectivityManager.TYPE_MOBILE, sub[i]));
            assertEquals("subtype " + sub[i], speeds[i].equals("+"),
                    Connectivity.isConnectionFast(ConnectivityManager.TYPE_MOBILE, sub[i], null));
            // Wi-Fi gives "wifi" and fast whatever the subtype.
            assertEquals("wifi", Connectivity.ConnectionType(ConnectivityManager.TYPE_WIFI, sub[i]));
            assertTrue(Connectivity.isConnectionFast(ConnectivityManager.TYPE_WIFI, sub[i], null));
        }
        // A type that is neither mobile nor Wi-Fi gives NA.
        assertEquals("NA", Connectivity.ConnectionType(ConnectivityManager.TYPE_ETHERNET, NETWORK_TYPE_LTE));
    }

    @Test
    public void httpHelpersTalkToALocalServerAndGiveNullWithoutOne() throws Exception {
        // A real PNG from the game's assets, so the decoded bitmap's size can be checked against
        // ImageIO's reading of the same file.
        File png = new File("src/main/assets/gameplay/coin.png");
        // Server threads add to the list, so it is synchronized.
        List<String> agents = Collections.synchronizedList(new ArrayList<>());
        HttpServer text = serve(0, null, agents);
        HttpServer image = serve(0, Files.readAllBytes(png.toPath()), agents);
        String textUrl = "http://127.0.0.1:" + text.getAddress().getPort() + "/app";
        String imageUrl = "http://127.0.0.1:" + image.getAddress().getPort() + "/ad.png";
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "runner one");
        try {
            assertEquals("GET", ConnectionHandler.getAppDataFrmUrl(textUrl));
            // The echoed reply has a line break between the method and the form, and the helper's
            // result lacks it, so the helper joins the lines it reads.
            assertEquals("POSTname=runner+one", ConnectionHandler.sendAppPostData(textUrl, form));
            Bitmap bitmap = ConnectionHandler.get_AdsImagesFromUrl(imageUrl);
            assertEquals(ImageIO.read(png).getWidth(), bitmap.getWidth());
            assertEquals(ImageIO.read(png).getHeight(), bitmap.getHeight());
            // Three requests in all, and each one sent the game's ad user agent.
            assertEquals(Collections.nCopies(3, Splash_Call_Activity.AD_USERAGENT), agents);
        } finally {
            text.stop(0);
            image.stop(0);
        }
        // With both servers stopped, each helper returns null, and the test fails if one throws
        // instead.
        assertNull(ConnectionHandler.getAppDataFrmUrl(textUrl));
        assertNull(ConnectionHandler.sendAppPostData(textUrl, form));
        assertNull(ConnectionHandler.get_AdsImagesFromUrl(imageUrl));
    }
}
