/*
 * Version page that shows the drive board version and takes the main app through check, choose,
 * download and install with an UpdateManager. initView builds the manager once with the stored apk
 * name and URL and checkCallBack, and the check button fetches update info that checkCallBack
 * pushes into an open selection dialog. The app update button opens UpdateSelectDialog only once
 * that info exists; picking the first option compares versions and, if they differ, updateCall
 * points the manager at the new file, switches it to downloadcallback and calls that callback
 * itself. downloadcallback then asks for confirmation, shows a progress dialog while downloading,
 * and installs on success or offers a retry.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.dialog.DialogHelper;
import com.tallanor.board.dialog.update.UpdateManager;
import com.tallanor.board.dialog.update.UpdateSelectDialog;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drivers.R;

public class UpdateFrag extends FragmentStatndBase implements View.OnClickListener {
    /**
     * Receives the choice made in UpdateSelectDialog; Update1 compares the offered version name
     * with the installed one by exact string equality, so any difference, including a lower
     * version, starts the download flow.
     */
    public class UpdateType implements com.tallanor.board.dialog.update.UpdateType {
        public UpdateType() {}
        @Override
        public void Update1() {
            if(updateMan.getUpdataInfo().getVersionName().equals(updateMan.getCurVersionName())){
                TcnUtilityUI.getToast(getActivity(),getString(R.string.background_tip_latest_version));
            }else {
                updateCall(updateMan.getUpdataInfo().getUrl(),updateMan.getUpdataInfo().getVersionName());
            }
        }
        @Override
        public void Update2() {
        }
        @Override
        public void Update3() {
        }
    }
    //----------版本升级检测----------------------------------------------------
    public UpdateType updateType = new UpdateType();

    /**
     * Null until update_pro first runs; checkCallBack refreshes its text only when it exists.
     */
    private UpdateSelectDialog dialog;

    private BaseTextView driveVersion,androidVersion;
    //检查版本
    private BaseTextView checkVersion;
    //驱动板版本升级
    private BaseTextView devicesUpdate;
    //安卓主板程序更新
    private BaseTextView androidUpdate;

    private UpdateManager updateMan;

    @Override
    public void initView(Context context, View v) {
        super.initView(context, v);
        driveVersion = v.findViewById(R.id.driveVersion);
        androidVersion = v.findViewById(R.id.androidVersion);
        checkVersion = v.findViewById(R.id.checkVersion);
        devicesUpdate = v.findViewById(R.id.devicesUpdate);
        androidUpdate = v.findViewById(R.id.androidUpdate);

        checkVersion.setOnClickListener(this);
        devicesUpdate.setOnClickListener(this);
        androidUpdate.setOnClickListener(this);

        driveVersion.setText(TcnShareUseData.getInstance().getDriveVersion());

        // Created only on the first initView of this instance; later calls keep the same manager
        // with its info and callback.
        if(updateMan == null) {
            updateMan = new UpdateManager(getActivity(), TcnShareUseData.getInstance().getApkName(), TcnShareUseData.getInstance().getApkUrl(), checkCallBack);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.checkVersion) {
            // Starts an update check; update_pro does nothing until a check has produced update
            // info.
            updateMan.checkUpdate();
        } else if (id == R.id.devicesUpdate) {
        }else if (id == R.id.androidUpdate) {
            update_pro();
        }
    }

    public void update_pro() {
        // no update info yet until a version check has completed
        if (updateMan.getUpdataInfo() == null) return;
        // Each dialog line is name:content, built from the main, B and A fields of the info in
        // that order; the new dialog replaces any earlier one in the field.
        dialog = new UpdateSelectDialog(requireContext(), updateType, updateMan.getUpdataInfo().getVersionName() + ":" + updateMan.getUpdataInfo().getContent(), updateMan.getUpdataInfo().getVersionNameB() + ":" + updateMan.getUpdataInfo().getContentB(), updateMan.getUpdataInfo().getVersionNameA() + ":" + updateMan.getUpdataInfo().getContentA());
        dialog.show();
    }

    public void updateCall(String strUrl, String strNewVerName) {
        // A missing URL or manager ends the call before the manager's name, URL or callback are
        // touched.
        if(TextUtils.isEmpty(strUrl)) return;
        if(null == updateMan) return;
        {
            // The apk name is the last segment of the URL: a/b/app.apk gives app.apk, a URL
            // without any slash keeps update.apk, and since split drops trailing empty strings,
            // a/b/ gives b.
            String arr[] = strUrl.split("/");
            String strFileName = "update.apk";
            if(arr.length > 1) {
                strFileName = arr[arr.length - 1];
            }
            updateMan.setM_strApkName(strFileName);//下载下来apk的名称
            updateMan.setM_strApkUrl(strUrl);
            // From here on the manager is given downloadcallback, whose progress and completion
            // handlers drive the download dialogs.
            updateMan.setCallback(downloadcallback);
            // Calling the callback directly with true reuses the already known version name and
            // opens the confirm dialog without another server check.
            downloadcallback.checkUpdateCompleted(true, strNewVerName);
        }
    }

    /**
     * Created on each confirm and shared by the progress and completion handlers, which only touch
     * it while it is showing.
     */
    private ProgressDialog updateProgressDialog;
    private final UpdateManager.UpdateCallback checkCallBack = new UpdateManager.UpdateCallback() {
        @Override
        public void checkUpdateCompleted(Boolean hasUpdated, CharSequence paramObject) {
            // Nothing to show before info exists, and with no dialog open nothing is refreshed.
            if(updateMan.getUpdataInfo() == null) return;
            if (dialog != null) {
                dialog.setContent(updateMan.getUpdataInfo().getContent(), updateMan.getUpdataInfo().getContentB(), updateMan.getUpdataInfo().getContentA());
            }
        }

        @Override
        public void downloadProgressChanged(int progress) {

        }

        @Override
        public void downloadCanceled() {

        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {

        }
    };

    private final UpdateManager.UpdateCallback downloadcallback = new UpdateManager.UpdateCallback() {
        @Override
        public void checkUpdateCompleted(Boolean hasUpdated, CharSequence paramObject) {
            if(updateMan.getUpdataInfo() == null) return;
            // A false result with no text is the no-connection case; false with text falls through
            // and, as hasUpdated is false, shows nothing.
            if(hasUpdated == false && paramObject == null) {
                TcnUtilityUI.getToast(getActivity(),getString(R.string.background_tip_cannot_connect_server));
                return;
            }
            // 显示提示对话框
            if (hasUpdated) {
                // The message is the first update text, then the new version name, then the second
                // text; the second button gets a null listener.
                DialogHelper.Confirm(getActivity(),
                        getText(R.string.background_dialog_update_title),
                        getText(R.string.background_dialog_update_msg).toString() + paramObject + getText(R.string.background_dialog_update_msg2).toString(),
                        getText(R.string.background_dialog_update_btnupdate),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 开启提示更新进度的对话框
                                updateProgressDialog = new ProgressDialog(getActivity());
                                updateProgressDialog.setMessage(getText(R.string.background_dialog_downloading_msg).toString());
                                updateProgressDialog.setIndeterminate(false);
                                updateProgressDialog.setCanceledOnTouchOutside(false);
                                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                // Progress values from the manager are applied unchanged against
                                // this maximum of 100.
                                updateProgressDialog.setMax(100);
                                updateProgressDialog.setProgress(0);
                                updateProgressDialog.show();
                                // 下载安装包
                                updateMan.downloadPackage();
                            }
                        },
                        getText(R.string.background_dialog_update_btnnext),
                        null);
            }
        }

        @Override
        public void downloadProgressChanged(int progress) {
            // 设置进度条
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.setProgress(progress);
        }

        @Override
        public void downloadCanceled() {

        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
            // The progress dialog closes first on either outcome, before installing or offering a
            // retry.
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.dismiss();
            if (sucess) {
                // 安装文件
                updateMan.update();
            } else {
                // Retry calls downloadPackage again with the same URL and callback but opens no
                // new progress dialog, so later progress calls are skipped by the isShowing check.
                DialogHelper.Confirm(getActivity(),R.string.background_dialog_error_title,R.string.background_dialog_downfailed_msg,R.string.background_dialog_update_btnupdate,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 下载安装包
                                updateMan.downloadPackage();
                            }
                        }, R.string.background_dialog_downfailed_btnnext,
                        null);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.frag_debug_noodle_update;
    }
}
