/*
 * Reply envelope. T gives the type of data for each API call, and only reflection, such as Gson,
 * fills these fields.
 */
package com.torvaren.hospital.pojo.base;

/**
 * http请求结果的最外层
 * {"code": 0, "msg": "string", "data": {}}
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
