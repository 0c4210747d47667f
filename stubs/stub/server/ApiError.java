/*
 * Part of the backend stand-in (stub.server.StubServer): an error answer, sent as the envelope's
 * code and message. The codes are the ones the app handles (5001 balance too low, 10060 intimacy
 * too low, 10015/10020 account blocked, 10001 not logged in ...).
 */
package stub.server;

public final class ApiError extends RuntimeException {
    public static final int NOT_LOGGED_IN = 10001;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    public static final int WRONG_PASSWORD = 10003;
    public static final int WRONG_SMS_CODE = 10004;
    public static final int MOBILE_TAKEN = 10006;
    public static final int NO_ACCOUNT = 10007;
    public static final int BLOCKED = 10015;
    public static final int BALANCE_TOO_LOW = 5001;
    public static final int INTIMACY_TOO_LOW = 10060;
    public static final int PULLED_BLACK = 6002;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
