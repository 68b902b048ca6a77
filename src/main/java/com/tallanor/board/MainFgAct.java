/*
 * Runs a full-screen activity that hosts one FragmentStandNew in R.id.main_drives_fragment and
 * shows drive status text in tvInfo. onCreate sets up the title bar, version and board-type hint,
 * requests permissions on models containing "T1Zpro", and attaches a sticky LiveEventBus observer
 * that onDestroy removes again. The fragment is created and shown by whichever of initFragment or
 * configInited first runs once TcnVendIF reports its config as ready. Both methods share
 * m_FragmentStand and m_fragmentTransactionStand, so the fragment is added only once. setTempText,
 * setWorkText and the "RECEIVE_ACTION" observer all overwrite the same tvInfo line, so the latest
 * caller wins.
 */
package com.tallanor.board;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tallanor.board.fragment.FragmentStandNew;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;
import com.tallanor.ui.titlebar.Titlebar;
import com.ys.lib_base.utils.YsUtility;

public class MainFgAct extends TcnMainActivity {
    private static final String TAG = "MainFgAct";
    private final String CLASSNAME = getClass().getSimpleName();

    //界面FragmentStandNew
    private FragmentStandNew m_FragmentStand = null;

    /**
     * Holds a transaction from its creation until its one commit, and is null at all other times.
     */
    FragmentTransaction m_fragmentTransactionStand = null;

    //标题栏
    private Titlebar m_Titlebar = null;

    private TextView tvInfo;
    private TextView tvHint;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除系统状态栏：
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window calls come before super.onCreate because requestWindowFeature must run
        // before content is set. The views looked up below exist only after super.onCreate
        // returns.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "MainFgAct", "onCreate", "getYsBoardType1: " + TcnShareUseData.getInstance().getYsBoardType1() +";串口：" + TcnShareUseData.getInstance().getBoardSerPortFirst());

        //设置标题栏
        m_Titlebar = (Titlebar) findViewById(R.id.main_setttings_titlebar);
        m_Titlebar.setBackground(null);
        m_Titlebar.setBackButtonBackground(null);
        m_Titlebar.setBackButtonTextSize(30);

        // 在界面显示温度
        tvInfo = (TextView) findViewById(R.id.temp);
        tvHint = (TextView) findViewById(R.id.tvHint);

        tvVersion = (TextView) findViewById(R.id.version);
        //版本号
        tvVersion.setText(YsUtility.getVersionName(this));

        if (null != m_Titlebar) {
            m_Titlebar.setButtonType(2);
            m_Titlebar.setButtonName(R.string.background_menu_settings);//按钮右上角标题
            m_Titlebar.setTitleBarListener(m_TitleBarListener);
        }

