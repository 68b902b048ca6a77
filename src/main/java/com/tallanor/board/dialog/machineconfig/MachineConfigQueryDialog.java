/*
 * A dialog that queries a vending drive's slot configuration and shows the reply. Button taps
 * check the EditText inputs and send a query or a slot command through TcnVendIF. The reply comes
 * back later as a DriveMessage on EventBus. onEventMainThread decodes it into SlotConfigBean rows
 * for the grid adapter, or into text in valueTips1. The subscriber is registered only between
 * onResume and onPause, so replies that arrive while the dialog is paused are not delivered here.
 */
package com.tallanor.board.dialog.machineconfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineConfigQueryDialog extends DialogFragment {
    private static final String TAG = "MachineConfigQueryDialog";

    EditText num_cmd_01;
    EditText num_cmd_02;
    Button startTest;
    Button endTest;
    Button finish;

    /**
     * 出货组件UI
     */
    protected OutDialog m_OutDialog = null;
    TextView countNumber;
    TextView valueTips1;

    String testData = "68000000FF000300FF000300FF000300FF0003000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    private RecyclerView myRecyclerView;
    private MachineConfigAdapter adapter;
    /**
     * Replaced by a new list on each query and reply. The adapter holds the first list object and
     * copies later ones into it, so changing this field's list after refreshData does not change
     * the grid.
     */
    private List<SlotConfigBean> slotConfigBeanList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mht_control_copy, container, false);
    }

    private EditText  num_cmd_slot_01;
    private EditText  num_cmd_slot_02;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        num_cmd_01 = view.findViewById(R.id.num_cmd_01);
        num_cmd_02 = view.findViewById(R.id.num_cmd_02);
        num_cmd_slot_01 = view.findViewById(R.id.num_cmd_slot_01);
        num_cmd_slot_02 = view.findViewById(R.id.num_cmd_slot_02);
        startTest = view.findViewById(R.id.startTest);
        endTest = view.findViewById(R.id.endTest);
        countNumber = view.findViewById(R.id.countNumber);
        finish = view.findViewById(R.id.finish);
        myRecyclerView = view.findViewById(R.id.myRecyclerView);

        // Must exist before the adapter is built, because the adapter keeps this first list object
        // as its backing store.
        slotConfigBeanList = new ArrayList<>();
        m_OutDialog = new OutDialog(getContext(), "", "");

        final TextView viewTips = view.findViewById(R.id.valueTips);
        valueTips1 = view.findViewById(R.id.valueTips1);


        // Switches the help text between VISIBLE and GONE. If it is INVISIBLE, neither branch runs
        // and it stays that way.
        view.findViewById(R.id.btnTips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewTips.getVisibility() == View.VISIBLE) {
                    viewTips.setVisibility(View.GONE);
                } else if (viewTips.getVisibility() == View.GONE) {
                    viewTips.setVisibility(View.VISIBLE);
                }

            }
        });

        adapter = new MachineConfigAdapter(getContext(), slotConfigBeanList);
        CustomGridLayout customGridLayout = new CustomGridLayout(getContext(), 30);
        myRecyclerView.setLayoutManager(customGridLayout);
        myRecyclerView.setAdapter(adapter);

        startTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startCountTest();

            }
        });



        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismissAllowingStateLoss();

            }
        });


        view.findViewById(R.id.startSlot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startSlotMegen();

            }
        });


        setCancelable(false);

    }

    /**
     * Builds a per-slot command from the two slot fields. When an occupancy count is entered, it
     * sends command 17 with the padded slot number, then "0", then the zero-based count. With no
     * count, it sends command 18 with the padded slot number alone. For example, slot 12 with
     * occupancy 3 sends command 17 with s + "02". An empty slot number shows a toast and sends
     * nothing, and non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    private void startSlotMegen() {
        String slotNo = num_cmd_slot_01.getText().toString();
        String occupy = num_cmd_slot_02.getText().toString();
        int cmd;

        if (TextUtils.isEmpty(slotNo)) {
            TcnUtilityUI.getToast(getContext(), "请输入货道号");
            return;
        }


        if (TextUtils.isEmpty(occupy)) {
            cmd = 18;
        } else {
            cmd = 17;
        }

        // Built before the branch because both commands start with the slot number formatted to
        // width 4.
        String s = TcnUtility.padLeftNo0X(Integer.valueOf(slotNo), 4);

        if (cmd == 17) {
            Integer occ = Integer.valueOf(occupy);
            // Only 1 to 5 is accepted, so the zero-based value is 0 to 4 and stays a single digit;
            // the data is always s plus two characters.
            if (occ > 5 || occ < 1) {
                TcnUtilityUI.getToast(getContext(), "货道占用格数输入不正确！");
                return;
            }

            // the command expects the occupied cell count zero-based
            occ = occ - 1;

            TcnVendIF.getInstance().reqActionDo(0, cmd, s + "0" + occ, null);

        } else {
            TcnVendIF.getInstance().reqActionDo(0, cmd, s, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. EventBus throws if the same subscriber registers
        // twice, so each resume must be matched by a pause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * title is a string resource id. Nothing is shown until onViewCreated has created m_OutDialog.
     */
    public void showWaitDialog(int title, int nWaitSecond) {
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(nWaitSecond);

            m_OutDialog.setTitle(getString(title));
            m_OutDialog.show();
        }
    }

    /**
     * Runs on the main thread, so it can update views directly. Only messages with command type
     * 2550 are handled; all others are ignored. param1 selects how getParams is decoded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriveMessage msg) {
        // work status query result
        if (msg.getCmdType() == 2550) {

            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, TAG,
                    "getCmdType: " + msg.getCmdType()
                            + " getParam1: " + msg.getParam1()
                            + " getParam2: " + msg.getParam2()
                            + " getParam3: " + msg.getParam3()
                            + " getParams: " + msg.getParams()
                            + " getSlotNo: " + msg.getSlotNo()
                            + " getStatus: " + msg.getStatus()
                            + " getErrCode: " + msg.getErrCode()
                            + " getErrMsg: " + msg.getErrMsg()
                            + " getShipStatus: " + msg.getShipStatus()
            );

            // Bit-map reply, and branches 4 and 5 decode it the same way. The first 120 hex
            // characters are 60 bytes, and each bit j of byte i becomes slot i*8+j+1, giving 480
            // slots. For example, i=1 and j=2 give slot 11. A set bit gives status 0 and a clear
            // bit gives -1. Shorter params make substring throw StringIndexOutOfBoundsException.
            if (msg.getParam1() == 3) {
                slotConfigBeanList = new ArrayList<>();
                for (int i = 0; i < 60; i++) {
                    int nInfo = Integer.parseInt(msg.getParams().substring(i * 2, i * 2 + 2), 16);
                    for (int j = 0; j < 8; j++) {
                        boolean bRet = TcnUtility.isNBitOne(nInfo, j);
                        int nAutoNewNo = i * 8 + j + 1;
                        LogPrintNew.getInstance().LoggerDebugNoTitle("onEventMainThread", "slot " + nAutoNewNo + " isHas " + bRet);
                        SlotConfigBean slotConfigBean = new SlotConfigBean();
                        slotConfigBean.setSlotNo(nAutoNewNo);

                        if (bRet) {
                            slotConfigBean.setSlotStatus(0);
                        } else {
                            slotConfigBean.setSlotStatus(-1);
                        }

                        slotConfigBeanList.add(slotConfigBean);
                    }
                }

                adapter.refreshData(slotConfigBeanList);

            } else if (msg.getParam1() == 4) {

                slotConfigBeanList = new ArrayList<>();
                for (int i = 0; i < 60; i++) {
                    int nInfo = Integer.parseInt(msg.getParams().substring(i * 2, i * 2 + 2), 16);
                    for (int j = 0; j < 8; j++) {
                        boolean bRet = TcnUtility.isNBitOne(nInfo, j);
                        int nAutoNewNo = i * 8 + j + 1;
                        LogPrintNew.getInstance().LoggerDebugNoTitle("onEventMainThread", "slot " + nAutoNewNo + " isHas " + bRet);
                        SlotConfigBean slotConfigBean = new SlotConfigBean();
                        slotConfigBean.setSlotNo(nAutoNewNo);

                        if (bRet) {
                            slotConfigBean.setSlotStatus(0);
                        } else {
                            slotConfigBean.setSlotStatus(-1);
                        }

                        slotConfigBeanList.add(slotConfigBean);
                    }
                }

                adapter.refreshData(slotConfigBeanList);

            } else if (msg.getParam1() == 5) {

                slotConfigBeanList = new ArrayList<>();
                for (int i = 0; i < 60; i++) {
                    int nInfo = Integer.parseInt(msg.getParams().substring(i * 2, i * 2 + 2), 16);
                    for (int j = 0; j < 8; j++) {
                        boolean bRet = TcnUtility.isNBitOne(nInfo, j);
                        int nAutoNewNo = i * 8 + j + 1;
                        LogPrintNew.getInstance().LoggerDebugNoTitle("onEventMainThread", "slot " + nAutoNewNo + " isHas " + bRet);
                        SlotConfigBean slotConfigBean = new SlotConfigBean();
                        slotConfigBean.setSlotNo(nAutoNewNo);

                        if (bRet) {
                            slotConfigBean.setSlotStatus(0);
                        } else {
                            slotConfigBean.setSlotStatus(-1);
                        }

                        slotConfigBeanList.add(slotConfigBean);
                    }
                }

                adapter.refreshData(slotConfigBeanList);

            } else if (msg.getParam1() == 6) {
                // Byte-per-slot reply, and branch 8 decodes it the same way. 960 hex characters
                // give 480 two-character bytes, and each byte becomes the status of slot i+1 as a
                // value from 0 to 255. For example, "0A" at i=0 sets slot 1 to status 10.
                slotConfigBeanList = new ArrayList<>();

                for (int i = 0; i < 480; i++) {
                    String s = msg.getParams().substring(i * 2, i * 2 + 2);
                    SlotConfigBean slotConfigBean = new SlotConfigBean();
                    slotConfigBean.setSlotNo(i + 1);
                    slotConfigBean.setSlotStatus(Integer.valueOf(s, 16));
                    slotConfigBeanList.add(slotConfigBean);
                }

                adapter.refreshData(slotConfigBeanList);


            } else if (msg.getParam1() == 8) {

                slotConfigBeanList = new ArrayList<>();

                for (int i = 0; i < 480; i++) {
                    String s = msg.getParams().substring(i * 2, i * 2 + 2);
                    SlotConfigBean slotConfigBean = new SlotConfigBean();
                    slotConfigBean.setSlotNo(i + 1);
                    slotConfigBean.setSlotStatus(Integer.valueOf(s, 16));
                    slotConfigBeanList.add(slotConfigBean);
                }

                adapter.refreshData(slotConfigBeanList);

            } else if (msg.getParam1() == 10) {

                // Replies shorter than 240 characters leave valueTips1 unchanged. The 240
                // characters hold 60 four-character hex values: the first 30 are the upper
                // photoelectric readings and the next 30 the lower ones for slots 1 to 30. Slot 1
                // therefore reads characters 0–3 and 120–123.
                if (msg.getParams().length() >= 240) {
                    StringBuffer sb = new StringBuffer();

                    for (int i = 0; i < 30; i++) {

                        String s = msg.getParams().substring(i * 4, i * 4 + 4);
                        String s1 = msg.getParams().substring((i + 30) * 4, (i + 30) * 4 + 4);

                        sb.append("货道：").append(i + 1)
                                .append(",上光电模拟值：" + Integer.valueOf(s, 16))
                                .append(",下光电模拟值：" + Integer.valueOf(s1, 16) + "\n");
                    }

                    valueTips1.setText(sb);

                }


            } else {
                // Any other param1 puts the raw params into the text view and also shows them in a
                // toast.
                valueTips1.setText("查询后的数据：" + msg.getParams());
                TcnUtilityUI.getToast(getContext(), msg.getParams());

            }

        }
    }

    /**
     * Clears the text and the grid before checking input, so old results disappear even when the
     * input is rejected. Address one must be 3, 4, 5, 6, 7, 9 or 10, and an empty count defaults
     * to "0". The wait dialog shows for 3 seconds before the query is sent, and the reply arrives
     * later through onEventMainThread.
     */
    private void startCountTest() {
        valueTips1.setText("");


        slotConfigBeanList = new ArrayList<>();
        // Handing the adapter a fresh empty list clears all its rows.
        adapter.refreshData(slotConfigBeanList);

        String slotNo = num_cmd_01.getText().toString();
        String count = num_cmd_02.getText().toString();


        if (TextUtils.isEmpty(slotNo)) {
            TcnUtilityUI.getToast(getContext(), "地址一不正确");
            return;
        }

        if (TextUtils.isEmpty(count)) {
            count = "0";
        }

        int i = Integer.valueOf(slotNo);

        // The empty branch means the address is accepted; every other value shows a toast and
        // returns.
        if (i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 9 || i == 10 ) {
        } else {
            TcnUtilityUI.getToast(getContext(), "地址一不正确！");
            return;
        }


        showWaitDialog(R.string.background_tip_wait_amoment, 3);

        // Only addresses 7, 9 and 10 pass the entered count on; the others always send "0".
        if (i == 7 || i == 9 || i == 10) {
            TcnVendIF.getInstance().reqQueryWorkStatus(0, i, count);
        } else {
            TcnVendIF.getInstance().reqQueryWorkStatus(0, i, "0");
        }

    }

    /**
     * getDialog() is available here because the dialog exists before onActivityCreated runs. The
     * window is set to a fixed 1080 by 1920 pixels with 0.7 background dimming. ADJUST_PAN moves
     * the window instead of resizing it when the keyboard opens.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置触摸对话框意外的地方取消对话框
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.dimAmount = 0.7f;

        params.width = 1080;
        params.height = 1920;//动态设置对话框的宽高

        dialogWindow.setAttributes(params);
    }

}
