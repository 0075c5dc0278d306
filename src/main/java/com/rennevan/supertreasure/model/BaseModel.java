package com.rennevan.supertreasure.model;

/**
 * The reply envelope that every call returns: code (200 = success), message and data.
 */
public class BaseModel<T> {

    private int code;
    private String message;
    private T data;

    public BaseModel() {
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
}
