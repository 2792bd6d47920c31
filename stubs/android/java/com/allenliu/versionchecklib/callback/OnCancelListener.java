// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): told when the update is cancelled.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
