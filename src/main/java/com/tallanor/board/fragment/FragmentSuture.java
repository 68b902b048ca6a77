/*
 * Builds a settings screen of driver-board controls. onCreateView looks up and styles a set of
 * ButtonEditSelectD rows plus a slot-light panel, a lift panel and an optional three-axis motor
 * panel, and wires their taps to TcnVendIF requests (reqActionDo, reqQueryParameters,
 * reqSetParameters). Replies arrive later through onEventMainThreadReceive, which switches on the
 * DriveMessage command type and writes each result into the widget whose tap sent the matching
 * request, so request and reply share that widget field. Which panels appear depends on the board
 * type read from TcnShareUseData once, while the view is being created. Row taps reach
 * ButtonEditClickListener, which dispatches on view id to handlers inherited from
 * FragmentStatndBase.
 */
package com.tallanor.board.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallanor.board.activity.MenuSettingsStandTempActivity;
import com.tallanor.board.activity.MhtControlActivity;
import com.tallanor.board.adapter.StatusInfoAdapter;
import com.tallanor.board.adapter.StatusInfoBean;
import com.tallanor.board.base.IControl;
import com.tallanor.board.dialog.NumberTestDialog;
import com.tallanor.board.dialog.machineconfig.MachineConfigQueryDialog;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;
import com.tallanor.ui.button.ButtonEditSelectD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 缝包机 子菜单界面
 */

public class FragmentSuture extends FragmentStatndBase implements View.OnClickListener {
    private static final String TAG = "FragmentSuture";
    /**
     * Message codes read by SendLoopHandler: lift_up (1) and lift_down (2) make it send
     * reqActionDo commands 31 and 32 with msg.arg1 as the step, and lift_stop (3) sends command
     * 33.
     */
    private static final int lift_down = 2;
    private static final int lift_stop = 3;
    private static final int lift_up = 1;


    private ButtonEditSelectD menu_ys_count_temp1_set;
    private TextView tv_view_state = null;
    /**
     * Passed as the button text size to every setButtonEditSelectD call in onCreateView, so
     * changing it resizes all rows at once.
     */
    private int buttonNameTextSize = 16;


    private LinearLayout mhtControlLayout;
    private Button topMobileBi, bottomMobileBi, topMobileZ, bottomMobileZ, topMobileW, bottomMobileW;
    private EditText valueBi, valueZ, valueW;

    private EditText lightSlotEText, slotLightNoEText;
    private Button lightQueryBtn, lightSetBtn;
    private CardView temp1_gardview, temp2_gardview;
    private RecyclerView guangjian_recycle;
    private StatusInfoAdapter adapter;
    /**
     * Data clears and refills this same list before calling notifyDataSetChanged on the adapter
     * built from it, so the list field must keep pointing at the list given to StatusInfoAdapter.
     */
    private List<StatusInfoBean> list = new ArrayList<>();

    /**
     * Set to true in case 130 when a reply for a lift command (31, 32 or 33) carries param1 2 or
     * 3.
     */
    boolean isReceive = false;
    /**
     * Created with the no-argument Handler constructor during field initialisation, so it binds to
     * the Looper of the thread that constructs this fragment.
     */
    SendLoopHandler sendLoopHandler = new SendLoopHandler();
    private ButtonEditClickListener m_ButtonEditClickListener = new ButtonEditClickListener();

