// Stand-in for Tiny (com.zxy.tiny): the result of a file compression.
package com.zxy.tiny.callback;

public interface FileCallback {
    /** outfile is the new compressed file when isSuccess; t is the error otherwise. */
    void callback(boolean isSuccess, String outfile, Throwable t);
}
