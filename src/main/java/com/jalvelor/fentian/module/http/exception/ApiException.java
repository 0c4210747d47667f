package com.jalvelor.fentian.module.http.exception;

/**
 * The one error type that reaches subscribers: a code (a server code, an HTTP status, or one of
 * the client codes 1000-1003 and 123 set by ExceptionHandler and the subscribers) and a message
 * fit to show the user. Until one is set, the display message is the cause's message.
 */
public class ApiException extends RuntimeException {

    private int code;
    private String displayMessage;
    private Object data;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.displayMessage = throwable == null ? null : throwable.getMessage();
    }

    public ApiException(Throwable throwable, int code, String msg, Object data) {
        super(msg, throwable);
        this.code = code;
        this.displayMessage = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * The data the server sent with the error code, or null.
     */
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", displayMessage=" + displayMessage
                + ", cause=" + getCause() + "}";
    }
}
