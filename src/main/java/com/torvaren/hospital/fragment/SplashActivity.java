/*
 * Splash screen that checks for an app update before opening MainActivity. initData asks the
 * presenter for the version; lastestVersion and queryUpdateFailed call postDelay, which opens
 * MainActivity after SPLASH_DISPLAY_LENGHT and leaves the splash. shouldUpdate builds an
 * AllenVersionChecker download flow with custom prompt, progress and failure dialogs. Cancelling a
 * forced update closes the splash, and cancelling a normal update continues to the main screen.
 * onDestroy drops any pending delayed start.
 */
package com.torvaren.hospital.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.torvaren.hospital.MainActivity;
import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseDialog;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.SplashContract;
import com.torvaren.hospital.pojo.base.Version;
import com.torvaren.hospital.presenter.SplashPresenter;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.IView {

    /**
     * Wait before opening the main screen: 2000 ms, two seconds.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2000;

    /**
     * Bound to the thread that creates the activity, the main thread, so the delayed start runs
     * there.
     */
    private Handler handler = new Handler();

    /**
     * Status values that shouldUpdate compares against version.getStatus().
     */
    private static final int NORMAL_UPDATE = 2;
    private static final int FORCE_UPDATE = 1;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.transparentStatusBar(getWindow());//执行沉浸式
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Reached when the version is current, a normal update is cancelled or the check fails.
     */
    private void postDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(intent);
                // After MainActivity starts, the splash leaves through its back handling and does
                // not stay behind it.
                onBackPressedSupport();
            }
        },SPLASH_DISPLAY_LENGHT);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers with exactly one of shouldUpdate, lastestVersion or
        // queryUpdateFailed.
        basePresenter.update();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void shouldUpdate(Version version) {
        DownloadBuilder downloadBuilder = AllenVersionChecker.getInstance().downloadOnly(
                UIData.create()
                        .setDownloadUrl(version.getFileUrl())
                        .setTitle(version.getVersion())
                        .setContent(version.getRemark())
        );
        // Status 1 sets a force-update listener and status 2 a cancel listener; any other status
        // sets neither, so cancelling never leads on to the main screen.
        if (version.getStatus() == FORCE_UPDATE) {
            downloadBuilder.setForceUpdateListener(() -> forceUpdate());
        }else if (version.getStatus() == NORMAL_UPDATE){
            downloadBuilder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    postDelay();
                }
            });
        }
        downloadBuilder
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
                .setCustomVersionDialogListener(createCustomDialogTwo())
                .executeMission(this);
    }

    private void forceUpdate(){
        showTipMsg("请进行版本更新");
        // Closes without opening MainActivity, so the app does not continue until the update is
        // installed.
        finish();
    }

    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // The failure dialog is built from its layout only; no version data is bound to it.
        return (context, uiData) -> new BaseDialog(context, R.style.BaseDialog,
                R.layout.custom_download_failed_dialog);
    }


    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView textView = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                // The library calls this with each new progress value, which drives both the bar
                // and the formatted text.
                pb.setProgress(progress);
                textView.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, uiData) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                    R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(uiData.getContent());
            // Touching outside the prompt dismisses it.
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    @Override
    public void lastestVersion() {
        postDelay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay ends opens no main screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void queryUpdateFailed(String msg) {
        // The presenter's message is not shown; a fixed network tip appears instead, and startup
        // then continues as if no update were needed.
        showTipMsg("网络连接异常，请检查网络");
        postDelay();
    }
}
