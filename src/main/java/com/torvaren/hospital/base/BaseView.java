/*
 * Callbacks a presenter calls on its screen: messages, loading state, invalid token, and closing.
 */
package com.torvaren.hospital.base;

import android.support.annotation.StringRes;

public interface BaseView {
    void showTipMsg(String msg);

    void showTipMsg(@StringRes int msg);

    void showLoading();

    void hideLoading();

    void invalidToken();

    void myFinish();
}
