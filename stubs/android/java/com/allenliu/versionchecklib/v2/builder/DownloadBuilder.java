// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): shows the app's version dialog,
// downloads the new package with OkHttp (progress, failure and retry dialogs) and starts the
// system installer; cancelling goes to the force-update or cancel listener.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.R;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {

    private static OkHttpClient client;

    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;
    private CustomDownloadingDialogListener downloadingListener;
    private CustomDownloadFailedListener failedListener;
    private CustomVersionDialogListener versionListener;
    private Context context;
    private volatile Call call;
    private volatile boolean cancelled;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        this.failedListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionListener = listener;
        return this;
    }

    /** Shows the version dialog (on the calling, main thread); its commit button starts the download. */
    public void executeMission(Context context) {
        this.context = context;
        if (versionListener == null) {
            download();
            return;
        }
        Dialog dialog = versionListener.getCustomVersionDialog(context, uiData);
        dialog.setOnCancelListener(d -> cancel());
        dialog.show();
        onClick(dialog, R.id.versionchecklib_version_dialog_commit, () -> {
            dialog.dismiss();
            download();
        });
        onClick(dialog, R.id.versionchecklib_version_dialog_cancel, () -> {
            dialog.dismiss();
            cancel();
        });
    }

    private void download() {
        cancelled = false;
        Dialog dl = downloadingListener == null ? null
                : downloadingListener.getCustomDownloadingDialog(context, 0, uiData);
        if (dl != null) {
            dl.setOnCancelListener(d -> {
                cancelled = true;
                Call c = call;
                if (c != null) {
                    c.cancel();
                }
                cancel();
            });
            dl.show();
            downloadingListener.updateUI(dl, 0, uiData);
        }
        File file = new File(context.getCacheDir(), "versionchecklib_update.apk");
        new Thread(() -> {
            try {
                fetch(file, dl);
                main.post(() -> done(dl, file));
            } catch (Exception e) {
                main.post(() -> failed(dl));
            }
        }, "versionchecklib-download").start();
    }

    /** Runs on the download thread; posts the percentage to the main thread as bytes arrive. */
    private void fetch(File file, Dialog dl) throws IOException {
        Call c = client().newCall(new Request.Builder().url(uiData.getDownloadUrl()).build());
        call = c;
        if (cancelled) {
            c.cancel();
        }
        try (Response response = c.execute(); ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long read = 0;
                int last = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    read += n;
                    int percent = total > 0 ? (int) Math.min(100, read * 100 / total) : 0;
                    if (percent != last && dl != null) {
                        last = percent;
                        main.post(() -> {
                            if (!cancelled) {
                                downloadingListener.updateUI(dl, percent, uiData);
                            }
                        });
                    }
                }
            }
        }
    }

    private void done(Dialog dl, File file) {
        if (cancelled) {
            return;
        }
        if (dl != null) {
            dl.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void failed(Dialog dl) {
        if (cancelled) {
            return;
        }
        if (dl != null) {
            dl.dismiss();
        }
        if (failedListener == null) {
            cancel();
            return;
        }
        Dialog dialog = failedListener.getCustomDownloadFailed(context, uiData);
        dialog.setOnCancelListener(d -> cancel());
        dialog.show();
        onClick(dialog, R.id.versionchecklib_failed_dialog_retry, () -> {
            dialog.dismiss();
            download();
        });
        onClick(dialog, R.id.versionchecklib_failed_dialog_cancel, () -> {
            dialog.dismiss();
            cancel();
        });
    }

    private void cancel() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        } else if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private static void onClick(Dialog dialog, int id, Runnable action) {
        View button = dialog.findViewById(id);
        if (button != null) {
            button.setOnClickListener(v -> action.run());
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
