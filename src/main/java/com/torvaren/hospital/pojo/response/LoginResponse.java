package com.torvaren.hospital.pojo.response;

/**
 * The login reply's data. The token arrives beside it at the top level of the reply
 * (HttpResultToken.getToken) and is set here by LoginPresenter.
 */
public class LoginResponse {
    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
