/*
 * Hosts a fullscreen coffee-machine maintenance screen where radio-button tabs drive a non-swiping
 * ViewPager of fragments. The page list depends on TcnShareUseData's coffee-SDK flag, so the same
 * tab can map to different page indexes in the two modes. Buttons send door-action and
 * fault-clearing requests straight to TcnVendIF. Drive messages received on the main thread go to
 * each paged fragment first. The activity then shows them in the status text or in one OutDialog
 * that both update-progress and wait messages share. A hidden tab appears only after a long press
 * opens a login dialog that reports true.
 */
package com.tallanor.board;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallanor.board.adapter.CoffeeFragmentAdapter;
import com.tallanor.board.adapter.NoAnimationViewPager;
import com.tallanor.board.dialog.LoginDialog;
import com.tallanor.board.fragment.FragmentStand;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.coffee.Machine7ScreenFragment;
import com.tallanor.board.fragment.coffee.MachineActionFragment;
import com.tallanor.board.fragment.coffee.MachineAlineFragment;
import com.tallanor.board.fragment.coffee.MachineSetParamsFragment;
import com.tallanor.board.fragment.coffee.MachineShipTestFragment;
import com.tallanor.board.fragment.coffee.MachineStateFragment;
import com.tallanor.board.fragment.coffee.MachineUpdateFragment;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.ui.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The empty OnPageChangeListener callbacks are never registered with mVp in this class, so page
 * changes come only from tab clicks.
 */
