/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server on its fixed hosts
 * (www.service.example, www.portal.example, … all one namespace), which can't be had.
 *
 *   StubServer server = StubServer.start();   // state fresh from stubs/data/seed.json
 *   ... the app's own URLs now reach it ...
 *   server.lastCode("13800000001");           // a text/mail code that would have gone out
 *   server.stop();
 *
 * start() points the JVM at it: http.proxyHost/Port at the plain server (absolute-form request lines,
 * routed by path), https.proxyHost/Port at a CONNECT tunnel into a local TLS server (key store from
 * system property tls.dir, default target/tls), javax.net.ssl.trustStore at the matching trust store. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

	/** The areas of calls; a new area is one more entry here. */
	static Api[] apis() {
		return new Api[] {new AccountApi(), new CourseApi(), new SearchApi(), new OrgApi(), new CommentApi(),
				new TaskApi(), new MailApi(), new MemberApi(), new StatisticsApi(),
				new ReaderApi()};
	}

	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
	private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
			"http.nonProxyHosts", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
			"javax.net.ssl.trustStoreType"};

	private final Map<String, Api.Handler> routes = new HashMap<>();
	private final Map<String, String> savedProps = new HashMap<>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stub-server");
		t.setDaemon(true);
		return t;
	});
	public final Store db;
	private HttpServer http;
	private HttpsServer https;
	private ServerSocket tunnel;

	private StubServer(Store db) {
		this.db = db;
	}

	/** Starts the plain server, the TLS server and the tunnel, and sets the JVM's proxy and trust settings. */
	public static StubServer start() throws Exception {
		StubServer s = new StubServer(new Store(new File(stubsDir(), "data")));
		for (Api api : apis()) {
			api.register(s);
		}
		s.http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 64);
		s.http.createContext("/", s::serve);
		s.http.setExecutor(s.pool);
		s.http.start();
		File tls = new File(System.getProperty("tls.dir", new File("tls/server.p12").isFile() ? "tls" : "target/tls"));
		s.https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 64);
		s.https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(new File(tls, "server.p12"))));
		s.https.createContext("/", s::serve);
		s.https.setExecutor(s.pool);
		s.https.start();
		s.tunnel = new ServerSocket(0, 64, LOOPBACK);
		s.pool.execute(s::acceptTunnels);
		s.set("http.proxyHost", "127.0.0.1");
		s.set("http.proxyPort", String.valueOf(s.http.getAddress().getPort()));
		s.set("https.proxyHost", "127.0.0.1");
		s.set("https.proxyPort", String.valueOf(s.tunnel.getLocalPort()));
		s.set("http.nonProxyHosts", "localhost|127.*|[::1]");
		s.set("javax.net.ssl.trustStore", new File(tls, "truststore.p12").getAbsolutePath());
		s.set("javax.net.ssl.trustStorePassword", "changeit");
		s.set("javax.net.ssl.trustStoreType", "PKCS12");
		return s;
	}

	/** stubs/ : system property stubs.dir, else ../stubs (tests run in target/), else stubs. */
	static File stubsDir() {
		String p = System.getProperty("stubs.dir");
		if (p != null) {
			return new File(p);
		}
		return new File("../stubs/data/seed.json").isFile() ? new File("../stubs") : new File("stubs");
	}

	private void set(String key, String value) {
		savedProps.put(key, System.getProperty(key));
		System.setProperty(key, value);
	}

	/** Stops everything and puts the JVM's proxy and trust settings back. */
	public void stop() {
		http.stop(0);
		https.stop(0);
		try {
			tunnel.close();
		} catch (IOException ignored) {
			// closing anyway
		}
		pool.shutdownNow();
		for (String k : PROPS) {
			if (savedProps.containsKey(k)) {
				String v = savedProps.get(k);
				if (v == null) {
					System.clearProperty(k);
				} else {
					System.setProperty(k, v);
				}
			}
		}
	}

	/** The last text-message or mail code the server "sent" to this phone number or email. */
	public String lastCode(String phoneOrEmail) {
		return db.codes.get(phoneOrEmail);
	}

	/** The image captcha shown for this phone (issued now if the image wasn't fetched yet). */
	public String captcha(String phone) {
		synchronized (db) {
			return db.codes.computeIfAbsent("captcha:" + phone, k -> db.code(4));
		}
	}

	/** "METHOD path action" of each call so far. */
	public List<String> calls() {
		synchronized (calls) {
			return new ArrayList<>(calls);
		}
	}

	/** Adds a path (no leading slash, e.g. "app/android/task.php"); its handler switches on r.action. */
	public void on(String path, Api.Handler h) {
		routes.put(path, h);
	}

	// ---- serving ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			byte[] in = ex.getRequestBody().readAllBytes();
			Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
					ex.getRequestHeaders().getFirst("Content-Type"), new String(in, StandardCharsets.UTF_8),
					ex.getRequestHeaders(), db);
			calls.add(r.method + " " + r.path + (r.action.isEmpty() ? "" : " " + r.action));
			Api.Handler h = routes.get(r.path);
			Api.Raw out;
			if (h == null) {
				out = file(r);
			} else {
				synchronized (db) {
					Object reply;
					try {
						Object data = h.handle(r);
						reply = data instanceof Api.Raw ? data
								: Store.o("code", 1, "msg", r.msg, "data", data == null ? new JSONObject() : data);
					} catch (Api.Fail f) {
						reply = Store.o("code", f.code, "msg", f.getMessage(), "data", "");
					}
					out = reply instanceof Api.Raw ? (Api.Raw) reply : json(reply);
				}
			}
			send(ex, out);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, new Api.Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, Api.Raw raw) throws IOException {
		byte[] b = raw.body;
		int status = raw.status;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (status == 200 && range != null && range.matches("bytes=\\d+-\\d*")) {
			String[] fromTo = range.substring(6).split("-", -1);
			int from = Integer.parseInt(fromTo[0]);
			int to = fromTo[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(fromTo[1]));
			if (from < b.length) {
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
				b = java.util.Arrays.copyOfRange(b, from, to + 1);
				status = 206;
			} else {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
				b = new byte[0];
				status = 416;
			}
		}
		ex.getResponseHeaders().set("Content-Type", raw.type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
		if (!head && b.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(b);
			}
		}
	}

	/** GETs with no handler: seed files, uploads, and made-up pictures and video. */
	private Api.Raw file(Req r) throws IOException {
		File f = new File(db.dataDir, r.path);
		if (!r.path.contains("..") && f.isFile()) {
			return new Api.Raw(200, type(r.path), Files.readAllBytes(f.toPath()));
		}
		byte[] up = db.files.get(r.path);
		if (up != null) {
			return new Api.Raw(200, type(r.path), up);
		}
		String name = r.path.toLowerCase();
		if (name.matches(".*\\.(png|jpe?g|gif|bmp)")) {
			return new Api.Raw(200, "image/png", png(name.replaceAll(".*/", "").replaceAll("\\..*", ""), 64, 64));
		}
		if (name.endsWith(".m3u8")) {
			String base = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".m3u8", "");
			StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
			for (int i = 0; i < 3; i++) {
				m.append("#EXTINF:10.0,\n").append(base).append('-').append(i).append(".ts\n");
			}
			return new Api.Raw(200, "application/vnd.apple.mpegurl", m.append("#EXT-X-ENDLIST\n").toString().getBytes());
		}
		if (name.matches(".*\\.(ts|mp4|mp3|apk|zip)")) {
			byte[] b = new byte[16 * 1024];
			for (int i = 0; i < b.length; i++) {
				b[i] = (byte) (i % 188 == 0 ? 0x47 : (name.hashCode() + i) & 0xff);
			}
			return new Api.Raw(200, name.endsWith(".ts") ? "video/mp2t" : "application/octet-stream", b);
		}
		Api.Raw none = json(Store.o("code", 404, "msg", "no such call: " + r.path, "data", ""));
		return new Api.Raw(404, none.type, none.body);
	}

	static Api.Raw json(Object o) {
		return new Api.Raw(200, "application/json; charset=utf-8",
				JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
	}

	private static String type(String path) {
		if (path.endsWith(".json")) {
			return "application/json; charset=utf-8";
		}
		if (path.matches(".*\\.(png|jpe?g|gif)")) {
			return "image/" + path.replaceAll(".*\\.", "").replace("jpg", "jpeg");
		}
		return path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
	}

	/** 7-segment masks (a..g) of the digits 0-9. */
	private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

	/** A small grey PNG; the digits in `text` are drawn as 7-segment figures (captchas). No AWT, no fonts. */
	static byte[] png(String text, int w, int h) throws IOException {
		byte[] px = new byte[h * (w + 1)];
		for (int y = 0; y < h; y++) {
			java.util.Arrays.fill(px, y * (w + 1) + 1, (y + 1) * (w + 1), (byte) (200 + (text.hashCode() & 0x1F)));
		}
		int cw = h / 3, ch = h * 2 / 3, t = Math.max(2, h / 12), x0 = 4;
		for (char c : text.toCharArray()) {
			if (c < '0' || c > '9' || x0 + cw > w) {
				continue;
			}
			int[][] seg = {{t, 0, cw - 2 * t, t}, {cw - t, t, t, ch / 2 - t}, {cw - t, ch / 2, t, ch / 2 - t},
					{t, ch - t, cw - 2 * t, t}, {0, ch / 2, t, ch / 2 - t}, {0, t, t, ch / 2 - t}, {t, ch / 2 - t / 2, cw - 2 * t, t}};
			for (int i = 0; i < 7; i++) {
				if ((SEGMENTS[c - '0'] >> i & 1) == 1) {
					for (int y = 0; y < seg[i][3]; y++) {
						for (int x = 0; x < seg[i][2]; x++) {
							px[(h / 6 + seg[i][1] + y) * (w + 1) + 1 + x0 + seg[i][0] + x] = 40;
						}
					}
				}
			}
			x0 += cw + t * 2;
		}
		return png(px, w, h);
	}

	/** A grey PNG of w x h pixels; px holds each row after a 0 (the row's filter byte). */
	static byte[] png(byte[] px, int w, int h) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
		chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 0, 0, 0, 0}).array());
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
			d.write(px); // each row starts with filter byte 0
		}
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- TLS and the CONNECT tunnel ----

	/**
	 * The JDK's TLS server (SunJSSE) for the https hosts. Under Robolectric, Conscrypt is the first
	 * security provider, and SunJSSE's first use then fails (its named-group setup asks Conscrypt for
	 * curve parameters it can't give), so one SunJSSE engine is made with Conscrypt out of the list first.
	 */
	private static SSLContext tlsContext(File keyStore) throws Exception {
		synchronized (Security.class) {
			Provider[] all = Security.getProviders();
			int at = -1;
			for (int i = 0; i < all.length; i++) {
				if (all[i].getName().equals("Conscrypt")) {
					at = i + 1;
					Security.removeProvider("Conscrypt");
				}
			}
			try {
				SSLContext warm = SSLContext.getInstance("TLS", "SunJSSE");
				warm.init(null, null, null);
				warm.createSSLEngine();
			} finally {
				if (at > 0) {
					Security.insertProviderAt(all[at - 1], at);
				}
			}
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private void acceptTunnels() {
		while (!tunnel.isClosed()) {
			try {
				Socket c = tunnel.accept();
				pool.execute(() -> tunnel(c));
			} catch (IOException | java.util.concurrent.RejectedExecutionException closed) {
				return;
			}
		}
	}

	/** One CONNECT: whatever host it names, the bytes go to the local TLS server. */
	private void tunnel(Socket client) {
		try (client; Socket up = new Socket(LOOPBACK, https.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			String line = readLine(in);
			while (!readLine(in).isEmpty()) {
				// headers are not needed
			}
			OutputStream out = client.getOutputStream();
			if (!line.startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			calls.add(line);
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			pool.execute(() -> pipe(in, up));
			pipe(up.getInputStream(), client);
		} catch (IOException ignored) {
			// one side closed
		}
	}

	private static void pipe(InputStream in, Socket to) {
		try {
			in.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException ignored) {
			// closed
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}
}
