/*
 * Password-reset body built by ForgetActivity; the captcha is sent in the field named code.
 */
package com.torvaren.hospital.pojo.request;

public class ForgetBody {
    private String phone;
    private String code;
    private String password;

    public ForgetBody(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }
}
