/*
 * Advert as read from a reply; read-only. It is Serializable, so it can be passed whole as an
 * Intent or Bundle extra.
 */
package com.torvaren.hospital.pojo.response;

import java.io.Serializable;

public class AdResponse implements Serializable {
    private long id;
    private String title;
    private String content;
    private String picUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
