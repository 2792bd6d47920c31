/*
 * Reads the stored login flag, false when unset, and the saved token, null when unset.
 */
package com.torvaren.hospital.utils;

public class LoginUtils {

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return SpUtils.getBoolean("isLogin", false);
    }

    public static String getToken() {
        return SpUtils.getString("token");
    }
}
