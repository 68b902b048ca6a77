/*
 * Shows the installed app and drive board version texts and lets the operator start app or board
 * updates. When the view is created, an UpdateManager built with checkCallBack checks the server;
 * when that check completes, checkCallBack refreshes the text of the selection dialog if one has
 * been opened. The Android update button opens an UpdateSelectDialog that holds updateType, whose
 * Update1 either toasts that the app is current or calls updateCall. updateCall points the manager
 * at the chosen package, swaps in downloadcallback and calls it directly, so the confirm, progress
 * and install steps all run through downloadcallback. The board buttons send requests through
 * TcnVendIF, and DriveMessage events with commands 2550 and 2590 store and display the board
 * version texts.
 */
package com.tallanor.board.fragment.coffee;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.dialog.DialogHelper;
import com.tallanor.board.dialog.update.UpdateManager;
import com.tallanor.board.dialog.update.UpdateSelectDialog;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

public class MachineUpdateFragment extends FragmentStatndBase {
    private static final String TAG = "MachineUpdateFragment";

    BaseTextView androidVersion;
    BaseTextView driveVersion;
    BaseTextView drive2Version;
    private UpdateManager updateMan;
    private ProgressDialog updateProgressDialog;
    private UpdateSelectDialog dialog;

    /**
     * Used only for the server check. Its download methods are empty because downloads start after
     * updateCall has replaced it with downloadcallback.
     */
    private UpdateManager.UpdateCallback checkCallBack = new UpdateManager.UpdateCallback() {

        @Override
        public void checkUpdateCompleted(Boolean hasUpdate, CharSequence versionInfo) {
            // Without server info there is nothing to show, so an open dialog keeps the text it
            // was built with.
            if (updateMan.getUpdataInfo() == null) {
                return;
            }
            if (dialog != null) {
                // The argument order is main, B, A, the same order update_pro uses when it first
                // builds the dialog.
                dialog.setContent(updateMan.getUpdataInfo().getContent(),updateMan.getUpdataInfo().getContentB(),updateMan.getUpdataInfo().getContentA());
            }
        }

        @Override
        public void downloadProgressChanged(int progress) {

        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {

        }

        @Override
        public void downloadCanceled() {

        }
    };

    /**
     * Handed to UpdateSelectDialog in update_pro so the dialog can call back into this fragment.
     */
    public UpdateType updateType = new UpdateType();

    @Override
    public int getLayout() {
        return R.layout.coffee_updata_fragment;
    }

    public class UpdateType implements com.tallanor.board.dialog.update.UpdateType {

        /**
         * 安卓更新
         */
        public void Update1() {
            // Plain string equality, so any difference in either direction starts a download:
            // server "1.2" against installed "1.2" toasts, while "1.1" against "1.2" calls
            // updateCall.
            if (updateMan.getUpdataInfo().getVersionName().equals(updateMan.getCurVersionName())) {
                TcnUtilityUI.getToast(getActivity(), getString(R.string.background_tip_latest_version));
            } else {
                updateCall(updateMan.getUpdataInfo().getUrl(), updateMan.getUpdataInfo().getVersionName());
            }
        }

        public void Update2() {

        }

        public void Update3() {

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //当前版本
        driveVersion = view.findViewById(R.id.driveVersion);
        driveVersion.setText(TcnShareUseData.getInstance().getDriveVersion());
        androidVersion = view.findViewById(R.id.androidVersion);
        androidVersion.setText("TCNDrives_COFFEE_00_V03.02.20240723.01");
        drive2Version = view.findViewById(R.id.drive2Version);
        drive2Version.setText(TcnShareUseData.getInstance().getVersionNameDrivesBoard2());
        // The manager is kept across view recreation, but checkUpdate below runs on every
        // onViewCreated.
        if (updateMan == null) {
            updateMan = new UpdateManager(getActivity(), TcnShareUseData.getInstance().getApkName(), TcnShareUseData.getInstance().getApkUrl(), checkCallBack);
        }
        updateMan.checkUpdate();

        //更新
        view.findViewById(R.id.androidUpdate).setOnClickListener(v -> {
            update_pro();
        });
        view.findViewById(R.id.devicesUpdate).setOnClickListener(v -> {
            // The two board buttons differ only in the fourth argument: -1 here and 1 for
            // devices2Update.
            TcnVendIF.getInstance().reqUpdate(0, 0, 0, -1, null);
        });
        view.findViewById(R.id.devices2Update).setOnClickListener(v -> {
            TcnVendIF.getInstance().reqUpdate(0, 0, 0, 1, null);
        });
        view.findViewById(R.id.checkVersion).setOnClickListener(v -> {
            TcnVendIF.getInstance().reqQueryMachineInfo(0);
        });

        // This text view is revealed and filled by a long press on the version title.
        BaseTextView valueTips = (BaseTextView) findByIdView(R.id.valueTips);
        findByIdView(R.id.versionTitle).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                valueTips.setVisibility(View.VISIBLE);

                StringBuilder msgContent = new StringBuilder();
                // Reads six stored values under the keys BoxKey[2] followed by 1 to 6, each
                // defaulting to "2" when unset. Each pass appends the same label resource and the
                // value with no separator.
                for(int i=1;i<7;i++){
                    String valueData = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2]+i, "2");
                    String name = getStringId(R.string.board_notify_calibration_name);
                    msgContent.append(name+" value: "+valueData);
                }

                // Key suffix "0" defaults to "1" and shipCount defaults to "0"; both are appended
                // after the six entries.
                String valueData = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2]+"0","1");
                String shipCountData = TcnShareUseData.getInstance().getOtherDataDefaultValue("shipCount","0" );
                msgContent.append("coffee  value: "+valueData+" 当前已出杯次数: "+shipCountData);

                valueTips.setText(msgContent.toString());
                // Returning false leaves the long press unconsumed, so the view may still handle a
                // normal click afterwards.
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored second-board version, which onEventMainThreadReceive rewrites when
        // command 2550 arrives.
        if (drive2Version != null) {
            drive2Version.setText(TcnShareUseData.getInstance().getVersionNameDrivesBoard2());
        }
    }

    public void updateCall(String url, String versionName) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (updateMan == null) {
            return;
        }

        String strApkName;
        // The package name is the last path segment: "a/b/app.apk" splits into three parts and
        // gives "app.apk". String.split drops trailing empty strings, so "a/b/" gives "b", and a
        // URL with no slash gives one part and falls back to "update.apk".
        String strName[] = url.split("/");
        if (strName != null && strName.length > 1) {
            strApkName = strName[strName.length - 1];
        } else {
            strApkName = "update.apk";
        }

        updateMan.setM_strApkName(strApkName);
        updateMan.setM_strApkUrl(url);
        // The callback is swapped before the direct call so that later progress and completion
        // events reach downloadcallback rather than checkCallBack.
        updateMan.setCallback(downloadcallback);
        // Called with hasUpdate true, so the confirm dialog opens at once with versionName in its
        // message and no second server check.
        downloadcallback.checkUpdateCompleted(true, versionName);

    }

    public void update_pro() {
        // Without check results there is no version data to build the dialog, so the operator only
        // sees the cannot-connect toast.
        if (updateMan == null || updateMan.getUpdataInfo() == null) {
            TcnUtilityUI.getToast(getActivity(), getString(R.string.background_tip_cannot_connect_server));
            return;
        }
        // Each dialog line is "versionName:content" for the main, B and A entries. The dialog is
        // stored in a field so checkCallBack can refresh it when a later check finishes.
        dialog = new UpdateSelectDialog(getActivity(), updateType, updateMan.getUpdataInfo().getVersionName() + ":" + updateMan.getUpdataInfo().getContent(),
                updateMan.getUpdataInfo().getVersionNameB() + ":" + updateMan.getUpdataInfo().getContentB(), updateMan.getUpdataInfo().getVersionNameA() + ":" + updateMan.getUpdataInfo().getContentA());
        dialog.show();
    }

    // 当有新的下载任务更新进度的时候用于回调的对象
    private UpdateManager.UpdateCallback downloadcallback = new UpdateManager.UpdateCallback() {
        @Override
        public void checkUpdateCompleted(Boolean hasUpdate, CharSequence versionInfo) {
            if (updateMan.getUpdataInfo() == null) {
                return;
            }
            // The toast appears only for false plus null; false with a non-null versionInfo falls
            // through and does nothing.
            if (!hasUpdate && versionInfo == null) {
                TcnUtilityUI.getToast(getActivity(), getString(R.string.background_tip_cannot_connect_server));
                return;
            }
            // On this path versionInfo carries the version name that updateCall passed in, and it
            // is placed inside the confirm text.
            if (hasUpdate) { //需要弹出更新的对话框
                // 告知用户有新版本
                DialogHelper.Confirm(getActivity(), getText(R.string.background_dialog_update_title), getText(R.string.background_dialog_update_msg).toString()
                        + versionInfo + getText(R.string.background_dialog_update_msg2).toString(), getText(R.string.background_dialog_update_btnupdate), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh horizontal dialog is built on each confirm; with max 100,
                        // downloadProgressChanged values are shown as a share of 100.
                        updateProgressDialog = new ProgressDialog(getActivity());
                        updateProgressDialog.setMessage(getText(R.string.background_dialog_downloading_msg).toString());
                        updateProgressDialog.setIndeterminate(false);
                        updateProgressDialog.setCanceledOnTouchOutside(false);
                        updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        updateProgressDialog.setMax(100);
                        updateProgressDialog.setProgress(0);
                        updateProgressDialog.show();

                        // The download starts after the dialog is shown, so the first progress
                        // events find it showing.
                        updateMan.downloadPackage();
                    }
                }, getText(R.string.background_dialog_update_btnnext), null);
            }
        }

        @Override
        public void downloadProgressChanged(int progress) {
            // 当有新的下载进度的时候告知用户
            if ((updateProgressDialog != null) && updateProgressDialog.isShowing()) {
                updateProgressDialog.setProgress(progress);
            }
        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
            // 当下载完成的时候告知用户
            if ((updateProgressDialog != null) && updateProgressDialog.isShowing()) {
                updateProgressDialog.dismiss();
            }
            // On success the downloaded package goes to updateMan.update(); on failure the retry
            // button calls downloadPackage again with the name and URL already set by updateCall.
            if (sucess) {
                updateMan.update();
            } else {
                DialogHelper.Confirm(getActivity(), R.string.background_dialog_error_title, R.string.background_dialog_downfailed_msg, R.string.background_dialog_update_btnupdate,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updateMan.downloadPackage();
                            }
                        }, R.string.background_dialog_downfailed_btnnext, null);
            }
        }

        @Override
        public void downloadCanceled() {
            // 下载被用户取消的时候
        }
    };

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        super.onEventMainThreadReceive(message);
        // 2550 stores params as the second-board version and shows it. 2590 stores the drive
        // version, and only when driveVersion is non-null it redisplays it and toasts param1 as
        // the machine type beside it.
        switch (message.getCmdType()) {
            case 2550:
                TcnShareUseData.getInstance().setVersionNameDrivesBoard2(message.getParams());
                if (drive2Version != null) {
                    drive2Version.setText(message.getParams());
                }
                break;
            case 2590:
                TcnShareUseData.getInstance().setDriveVersion(message.getParams());
                if (driveVersion != null) {
                    driveVersion.setText(TcnShareUseData.getInstance().getDriveVersion());
                    ToastUtils.showLong(getString(R.string.background_machine_type) + message.getParam1() + getString(R.string.background_drive_version) + message.getParams());
                }
                break;
            default:
                break;
        }
    }
}
