// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): told when a forced update is cancelled.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
