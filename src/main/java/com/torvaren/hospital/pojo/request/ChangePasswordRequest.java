/*
 * Body for changing a password: the account id plus the old and new passwords. It has no getters,
 * so only serialization reads it.
 */
package com.torvaren.hospital.pojo.request;

public class ChangePasswordRequest {
    private long id;
    private String oldPassword;
    private String newPassword;

    public ChangePasswordRequest(long id, String oldPassword, String newPassword) {
        this.id = id;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
