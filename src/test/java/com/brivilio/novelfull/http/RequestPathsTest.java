/*
 * Drives requests against the stub server and records whatever each one hands back. A request of
 * either kind ends up as the entity or as "failed: " plus the message. BaseDataModel requests are
 * sent with send and a callback; BaseRequest ones are placed on their own Volley queue. setUp
 * gives each test a fresh server. Tests that stop the server call Backend.fresh in finally, so
 * later tests start with a running one. The cases are a refusal by the server, a body that does
 * not parse, no connection at all, and offline reuse of a stored reply.
 */
package com.brivilio.novelfull.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CourseDetailEntity;
import com.brivilio.novelfull.http.request.AccountInfoRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CourseDetailRequest;
import com.brivilio.novelfull.http.request.LoginRequest;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.Api;
import stubserver.StubServer;

/**
 * The request layer against the stand-in server: what a refused, unreadable or missing reply hands to the caller
 * (the answers that parse are the jobs' own, e.g. CourseJobsTest, HomeJobsTest, ProfileTest).
 */
@RunWith(AppTestRunner.class)
public class RequestPathsTest {
	private StubServer server;
	private final App app = App.getInstance();

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/** The entity handed to onSuccess, or "failed: msg". */
	private static Object call(BaseDataModel<?> request) {
		AtomicReference<Object> out = new AtomicReference<>();
		request.send(new BaseDataModel.RequestCallback<Object>() {
			@Override
			public void onFailure(String msg) {
				out.set("failed: " + msg);
			}

			@Override
			public void onSuccess(Object pojo) {
				out.set(pojo);
			}
		});
		Backend.await(() -> out.get() != null, "the reply");
		return out.get();
	}

	private Object call(BaseRequest<?> request) {
		AtomicReference<Object> out = new AtomicReference<>();
		// A queue is created per call and stopped once the reply is in, so its threads do not
		// outlive the call.
		RequestQueue queue = Volley.newRequestQueue(app);
		// The unchecked cast lets a BaseRequest of any result type deliver into one Object
		// listener.
		queue.add(((BaseRequest<Object>) request).postRequest(new BaseRequest.IResponseListener<Object>() {
			@Override
			public void onFailed(String msg) {
				out.set("failed: " + msg);
			}

			@Override
			public void onSucceed(Object result) {
				out.set(result);
			}
		}));
		Backend.await(() -> out.get() != null, "the reply");
		queue.stop();
		return out.get();
	}

	private Api.Raw garbage() {
		// Status 200 with an HTML body, so the reply only fails at parsing, which reaches the
		// caller as the generic error.
		return new Api.Raw(200, "text/html", "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void aRefusalHandsTheServersMessageToTheCaller() {
		assertEquals("failed: 密码错误", call(new LoginRequest("t", "lidoctor", "wrong1")));
		assertEquals("failed: 请先登录", call(new AccountInfoRequest(app, "t")));
	}

	@Test
	public void aReplyThatDoesNotParseReachesTheCallerAsAFailure() {
		// Replaces the server's handler for these paths, so both requests get the unparseable
		// body.
		server.on("app/apps/login.php", r -> garbage());
		server.on("app/android/userCenter.php", r -> garbage());
		String error = "failed: " + app.getString(R.string.error_generic_error);
		assertEquals(error, call(new LoginRequest("t", "lidoctor", "123456")));
		assertEquals(error, call(new AccountInfoRequest(app, "t")));
	}

	@Test
	public void withoutAConnectionTheCallerHearsOfIt() throws Exception {
		String httpPort = System.getProperty("http.proxyPort");
		String httpsPort = System.getProperty("https.proxyPort");
		server.stop();
		try {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", httpPort);
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", httpsPort);
			// The same lost connection gives different messages: login reports the generic error,
			// account info the network-unavailable one.
			assertEquals("failed: " + app.getString(R.string.error_generic_error), call(new LoginRequest("t", "lidoctor", "123456")));
			assertEquals("failed: " + app.getString(R.string.error_network_unavailable), call(new AccountInfoRequest(app, "t")));
		} finally {
			Backend.fresh();
		}
	}

	@Test
	public void offlineTheLastReplyOfTheSameRequestIsUsed() throws Exception {
		// The online call stores the reply for course 302 that is later replayed offline.
		call(new CourseDetailRequest("t", "302"));
		String httpPort = System.getProperty("http.proxyPort");
		server.stop();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", httpPort);
			assertEquals("基础护理技能", ((CourseDetailEntity) call(new CourseDetailRequest("t", "302"))).getName());
			// Course 303 was never fetched, so nothing is stored for it and the offline call fails
			// with the server-down message.
			assertEquals("failed: " + app.getString(R.string.error_generic_server_down), call(new CourseDetailRequest("t", "303")));
		} finally {
			Backend.fresh();
		}
	}
}
