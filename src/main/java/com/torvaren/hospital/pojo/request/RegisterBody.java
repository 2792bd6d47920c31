/*
 * Registration body built by RegisterActivity. It has the same shape as ForgetBody, with the
 * captcha in code.
 */
package com.torvaren.hospital.pojo.request;

public class RegisterBody {
    private String phone;
    private String code;
    private String password;

    public RegisterBody(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }
}
