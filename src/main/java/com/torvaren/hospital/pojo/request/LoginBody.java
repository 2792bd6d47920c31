/*
 * Login body built by LoginActivity once both fields pass the empty checks.
 */
package com.torvaren.hospital.pojo.request;

public class LoginBody {
    private String phone;
    private String password;

    public LoginBody(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
