/*
 * Read-only name and content pair, filled only by reflection such as Gson.
 */
package com.torvaren.hospital.pojo;

public class ConfigItem {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
