// Stand-in for PictureSelector (com.luck.picture.lib): a picked image; no cropping or compression
// happens here, so all three paths are the picked file's path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;
    private final String compressPath;

    public LocalMedia(String path) {
        this.path = path;
        this.cutPath = path;
        this.compressPath = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
