// Stand-in for Tiny (com.zxy.tiny): re-encodes an image file as JPEG into a new file on a
// background thread and reports the result on the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(String path) {
        return new Source(path);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0-100. */
        public int quality = 76;
    }

    public static class Source {
        private final String path;

        Source(String path) {
            this.path = path;
        }

        public FileCompressJob asFile() {
            return new FileCompressJob(path);
        }
    }

    public static class FileCompressJob {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressJob(String path) {
            this.path = path;
        }

        public FileCompressJob withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            int quality = options.quality;
            new Thread(() -> {
                String out = null;
                Throwable error = null;
                try {
                    out = encode(path, quality);
                } catch (Throwable t) {
                    error = t;
                }
                String outfile = out;
                Throwable t = error;
                main.post(() -> callback.callback(t == null, outfile, t));
            }, "tiny-compress").start();
        }

        /**
         * Decodes the whole bitmap and re-encodes it only at the given quality; the real Tiny also
         * scales the image down, which this stub never does.
         */
        private static String encode(String path, int quality) throws IOException {
            Bitmap bitmap = path == null || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }
            File out = File.createTempFile("tiny_", ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                    throw new IOException("cannot encode image: " + path);
                }
            } catch (IOException e) {
                out.delete();
                throw e;
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }
    }
}
