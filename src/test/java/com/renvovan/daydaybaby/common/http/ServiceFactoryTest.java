/*
 * Checks the HTTP layer against a stub server started fresh for each test. ServiceFactory builds
 * API interfaces whose observables deliver to ApiSubscriber callbacks, which Recorder captures
 * here. A successful envelope hands its data to onSuccess, while a server error code or a stopped
 * server hands a code to onFailure. Request.Builder adds the stored session's user id and token to
 * each request, but a userId set by the caller is kept.
 */
package com.renvovan.daydaybaby.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.biz.login.api.LoginApi;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.start.api.WelcomePageApi;
import com.renvovan.daydaybaby.biz.start.domain.SplashData;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server calls: the envelope's data reaches onSuccess, any other code or a lost server reaches onFailure. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void envelopeDataReachesOnSuccess() {
        Recorder<SplashData> welcome = new Recorder<>();
        ServiceFactory.create(WelcomePageApi.class).getWelcomePage(new Request.Builder()
                .withParam("clientType", 0).withParam("width", 720).withParam("height", 1280).build())
                .subscribe(welcome);
        // Asserted straight after subscribe, so the call completed during it, and a null code
        // means onFailure never ran.
        assertNull(welcome.code);
        // A photo URL that starts with the stub's base URL shows the data came from this server.
        assertTrue(welcome.data.getPhotoUrl(), welcome.data.getPhotoUrl().startsWith(server.getBaseUrl()));
    }

    @Test
    public void serverErrorCodeAndLostServerReachOnFailure() {
        Request login = new Request.Builder().withParam("account", "13900000001").withParam("pwd", "x")
                .withParam("type", 0).withParam("channel", 0).withParam("uid", "").build();
        Recorder<LoginResponse> unknown = new Recorder<>();
        ServiceFactory.create(LoginApi.class).login(login).subscribe(unknown);
        // An unknown account gets the server's code "2002" with a non-empty message.
        assertEquals("2002", unknown.code);
        assertTrue(unknown.message.length() > 0);

        // With the server stopped, the same call fails to connect and reports CODE_NETWORK.
        server.stop();
        Recorder<LoginResponse> lost = new Recorder<>();
        ServiceFactory.create(LoginApi.class).login(login).subscribe(lost);
        assertEquals(ApiSubscriber.CODE_NETWORK, lost.code);
    }

    @Test
    public void requestCarriesTheSessionUnlessTheCallerSetsIt() {
        AppPreferences.getInstance().setUserId("42");
        AppPreferences.getInstance().setLoginToken("t-42");
        Request plain = new Request.Builder().withParam("topicId", 7).build();
        // The stored session values show up as parameters of a request that never set them.
        assertEquals("42", plain.getParam("userId"));
        assertEquals("t-42", plain.getParam("token"));
        assertEquals(7, plain.getParam("topicId"));

        // The caller's userId "9" wins over the stored "42".
        Request own = new Request.Builder().withParam("userId", "9").build();
        assertEquals("9", own.getParam("userId"));
    }

    /**
     * Captures the last callback's values, and the fields of the callback that never fired stay
     * null, which the tests check.
     */
    static class Recorder<T> extends ApiSubscriber<T> {
        T data;
        String code;
        String message;

        @Override
        public void onSuccess(T t) {
            data = t;
        }

        @Override
        public void onFailure(String code, String description) {
            this.code = code;
            this.message = description;
        }
    }
}
