/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server, which can't be had.
 * One area of calls (e.g. AccountApi) implements this and is listed once in StubServer.APIS. */
package stubserver;

public interface Api {

	/** Adds this area's paths with {@link StubServer#on}. */
	void register(StubServer server);

	/** Answers one call. The result becomes {"code":1,"msg":r.msg,"data":result}, unless it is a {@link Raw}. */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** A refusal: {"code":code,"msg":message,"data":""}. */
	final class Fail extends RuntimeException {
		final int code;

		public Fail(String msg) {
			this(0, msg);
		}

		public Fail(int code, String msg) {
			super(msg, null, false, false);
			this.code = code;
		}
	}

	/** A reply sent as it is (files, images, the reader's own JSON). */
	final class Raw {
		final int status;
		final String type;
		final byte[] body;

		public Raw(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}
}
