/*
 * Runs Robolectric tests of the app's network clients against a local backend. TestBackend starts
 * that backend once for the class, and the @After hook starts it again whenever
 * BackendServer.port() is negative. Every request's parameters come from api(), which adds the
 * system parameters and then a token computed from them. The tests check three things: an unknown
 * route reaches onError on the main looper with its HTTP status; a stored reply answers while the
 * server is down, until the cache is cleared; and content authorisation depends on the logged-in
 * account, with loginAs handing its access token to the okserver client.
 */
package galronor.netsdk;

import android.os.Looper;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.AppContext;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.authorize.AuthorizeManager;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.net.ResponseCode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import galronor.netsdk.model.UserInfo;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @After
    public void restartBackend() throws Exception {
        // The cache test stops the server; each test's Application reads AppConfig2 afresh.
        if (BackendServer.port() < 0) {
            // A test that runs after the cache test would otherwise find no server to answer it.
            TestBackend.start();
        }
    }

    private static HttpParams api(String apiName) {
        HttpParams params = new HttpParams();
        params.put("ApiName", apiName);
        // Token is computed from params only after ApiName and the system parameters are already
        // in them.
        ApiClient.setSystemParameters(params);
        params.put("Token", ApiClient.getToken(params));
        return params;
    }

    /** A route the server does not know answers HTTP 404: the callback's onError runs, not onSuccess. */
    @Test
    public void failedAnswerReachesOnError() throws Exception {
        AtomicReference<Response> failed = new AtomicReference<>();
        AtomicReference<String> succeeded = new AtomicReference<>();
        // This overload answers through the callback rather than a return value, so the loop below
        // has to drive the main looper before anything arrives.
        ApiClient.get(this, BaseUrl.API_BASE_URL, api("/v1/api/no-such-route"), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                succeeded.set(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The error callback is delivered on the main looper, which only runs as the loop
                // below idles it.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                failed.set(response);
            }
        });
        // Polls at most 100 times, idling the main looper and then sleeping 30 ms each time, so it
        // waits about 3 seconds plus idle time before the assertions judge what arrived.
        for (int i = 0; i < 100 && failed.get() == null && succeeded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertNull(succeeded.get());
        assertNotNull(failed.get());
        assertEquals(404, failed.get().code());
    }

    /**
     * ApiClient's REQUEST_FAILED_READ_CACHE answers a request whose server is gone from the reply
     * stored under url + ApiName; another ApiName has no entry, and after clearCache nothing is read.
     */
    @Test
    public void cachedReplyAnswersWhenServerIsDown() throws Exception {
        // The overload without a callback returns the Response itself; this live answer is what
        // puts a reply under this url and ApiName.
        Response live = ApiClient.get(this, BaseUrl.API_BASE_URL, api("/v1/api/suggest/get-suggest"));
        assertTrue(live.isSuccessful());
        String body = live.body().string();
        assertTrue(body, body.contains("\"Success\":true"));

        // From here on only the cache can answer; the @After hook restarts the server for later
        // tests.
        BackendServer.stop();
        Response cached = ApiClient.get(this, BaseUrl.API_BASE_URL, api("/v1/api/suggest/get-suggest"));
        assertNotNull(cached);
        assertEquals(body, cached.body().string());
        // Same url but a different ApiName has no stored reply, so get returns null instead of a
        // Response.
        assertNull(ApiClient.get(this, BaseUrl.API_BASE_URL, api("/v1/api/organization/list")));

        ApiClient.clearCache();
        assertNull(ApiClient.get(this, BaseUrl.API_BASE_URL, api("/v1/api/suggest/get-suggest")));
    }

    /**
     * The app's authorise call (okserver's AuthorizeManager) is refused for a paid content unless
     * the caller's organisation ordered it; the file itself is refused without the ticket the
     * granted certificate carries.
     */
    @Test
    public void purchaseCheckGuardsContentFile() throws Exception {
        String request = "{\"SkuId\":\"c-paper-history\",\"ObjectId\":\"501\"}";

        // assertEquals(Object, Object) boxes 403 to an Integer, so this passes only when authorize
        // returns the code itself, not a certificate.
        Serializable anonymous = AuthorizeManager.getInstance().authorize(SDKBaseUrl.API_BASE_URL, AppContext.instance, request, "");
        assertEquals(403, anonymous);

        loginAs("alice", "alice2026");
        Serializable otherLibrary = AuthorizeManager.getInstance().authorize(SDKBaseUrl.API_BASE_URL, AppContext.instance, request, "");
        assertEquals(403, otherLibrary);
        assertEquals("您所在的机构未订购该资源", ResponseCode.getDesError(403));

        loginAs("reader", "reader123");
        Serializable granted = AuthorizeManager.getInstance().authorize(SDKBaseUrl.API_BASE_URL, AppContext.instance, request, "");
        // The message is whatever authorize returned, so a failure here shows the error code
        // instead of the certificate.
        assertTrue(String.valueOf(granted), granted instanceof AuthorizeCert);
        String url = ((AuthorizeCert) granted).getUrl();
        assertTrue(url, url.contains("ticket="));

        // The okserver ApiClient is the client that loginAs handed the access token to.
        Response withTicket = com.lzy.okserver.ApiClient.get(this, url);
        assertEquals(200, withTicket.code());
        // served encrypted, as the app's FileCrypto reads a download
        java.io.File served = java.io.File.createTempFile("served", ".bin");
        // The body is written to a temp file and decrypted beside it as plain.pdf; reading it as
        // ISO-8859-1 maps each byte to one char, so the %PDF header can be compared.
        java.nio.file.Files.write(served.toPath(), withTicket.body().bytes());
        assertTrue(com.galronor.kezhiphone.utils.FileCrypto.decryptFile(served, served.getParent(), "plain.pdf", "YOUR_FILE_KEY_16"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(served.getParent(), "plain.pdf").toPath()), "ISO-8859-1").startsWith("%PDF"));
        // Cutting the URL at '?' drops the ticket query, and the server must then refuse the file.
        Response withoutTicket = com.lzy.okserver.ApiClient.get(this, url.substring(0, url.indexOf('?')));
        assertEquals(403, withoutTicket.code());
    }

    private static void loginAs(String account, String password) {
        // Only the account and password matter here; the other login arguments are left empty,
        // zero or null.
        BaseResponse<UserInfo> answer = UserInfo.login(AppContext.instance, account, password, "", "", "", 0, "", 0, 0, null);
        assertTrue(answer.isSuccess());
        // The token is read from the ExtendData map of the login answer and set on the okserver
        // client used by the authorize calls and downloads above.
        com.lzy.okserver.ApiClient.setAccessToken(answer.getData().getExtendData().get("AccessToken"));
    }
}
