package com.jalvelor.fentian.module.http.exception;

/**
 * An answer that arrived but carries an error code (any code other than 0): the code, the
 * server's message and its data, which ExceptionHandler turns into an ApiException.
 */
public class ServerException extends RuntimeException {

    private final int code;
    private final String msg;
    private final Object data;

    public ServerException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
