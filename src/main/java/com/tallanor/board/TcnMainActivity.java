/*
 * Base activity for the board screens: it sets the layout a subclass supplies, subscribes to
 * EventBus for DriveMessage events and turns those messages into toasts, progress dialogs and
 * result dialogs. Each message is first forwarded to the current FragmentStatndBase through
 * onEventMainThreadReceive. It is then dispatched by command type to hooks such as configInited,
 * setTempText and setWorkText that subclasses override. Subclasses create their fragment with
 * getFragmentTransaction and must commit it themselves. Registration happens in onCreate and is
 * undone in onDestroy, so events are delivered only while the activity exists.
 */
package com.tallanor.board;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanor.board.base.IControl;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.LoadingDialog;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TcnMainActivity extends AppCompatActivity implements IControl {

    private static final String TAG = "TcnMainActivity";
    /**
     * Set by onCreateActivity during onCreate and returned by getAppCompatActivity.
     */
    private AppCompatActivity m_appCompatActivity = null;
    /**
     * Subclasses assign their fragment here so every drive message reaches it; while null,
     * messages are handled only by this activity.
     */
    protected FragmentStatndBase m_FragmentStatndBase = null;
    public FragmentManager m_fragmentManager;
    /**
     * Created lazily and reused for both update progress and shipping progress, so the two flows
     * share one dialog.
     */
    private OutDialog m_OutDialog = null;
    /**
     * Created on the first shipment result and reused for later success and failure notices.
     */
    public LoadingDialog m_LoadingDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initFragment, because the fragment is added to a
        // container inside it.
        setContentView(getLayoutResID());
        // Registered before initFragment so a subclass's fragment can receive messages from the
        // moment it exists.
        EventBus.getDefault().register(this);
        onCreateActivity(this);
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to, and keeping a reference to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        m_FragmentStatndBase = null;
        onDestroyActivity();
    }

    /**
     * Defaults to 0; subclasses override this to supply the layout set in onCreate.
     */
    protected int getLayoutResID() {
        return 0;
    }


    @Override
    public void onCreateActivity(AppCompatActivity Activity) {
        this.m_appCompatActivity = Activity;
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void onShow(Object obj) {

    }

    @Override
    public void onHide(Object obj) {

    }

    /**
     * Hook called once at the end of onCreate; subclasses attach their fragment here when
     * configuration is ready.
     */
    protected void initFragment() {

    }

    @Override
    public void sendEventBusMessage(Object obj) {
        EventBus.getDefault().post(obj);
    }

    /**
     * 处理驱动消息：更新、出货、温度及货道状态
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriveMessage message) {
        // Commands 1051 and 5225 are left out of the log; 5225 is the one routed to setTempText
        // below.
        if(message.getCmdType() != 1051 && message.getCmdType() != 5225) {
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onEventMainThreadReceive", "getCmdType: " + message.getCmdType() +  " getParam1: " + message.getParam1() + " getParam2: " + message.getParam2() +
                    " getParam3: " + message.getParam3() + " getParams: " + message.getParams() + " getSlotNo: " + message.getSlotNo() + " getStatus: " + message.getStatus() + " getErrCode: " + message.getErrCode() +
                    " getErrMsg: " + message.getErrMsg() + " getShipStatus: " + message.getShipStatus());
        }
        // The fragment sees the message before the switch below, so it gets it even for command
        // types the switch ignores.
        onEventMainThreadReceive(message);
        switch (message.getCmdType()){
            case 3684:
                // For this and the other update commands, getParam1 of 1 selects the success
                // string and any other value selects the failure string.
                if(message.getParam1() == 1) {
                    TcnUtilityUI.getsToastSign(this, getString(R.string.background_cmd_update_01));
                }else {
                    TcnUtilityUI.getsToastSign(this, getString(R.string.background_cmd_update_02));
                }
                break;
            case 3685:
                if(message.getParam1() == 1) {
                    if (m_OutDialog == null) {
                        // getParam2 is joined with a percent sign, so 45 gives "45%". The number
                        // is set again on every message, so a dialog that is already open keeps
                        // showing current progress.
                        m_OutDialog = new OutDialog(this, String.valueOf(message.getParam2() + "%"), getString(R.string.background_cmd_update_03));
                    } else {
                        m_OutDialog.setText(getString(R.string.background_cmd_update_03));
                    }
                    m_OutDialog.setNumber(String.valueOf(message.getParam2() + "%"));
                    // isShowing guards against calling show again on a dialog already on screen.
                    if (!m_OutDialog.isShowing()) {
                        m_OutDialog.show();
                    }
                }
                break;

            case 3686:
                // Either result closes the progress dialog if one exists and then shows a toast:
                // success for 1, failure otherwise.
                if(message.getParam1() == 1) {
                    if (m_OutDialog != null) {
                        m_OutDialog.setText(getString(R.string.background_cmd_update_04));
                        m_OutDialog.dismiss();
                    }
                    TcnUtilityUI.getsToastSign(this, getString(R.string.background_cmd_update_05));
                }else {
                    if (m_OutDialog != null) {
                        m_OutDialog.setText(getString(R.string.background_cmd_update_06));
                        m_OutDialog.dismiss();
                    }
                    TcnUtilityUI.getsToastSign(this, getString(R.string.background_cmd_update_06));
                }
                break;

            case 3683:
                TcnUtilityUI.getToast(this, getString(R.string.background_cmd_update_not_found));

                break;

            case 3687:
                // A value of 1 leads to no action; only other values show the timeout toast.
                if(message.getParam1() == 1) {

                }else {
                    TcnUtilityUI.getsToastSign(this, getString(R.string.background_cmd_timeout_02));

                }
                break;

            case 25:
                // Command 25 signals that configuration has finished, which lets subclasses attach
                // fragments they skipped in initFragment.
                configInited();
                break;
            case 2550:
                setWorkText(message.getParams());
                break;
            case 5225:
                setTempText(message);
                break;

            case 5:
            case 6:
                // Ship status 1 opens or retitles the progress dialog, which shows the slot number
                // when first created. Status 2 replaces it with a success notice and status 3 with
                // a failure notice; other values change nothing.
                if (message.getShipStatus() == 1) {
                    if (m_OutDialog == null) {
                        m_OutDialog = new OutDialog(this, String.valueOf(message.getSlotNo()), getString(R.string.ui_base_notify_shipping));
                    } else {
                        m_OutDialog.setText(getString(R.string.ui_base_notify_shipping));
                    }
                    if (!m_OutDialog.isShowing()) {
                        m_OutDialog.show();
                    }
                } else if (message.getShipStatus() == 2) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                    if (m_LoadingDialog == null) {
                        m_LoadingDialog = new LoadingDialog(this, getString(R.string.ui_base_notify_shipment_success), getString(R.string.ui_base_notify_receive_goods));
                    } else {
                        m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_success));
                        m_LoadingDialog.setTitle(getString(R.string.ui_base_notify_receive_goods));
                    }
                    // Passes 2 to setShowTime before each show, for both the success and failure
                    // notices.
                    m_LoadingDialog.setShowTime(2);
                    m_LoadingDialog.show();
                } else if (message.getShipStatus() == 3) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                    if (m_LoadingDialog == null) {
                        m_LoadingDialog = new LoadingDialog(this, getString(R.string.ui_base_notify_shipment_fail), getString(R.string.ui_base_notify_fail_contact));
                    }
                    m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_fail));
                    m_LoadingDialog.setTitle(R.string.ui_base_notify_fail_contact);
                    m_LoadingDialog.setShowTime(2);
                    m_LoadingDialog.show();
                }

                break;
        }
    }

    /**
     * This and the empty hooks below are filled in by subclasses and called from the switch above.
     */
    protected void configInited() {
    }


    public void setTempText(DriveMessage message){

    }

    public void setWorkText(String text){

    }

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        // Forwarding stops once onDestroy clears the field.
        if (m_FragmentStatndBase != null) {
            m_FragmentStatndBase.onEventMainThreadReceive(message);
        }
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return m_appCompatActivity;
    }

    /**
     * Adds the fragment to the container id and returns the transaction uncommitted. Callers must
     * call commit and may chain show first, as MainAct does.
     */
    protected FragmentTransaction getFragmentTransaction(int id, Fragment fragment){
        // Stores the support fragment manager in the public field each time a transaction is
        // built.
        m_fragmentManager=getSupportFragmentManager();
        FragmentTransaction fTransaction = m_fragmentManager.beginTransaction();
        fTransaction.add(id, fragment);
        return fTransaction;
    }

    /**
     * 设置TextView文字大小
     * @param textviews
     */
    public void setTextListSize(TextView... textviews){
        for (TextView tv : textviews){
            // setTextSize with a bare float uses scaled pixels, so every view passed gets 20sp; an
            // empty argument list does nothing.
            tv.setTextSize(20f);
        }
    }

    /**
     * 设置EditText文字大小
     * @param editTexts
     */
    public void setEditListSize(EditText... editTexts){
        for (EditText et : editTexts){
            // Same fixed 20sp size for each EditText passed.
            et.setTextSize(20f);
        }
    }

}
