/*
 * Hosts the main screen: it adds MainFragment to fl_container once, asks the injected presenter
 * for an update check when data loads, and reacts to the presenter's callbacks. When a newer
 * version comes back, shouldUpdate builds a download-only check whose downloading, failure and
 * version dialogs come from the BaseDialog factories below. If the status equals FORCE_UPDATE, it
 * also adds a listener that closes the activity. A token error sends the user to LoginActivity.
 * initData calls basePresenter, so it depends on the injection requested in initInject having
 * already run.
 */
package com.torvaren.hospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.torvaren.hospital.base.BaseDialog;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.MainContract;
import com.torvaren.hospital.fragment.MainFragment;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.pojo.base.Version;
import com.torvaren.hospital.presenter.MainPresenter;
import com.torvaren.hospital.utils.SpUtils;

public class MainActivity extends BaseMvpActivity<MainPresenter>
    implements MainContract.IView {

  /**
   * Version status that makes shouldUpdate add the forced-update listener; any other status gets
   * the normal flow.
   */
  private static final int FORCE_UPDATE = 1;
  private static final int NORMAL_UPDATE = 2;


  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_main;
  }

  @Override protected void initView() {
    super.initView();
    // The check keeps a second MainFragment from being stacked when one is already attached, for
    // example after the activity is recreated.
    if (findFragment(MainFragment.class) == null) {
      loadRootFragment(R.id.fl_container, MainFragment.newInstance());
    }
    TextUtils.isEmpty(SpUtils.getString("token"));
  }

  @Override protected void initData() {
    super.initData();
    // Starts the version query; the result comes back through shouldUpdate, lastestVersion or
    // queryUpdateFailed.
    basePresenter.update();
  }

  @Override public void shouldUpdate(Version version) {

    // UIData carries the file URL, the version string as the title and the remark as the content.
    // createCustomDialogTwo later shows that content.
    DownloadBuilder builder = AllenVersionChecker
        .getInstance().downloadOnly(
            UIData.create().setDownloadUrl(version.getFileUrl()).setTitle(version.getVersion()).setContent(version.getRemark()));
    if (version.getStatus() == FORCE_UPDATE) {
      // Only status 1 gets this listener. forceUpdate shows a tip and finishes this activity.
      builder.setForceUpdateListener(() -> forceUpdate());
    }
    // Each listener supplies a layout-backed BaseDialog. executeMission starts the check with this
    // activity as the context.
    builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog())
        .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
        .setCustomVersionDialogListener(createCustomDialogTwo())
        .executeMission(MainActivity.this);

  }

  @Override public void lastestVersion() {

  }

  @Override public void queryUpdateFailed(String msg) {

  }

  /**
   * Opens the login screen and shows a session-timeout tip. This activity itself is not finished
   * here.
   */
  @Override public void tokenError() {
    startActivity(new Intent(this, LoginActivity.class));
    showTipMsg("登录时间超时，请重新登录");
  }

  private void forceUpdate() {
    showTipMsg("请进行版本更新");
    finish();
  }

  private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
    return (context, version) -> new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
  }

  private CustomDownloadingDialogListener createCustomDownloadingDialog() {
    return new CustomDownloadingDialogListener() {
      @Override public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
        return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
      }

      // For each progress value, writes it to the pb bar and to tv_progress through the
      // versionchecklib_progress format string; for example, 40 sets the bar to 40 and formats the
      // text with 40.
      @Override public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
        TextView tv = dialog.findViewById(R.id.tv_progress);
        ProgressBar progressBar = dialog.findViewById(R.id.pb);
        progressBar.setProgress(progress);
        tv.setText(getString(R.string.versionchecklib_progress, progress));
      }
    };
  }

  private CustomVersionDialogListener createCustomDialogTwo() {
    return (context, versionBundle) -> {
      // Fills tv_msg with the UIData content, which is the version remark, and lets a touch
      // outside the dialog dismiss it.
      BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
      TextView textView = baseDialog.findViewById(R.id.tv_msg);
      textView.setText(versionBundle.getContent());
      baseDialog.setCanceledOnTouchOutside(true);
      return baseDialog;
    };
  }
}
