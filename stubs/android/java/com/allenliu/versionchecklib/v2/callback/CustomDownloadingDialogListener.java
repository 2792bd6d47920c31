// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): builds the downloading dialog
// and shows the progress (0-100) in it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData uiData);

    void updateUI(Dialog dialog, int progress, UIData uiData);
}
