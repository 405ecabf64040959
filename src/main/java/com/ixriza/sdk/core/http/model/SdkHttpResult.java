package com.ixriza.sdk.core.http.model;

/**
 * The envelope of every user-centre response: a code ("0" on success), a message and the data text.
 */
public class SdkHttpResult {

    private static final String SUCCESS_CODE = "0";

    private String code;
    private String message;
    private String data;

    public boolean isSuccess() {
        // Compared as text: "0" succeeds, while null or "00" fail.
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
