package com.torvaren.hospital.model.http;

/**
 * A reply whose code is not HttpCode.SUCCESS, carrying the server's code and message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
