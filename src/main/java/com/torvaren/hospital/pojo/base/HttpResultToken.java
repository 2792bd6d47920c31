/*
 * Generic response envelope holding code, msg and typed data in the shape shown below, plus a
 * top-level token string. login returns it so the token is read together with the result.
 */
package com.torvaren.hospital.pojo.base;

import com.google.gson.annotations.SerializedName;

/**
 * http请求结果的最外层
 * 格式
 * {
 * "code": 0,
 * "msg": "string",
 * "data": { }
 * }
 */
public class HttpResultToken<T> {
    /**
     * code : 0
     * msg : string
     * data : {}
     */

    private int code;
    private String msg;
    @SerializedName("data")
    private T data;
    private String token;


    public int getCode() {
        return code;
    }

    /**
     * Returns this for chaining, but as the raw type, so a chain loses T. setToken returns void
     * and therefore ends a chain.
     */
    public HttpResultToken setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public HttpResultToken setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getData() {
        return data;
    }

    public HttpResultToken setData(T data) {
        this.data = data;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
