package com.jalvelor.fentian.module.bean;

/**
 * Envelope of every API answer: code 0 means success, any other code carries a message
 * (for example 5001 when the balance is too low); data is the payload of type T.
 */
public class HttpResponse<T> {

    private int code;
    private String message;
    private T data;

    public HttpResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
