/*
 * Keeps search history tags as one comma-separated string in preferences, appends new tags without
 * duplicates, and reads them back as a list.
 */
package com.torvaren.hospital.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryUtils {

    public static final String HISTORY_TAGS = "historyTags";


    /**
     * Splitting "flu,cold," yields [flu, cold] because split drops the trailing empty entry, and
     * no stored value gives an empty list.
     */
    public static List<String> getHistoryTags() {
        List<String> tags = new ArrayList<>();
        String stringTags = SpUtils.getString(HISTORY_TAGS);
        if (!TextUtils.isEmpty(stringTags)) {
            tags.addAll(Arrays.asList(stringTags.split(",")));
        }
        return tags;
    }

    /**
     * Each tag is written with a trailing comma, so "flu," plus "cold" becomes "flu,cold,". A tag
     * already present leaves the stored value unchanged.
     */
    public static void putHistoryTags(String tagName) {
        if(isExist(tagName)){
            return;
        }

        StringBuilder sb=new StringBuilder();
        String stringTags = SpUtils.getString(HISTORY_TAGS);
        if (!TextUtils.isEmpty(stringTags)) {
            sb.append(stringTags);
        }
        sb.append(tagName).append(",");
        SpUtils.putString(HISTORY_TAGS,sb.toString());
    }

    /**
     * 是否存在
     */
    private static boolean isExist(String tagName) {
        String stringTags = SpUtils.getString(HISTORY_TAGS);
        if(!TextUtils.isEmpty(stringTags)){
            String[] strings = stringTags.split(",");
            for (int i = 0; i < strings.length; i++) {
                if(tagName.equals(strings[i])){
                    return true;
                }
            }
        }
        return false;
    }


    public static void clearHistory() {
        SpUtils.removeString(HISTORY_TAGS);
    }
}