    public FragmentSuture(IControl control) {
        // The control object is kept by the base class as m_iControl, which the light buttons use
        // to get the activity for their toasts.
        super(control);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every findViewById below runs against the view returned here by the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        menu_ys_clear_drive_fault = view.findViewById(R.id.menu_ys_clear_drive_fault);
        tv_view_state = (TextView) view.findViewById(R.id.tv_view_state);

        temp1_gardview = view.findViewById(R.id.temp1_gardview);
        lightSlotEText = view.findViewById(R.id.lightSlotEText);
        slotLightNoEText = view.findViewById(R.id.slotLightNoEText);
        lightQueryBtn = view.findViewById(R.id.lightQueryBtn);
        lightSetBtn = view.findViewById(R.id.lightSetBtn);
        lightSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String slotStr = lightSlotEText.getText().toString().trim();
                String code = slotLightNoEText.getText().toString().trim();

                // Only an empty slot field is rejected with a toast; a non-numeric slot or light
                // number falls back to 1 instead of being reported.
                if (slotStr.isEmpty()) {
                    TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
                } else {
                    if (!TcnUtility.isNumeric(slotStr)) {
                        slotStr = "1";
                    }

                    // If Integer.valueOf throws, for example on a number past int range, slotNo
                    // keeps its default of 1.
                    int slotNo = 1;
                    try {
                        slotNo = Integer.valueOf(slotStr);
                    } catch (Exception e) {

                    }

                    if (!TcnUtility.isNumeric(code)) {
                        code = "1";
                    }

                    int lightNo = 1;
                    try {
                        lightNo = Integer.valueOf(code);
                    } catch (Exception e) {

                    }


                    // Slot numbers are shifted into a parameter range that starts at 150: slot 1
                    // becomes parameter 150, slot 3 becomes 152. Replies for parameters 150 to 270
                    // (cases 2511 and 2521) are echoed back into slotLightNoEText, so slots 1 to
                    // 121 fall inside that echo range and slot 122 (parameter 271) does not.
                    TcnVendIF.getInstance().reqSetParameters(-1, slotNo + 150 - 1, lightNo, -1, -1, -1, 1, null);

                    // Cleared after the request so the light box only shows a value again once the
                    // device's reply fills it in.
                    slotLightNoEText.setText("");
                }


            }
        });

        lightQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String slotStr = lightSlotEText.getText().toString().trim();

                if (slotStr.isEmpty()) {
                    TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
                } else {
                    if (!TcnUtility.isNumeric(slotStr)) {
                        slotStr = "1";
                    }
                    int slotNo = 1;
                    try {
                        slotNo = Integer.valueOf(slotStr);
                    } catch (Exception e) {

                    }
                    // Cleared before the query is sent; case 2511 fills it with param2 of the
                    // reply when the parameter number is 150 to 270.
                    slotLightNoEText.setText("");

                    // Uses the same slot-to-parameter mapping as the set button (slot + 149), with
                    // the first argument taken from getDrivesIndex(51, "0").
                    TcnVendIF.getInstance().reqQueryParameters(getDrivesIndex(51, "0"), slotNo + 150 - 1, 0, 0, null);
                }
            }
        });


        guangjian_recycle = view.findViewById(R.id.guangjian_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        guangjian_recycle.setLayoutManager(layoutManager);
        adapter = new StatusInfoAdapter(getContext(), list);
        guangjian_recycle.setAdapter(adapter);
        guangjian_recycle.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Stays hidden until case 2511 receives parameter 129 on board type 2577, which shows it
        // and fills it through Data.
        guangjian_recycle.setVisibility(View.GONE);

        //mht主控板
        mhtControlLayout = view.findViewById(R.id.mhtControlLayout);
        // Only board type 3088 shows the motor panel and calls initViewMht; for other boards the
        // six motor buttons and three value boxes are never looked up and stay null.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 3088) {
            mhtControlLayout.setVisibility(View.VISIBLE);
            initViewMht(view);
        } else {
            mhtControlLayout.setVisibility(View.GONE);
        }

        // 查询机器信息
        int spanCount_query_drives_info = 2;
        // The span count goes into the type argument of setButtonEditSelectD: 4 when isMutiGrp(51)
        // holds and the machine is not a multi-cabinet, otherwise 2.
        if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
            spanCount_query_drives_info = 4;
        } else {
            spanCount_query_drives_info = 2;
        }

        // 使用shape 动态创建ButtonEditSelectD
        setButtonEditSelectD(menu_ys_clear_drive_fault, spanCount_query_drives_info, -1, buttonNameTextSize,
                getString(R.string.background_drive_clean_fault), getString(R.string.background_drive_clean), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);

        menu_ys_query_drive_fault = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_drive_fault);

        // Same test as above, so the fault-query row always gets the same span count as the
        // clear-fault row.
        if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
            spanCount_query_drives_info = 4;
        } else {
            spanCount_query_drives_info = 2;
        }

        // 使用shape 动态创建ButtonEditSelectD
        setButtonEditSelectD(menu_ys_query_drive_fault, spanCount_query_drives_info, -1, buttonNameTextSize,
                getString(R.string.background_drive_query_fault), getString(R.string.background_drive_query), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);

        //模拟寿命测试
        menu_ys_count_test = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_count_test);

        // Reuses the span count left by the fault-query row.
        setButtonEditSelectD(menu_ys_count_test, spanCount_query_drives_info, -1, buttonNameTextSize,
                "寿命测试", "开始寿命测试", "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);

        // Hidden straight after setup; if shown, its tap still opens NumberTestDialog through
        // ButtonEditClickListener.
        menu_ys_count_test.setVisibility(View.GONE);

        // Only board type 2065 looks up menu_ys_query_machine and shows its layout; on other
        // boards this fragment does not assign that field.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 2065) {
            menu_ys_query_machine = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_machine);
            // 控制布局显示/隐藏
            view.findViewById(R.id.menu_ys_config_layout).setVisibility(View.VISIBLE);
            setButtonEditSelectD(menu_ys_query_machine, spanCount_query_drives_info, -1, buttonNameTextSize,
                    "配置查询", "配置查询", "#ffffff",
                    "#4e5d72", m_ButtonEditClickListener);
        }

        // 出货测试
        menu_ys_ship_test = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_ship_test);
        // Unlike the rows around it, this one uses a fixed span count of 3 and input type 0x1000.
        setButtonEditSelectD(menu_ys_ship_test, 3, 0x1000, buttonNameTextSize,
                getString(R.string.background_ship_test), getString(R.string.background_lift_do_start), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);
        // Returning false leaves the long press unconsumed, so Android can still deliver the
        // normal click when the finger lifts; isTest stays true from then on.
        menu_ys_ship_test.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TcnUtilityUI.getToast(getActivity(), "已经进入测试模式，此模式下可能会引起软件闪退！");
                isTest = true;
                return false;
            }
        });
        menu_ys_ship_test.setVisibility(View.GONE);

        // Slot-info, action and parameter rows use 9 with isMutiGrp(51) and 8 otherwise; the
        // multi-cabinet flag plays no part here.
        spanCount_query_drives_info = 8;
        if (isMutiGrp(51)) {
            spanCount_query_drives_info = 9;
        } else {
            spanCount_query_drives_info = 8;
        }
        // 层信息
        menu_ys_query_drive_slot_info = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_drive_slot_info);
        setButtonEditSelectD(menu_ys_query_drive_slot_info, spanCount_query_drives_info, 1, buttonNameTextSize,
                getString(R.string.background_query_cmd_06), getString(R.string.background_lift_do_start), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);

        //查询机器信息
        if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
            // Resets the span count for the machine-info row to the 4-or-2 rule used by the fault
            // rows.
            spanCount_query_drives_info = 4;
        } else {
            spanCount_query_drives_info = 2;
        }
        menu_ys_query_drive_info = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_drive_info);
        setButtonEditSelectD(menu_ys_query_drive_info, spanCount_query_drives_info, -1, buttonNameTextSize,
                getString(R.string.background_query_cmd_09), getString(R.string.background_drive_query), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);


        // 设置工作
        if (isMutiGrp(51)) {
            spanCount_query_drives_info = 9;
        } else {
            spanCount_query_drives_info = 8;
        }
        menu_ys_action = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_action);
        setButtonEditSelectD(menu_ys_action, spanCount_query_drives_info, 1, buttonNameTextSize,
                getString(R.string.background_query_cmd_05), getString(R.string.background_lift_do_start), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);

        // 提升层参数需要进行类别选择的布局
        menu_ys_query_param = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_param);
        if (isMutiGrp(51)) {
            spanCount_query_drives_info = 9;
        } else {
            spanCount_query_drives_info = 8;
        }

        // The text sizes and the setButtonEditSelectD call are only made when the layout contains
        // this row.
        if (menu_ys_query_param != null) {
            // 设置查询文字大小
            menu_ys_query_param.setButtonQueryTextSize(16);

            // 设置编辑文字大小
            menu_ys_query_param.setButtonEditTextSize(16);

            // 设置第二编辑文字大小
            menu_ys_query_param.setButtonEditTextSizeSecond(16);
            setButtonEditSelectD(menu_ys_query_param, spanCount_query_drives_info, 0x1000, buttonNameTextSize,
                    getString(R.string.background_lift_query_params), getString(R.string.background_drive_query), "#ffffff",
                    "#4e5d72", m_ButtonEditClickListener);
        }

        // 串口设置
        menu_ys_set_ttys = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_count_ttys_set);
        if (menu_ys_set_ttys != null) {
            // 设置查询文字大小
            menu_ys_set_ttys.setButtonQueryTextSize(16);

            // 设置编辑文字大小
            menu_ys_set_ttys.setButtonEditTextSize(16);

            // 设置第二编辑文字大小
            menu_ys_set_ttys.setButtonEditTextSizeSecond(16);
            // The serial-port row uses a fixed span count of 4 regardless of isMutiGrp.
            setButtonEditSelectD(menu_ys_set_ttys, 4, 0x1000, buttonNameTextSize,
                    getString(R.string.ui_base_coffee_serial_port), getString(R.string.background_drive_set), "#ffffff",
                    "#4e5d72", m_ButtonEditClickListener);
        }

        // 提升层设置 参数选择
        menu_ys_set_param_select = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_set_param_select);
        if (isMutiGrp(51)) {
            spanCount_query_drives_info = 9;
        } else {
            spanCount_query_drives_info = 8;
        }
        // Text sizes are only set when the row is present in the layout.
        if (menu_ys_set_param_select != null) {
            // 设置查询文字大小
            menu_ys_set_param_select.setButtonQueryTextSize(16);

            // 设置编辑文字大小
            menu_ys_set_param_select.setButtonEditTextSize(16);

            // 设置第二编辑文字大小
            menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
        }
        setButtonEditSelectD(menu_ys_set_param_select, spanCount_query_drives_info, 0x1000, buttonNameTextSize,
                getString(R.string.background_lift_set_params), getString(R.string.background_drive_set), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);

        // 更新驱动版本
        menu_ys_update_drives = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_update_drives);
        if (menu_ys_update_drives != null) {
            setButtonEditSelectD(menu_ys_update_drives, 4, -1, buttonNameTextSize, getString(R.string.background_update_cmd),
                    getString(R.string.background_update), "#ffffff", "#4e5d72", m_ButtonEditClickListener);
        }

        // Points the base field tvViewState at the same TextView already stored in tv_view_state.
        tvViewState = view.findViewById(R.id.tv_view_state);

        // 提升层测试
        initViewLift(view);
        // initViewLift runs last, so the lift buttons are wired after every row above has been set
        // up.
        return view;
    }

    /**
     * 初始化提升层底部控件
     *
     * @param v
     */
    private void initViewLift(View v) {
        // Lift up, down and stop send commands 31, 32 and 33. Up and down send nothing unless
        // lift_sv holds an integer when tapped.
        final EditText editText = v.findViewById(R.id.lift_sv);
        v.findViewById(R.id.lift_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int step;
                try {
                    // Integer.valueOf is given the raw text without trimming, so an empty box,
                    // spaces or a non-integer make the tap return without sending anything.
                    step = Integer.valueOf(editText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                TcnVendIF.getInstance().reqActionDo(
                        0,
                        31,
                        step, -1, -1, -1, null
                );
            }
        });
        v.findViewById(R.id.lift_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int step;
                try {
                    step = Integer.valueOf(editText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                TcnVendIF.getInstance().reqActionDo(
                        0,
                        32,
                        step, -1, -1, -1, null
                );
            }
        });
        v.findViewById(R.id.lift_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop carries no step value, so it works whatever the step box holds.
                TcnVendIF.getInstance().reqActionDo(
                        0,
                        33,
                        -1, -1, -1, -1, null
                );
            }
        });


    }

    /**
     * Runs the base setup, then replaces the query button background: an identity comparison
     * against the two fault fields gives them their own shapes, and every other row gets the
     * action shape. Because the comparison uses the fields, each fault field must be assigned
     * before it is passed here, which onCreateView does for both.
     */
    @Override
    protected void setButtonEditSelectD(ButtonEditSelectD editSelectD, int type, int nInputType, int buttonTextSize,
                                        String text, String queryText, String colorQueryTextButton, String colorDisplayText, ButtonEditSelectD.ButtonListener listener) {
        super.setButtonEditSelectD(editSelectD, type, nInputType, buttonTextSize, text, queryText, colorQueryTextButton,
                colorDisplayText, listener);
        if (editSelectD == menu_ys_query_drive_fault) {
            editSelectD.setButtonQueryBackground(R.drawable.shape_rect_query_problem);
        } else if (editSelectD == menu_ys_clear_drive_fault) {
            editSelectD.setButtonQueryBackground(R.drawable.shape_rect_clear_exception);
        } else {
            // 其他按钮使用默认背景
            editSelectD.setButtonQueryBackground(R.drawable.shape_rect_action);
        }
    }

    /**
     * mht的初始化
     *
     * @param v
     */
    private void initViewMht(View v) {
        // Called only for board type 3088; each top/bottom pair shares one value box, and all six
        // buttons route to this fragment's onClick.
        topMobileBi = v.findViewById(R.id.topMobileBi);
        bottomMobileBi = v.findViewById(R.id.bottomMobileBi);
        topMobileZ = v.findViewById(R.id.topMobileZ);
        bottomMobileZ = v.findViewById(R.id.bottomMobileZ);
        topMobileW = v.findViewById(R.id.topMobileW);
        bottomMobileW = v.findViewById(R.id.bottomMobileW);
        valueBi = v.findViewById(R.id.valueBi);
        valueZ = v.findViewById(R.id.valueZ);
        valueW = v.findViewById(R.id.valueW);
        topMobileBi.setOnClickListener(this);
        bottomMobileBi.setOnClickListener(this);
        topMobileZ.setOnClickListener(this);
        bottomMobileZ.setOnClickListener(this);
        topMobileW.setOnClickListener(this);
        bottomMobileW.setOnClickListener(this);
    }

    private void jumpHighModelAct() {
        // Starts MhtControlActivity from the hosting activity.
        Intent intent = new Intent(getActivity(), MhtControlActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void OnClickItemDriveUpdate(int buttonIndex, View view) {
        // The base class handles the update first; this override only adds a log line with the
        // button index.
        super.OnClickItemDriveUpdate(buttonIndex, view);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnClickItemDriveUpdate",
                "itemIndex: " + buttonIndex);
    }

    /**
     * 实现View.OnClickListener点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Top buttons send command 22 and bottom buttons command 23; the fourth reqActionDo
        // argument tells the axes apart (1 for Bi, 2 for Z, 3 for W) and the sixth carries the
        // amount from getValue.
        int id = view.getId();
        if (id == R.id.topMobileBi) {
            topB(getValue(valueBi));
        } else if (id == R.id.bottomMobileBi) {
            bottomB(getValue(valueBi));
        } else if (id == R.id.topMobileZ) {
            topZ(getValue(valueZ));
        } else if (id == R.id.bottomMobileZ) {
            bottomZ(getValue(valueZ));
        } else if (id == R.id.topMobileW) {
            topW(getValue(valueW));
        } else if (id == R.id.bottomMobileW) {
            bottomW(getValue(valueW));
        }
    }

    /**
     * Example of the shared pattern: with valueW holding 40, bottomW sends reqActionDo(0, 23, 0,
     * 3, 0, 40, null), and topW would send the same with 22.
     */
    private void bottomW(int value) {

        TcnVendIF.getInstance().reqActionDo(
                0,
                23,
                0, 3, 0, value, null
        );
    }

    private void topW(int value) {

        TcnVendIF.getInstance().reqActionDo(
                0,
                22,
                0, 3, 0, value, null
        );
    }

    /**
     * Same as the W pair but with axis value 2 in the fourth argument.
     */
    private void bottomZ(int value) {
        TcnVendIF.getInstance().reqActionDo(
                0,
                23,
                0, 2, 0, value, null
        );
    }

    private void topZ(int value) {
        TcnVendIF.getInstance().reqActionDo(
                0,
                22,
                0, 2, 0, value, null
        );
    }

    /**
     * Same as the W pair but with axis value 1 in the fourth argument.
     */
    private void bottomB(int value) {

        TcnVendIF.getInstance().reqActionDo(
                0,
                23,
                0, 1, 0, value, null
        );
    }

    private void topB(int value) {

        TcnVendIF.getInstance().reqActionDo(
                0,
                22,
                0, 1, 0, value, null
        );
    }

    /**
     * Returns the box's number only when isDigital accepts the text and the value is above 0; an
     * empty box, 0 or a negative value all give 0, which is still sent to the device. If isDigital
     * accepts text that Integer.valueOf cannot parse, the NumberFormatException is not caught
     * here.
     */
    public int getValue(EditText et) {
        String str = et.getText().toString();
        if (TcnUtility.isDigital(str)) {
            int value = 0;
            value = Integer.valueOf(str);
            if (value > 0) {
                return value;
            }
        }
        return 0;
    }

    /**
     * 处理驱动事件
     *
     * @param message
     */
    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        // The base class sees every message before the command-specific display below.
        super.onEventMainThreadReceive(message);
        switch (message.getCmdType()) {
            // 显示驱动错误信息
            case 1: {

                // Status 0 shows the driver's error text, 1 and 2 show fixed notices, and any
                // other status shows the error text only when it is non-empty, otherwise the
                // previous text stays.
                if (message.getStatus() == 0) {
                    menu_ys_query_drive_fault.setButtonDisplayText(message.getErrMsg());
                } else if (1 == message.getStatus()) {
                    menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
                } else if (2 == message.getStatus()) {
                    menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
                } else {
                    if (!TextUtils.isEmpty(message.getErrMsg())) {
                        menu_ys_query_drive_fault.setButtonDisplayText(message.getErrMsg());
                    }
                }
            }
            break;
            // 清除驱动返回信息
            case 2555: {
                // Statuses other than 0, 1 and 2 leave the clear-fault row unchanged.
                if (message.getStatus() == 0) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(message.getErrMsg());
                } else if (1 == message.getStatus()) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
                } else if (2 == message.getStatus()) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
                }
            }
            break;

            // 查询机器信息
            case 2590: {
                String strMsg = "";
                String strVer = "";
                if (message != null) {
                    // Builds machine-type label, param1, a line break, version label and the
                    // params text; for example param1 7 and params V1.2 show the type label
                    // followed by 7 and, on the next line, the version label followed by V1.2.
                    strMsg = getString(R.string.background_machine_type) + message.getParam1() + "\n" + getString(R.string.background_drive_version);
                    strVer = message.getParams();

                    strMsg += strVer;
                }
                menu_ys_query_drive_info.setButtonDisplayText(strMsg);
            }
            break;
            // 查询指定层信息
            case 2550: {
                // param1 selects the reply layout: 50 and 51 are parsed as hex work-status data,
                // anything else is shown raw.
                switch (message.getParam1()) {
                    case 50: {
                        try {
                            String param = message.getParams();
                            if (!TextUtils.isEmpty(param)) {
                                Log.d(TAG, "CMD_QUERY_WORK_STATUS,parme1=" + param);

                                // The reply is a hex string read two characters per byte: bytes 0
                                // and 1 are shown as the two temperatures, bytes 2 and 4 as lock
                                // states, and bytes 3 and 5 as bit fields read for door state. A
                                // reply beginning 1E14 gives temp 30 and temp2 20.
                                int temp = Integer.parseInt(param.substring(0, 2), 16);
                                int temp2 = Integer.parseInt(param.substring(2, 4), 16);
                                int lockStatus = Integer.parseInt(param.substring(4, 6), 16);
                                int doorData = Integer.parseInt(param.substring(6, 8), 16);
                                int lockStatus2 = Integer.parseInt(param.substring(8, 10), 16);
                                int doorData2 = Integer.parseInt(param.substring(10, 12), 16);

                                // 门状态取自对应字节的 bit0 / bit1
                                int doorOnStatus = TcnUtility.isNBitOne(doorData, 1) ? 1 : 0;
                                int doorStatus2 = TcnUtility.isNBitOne(doorData2, 0) ? 1 : 0;
                                int doorOnStatus2 = TcnUtility.isNBitOne(doorData2, 1) ? 1 : 0;

                                if (tv_view_state != null) {
                                    // param.substring(0, 20) needs at least 20 characters; a
                                    // shorter reply throws inside the try, and the catch below
                                    // leaves the state text as it was.
                                    tv_view_state.setText(getStringId(R.string.ui_self_pick_type) + (TcnShareUseData.getInstance().getMachineMode()) + " ; " +
                                            getStringId(R.string.ui_self_lock_status) + lockStatus + getStringId(R.string.ui_self_door_status) + (TcnUtility.isNBitOne(doorData, 0) ? 1 : 0) + " ; " + getStringId(R.string.ui_self_door_on_status) + doorOnStatus + "\n " +
                                            getStringId(R.string.ui_self_lock_status2) + lockStatus2 + ";" + getStringId(R.string.ui_self_door_status2) + doorStatus2 + "; " + getStringId(R.string.ui_self_door_on_status2) + doorOnStatus2 + "\n " +
                                            getStringId(R.string.ui_self_recive) + param.substring(0, 20) + "\n " + getStringId(R.string.ui_self_temp) + temp + getStringId(R.string.ui_self_temp2) + temp2);
                                }

                                // The tray section starts at character 20; a first byte of ff, FF
                                // or 00 means no tray data and leaves the slot row unchanged.
                                // Since the loop starts reading at 20, this same byte is also the
                                // address of the first record.
                                String receive_goods = param.substring(20, 22);
                                Map<Integer, String> map = new HashMap<>();
                                if (!receive_goods.equals("ff") && !receive_goods.equals("FF") && !receive_goods.equals("00")) {
                                    String shopData = param.substring(20, param.length());
                                    Log.d(TAG, "CMD_QUERY_WORK_STATUS,trayData=" + shopData);
                                    // Each record is an address byte, a length byte N and N data
                                    // bytes read as one hex number. Example: 0302012C gives
                                    // address 3, N 2, end index 2*2+4 = 8 and value 0x012C = 300,
                                    // so the map holds {3=300}. Four data bytes above 7FFFFFFF, or
                                    // more than four bytes, make parseInt throw and end parsing in
                                    // the catch.
                                    while (shopData.length() > 1) {
                                        //得到货道地址
                                        int trayAddress = Integer.parseInt(shopData.substring(0, 2), 16);

                                        //得到货道数据的长度
                                        int trayDataLength = Integer.parseInt(shopData.substring(2, 4), 16);
                                        trayDataLength = trayDataLength * 2 + 4;
                                        int trayData_int = Integer.parseInt(shopData.substring(4, trayDataLength), 16);
                                        map.put(trayAddress, String.valueOf(trayData_int));

                                        // Drops the record just read; the loop stops when fewer
                                        // than two characters remain.
                                        shopData = shopData.substring(trayDataLength, shopData.length());
                                    }
                                    // Sorting relies on the Stream API, which Android provides
                                    // from API 24; on older versions the map keeps HashMap order.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        map = sortByKey(map);
                                    }

                                    Log.d(TAG, "重力值：map=" + map.toString());
                                    menu_ys_query_drive_slot_info.setButtonDisplayText(map.toString());

                                    Calendar calendar = Calendar.getInstance();
                                    SimpleDateFormat dateString = new SimpleDateFormat("yyyyMMdd");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String format = sdf.format(calendar.getTime());
                                }
                            }

                        } catch (Exception e) {
                            // Any parse or index error ends up here, so state text may already be
                            // updated while the slot row keeps its old value.
                            e.printStackTrace();
                        }
                    }
                    break;
                    // This variant has no try/catch. A reply shorter than 22 hex characters is
                    // skipped, and a parse or index error propagates out of this handler.
                    case 51: {
                        String param = message.getParams();
                        if (!TextUtils.isEmpty(param) && param.length() >= 22) {
                            Log.d(TAG, "CMD_QUERY_WORK_STATUS,parmel=" + param);

                            // 前 12 位须为十六进制数据
                            Integer.parseInt(param.substring(0, 2), 16);
                            Integer.parseInt(param.substring(2, 4), 16);
                            Integer.parseInt(param.substring(4, 6), 16);
                            Integer.parseInt(param.substring(6, 8), 16);
                            Integer.parseInt(param.substring(8, 10), 16);
                            Integer.parseInt(param.substring(10, 12), 16);

                            String receive_goods = param.substring(20, 22);
                            Map<Integer, List<String>> map = new HashMap<>();
                            // Unlike case 50, a first tray byte of 00 is parsed here as a record
                            // with address 0.
                            if (!receive_goods.equals("ff") && !receive_goods.equals("FF")) {
                                String shopData = param.substring(20, param.length());
                                Log.d(TAG, "CMD_QUERY_WORK_STATUS,trayData=" + shopData);
                                while (shopData.length() > 1) {
                                    //得到货道地址
                                    int trayAddress = Integer.parseInt(shopData.substring(0, 2), 16);

                                    //得到货道数据的长度
                                    int trayDataNum = Integer.parseInt(shopData.substring(2, 4), 16);
                                    // The N data bytes are split into max(1, N/2) slices of
                                    // 2N/slices hex characters each. Example N 4: eight characters
                                    // in two slices of four, so 00640032 gives [100, 50]. N 1
                                    // gives one two-character value, and N 0 gives an empty list
                                    // because no data characters are read.
                                    int singleDateLength = Math.max(1, trayDataNum / 2);
                                    trayDataNum = trayDataNum * 2 + 4;

                                    String trayData_int1 = shopData.substring(4, trayDataNum);
                                    int trayDataLength = trayData_int1.length();
                                    List<String> trayDatas = new ArrayList<>();
                                    while (trayData_int1.length() > 1) {
                                        // Math.min trims the last slice when 2N does not divide
                                        // evenly: N 7 gives 14 characters, 3 slices of 4, and the
                                        // values are read as 4, 4, 4 and then the remaining 2
                                        // characters.
                                        int dataNumber = Math.min(trayDataLength / singleDateLength, trayData_int1.length());
                                        int dataNo = Integer.parseInt(trayData_int1.substring(0, dataNumber), 16);

                                        trayData_int1 = trayData_int1.substring(dataNumber, trayData_int1.length());
                                        trayDatas.add(String.valueOf(dataNo));
                                    }

                                    map.put(trayAddress, trayDatas);

                                    shopData = shopData.substring(trayDataNum, shopData.length());
                                }
                                Log.d(TAG, "重力值：map=" + map.toString());
                                menu_ys_query_drive_slot_info.setButtonDisplayText(map.toString());

                            }
                        }
                    }
                    break;
                    default: {
                        if (message != null) {
                            // Shows the raw params text for any other param1 value.
                            menu_ys_query_drive_slot_info.setButtonDisplayText(message.getParams());
                        }
                    }
                    break;
                }
            }
            break;

            // 驱动动作反馈
            case 130: {
                // 提升层动作状态反馈
                if (message.getParam6() == 31 || message.getParam6() == 32
                        || message.getParam6() == 33) {
                    if (2 == message.getParam1()) {

                        isReceive = true;
                    } else if (3 == message.getParam1()) {
                        isReceive = true;
                    }
                    break;
                }

                // param1 1 shows the wait dialog, 2 dismisses m_OutDialog when one exists and
                // shows success on the action row, and 3 shows failure without touching the
                // dialog.
                if (1 == message.getParam1()) {
                    showWaitDialog(R.string.background_tip_wait_amoment);
                } else if (2 == message.getParam1()) {
                    if (null != m_OutDialog) {
                        m_OutDialog.dismiss();
                    }
                    menu_ys_action.setButtonDisplayText(R.string.board_drive_success);

                } else if (3 == message.getParam1()) {
                    menu_ys_action.setButtonDisplayText(R.string.board_drive_fail);
                }
            }
            break;

            // 参数查询返回
            case 2511: {
                // Parameters 150 to 270 are the slot-light range built by the light buttons (slot
                // + 149), so their value goes into the light box rather than the parameter row.
                if (message.getParam1() >= 150 && message.getParam1() <= 270) {
                    slotLightNoEText.setText(String.valueOf(message.getParam2()));
                } else {
                    // On board type 2577, parameter 129 is also decoded bit by bit into the status
                    // list, and the parameter row below still shows its number.
                    if (TcnShareUseData.getInstance().getYsBoardType1() == 2577 && message.getParam1() == 129) {
                        guangjian_recycle.setVisibility(View.VISIBLE);
                        Data("" + message.getParam2());
                    }

                    if (message == null || message.getParam2() == -1) {
                        menu_ys_query_param.setButtonDisplayText(-1);
                    } else {
                        int paramValue = message.getParam2();
                        // 这两种板子不需要做有符号转换
                        if (TcnShareUseData.getInstance().getYsBoardType1() == 2070 ||
                                TcnShareUseData.getInstance().getYsBoardType1() == 2585) {

                            menu_ys_query_param.setButtonDisplayText(String.valueOf(message.getParam2()));
                        } else {
                            // Other boards read values above 30000 as 16-bit two's complement:
                            // 65535 - v + 1 is the magnitude, so 65535 shows -1 and 65036 shows
                            // -500. Values 30001 to 32767 are shown negative too, e.g. 30001 shows
                            // -35535.
                            if (paramValue > 30000) {
                                //有符号转化
                                menu_ys_query_param.setButtonDisplayText("-" + (65535 - paramValue + 1));
                            } else {
                                menu_ys_query_param.setButtonDisplayText(String.valueOf(message.getParam2()));
                            }
                        }
                    }
                }
            }
            break;

            // 设置参数反馈
            case 2521:
                // Mirrors the query reply: light parameters 150 to 270 go to the light box,
                // anything else to the set-parameter row.
                if (message.getParam1() >= 150 && message.getParam1() <= 270) {
                    slotLightNoEText.setText(String.valueOf(message.getParam2()));
                } else {
                    menu_ys_set_param_select.setButtonDisplayText("" + message.getParam2());
                }
                break;

            // 自提柜状态
            case 5225: {
                // Only these five board types render this status; others ignore command 5225. Bit
                // 0 of status gives the door value and bit 1 the door-on value, while lock,
                // temperature and raw data come from param1, param3 and the JSON text.
                if (TcnShareUseData.getInstance().getYsBoardType1() == 2304
                        || TcnShareUseData.getInstance().getYsBoardType1() == 2320
                        || TcnShareUseData.getInstance().getYsBoardType1() == 2340
                        || TcnShareUseData.getInstance().getYsBoardType1() == 2322
                        || TcnShareUseData.getInstance().getYsBoardType1() == 2323) {
                    int status = message.getStatus();
                    int doorStatus = TcnUtility.isNBitOne(status, 0) ? 1 : 0;
                    int doorOnStatus = TcnUtility.isNBitOne(status, 1) ? 1 : 0;
                    if (tv_view_state != null) {
                        tv_view_state.setText(getStringId(R.string.ui_self_pick_type) + TcnShareUseData.getInstance().getMachineMode() + " ; " +
                                getStringId(R.string.ui_self_lock_status) + message.getParam1() + " ; " + getStringId(R.string.ui_self_door_status) + doorStatus +
                                " ; " + getStringId(R.string.ui_self_door_on_status) + doorOnStatus + "\n " +
                                getStringId(R.string.ui_self_recive) + message.getJsondata() + "\n " + getStringId(R.string.ui_self_temp) + message.getParam3());
                    }
                }
            }
            break;
        }
    }

    /**
     * Turns the bit field reported for parameter 129 into twelve rows: bits 0 to 9 and bits 14 and
     * 15 each give one row labelled with status strings 1 to 10, 14 and 15, valued with
     * R.string.no when the bit is set and R.string.off when clear; bits 10 to 13 are not shown.
     * Example: value 5 (binary 101) marks rows 1 and 3 with no and the other ten with off. The
     * caller builds the text from an int, so Integer.valueOf parses it.
     */
    private void Data(String value){

        int intValue = Integer.valueOf(value);
        // Cleared first so each reply replaces the rows instead of appending twelve more.
        list.clear();

        // 对每一位进行判断
        if ((intValue & 1) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status1), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status1), getContext().getString(R.string.off)));
        }
        if ((intValue & 2) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status2), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status2), getContext().getString(R.string.off)));
        }
        if ((intValue & 4) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status3), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status3), getContext().getString(R.string.off)));
        }
        if ((intValue & 8) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status4), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status4), getContext().getString(R.string.off)));
        }
        if ((intValue & 16) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status5), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status5), getContext().getString(R.string.off)));
        }
        if ((intValue & 32) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status6), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status6), getContext().getString(R.string.off)));
        }
        if ((intValue & 64) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status7), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status7), getContext().getString(R.string.off)));
        }
        if ((intValue & 128) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status8), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status8), getContext().getString(R.string.off)));
        }
        if ((intValue & 256) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status9), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status9), getContext().getString(R.string.off)));
        }
        if ((intValue & 512) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status10), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status10), getContext().getString(R.string.off)));
        }

        if ((intValue & 16384) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status14), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status14), getContext().getString(R.string.off)));
        }
        if ((intValue & 32768) != 0) {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status15), getContext().getString(R.string.no)));
        }else {
            list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status15), getContext().getString(R.string.off)));
        }

        // The adapter redraws all rows from the refilled list.
        adapter.notifyDataSetChanged();
    }


    /**
     * Copies the entries into a LinkedHashMap in ascending key order, so toString prints them
     * sorted, for example {1=…, 3=…, 12=…}; the input map is left unchanged.
     */
    private Map<Integer, String> sortByKey(Map<Integer, String> map) {
        // 创建新的排序Map, 指定大小
        Map<Integer, String> resultMap = new LinkedHashMap<>(map.size());
        // 使用Stream流的方式按key排序
        map.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEachOrdered(r -> resultMap.put(r.getKey(), r.getValue()));
        return resultMap;
    }

    @Override
    public int getLayout() {
        // Layout resource for this screen.
        return R.layout.app_menu_settings_layout_stand_board_suture;
    }

    /*********************************************************************************************
     *
     * @类名: ButtonEditClickListener
     * @描述:  ButtonEditSelectD 按钮事件
     *********************************************************************************************/
    private class ButtonEditClickListener implements ButtonEditSelectD.ButtonListener {

        @Override
        public void onClick(View v, int buttonIndex) {
            // A null view or a tap that TcnUtilityUI.isFastClick reports as too quick is dropped
            // before any dispatch.
            if (v == null) {
                return;
            }

            if (TcnUtilityUI.isFastClick()) {
                return;
            }

            // Dispatch goes by view id rather than by field, so it works for rows whose field this
            // fragment never assigns, such as the temperature row.
            int resourceId = v.getId();
            if (R.id.menu_ys_query_drive_fault == resourceId) {
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
                        "onClick", "menu_ys_query_drive_fault");
                buttonClickQueryDriveStattus(buttonIndex);
            } else if (R.id.menu_ys_count_test == resourceId)  {
                // 模拟寿命测试子项
                NumberTestDialog numberTestDialog = new NumberTestDialog();
                // Shown with the child fragment manager, so the dialog belongs to this fragment
                // rather than to the activity.
                numberTestDialog.show(getChildFragmentManager(), "");
            } else if (R.id.menu_ys_query_machine == resourceId) {
                MachineConfigQueryDialog machineConfigQueryDialog = new MachineConfigQueryDialog();
                machineConfigQueryDialog.show(getChildFragmentManager(), "");
            } else if (R.id.menu_ys_clear_drive_fault == resourceId) {
                buttonClickClearDriveFaults(buttonIndex);
            } else if (R.id.menu_ys_ship_test == resourceId) {
                buttonClickShipTest(buttonIndex);
            } else if (R.id.menu_ys_query_drive_slot_info == resourceId) {
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
                        "menu_ys_query_drive_slot_info", "buttonId: " + buttonIndex);
                buttonClickQueryDriveWorkInfo2(buttonIndex);
            } else if (R.id.menu_ys_query_drive_info == resourceId) {
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
                        "menu_ys_query_drive_info", "buttonId: " + buttonIndex);
                buttonClickQueryMachineInfo(buttonIndex);
            } else if (R.id.menu_ys_action == resourceId) {
                buttonClickReqActionDo(buttonIndex);
            } else if (R.id.menu_ys_query_param == resourceId) {
                buttonClickQueryParams(buttonIndex);
            } else if (R.id.menu_ys_set_param_select == resourceId) {
                buttonClickSetParams(buttonIndex);
            } else if (R.id.menu_ys_update_drives == resourceId) {
                buttonClickUpdateDrives(buttonIndex);
            } else if (R.id.menu_ys_count_ttys_set == resourceId) {
                buttonSetPort(buttonIndex);
            } else if (R.id.menu_ys_count_temp1_set == resourceId) {
                // 打开温度设置界面
                Intent intent = new Intent(getContext(), MenuSettingsStandTempActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Handler that turns lift message codes into reqActionDo calls: up and down send commands 31
     * and 32 with msg.arg1 as the step, stop sends 33 with no value.
     */
    private class SendLoopHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs any callback attached to the message or handleMessage
            // before the switch below.
            super.dispatchMessage(msg);
            switch (msg.what) {
                // 上升
                case lift_up: {
                    TcnVendIF.getInstance().reqActionDo(
                            0,
                            31,
                            msg.arg1, -1, -1, -1, null
                    );

                    // Builds a message with the same code and step from this handler's pool.
                    Message msg2 = obtainMessage();
                    msg2.what = lift_up;
                    msg2.arg1 = msg.arg1;
                }
                break;
                // 下降
                case lift_down: {
                    TcnVendIF.getInstance().reqActionDo(
                            0,
                            32,
                            msg.arg1, -1, -1, -1, null
                    );

                    Message msg2 = obtainMessage();
                    msg2.what = lift_down;
                    msg2.arg1 = msg.arg1;
                }

                break;

                case lift_stop: { // 中断
                    // 中断发送数据
                    sendLoopHandler.removeCallbacksAndMessages(null);
                    TcnVendIF.getInstance().reqActionDo(
                            0,
                            33,
                            -1, -1, -1, -1, null
                    );
                }
                break;
            }
        }
    }
}
