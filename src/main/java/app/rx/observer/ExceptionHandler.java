/*
 * Maps a throwable to an ApiException that carries a numeric code and a user-facing display
 * message, both chosen by the throwable's type. HTTP errors take the HTTP status as the code.
 * Server exceptions keep their own code, message and data. Parse, connection and timeout failures
 * get the fixed codes 1001, 1002 and 1002, and anything else gets 1000. The checks run in order,
 * so the first matching branch decides the result.
 */
package app.rx.observer;

import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.module.http.exception.ServerException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException toApiException(Throwable e){

        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // The constructor is given 1003, but setCode then receives the HTTP status, so a 404
            // response reports 404.
            ApiException apiException = new ApiException(e, 1003);
            apiException.setCode(exception.code());
            // Only status 408 gets its own message; any other status, for example 500, produces
            // "500" followed by the connection-failed text.
            switch (exception.code()) {
                case REQUEST_TIMEOUT:
                        apiException.setDisplayMessage("请求超时");
                    break;
                default:
                    apiException.setDisplayMessage(exception.code() + "连接失败，请检查你的网络");
                    break;
            }
            return apiException;
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ApiException ex = new ApiException(serverException, serverException.getCode(),
                    serverException.getMsg(),serverException.getData());
            ex.setDisplayMessage(serverException.getMsg());
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ApiException apiException = new ApiException(e, 1001);
            apiException.setDisplayMessage("解析错误");
            return apiException;
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            // Connect and unknown-host failures share code 1002 with socket timeouts; the timeout
            // branch differs only in appending the exception's simple class name to its message.
            ApiException apiException = new ApiException(e, 1002);
            apiException.setDisplayMessage("连接失败,请检查网络");
            return apiException;
        } else if (e instanceof SocketTimeoutException) {
            ApiException apiException = new ApiException(e, 1002);
            apiException.setDisplayMessage("连接失败,请检查网络_TIMEOUT" + e.getClass().getSimpleName());
            return apiException;
        } else {
            ApiException apiException = new ApiException(e, 1000);
            // The message appends the simple class name and the value of getCode(), so an
            // unmatched IllegalStateException shows that name followed by the code.
            apiException.setDisplayMessage("网络异常,请检查网络" + e.getClass().getSimpleName() + apiException.getCode());
            return apiException;
        }

    }
}