public class CoffeeActivity extends TcnMainActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "CoffeeActivity----";
    private RadioButton queryState;
    private RadioButton reqAction;
    private RadioButton reqSetting;
    private RadioButton reqLight;
    private RadioButton reqMake;
    private RadioButton reqScreen;
    private RadioButton work;
    private RadioButton reqUpdate;
    private TextView goto_work;
    private NoAnimationViewPager mVp;
    private ArrayList<FragmentStatndBase> mFragmentsList;
    private ArrayList<String> mTitlesList;
    private CoffeeFragmentAdapter coffeeFragmentAdapter;
    private TextView info_all_text;
    private TextView state_conent;
    private FragmentStatndBase machineActionFragment;
    private FragmentStatndBase machineSetParamsFragment;
    private FragmentStatndBase machineStateFragment;
    private FragmentStatndBase machineLightFragment;
    private FragmentStatndBase machineShipTestFragment;
    private FragmentStatndBase machine7ScreenFragment;
    private FragmentStatndBase machineUpdateFragment;
    private MenuSetTitleBarListener m_TitleBarListener = new MenuSetTitleBarListener();
    /**
     * Created on the first update-progress or wait message and reused after that, so a wait
     * message can retitle a dialog first built for update progress.
     */
    protected OutDialog m_OutDialog = null; // 提示再等等对话框
    private KeyboardView keyboardView;
    /**
     * Custom keyboard bound to keyboardView; onResume attaches each fragment's edit fields to it.
     */
    private KeyboardBuilder builder;
    private FragmentStatndBase mFragmentStand;
    /**
     * tab切换监听器
     */
    private View.OnClickListener tabLayoutClickListener = v -> {
        // Maps each tab to an index in mFragmentsList. In coffee-SDK mode the light fragment is
        // missing and every later page shifts down by one. So the work, make and update tabs pick
        // 5, 3 and 4 in SDK mode and 6, 4 and 5 otherwise.
        int id = v.getId();
        if (id == R.id.queryState) {
            //查询状态
            queryState.setChecked(true);
            mVp.setCurrentItem(0);
        } else if (id == R.id.work) {
            if (TcnShareUseData.getInstance().getIsCoffeeSDK()) {
                mVp.setCurrentItem(5);
            } else {
                //系统维护
                mVp.setCurrentItem(6);
            }
            work.setChecked(true);
        } else if (id == R.id.reqAction) {
            //执行动作
            reqAction.setChecked(true);
            mVp.setCurrentItem(1);
        } else if (id == R.id.reqSetting) {
            //设置参数
            reqSetting.setChecked(true);
            mVp.setCurrentItem(2);
        } else if (id == R.id.reqLight) {
            //灯箱参数
            mVp.setCurrentItem(3);
            reqLight.setChecked(true);
        } else if (id == R.id.reqMake) {
            //制作产品
            if (TcnShareUseData.getInstance().getIsCoffeeSDK()) {
                mVp.setCurrentItem(3);
            } else {
                mVp.setCurrentItem(4);
            }
            reqMake.setChecked(true);
        } else if (id == R.id.reqScreen) {
            //屏幕参数
            mVp.setCurrentItem(5);
            reqScreen.setChecked(true);
        } else if (id == R.id.reqUpdate) {
            //系统更新
            if (TcnShareUseData.getInstance().getIsCoffeeSDK()) {
                mVp.setCurrentItem(4);
            } else {
                mVp.setCurrentItem(5);
            }
            reqUpdate.setChecked(true);
        }
    };
    boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and fullscreen flags are set before super.onCreate, because Android
        // accepts requestWindowFeature only before the content view exists. initView follows
        // super.onCreate since its view lookups need the layout already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        initView();
        findViewById(R.id.finishAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.openDoor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(1, 0, 0, 0, 0);
            }
        });

        findViewById(R.id.closeDoor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initData();
    }


    /**
     * Forwards to TcnVendIF.reqActionDo with a leading 0 and a null last argument. The open-door
     * button calls it with type 1 and every other value 0.
     */
    private void reqAction(int type, int board_addr, int goods_addr, int time, int open) {
        TcnVendIF.getInstance().reqActionDo(0, type, board_addr, goods_addr, time, open, null);
    }

    private void initView() {
        info_all_text = (TextView) findViewById(R.id.info_all_text);
        state_conent = (TextView) findViewById(R.id.state_conent);
        keyboardView = (KeyboardView) findViewById(R.id.keyboardview);

        // The builder must exist before onResume registers the fragments' edit fields with it.
        builder = new KeyboardBuilder(this, keyboardView, R.xml.keys_layout);
        queryState = (RadioButton) findViewById(R.id.queryState);
        reqAction = (RadioButton) findViewById(R.id.reqAction);
        reqSetting = (RadioButton) findViewById(R.id.reqSetting);
        reqLight = (RadioButton) findViewById(R.id.reqLight);
        reqMake = (RadioButton) findViewById(R.id.reqMake);
        reqScreen = (RadioButton) findViewById(R.id.reqScreen);
        reqUpdate = (RadioButton) findViewById(R.id.reqUpdate);
        goto_work = (TextView) findViewById(R.id.goto_work);
        work = (RadioButton) findViewById(R.id.work);
        // The work tab starts hidden and becomes visible only through the login dialog on
        // goto_work.
        work.setVisibility(View.GONE);
        queryState.setOnClickListener(tabLayoutClickListener);
        queryState.setChecked(true);

        reqAction.setOnClickListener(tabLayoutClickListener);
        reqSetting.setOnClickListener(tabLayoutClickListener);
        reqLight.setOnClickListener(tabLayoutClickListener);
        reqMake.setOnClickListener(tabLayoutClickListener);
        reqScreen.setOnClickListener(tabLayoutClickListener);
        reqUpdate.setOnClickListener(tabLayoutClickListener);
        work.setOnClickListener(tabLayoutClickListener);
        // A long press opens a non-cancelable login dialog whose callback shows the work tab on
        // true and hides it on false. Returning false reports the long press as not consumed.
        goto_work.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LoginDialog dialog = new LoginDialog(CoffeeActivity.this);
                dialog.setCancelable(false);
                dialog.setCallback(new LoginDialog.Callback() {
                    @Override
                    public void onCallback(Boolean isCheck) {
                        if (isCheck) {
                            work.setVisibility(View.VISIBLE);
                        } else {
                            work.setVisibility(View.GONE);
                        }
                    }
                });
                dialog.show();
                return false;
            }
        });
        mVp = (NoAnimationViewPager) findViewById(R.id.vp);
        // With scrolling disabled, the only way to change pages is the tab listener.
        mVp.setNoScroll(true);

        mTitlesList = new ArrayList<>();
        mTitlesList.add("查询状态");
        mTitlesList.add("设置参数");
        mTitlesList.add("执行动作");
        mTitlesList.add("制作产品");

        machineStateFragment = new MachineStateFragment();
        machineActionFragment = new MachineActionFragment();
        machineSetParamsFragment = new MachineSetParamsFragment();
        machineLightFragment = new MachineAlineFragment();
        machineShipTestFragment = new MachineShipTestFragment();
        machine7ScreenFragment = new Machine7ScreenFragment();
        machineUpdateFragment = new MachineUpdateFragment();
        mFragmentStand = new FragmentStand(this);

        // List order fixes the page indexes used by tabLayoutClickListener: 0 state, 1 action, 2
        // set-params, then light (non-SDK only), ship test, update and FragmentStand.
        mFragmentsList = new ArrayList<>();
        mFragmentsList.add(machineStateFragment);
        mFragmentsList.add(machineActionFragment);
        mFragmentsList.add(machineSetParamsFragment);
        // In SDK mode the light fragment is left out and its tab hidden, so the list holds six
        // pages (0 to 5) instead of seven (0 to 6).
        if (!TcnShareUseData.getInstance().getIsCoffeeSDK()) {
            mFragmentsList.add(machineLightFragment);
        }
        if (TcnShareUseData.getInstance().getIsCoffeeSDK()) {
            findViewById(R.id.reqLight).setVisibility(View.GONE);
        }
        mFragmentsList.add(machineShipTestFragment);
        mFragmentsList.add(machineUpdateFragment);
        mFragmentsList.add(mFragmentStand);
        coffeeFragmentAdapter = new CoffeeFragmentAdapter(getSupportFragmentManager(), mFragmentsList);
        mVp.setAdapter(coffeeFragmentAdapter);

        findViewById(R.id.clear_fault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcnVendIF.getInstance().reqCleanDriveFaults(0, null);
            }
        });


        // For any default language other than Chinese, the tab labels drop to text size 14. The
        // superclass helpers setTextListSize and setEditListSize then adjust the status texts and
        // edit fields.
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            queryState.setTextSize(14);
            reqAction.setTextSize(14);
            reqSetting.setTextSize(14);
            reqLight.setTextSize(14);
            reqMake.setTextSize(14);
            reqScreen.setTextSize(14);
            reqUpdate.setTextSize(14);
            work.setTextSize(14);
            setTextListSize(state_conent, info_all_text);
            setEditListSize();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each paged fragment registers its edit fields again whenever
        // the activity returns to the foreground.
        for (FragmentStatndBase mFragment : mFragmentsList) {
            mFragment.registerEditText(builder);
        }
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessage) {
        super.onEventMainThreadReceive(driveMessage);
        // Fragments get the message inside a single try block. An exception in one fragment skips
        // the fragments after it and is only logged, while the status handling below still runs.
        try {
            for (FragmentStatndBase mFragment : mFragmentsList) {
                if (mFragment != null) {
                    mFragment.onEventMainThreadReceive(driveMessage);
                }
            }
        } catch (Exception e) {
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onEventMainThreadReceive", "error :  " + e.getMessage());
        }
        // Only the command types listed here change this screen; any other type does nothing after
        // the fragments have been notified.
        switch (driveMessage.getCmdType()) {
            case 1:
                // Concatenating with an empty string turns a null error message into the text
                // null.
                state_conent.setText("" + driveMessage.getErrMsg());
                break;
            case 6021:
                state_conent.setText(getString(R.string.background_cmd_timeout_01));
                break;
            case 6020:
                state_conent.setText(getString(R.string.background_cmd_timeout));
                break;
            case 3685:
                // update progress
                if (driveMessage.getParam1() == 1) {
                    if (m_OutDialog == null) {
                        m_OutDialog = new OutDialog(CoffeeActivity.this, driveMessage.getParam2() + "%", getString(R.string.background_cmd_update_03));
                    } else {
                        m_OutDialog.setText(getString(R.string.background_cmd_update_03));
                    }
                    m_OutDialog.setNumber(driveMessage.getParam2() + "%");
                    if (!m_OutDialog.isShowing()) {
                        m_OutDialog.show();
                    }
                }
                break;
            case 3686:
                // update result
                if (driveMessage.getParam1() == 1) {
                    if (m_OutDialog != null) {
                        m_OutDialog.setText(getString(R.string.background_cmd_update_04));
                        m_OutDialog.dismiss();
                    }
                    TcnUtilityUI.getsToastSign(CoffeeActivity.this, getString(R.string.background_cmd_update_05));
                } else {
                    if (m_OutDialog != null) {
                        m_OutDialog.setText(getString(R.string.background_cmd_update_06));
                        m_OutDialog.dismiss();
                    }
                    TcnUtilityUI.getsToastSign(CoffeeActivity.this, getString(R.string.background_cmd_update_06));
                }
                break;
            case 3684:
                // update start
                if (driveMessage.getParam1() == 1) {
                    TcnUtilityUI.getsToastSign(CoffeeActivity.this, getString(R.string.background_cmd_update_01));
                } else {
                    TcnUtilityUI.getsToastSign(CoffeeActivity.this, getString(R.string.background_cmd_update_02));
                }
                break;
            case 130:
                // wait dialog
                if (1 == driveMessage.getParam1()) {
                    if (m_OutDialog == null) {
                        m_OutDialog = new OutDialog(CoffeeActivity.this, "", getString(R.string.background_tip_wait_amoment));
                    }
                    showWaitDialog(R.string.background_tip_wait_amoment, 60);
                } else if (2 == driveMessage.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                } else if (3 == driveMessage.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Both overloads do nothing until a drive message has created m_OutDialog; this one uses a
     * fixed show time of 3.
     */
    public void showWaitDialog(int str_id) {
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(3);
            m_OutDialog.setTitle(getString(str_id));
            m_OutDialog.show();
        }
    }

    public void showWaitDialog(int str_id, int show_time) {
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(show_time);
            m_OutDialog.setTitle(getString(str_id));
            m_OutDialog.show();
        }
    }

    /**
     * Title-bar listener that closes the activity when nFlag is 1; this class only stores an
     * instance in m_TitleBarListener.
     */
    private class MenuSetTitleBarListener implements Titlebar.TitleBarListener {
        @Override
        public void onClick(View v, int nFlag) {
            if (1 == nFlag) {
                finish();
            }
        }
    }

    private void initData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_coffee;
    }
}
