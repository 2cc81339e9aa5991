/*
 * Drives the home tab's embedded web page through Robolectric. openHome hosts HomeFragment in a
 * bare FragmentActivity, finds its H5Fragment child and takes the BridgeWebView out of the
 * rl_webview container. The PageScripts shadow intercepts evaluateJavascript, so every script the
 * app pushes into the page lands in a static list, which openHome clears before each test. Tests
 * then play the page side by hand: pageLoaded fires the client's onPageFinished so the bridge gets
 * injected, pageCalls invokes the bridge's native object by reflection, and lastScript reads the
 * app's answer. Each step ends with idle() so main-looper work runs, and logOut clears login state
 * after every test.
 */
package com.galronor.kezhiphone.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.TestSession;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import galronor.netsdk.ApiClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's web page (H5Fragment inside HomeFragment) and the app's bridge handlers. WebView
 * runs no JavaScript here, so the test plays the page: it calls the bridge's native interface the
 * way the page side does and reads the scripts the app sends back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5FragmentTest.PageScripts.class)
public class H5FragmentTest {

    /** Records every script the app runs in the page, in order. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        /**
         * Static so the shadow and the test share one list across every WebView, including the
         * free-search pages; openHome clears it so that index 0 means this test's first script.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before delegating, so the default shadow behaviour is kept and the list
            // order matches the call order.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private FragmentActivity activity;
    private BridgeWebView webView;
    private H5Fragment h5;

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class, because the page URL fetch and the login calls in these
        // tests need a server that answers.
        TestBackend.start();
    }

    @Before
    public void openHome() {
        PageScripts.scripts.clear();
        // A plain FragmentActivity is enough, since only HomeFragment and its child fragments are
        // under test.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // Any id works for the container as long as the add transaction below uses the same one.
        root.setId(android.R.id.custom);
        activity.setContentView(root);
        HomeFragment home = HomeFragment.newInstance();
        // commitNow makes HomeFragment's view exist before the lookup; idle() then lets any work
        // it posted to the main looper run before its children are searched.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, home).commitNow();
        idle();
        h5 = null;
        // Scans every child instead of taking a fixed index, so the count of other child fragments
        // doesn't matter; if several are H5Fragments, the last one wins.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof H5Fragment) h5 = (H5Fragment) f;
        }
        assertNotNull(h5);
        // The web view is expected as the first child of rl_webview; the cast fails if anything
        // else sits there first.
        webView = (BridgeWebView) ((ViewGroup) h5.getView().findViewById(R.id.rl_webview)).getChildAt(0);
    }

    @Test
    public void homePageCallsReachTheAppsHandlersAndAreAnswered() throws Exception {
        // The last loaded URL shows which page H5Fragment opened; the home route is the #/index
        // fragment of index.html.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(AppConfig2.baseUrl + "index.html#/index", url);
        // The part after '#' is never sent to a server, so it is cut off before fetching: baseUrl
        // + "index.html#/index" becomes baseUrl + "index.html".
        HttpURLConnection page = (HttpURLConnection) new URL(url.substring(0, url.indexOf('#'))).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(read(page.getInputStream()).contains("<h1>Recommended</h1>"));

        // No bridge script exists until onPageFinished runs, so the first recorded script must be
        // the one defining window.WebViewJavascriptBridge.
        pageLoaded(url);
        assertTrue(PageScripts.scripts.get(0).contains("window.WebViewJavascriptBridge="));

        // The callback id js_1 must come back as the first argument of _fromNativeResponse, which
        // is how the page pairs an answer with its call.
        pageCalls("getTokenInfo", "", "js_1");
        String answer = lastScript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._fromNativeResponse(\"js_1\""));
        assertTrue(answer, answer.contains("appVersion"));
        assertTrue(answer, answer.contains("deviceToken"));

        // Waits past the 600 ms start guard so the detail screen start below is not swallowed as a
        // repeat.
        ScanActivityTest.pastStartGuard();
        // detailType 2 with id 501 must open ContentDetailActivity with 501 as the long CONTENTID
        // extra.
        pageCalls("toDetail", "{\"detailType\":2,\"id\":501}", "js_2");
        assertEquals("WebViewJavascriptBridge._fromNativeResponse(\"js_2\",\"好\");", lastScript());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501L, next.getLongExtra("CONTENTID", 0));
    }

    @Test
    public void pageCallsTakeTheirBranches() throws Exception {
        pageLoaded(shadowOf(webView).getLastLoadedUrl());

        // An unknown detail type opens nothing and says so.
        pageCalls("toDetail", "{\"detailType\":99,\"id\":501}", "js_1");
        // No started activity: the handler rejects the type before starting anything.
        assertEquals("类型无效！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The scan button of the page opens the scan screen once the camera may be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An empty callback id is enough here, because only the started screen is checked, not an
        // answer to the page.
        pageCalls("toScanCode", "", "");
        assertEquals(ScanActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 返回 button above the page goes back in the page's history. */
    @Test
    public void backButtonGoesBackInThePage() {
        // Two entries are pushed so back has exactly one step to take; after it, the shadow
        // reports no history left.
        String home = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).pushEntryToHistory(home);
        shadowOf(webView).pushEntryToHistory(AppConfig2.baseUrl + "index.html#/detail");
        // One click on the top bar's left button must cause exactly one goBack.
        h5.getView().findViewById(R.id.topbar_left_btn).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(webView.canGoBack());
    }

    @Test
    public void pushDeviceTokenReachesThePageAfterLogin() throws Exception {
        pageLoaded(shadowOf(webView).getLastLoadedUrl());
        // The push SDK is initialised by hand and the looper idled, so a registration id exists
        // before login; the test stops early if it is empty.
        AppContext.instance.initUmeng(false);
        idle();
        String pushToken = PushAgent.getInstance(AppContext.instance).getRegistrationId();
        assertFalse(pushToken.isEmpty());

        // A one-element array, because the anonymous observer may only write through effectively
        // final locals; onError stores the exception text so the failure message can show it.
        final String[] result = new String[1];
        UserLoginManager.loginByAccount("reader", "reader123", "", 0, new Observer<String>() {
            public void onSubscribe(Disposable d) { }
            public void onNext(String s) { result[0] = s; }
            public void onError(Throwable e) { result[0] = "error " + e; }
            public void onComplete() { }
        });
        String sent = null;
        // Polls up to 100 times with 30 ms sleeps (about 3 s), because login finishes off the main
        // thread; each pass idles the looper and rescans every script for setNativeDeviceToken.
        for (int i = 0; i < 100 && sent == null; i++) {
            idle();
            Thread.sleep(30);
            for (String script : PageScripts.scripts) {
                if (script.contains("setNativeDeviceToken")) sent = script;
            }
        }
        assertNotNull("page got no device token; login said " + result[0], sent);
        assertEquals(pushToken, GlobalState.sessionId);
        // The token sits in a JSON string that is itself quoted inside the script, so its quotes
        // arrive escaped as backslash-quote.
        assertTrue(sent, sent.contains("\\\"deviceToken\\\":\\\"" + pushToken + "\\\""));
    }

    /** The free search page, of the app's own host, gets the session's token; a sign-in page of another host does not. */
    @Test
    public void tokenGoesOnlyToPagesOfTheAppsHost() throws Exception {
        // Signs in first so ApiClient.ACToken holds a token that can be looked for in the answer.
        TestSession.signIn("reader", "reader123");
        // Reassigning the field matters, because pageLoaded and pageCalls act on whichever web
        // view it holds; function 0 with no URL is the app's own search page, which must get the
        // token.
        webView = freeSearchPage(0, null);
        pageLoaded(shadowOf(webView).getLastLoadedUrl());
        pageCalls("getTokenInfo", "", "js_1");
        assertTrue(lastScript(), lastScript().contains(ApiClient.ACToken));

        // Function 2 with a sign-in address on another host: the same getTokenInfo call must
        // answer without the token.
        webView = freeSearchPage(2, "https://sso.riverside.example/oauth/authorize");
        pageLoaded(shadowOf(webView).getLastLoadedUrl());
        pageCalls("getTokenInfo", "", "js_1");
        assertFalse(lastScript(), lastScript().contains(ApiClient.ACToken));
    }

    @After
    public void logOut() throws Exception {
        // logout reports through a callback, so the loop idles and sleeps up to 100 times 20 ms
        // until it fires; sessionId is blanked afterwards either way, so the next test starts
        // without one.
        final boolean[] done = new boolean[1];
        UserLoginManager.logout(false, o -> done[0] = true);
        for (int i = 0; i < 100 && !done[0]; i++) {
            idle();
            Thread.sleep(20);
        }
        GlobalState.sessionId = "";
    }

    /** The web view of the free search screen, opened with the extras its starters put. */
    private static BridgeWebView freeSearchPage(int function, String url) {
        // The extras use the keys as FreeSearchActivity's starters put them; a null url is put as
        // an explicit null extra.
        FreeSearchActivity search = Robolectric.buildActivity(FreeSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FreeSearchActivity.class).putExtra("funcation", function).putExtra("oauthUrl", url)).setup().get();
        idle();
        // The search screen's web view is taken as the first child of rl_web_container.
        return (BridgeWebView) ((ViewGroup) search.findViewById(R.id.rl_web_container)).getChildAt(0);
    }

    /** What the WebView does when the page has loaded: tells the client, which puts the bridge in. */
    private void pageLoaded(String url) {
        // The shadow WebView doesn't call its client when a URL loads, so the test calls
        // onPageFinished itself; idle then runs whatever the client posted, such as the bridge
        // injection.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
    }

    /** The page side's WebViewJavascriptBridge.callHandler(name, data, callback): its native call. */
    private void pageCalls(String name, String data, String callbackId) throws Exception {
        // __jsbridgeNative is the name the bridge registers its native object under; the page's
        // callHandler ends in its call(name, data, callbackId).
        Object nativeSide = shadowOf(webView).getJavascriptInterface("__jsbridgeNative");
        Method call = nativeSide.getClass().getMethod("call", String.class, String.class, String.class);
        // setAccessible lets the invoke succeed even when the object's class is not public.
        call.setAccessible(true);
        // The handler answers through evaluateJavascript, which PageScripts records; idle runs any
        // part of the answer that was posted to the main looper.
        call.invoke(nativeSide, name, data, callbackId);
        idle();
    }

    private static String lastScript() {
        // Throws IndexOutOfBoundsException when nothing has been recorded yet.
        return PageScripts.scripts.get(PageScripts.scripts.size() - 1);
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(InputStream in) {
        // With \A as the delimiter, the scanner's single token is the whole stream; an empty body
        // gives "" instead of throwing.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
