/*
 * Wraps one lazily obtained SharedPreferences instance with typed put and get helpers, plus JSON
 * storage for objects. Every write opens an editor and commits at once, so the call blocks until
 * the value is written. Reads fall back to null for strings and objects, 0 for int and long, or a
 * caller's default.
 */
package com.torvaren.hospital.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.torvaren.hospital.common.MyApplication;

public class SpUtils {
    private static final String FILE_NAME = "config";
    private static SharedPreferences mSharedPreferences;

    /**
     * Synchronized so that threads racing on the first call share one cached instance.
     */
    private static synchronized SharedPreferences getPreferneces() {
        if (mSharedPreferences == null) {
            mSharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
        }
        return mSharedPreferences;
    }

    /**
     * 打印
     */
    public static void print() {
        System.out.println(getPreferneces().getAll());
    }

    /**
     * 清空数据
     */
    public static void clear() {
        // Removes every key in these preferences, including the login flag, token and hospital
        // record used by the other helpers.
        getPreferneces().edit().clear().commit();
    }

    /**
     * 存数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putString(String key, String value) {
        getPreferneces().edit().putString(key, value).commit();
    }

    /**
     * 取数据
     */
    public static String getString(String key) {
        return getPreferneces().getString(key, null);
    }

    /**
     * 存数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putInt(String key, int value) {
        getPreferneces().edit().putInt(key, value).commit();
    }

    /**
     * 取数据
     */
    public static int getInt(String key) {
        return getPreferneces().getInt(key, 0);
    }

    /**
     * 存储
     */
    public static void putBoolean(String key, Boolean value) {
        // The value is boxed, so a null argument fails when it is unboxed.
        getPreferneces().edit().putBoolean(key, value).commit();
    }

    /**
     * 存数据
     */
    public static void putFloat(String key, Float value) {
        getPreferneces().edit().putFloat(key, value).commit();
    }

    /**
     * 取数据
     *
     * @param defValue 默认值
     */
    public static float getFloat(String key, float defValue) {
        return getPreferneces().getFloat(key, defValue);
    }

    /**
     * 读取
     *
     * @param defaultValue 默认值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferneces().getBoolean(key, defaultValue);
    }

    /**
     * 存数据
     */
    public static void putLong(String key, long value) {
        getPreferneces().edit().putLong(key, value).commit();
    }

    /**
     * 取数据
     */
    public static long getLong(String key) {
        return getPreferneces().getLong(key, 0);
    }

    /**
     * The object is saved as a Gson JSON string, so getObj must be given the same class to read it
     * back.
     */
    public static void putObj(String key, Object object) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = getPreferneces().edit();
        editor.putString(key, gson.toJson(object)).commit();
    }

    /**
     * Returns null when the key is absent. Otherwise Gson builds a new instance of clazz, so
     * callers cast it and must save changes with putObj.
     */
    public static Object getObj(String key, Class clazz) {
        Gson gson = new Gson();
        SharedPreferences preferences = getPreferneces();
        String json = preferences.getString(key, null);
        if (json == null)
            return null;
        else
            return gson.fromJson(json, clazz);
    }

    /**
     * 移除指定键
     */
    public static void removeString(String key) {
        getPreferneces().edit().remove(key).commit();
    }
}