        // The error hint is visible only when board type 1 equals 256; every other value hides it.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 256) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(getResources().getString(R.string.background_drive_error_hint));
        } else {
            tvHint.setVisibility(View.GONE);
        }

        if (isAndroidBoardT1Zpro()) {
            requestPermission();
        }

        // A sticky observer gets the last posted "RECEIVE_ACTION" value at once. Because it
        // observes forever, it is removed in onDestroy.
        LiveEventBus
                .get("RECEIVE_ACTION", String.class)
                .observeStickyForever(observer);
    }

    /**
     * Returns true only for a non-empty Build.MODEL that contains "T1Zpro". For example,
     * "T1Zpro-A" gives true, while an empty model or "T1Z" gives false.
     */
    public static boolean isAndroidBoardT1Zpro() {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model) && model.contains("T1Zpro")) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // Must match case 1 in onRequestPermissionsResult, which is the only branch that can
        // schedule a restart.
        final int REQUEST_EXTERNAL_STORAGE = 1;
        int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission3 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // If any one of the three permissions is missing, all three are requested together. The
        // else branch only reports that they are already held.
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "正在请求权限", Toast.LENGTH_SHORT).show();
            Log.i("MainFgAct", "正在请求权限");
            // The restart is scheduled in onRequestPermissionsResult, only when every permission
            // is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    REQUEST_EXTERNAL_STORAGE);
        } else {
            Toast.makeText(this, "已经获取到权限", Toast.LENGTH_SHORT).show();
            Log.i("MainFgAct", "已经获取到权限");
        }
    }

    /**
     * Static, so it needs only a Context. It shows a toast, then after 10000 ms starts a fresh
     * MainFgAct and kills the current process. The new Handler binds to the calling thread's
     * looper, which is the main thread when called from onRequestPermissionsResult.
     */
    public static void restartApp(final Context context) {
        Toast.makeText(context, "应用获取权限中,10秒后重新进入系统！", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(context, MainFgAct.class);
                // NEW_TASK lets the start work even when the given context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 10000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty results array, which Android returns when the request is cancelled,
                // schedules nothing.
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                    boolean allGranted = true;
                    // Every result is checked, so a single denial leaves allGranted false and the
                    // app keeps running without a restart.
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                    if (allGranted) {
                        restartApp(this);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Field initializers run in the constructor, so this instance exists before onCreate registers
     * it. The same instance must be passed to removeObserver in onDestroy.
     */
    Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if (tvInfo != null) {
                tvInfo.setText("当前状态：" + s);
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "MainFgAct", "onResume", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "MainFgAct", "onPause", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "MainFgAct", "onDestroy", "");
        // Uses the identical observer instance; a different instance would leave the
        // forever-observer attached to a destroyed activity.
        LiveEventBus
                .get("RECEIVE_ACTION", String.class)
                .removeObserver(observer);
        if (m_Titlebar != null) {
            m_Titlebar.removeButtonListener();
            m_Titlebar = null;
        }
        // Dropping the reference means a later initFragment or configInited call on this object
        // would build a new fragment.
        m_FragmentStand = null;
    }


    //通知初始化界面Fragment
    protected void initFragment() {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "MainFgAct", "initFragment", " isConfigInited: " + TcnVendIF.getInstance().isConfigInited());
        // Does nothing until the config is ready; configInited covers the case where readiness
        // arrives later.
        if (TcnVendIF.getInstance().isConfigInited()) {
            // The null check shared with configInited creates the fragment once, whichever method
            // runs first. The fragment is also stored in the inherited m_FragmentStatndBase.
            if (m_FragmentStand == null) {
                m_fragmentTransactionStand = getFragmentTransaction(R.id.main_drives_fragment, m_FragmentStand = new FragmentStandNew(this));
                m_FragmentStatndBase = m_FragmentStand;
            }
            // A FragmentTransaction can be committed only once. Nulling it after commit makes a
            // second call skip the commit instead of reusing the transaction.
            if (m_fragmentTransactionStand != null) {
                m_fragmentTransactionStand.show(m_FragmentStand).commit();
                m_fragmentTransactionStand = null;
            }
        }
    }

    //配置已经初始化
    protected void configInited() {
        super.configInited();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "MainFgAct", "configInited", "");
        // Same steps as initFragment but without the isConfigInited check, since this callback
        // marks the point at which the config became ready.
        if (m_FragmentStand == null) {
            m_fragmentTransactionStand = getFragmentTransaction(R.id.main_drives_fragment, m_FragmentStand = new FragmentStandNew(this));
            m_FragmentStatndBase = m_FragmentStand;
        }
        if (m_fragmentTransactionStand != null) {
            m_fragmentTransactionStand.show(m_FragmentStand).commit();
            m_fragmentTransactionStand = null;
        }
    }

    //按键监听
    private class MenuSetTitleBarListener implements Titlebar.TitleBarListener {
        public void onClick(View v, int buttonId) {
            switch (buttonId) {
                // Only button id 1 closes the activity; other ids are ignored.
                case 1:
                    finish();

            }

        }
    }

    /**
     * Initialized during construction, so it is already set when onCreate passes it to the title
     * bar.
     */
    private MenuSetTitleBarListener m_TitleBarListener = new MenuSetTitleBarListener();

    // 在界面显示温度
    public void setTempText(DriveMessage driveMessage) {
        super.setTempText(driveMessage);
        if (tvInfo != null) {
            tvInfo.setVisibility(View.VISIBLE);
            // For board type 3088, params is read as hex. Characters 0–2 are status bits, 2–4 are
            // humidity and 4–8 are pot temperature. For example, "A5320096" gives humidity 0x32 =
            // 50 and temperature 0x0096 = 150. Params shorter than 8 characters make substring
            // throw, and non-hex characters make parseInt throw.
            if (TcnShareUseData.getInstance().getYsBoardType1() == 3088) {
                int potTemp = Integer.parseInt(driveMessage.getParams().substring(4, 8), 16);
                int boxHumidity = Integer.parseInt(driveMessage.getParams().substring(2, 4), 16);
                short structStatusPot = TcnUtility.hex2StringToDecimal(driveMessage.getParams().substring(0, 2));

                // Bits 0 through 7 of the status value are each tested separately and printed as
                // true or false in the info line.
                boolean isLightCheck = TcnUtility.isNBitOne(structStatusPot, 0);
                boolean isDoorStateOpen = TcnUtility.isNBitOne(structStatusPot, 1);
                boolean isLightingState = TcnUtility.isNBitOne(structStatusPot, 2);
                boolean isPickupDoorState = TcnUtility.isNBitOne(structStatusPot, 3);
                boolean isHeatingSheet = TcnUtility.isNBitOne(structStatusPot, 4);
                boolean isBlowState = TcnUtility.isNBitOne(structStatusPot, 5);
                boolean isPotHeat = TcnUtility.isNBitOne(structStatusPot, 6);
                boolean isPotRotationState = TcnUtility.isNBitOne(structStatusPot, 7);
                String info = "炉内温度:" + potTemp + " 箱内湿度:" + boxHumidity + " 光检状态: " + isLightCheck + " 门状态:" + isDoorStateOpen + " 照明状态:" + isLightingState +
                        " 取货门:" + isPickupDoorState + " 加热片: " + isHeatingSheet + " 对吹风状态:" + isBlowState + " 炉加热: " + isPotHeat + " 炉旋转状态 :" + isPotRotationState;
                tvInfo.setText(info);

            } else {
                // A negative param2 is shown as "0"; for example, -1 becomes "0" and 3 stays "3".
                String info = driveMessage.getParam2() < 0 ? "0" : String.valueOf(driveMessage.getParam2());
                tvInfo.setText(getResources().getString(R.string.ui_base_door_state) + info);
            }
        }
    }

    //货道状态改变回调
    public void setWorkText(String text) {
        // Slot-state text replaces whatever temperature, door or observer text tvInfo showed
        // before.
        super.setWorkText(text);
        if (tvInfo != null) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(getResources().getString(R.string.ui_base_slot_state) + text);
        }
    }
}
