/*
 * Builds a full-screen settings screen whose rows send status, fault-clearing, info, action,
 * parameter and update requests through TcnVendIF, and then show the replies. initView sets up
 * each ButtonEditSelectD row through setButtonEditSelectD and routes every row click to one shared
 * ButtonEditClickListener, which branches on the clicked view id and on buttonId. Selection
 * dialogs opened by showSelectDialog fill a row's edit fields from group labels or string-array
 * tables, and the request branches read those fields back to build arguments. Replies arrive in
 * onEventMainThreadReceive, which switches on the command type and writes result text into the
 * matching row. Parameter writes pass through a confirmation dialog before onSetConfirm sends
 * them.
 */
package com.tallanor.board.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.JsonObject;
import com.tallanor.board.TcnMainActivity;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;
import com.tallanor.ui.button.ButtonEditSelectD;
import com.tallanor.ui.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen activity whose layout resource is supplied through getLayoutResID. All rows share one
 * click listener instance and the scratch field buttonType, and replies are matched to rows only
 * by command type.
 */
public class MenuSettingsStandTempNewActivity extends TcnMainActivity {

    /**
     * Passed as the tag argument of every LogPrintNew call in this class, so log lines from this
     * screen carry this text rather than the class name.
     */
    private final static String TAG = "MenuSettingsStandTempActivity";

    /**
     * Row fields are assigned in initView before they are configured, are compared by identity in
     * setButtonEditSelectD and showSelectDialog, and are read again by the click listener and the
     * reply handler.
     */
    private ButtonEditSelectD menu_ys_query_drive_fault = null;  // 故障查询
    private ButtonEditSelectD menu_ys_clear_drive_fault = null;  // 清除故障
    private ButtonEditSelectD menu_ys_query_drive_info = null;   // 驱动版本查询
    private ButtonEditSelectD menu_ys_action = null;             // 控制动作
    private ButtonEditSelectD menu_ys_query_param = null;        // 查询参数
    private ButtonEditSelectD menu_ys_set_param_select = null;   // 设置参数
    private ButtonEditSelectD menu_ys_update_drives = null;      // 升级包
    private ButtonEditSelectD menu_ys_set_ttys = null;           // 串口配置
    private CardView ttys_layout = null;                         // 串口层

    /**
     * Passed as the name text size to every setButtonEditSelectD call; since it is positive,
     * setButtonEditSelectD always applies it.
     */
    private int buttonNameTextSize = 16;                         // 按钮左边文字大小

    /**
     * Created in onCreate with empty texts and shared by onSetConfirm and the wait-dialog helpers,
     * each of which resets the show time and title before calling show.
     */
    protected OutDialog m_OutDialog	= null;         // 提示信息 Activity 提示框

    private Titlebar m_Titlebar = null;

    /**
     * Static tables loaded from string arrays in every onCreate, so they hold the values of the
     * most recently created instance. PARAMS_QUERY_STAND feeds the second-field dialog of both the
     * query and the set rows, and PARAMS_ACTION_STAND feeds the action row.
     */
    public static String[] PARAMS_QUERY_STAND;                      // 参数查询参数表
    public static String[] PARAMS_ACTION_STAND;                      // 动作查询参数表
    public static String[] PARAMS_QUERY_WORK_STATUS_STAND;            // 运行状态查询参数表


    private List<String> groundList = new ArrayList<String>();

    // 系统参数查询
    private int mTempType = 0x82;
    /**
     * mTempType and mTempAddr are packed as two bytes into the SubId of every click and into the
     * info-query argument; nothing here reassigns them, so each request carries the same SubId.
     */
    private int mTempAddr = 0x00;

    private TextView tvInfo;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the window content is installed, which is why it
        // and the full-screen flags come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //

        super.onCreate(savedInstanceState);

        // The tables are loaded before initView and before any click, so the selection dialogs
        // find them filled; the work-status table is set to an empty array.
        PARAMS_QUERY_STAND = getResources().getStringArray(R.array.new_temp_query_params);
        PARAMS_ACTION_STAND = getResources().getStringArray(R.array.new_temp_action_params);
        PARAMS_QUERY_WORK_STATUS_STAND = new String[]{};
        findViewById(R.id.priceLayout).setVisibility(View.GONE);
        //
        m_OutDialog	= new OutDialog(MenuSettingsStandTempNewActivity.this, "", "");
        // The views looked up from here on are expected to exist once super.onCreate returns,
        // since this method never sets a layout itself.
        m_Titlebar = (Titlebar) findViewById(R.id.main_setttings_titlebar);
        m_Titlebar.setBackground(null);
        m_Titlebar.setBackButtonBackground(null);
        m_Titlebar.setBackButtonTextSize(30);
        tvInfo = findViewById(R.id.temp);
        tvVersion = findViewById(R.id.version);
        //
        if (m_Titlebar != null) {
            // Button type 2 with the drive-temp name; the registered listener reacts only to
            // buttonId 1, which closes the activity.
            m_Titlebar.setButtonType(2);
            m_Titlebar.setButtonName(getResources().getString(R.string.background_drive_temp3));
            m_Titlebar.setTitleBarListener(m_TitleBarListener);
        }
        //
        initView();
    }

    /**
     * Field initializers run while the object is being constructed, so this listener already
     * exists when onCreate registers it on the title bar.
     */
    private MenuSetTitleBarListener	m_TitleBarListener	= new MenuSetTitleBarListener();

    /**
     * Scratch value that initView reassigns before each row; it only carries meaning inside that
     * method.
     */
    int buttonType = -1;

    /**
     * Each of these helpers reads the current text of an EditText found by id and returns it
     * unchanged, possibly empty; the cast assumes the view with that id is an EditText.
     */
    private String getAddressPrice() {
        EditText view = (EditText) findViewById(R.id.priceAddress);
        return view.getText().toString();
    }

    private String getPriceAddressAllMax() {
        EditText view = (EditText) findViewById(R.id.priceAddressAllMax);
        return view.getText().toString();
    }

    private String getPriceAddressAllMin() {
        EditText view = (EditText) findViewById(R.id.priceAddressAllMin);
        return view.getText().toString();
    }

    // 判断是否多柜模式
    public boolean isMutiGrp(int boardType) {
        // True only when the lookup returns more than one group for the given board type; a null
        // list or a single group yields false. Every caller in this class passes 51.
        List<DriveGroupInfo> listWS = TcnVendIF.getInstance().getGroupWsList(boardType);
        if (listWS != null && listWS.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    // 通過柜號顯示字符確定柜號索引
    public int getDrivesIndex(int boardType, String strGrpShowText) {
        // With non-empty text, every group is scanned and the index of the last group whose show
        // text equals it is kept, so no match gives -1. With null or empty text, the first group's
        // index is used, or -1 when the list is null or empty. The show texts being matched are
        // the labels that getGroupListShow writes, and the group dialog copies one of those labels
        // into the row's first field.
        List<DriveGroupInfo> listWS = TcnVendIF.getInstance().getGroupWsList(boardType);

        int drivesIndex = -1;
        if (strGrpShowText != null && strGrpShowText.length() >= 1) {
            for (DriveGroupInfo driveGroupInfo : listWS) {
                if (strGrpShowText.equals(driveGroupInfo.getShowText())) {
                    drivesIndex = driveGroupInfo.getDriveIndex();
                }
            }
        } else {
            if (null != listWS && listWS.size() > 0) {
                DriveGroupInfo driveGroupInfo = listWS.get(0);

                drivesIndex = driveGroupInfo.getDriveIndex();
            }
        }

        return drivesIndex;
    }

    /**
     * Configures every row in a fixed order: look the row up, choose its type from the group mode,
     * then call setButtonEditSelectD. The field must be assigned before that call because
     * setButtonEditSelectD picks the background by comparing against the fields.
     */
    private void initView() {
        String buttonName = null;
        String buttonQueryText = null;
        menu_ys_query_drive_fault = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_drive_fault);     // 故障查询
        //类型
        if (isMutiGrp(51)) {
            // For the fault-query row, multi-group mode with the multi-cabinet flag gets type 2,
            // the same as single-group mode. Multi-group mode without the flag gets type 4, and
            // the click handler then requires a chosen group.
            if (TcnConstantParams.isMutiCabinet()) {
                buttonType = 2;
            } else {
                buttonType = 4;
            }
        } else {
            buttonType = 2;
        }
        //
        buttonName = getString(R.string.background_drive_query_fault);
        buttonQueryText = getString(R.string.background_drive_query);
        setButtonEditSelectD(menu_ys_query_drive_fault, buttonType, -1, buttonNameTextSize,
                buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);

        menu_ys_clear_drive_fault = (ButtonEditSelectD) findViewById(R.id.menu_ys_clear_drive_fault);    // 清除故障
        //类型
        if (isMutiGrp(51)) {
            // The clear and info rows use type 4 in multi-group mode and 2 otherwise; unlike the
            // fault-query row, they do not consult the multi-cabinet flag.
            buttonType = 4;
        } else {
            buttonType = 2;
        }
        //
        buttonName = getString(R.string.background_drive_clean_fault);
        buttonQueryText = getString(R.string.background_drive_clean);
        setButtonEditSelectD(menu_ys_clear_drive_fault, buttonType, -1, buttonNameTextSize,
                buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);

        menu_ys_query_drive_info = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_drive_info);     // 驱动版本查询
        //类型
        if (isMutiGrp(51)) {
            buttonType = 4;
        } else {
            buttonType = 2;
        }
        //
        buttonName = getString(R.string.background_query_cmd_09);
        buttonQueryText = getString(R.string.background_drive_query);
        setButtonEditSelectD(menu_ys_query_drive_info, buttonType, -1, buttonNameTextSize,
                buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);

        menu_ys_action = (ButtonEditSelectD) findViewById(R.id.menu_ys_action);                   // 控制动作
        //类型
        if (isMutiGrp(51)) {
            // The action, query and set rows use type 9 in multi-group mode and 8 otherwise. The
            // third argument is 1 here and 4096 for the query and set rows; the value is passed
            // straight to setInputTypeInput.
            buttonType = 9;
        } else {
            buttonType = 8;
        }
        //
        buttonName = getString(R.string.background_query_cmd_05);
        buttonQueryText = getString(R.string.background_lift_do_start);
        setButtonEditSelectD(menu_ys_action, buttonType, 1, buttonNameTextSize,
                buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);

        menu_ys_query_param = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_param);         // 查询参数
        //类型
        if (isMutiGrp(51)) {
            buttonType = 9;
        } else {
            buttonType = 8;
        }
        //
        if (menu_ys_query_param != null) {
            // Text sizes are set before the shared setup and are guarded separately, because
            // setButtonEditSelectD returns early on a null row but these calls come first.
            menu_ys_query_param.setButtonQueryTextSize(16);
            menu_ys_query_param.setButtonEditTextSize(16);
            menu_ys_query_param.setButtonEditTextSizeSecond(16);
        }
        buttonName = getString(R.string.background_lift_query_params);
        buttonQueryText = getString(R.string.background_drive_query);
        setButtonEditSelectD(menu_ys_query_param, buttonType, 4096, buttonNameTextSize,
                buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);

        menu_ys_set_param_select = (ButtonEditSelectD) findViewById(R.id.menu_ys_set_param_select);    // 设置参数
        //类型
        if (isMutiGrp(51)) {
            buttonType = 9;
        } else {
            buttonType = 8;
        }
        if (menu_ys_set_param_select != null) {
            menu_ys_set_param_select.setButtonQueryTextSize(16);
            menu_ys_set_param_select.setButtonEditTextSize(16);
            menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
        }
        buttonName = getString(R.string.background_lift_set_params);
        buttonQueryText = getString(R.string.background_drive_set);
        setButtonEditSelectD(menu_ys_set_param_select, buttonType, 4096, buttonNameTextSize,
                buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);


        menu_ys_update_drives = (ButtonEditSelectD) findViewById(R.id.menu_ys_update_drives);

        // The update row is configured only if the layout has it. It gets an address hint and
        // numeric input on its input field, and its type is fixed at 8 whatever the group mode.
        if (menu_ys_update_drives != null) {
            menu_ys_update_drives.getBtnEditEditInputEV().setHint(R.string.background_input_addr_hint);
            menu_ys_update_drives.getBtnEditEditInputEV().setInputType(InputType.TYPE_CLASS_NUMBER);
            buttonName = getString(R.string.background_update_cmd);
            buttonQueryText = getString(R.string.background_update);
            setButtonEditSelectD(menu_ys_update_drives, 8, -1, buttonNameTextSize,
                    buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);
        }

        // 修改串口
        ttys_layout = findViewById(R.id.ttys_layout);
        // The serial-port row always uses type 4 and shares the click listener; its clicks are
        // handed to buttonSetPort.
        menu_ys_set_ttys = (ButtonEditSelectD) findViewById(R.id.menu_ys_count_ttys_set);    // 配置串口
        //类型
        if (menu_ys_set_ttys != null) {
            buttonType = 4;
            menu_ys_set_ttys.setButtonQueryTextSize(16);
            menu_ys_set_ttys.setButtonEditTextSize(16);
            menu_ys_set_ttys.setButtonEditTextSizeSecond(16);
            buttonName = getString(R.string.ui_base_coffee_serial_port);
            buttonQueryText = getString(R.string.background_drive_set);
            setButtonEditSelectD(menu_ys_set_ttys, buttonType, 4096, buttonNameTextSize,
                    buttonName, buttonQueryText, "#ffffff", "#4e5d72", m_ButtonEditClickListener);
        }

        // The serial-port card is shown only when the stored board type equals 3608; otherwise it
        // is gone from the layout, although its row was still configured above.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 3608) {
            ttys_layout.setVisibility(View.VISIBLE);
        } else {
            ttys_layout.setVisibility(View.GONE);
        }


    }

    /**
     * 页面销毁后执行的代码
     */
    @Override
    protected void onDestroy() {
        // Calls super first, then detaches the shared listener from each of the six listed rows
        // and drops the field reference.
        super.onDestroy();
        //
        if (menu_ys_query_drive_fault != null) {
            menu_ys_query_drive_fault.removeButtonListener();
            menu_ys_query_drive_fault = null;
        }
        if (menu_ys_clear_drive_fault != null) {
            menu_ys_clear_drive_fault.removeButtonListener();
            menu_ys_clear_drive_fault = null;
        }
        if (menu_ys_query_drive_info != null) {
            menu_ys_query_drive_info.removeButtonListener();
            menu_ys_query_drive_info = null;
        }
        if (menu_ys_action != null) {
            menu_ys_action.removeButtonListener();
            menu_ys_action = null;
        }
        if (menu_ys_query_param != null) {
            menu_ys_query_param.removeButtonListener();
            menu_ys_query_param = null;
        }
        if (menu_ys_set_param_select != null) {
            menu_ys_set_param_select.removeButtonListener();
            menu_ys_set_param_select = null;
        }
    }

    protected void setButtonEditSelectD(ButtonEditSelectD menuButtonEdit,
                                        int buttonEditType, int intputType, int textSize, String buttonName, String queryText,
                                        String buttonQueryTextColor, String buttonTextColor, ButtonEditSelectD.ButtonListener listener) {
        // A null row makes the whole call a no-op, so rows missing from the layout are tolerated.
        if (null == menuButtonEdit) {
            return;
        }
        //
        if (buttonEditType > -1) {
            menuButtonEdit.setButtonType(buttonEditType);
        }
        // Sentinels mean keep the row's current value: a negative type or input type, a
        // non-positive text size, or a null string or colour. For example, the fault rows pass -1
        // as the input type and keep theirs.
        if (intputType > -1) {
            menuButtonEdit.setInputTypeInput(intputType);
        }
        if (textSize > 0) {
            menuButtonEdit.setButtonNameTextSize(textSize);
        }
        if (buttonName != null) {
            menuButtonEdit.setButtonName(buttonName);
        }
        if (queryText != null) {
            menuButtonEdit.setButtonQueryText(queryText);
        }
        if (buttonQueryTextColor != null) {
            menuButtonEdit.setButtonQueryTextColor(buttonQueryTextColor);
        }
        if (buttonTextColor != null) {
            menuButtonEdit.setButtonDisplayTextColor(buttonTextColor);
        }
        //
        menuButtonEdit.setButtonListener(listener);
        //
        if (menuButtonEdit == menu_ys_query_drive_fault) {
            // The background is chosen by identity: the fault-query and fault-clear rows get their
            // own shapes and every other row gets the action shape. This only works if the row
            // field was assigned before the call, as initView does.
            menuButtonEdit.setButtonQueryBackground(R.drawable.shape_rect_query_problem);
        } else if (menuButtonEdit == menu_ys_clear_drive_fault) {
            menuButtonEdit.setButtonQueryBackground(R.drawable.shape_rect_clear_exception);
        } else {
            menuButtonEdit.setButtonQueryBackground(R.drawable.shape_rect_action);
        }
    }

    // 获取当前控制板上绑定的驱动类型
    public int getDrivesMachineType(int machineIndex) {
        // Looks up the group info for the index and returns its machine type, or -1 when the
        // lookup yields null. The click handler can pass -1 as the index when no group is chosen.
        DriveGroupInfo driveGroupInfo = TcnVendIF.getInstance().getMachineGroupInfo485(machineIndex);

        int machineType = -1;
        if (null != driveGroupInfo) {
            machineType = driveGroupInfo.getYsMachineType();
        }

        return machineType;
    }

    // 获取当前系统参数类型
    public int getDrivesParamsType(int machineIndex) {
        // Same lookup as getDrivesMachineType, but returns the params type, with -1 when no info
        // comes back.
        DriveGroupInfo driveGroupInfo = TcnVendIF.getInstance().getMachineGroupInfo485(machineIndex);

        int paramsType = -1;
        if (null != driveGroupInfo) {
            paramsType = driveGroupInfo.getParamsType();
        }

        return paramsType;
    }

    /**
     * Returns one display label per group, in list order, or null when there are none.
     * showSelectDialog treats null by logging and opening nothing.
     */
    public String[] getGroupListShow(int boardType) {
        List<String> strListGroup = new ArrayList<String>();
        List<DriveGroupInfo> listGroup = TcnVendIF.getInstance().getGroupWsList(boardType);
        // Labels are rewritten only when there is more than one group, and they are written onto
        // the returned DriveGroupInfo objects themselves, which is what getDrivesIndex later
        // matches against.
        if (listGroup != null && listGroup.size() > 1) {
            for (int i = 0; i < listGroup.size(); i++) {
                DriveGroupInfo driveGroupInfo = listGroup.get(i);
                if (driveGroupInfo != null) {
                    if (driveGroupInfo.getDriveIndex() == 0) {
                        driveGroupInfo.setShowText(getString(R.string.background_cabinet_main));
                    } else {
                        // Group index 0 gets the main-cabinet label, and any other index gets the
                        // vice label followed by the number; for example, index 2 becomes the vice
                        // label plus "2".
                        driveGroupInfo.setShowText(getString(R.string.background_cabinet_vice) + driveGroupInfo.getDriveIndex());
                    }
                }
            }
        }
        // With one group the label is not rewritten, so the list holds whatever show text that
        // group already carries.
        if (listGroup != null) {
            for (DriveGroupInfo driveGroupInfo : listGroup) {
                strListGroup.add(driveGroupInfo.getShowText());
            }
        }

        String[] str = null;
        if (strListGroup.size() < 1) {
            str = null;
        } else {
            str = new String[strListGroup.size()];
            for (int i = 0; i < strListGroup.size(); i++) {
                str[i] = strListGroup.get(i);
            }
        }

        return str;
    }

    /**
     * Opens a single-choice dialog over paramsList; buttonId is only logged. Every caller here
     * passes an empty selectText, so no item starts checked (selectIndex stays -1).
     */
    protected void showSelectDialog(int buttonId, String title, final EditText et, String selectText, String[] paramsList) {

        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "showSelectDialog",
                "type: " + buttonId + " title: " + title + " selectData: " + selectText);

        String[] str = paramsList;
        if (str == null) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "showSelectDialog", "str is null");
            return;
        }

        int selectIndex = -1;
        if (selectText != null && selectText.length() > 0) {
            for (int i = 0; i < str.length; i++) {
                if (str[i].equals(selectText)) {
                    selectIndex = i;
                    break;
                }
            }
        }
        // Reset before each dialog, so pressing OK without tapping an item writes entry 0 of the
        // list.
        singleitem = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(getAppCompatActivity());
        builder.setTitle(title);
        builder.setSingleChoiceItems(str, selectIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                singleitem = whichButton;
            }
        });
        builder.setPositiveButton(getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing a parameter in the query row's second field also fills the set row's
                // second field, and the reverse, so both rows show the same parameter. In every
                // case the chosen text is then written into et itself.
                if (et == menu_ys_query_param.getButtonEditSecond()) {
                    menu_ys_set_param_select.getButtonEditSecond().setText(paramsList[singleitem]);
                } else if (et == menu_ys_set_param_select.getButtonEditSecond()) {
                    menu_ys_query_param.getButtonEditSecond().setText(paramsList[singleitem]);
                } else if (et == menu_ys_update_drives.getButtonEditSecond()) {
                    menu_ys_update_drives.getButtonEditSecond().setText(paramsList[singleitem]);
                }
                et.setText(paramsList[singleitem]);
            }
        });
        builder.setNegativeButton(getString(R.string.ui_base_backgroound_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * One shared field across all dialogs; it holds the last tapped index of whichever dialog is
     * showing.
     */
    private int singleitem = 0x00;

    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessage) {
        // The base handler runs first, then the command type selects which row shows the reply.
        // Unlisted types are ignored.
        super.onEventMainThreadReceive(driveMessage);

        switch (driveMessage.getCmdType()) {
            // Status 0 shows the error message text, and 1 and 2 show fixed string resources. Any
            // other status shows the error message only when it is non-empty; otherwise the
            // cleared text stays blank.
            case 1:  // 故障查询
                if (driveMessage.getStatus() == 0) {
                    menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
                } else if (1 == driveMessage.getStatus()) { // 当前系统忙
                    menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
                } else if (2 == driveMessage.getStatus()) { // 收货成功
                    menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
                } else {
                    if (!TextUtils.isEmpty(driveMessage.getErrMsg())) {
                        menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
                    }
                }
                break;
            // Same mapping as the fault-query case for statuses 0 to 2; any other status leaves
            // the row text as the click left it.
            case 2555:
                //清除故障
                if (driveMessage.getStatus() == 0) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
                } else if (1 == driveMessage.getStatus()) { // 当前系统忙
                    menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
                } else if (2 == driveMessage.getStatus()) { // 收货成功
                    menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
                }
                break;
            case 2511:
                //查询参数。
                int queryValue = driveMessage.getParam2();

                // A reply value of -1 goes to the int overload of setButtonDisplayText rather than
                // being shown as text.
                if (queryValue == -1) {
                    menu_ys_query_param.setButtonDisplayText(-1);
                } else {
                    // For the two listed board types the raw value is shown. For others, values
                    // 30001 to 65535 become negative: 65000 gives 65535 - 65000 + 1 = 536, shown
                    // as "-536", while 30000 stays "30000".
                    if (TcnShareUseData.getInstance().getYsBoardType1() != 2070
                            && TcnShareUseData.getInstance().getYsBoardType1() != 2585) {
                        // 大于 30000 按 16 位补码显示为负数
                        if (queryValue > 30000) {
                            queryValue = 65535 - queryValue + 1;
                            menu_ys_query_param.setButtonDisplayText("-" + queryValue);
                        } else {
                            menu_ys_query_param.setButtonDisplayText(String.valueOf(driveMessage.getParam2()));
                        }
                    } else {
                        menu_ys_query_param.setButtonDisplayText(String.valueOf(driveMessage.getParam2()));
                    }
                }
                break;
            case 2521:
                //设置参数。
                menu_ys_set_param_select.setButtonDisplayText(driveMessage.getParam2() + "");
                break;
            case 2590:
                // 驱动信息
                int vmVersionType = driveMessage.getParam1();
                Object verDriveObj = driveMessage.getParams();
                menu_ys_query_drive_info.setButtonDisplayText(getString(R.string.background_machine_type) + vmVersionType + "\n" + getString(R.string.background_drive_version) + verDriveObj);
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button calls onSetConfirm, with the captured arguments; cancel closes the
     * dialog and sends nothing.
     */
    protected void showSetConfirm(final int machineIndex, final int reqType, final String data1, final String data2, final String data3) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getAppCompatActivity());
        builder.setTitle(getString(R.string.background_drive_modify_ask));
        builder.setPositiveButton(getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSetConfirm(machineIndex, reqType, data1, data2, data3);  //确定
            }
        });
        builder.setNegativeButton(getString(R.string.ui_base_backgroound_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    protected void onSetConfirm(int machineIndex, int reqType, String data1, String data2, String data3) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onSetConfirm", "machineIndex: " + machineIndex
                + " cmdType: " + reqType + " data1: " + data1 + " data2: " + data2 + " hexData: " + data3);

        // data1 must be integer text, or Integer.valueOf throws here before any request is sent;
        // the set row passes the parameter text after trimming at "~".
        int setAddr = Integer.valueOf(data1).intValue();

        // Only command 2521 sends a request. A non-numeric value sends nothing and shows a toast
        // instead of the "setting" dialog.
        if (2521 == reqType) {

            if (TcnUtility.isNumeric(data2)) {
                // The parameter number and value are parsed from data1 and data2; the three -1
                // slots, the 1 and the hex text data3 (null from the set row) are passed
                // unchanged.
                TcnVendIF.getInstance().reqSetParametersWs(machineIndex, Integer.parseInt(data1), Integer.parseInt(data2), -1, -1, -1, 1, data3);
            } else {
                TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, "数据错误！");
                return;
            }
        }
        // Reached for any reqType other than the non-numeric 2521 case, so the "setting" dialog
        // appears with a show time of 3.
        if (m_OutDialog != null) {
            m_OutDialog.setShowTime(3);
            m_OutDialog.setTitle("设置中");
            m_OutDialog.show();
        }
    }

    /**
     * Resolves a string resource as the title and shows the shared dialog with a show time of 3;
     * nothing happens if the dialog was never created.
     */
    public void showWaitDialog(int resid) {
        if (m_OutDialog != null) {
            m_OutDialog.setShowTime(3);
            m_OutDialog.setTitle(getString(resid));
            m_OutDialog.show();
        }
    }

    /**
     * Same as showWaitDialog, but takes literal title text and a caller-chosen show time.
     */
    public void showWaitDialogStr(String str, int timr) {
        if (m_OutDialog != null) {
            m_OutDialog.setShowTime(timr);
            m_OutDialog.setTitle(str);
            m_OutDialog.show();
        }

    }

    /**
     * Dismisses the shared dialog if it exists; safe to call when it is not showing only as far as
     * OutDialog.dismiss allows.
     */
    public void dismissOutDialog() {
        if (m_OutDialog != null) {
            m_OutDialog.dismiss();
        }

    }

    /**
     * Resource-title variant with a caller-chosen show time.
     */
    public void showWaitDialog(int resid, int timer) {
        if (m_OutDialog != null) {
            m_OutDialog.setShowTime(timer);
            m_OutDialog.setTitle(getString(resid));
            m_OutDialog.show();
        }
    }

    /**
     * buttonId 0 applies the port chosen in the row's edit field, buttonId 3 opens the port list,
     * and other ids do nothing.
     */
    public void buttonSetPort(int buttonId) {

        if (buttonId == 0) {
            menu_ys_set_ttys.setButtonDisplayText(""); //显示文字
            String strParamSecond = menu_ys_set_ttys.getButtonEditText();

            // An empty selection only shows a toast, so no port is stored.
            if (strParamSecond == null || strParamSecond.length() < 1) {
                TcnUtilityUI.getToast(getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
            } else {
                // The chosen entry is parsed into a type and its first bracketed field, which are
                // passed to setPort; the second bracketed field is only logged. The toast then
                // asks for a manual reboot.
                int dataType = TcnConstantParams.getAnalysisDataType(strParamSecond);

                String strBoardId = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);
                String strSlaveBoardId = TcnConstantParams.getAnalysisDataKuoHao(1, strParamSecond);
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickSelectPort", "machineIndex: " + dataType + " strBoardId: " + strBoardId + " strSlaveBoardId: " + strSlaveBoardId);

                MenuSettingsStandPriceActivity.setPort(dataType, strBoardId);
                TcnUtilityUI.getToast(this, getResources().getString(R.string.ui_base_setup_successfully_please_mannualy_reboot));
            }
        } else if (3 == buttonId) {
            // The list comes from TcnConstantParams.getPortList and the choice is written into the
            // row's first edit field, where buttonId 0 reads it back.
            showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_ttys.getButtonEdit(), "", TcnConstantParams.getPortList(this));
        }
    }

    /**
     * A single instance is registered on every row in initView, so onClick must tell rows apart by
     * view id.
     */
    private ButtonEditClickListener m_ButtonEditClickListener = new ButtonEditClickListener();

    /**
     * 自定义一个内部私有类，用于实现ButtonEditSelectD.ButtonListener接口实现按钮逻辑
     */
    private class ButtonEditClickListener implements ButtonEditSelectD.ButtonListener {

        /**
         * A null view or a click that TcnUtilityUI reports as too fast returns before any request
         * is built.
         */
        @Override
        public void onClick(View view, int buttonId) {
            if (view == null) {
                return;
            }
            if (TcnUtilityUI.isFastClick()) {
                return;
            }

            JsonObject jsonObject1 = new JsonObject();

            int setAddr = mTempAddr;
            // The type and address bytes are turned into hex text and parsed back as one base-16
            // number stored as SubId. For example, if the helper writes 0x82 and 0x00 as "8200",
            // SubId is 0x8200 = 33280.
            jsonObject1.addProperty("SubId", Integer.valueOf(TcnUtility.bytesToHexString(new byte[]{Integer.valueOf(mTempType).byteValue(), Integer.valueOf(setAddr).byteValue()}), 16));
            // In each row branch, buttonId 0 builds and sends the request, 3 opens a dialog that
            // writes into the first edit field, and 4 opens a dialog that writes into the second.
            int viewId = view.getId();
            // 故障查询
            if (R.id.menu_ys_query_drive_fault == viewId) {
                if (buttonId == 0) {
                    menu_ys_query_drive_fault.setButtonDisplayText(""); //显示文字
                    int boardType = 51;
                    // Target choice: multi-group mode with the multi-cabinet flag sends to index
                    // 0; multi-group mode without the flag needs a chosen group label, otherwise
                    // only a toast is shown; single-group mode sends to index 0.
                    if (isMutiGrp(boardType)) {
                        if (TcnConstantParams.isMutiCabinet()) {
                            TcnVendIF.getInstance().reqQueryMachineStatusWs(0, jsonObject1.toString());
                        } else {
                            String strGrpShowText = menu_ys_query_drive_fault.getButtonEditText();
                            if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                                TcnVendIF.getInstance().reqQueryMachineStatusWs(getDrivesIndex(boardType, strGrpShowText), jsonObject1.toString());
                            } else {
                                TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            }
                        }
                    } else {
                        TcnVendIF.getInstance().reqQueryMachineStatusWs(0, jsonObject1.toString());
                    }

                } else if (3 == buttonId) {
                    showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_fault.getButtonEdit(), "", getGroupListShow(51));
                }
                // 清除故障
            } else if (R.id.menu_ys_clear_drive_fault == viewId) {
                if (buttonId == 0) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(""); //显示文字
                    // Same three-way target choice as the fault query; the second argument of the
                    // clean request is always null.
                    if (isMutiGrp(51)) {
                        if (TcnConstantParams.isMutiCabinet()) {
                            TcnVendIF.getInstance().reqCleanDriveFaults485(0, null);
                        } else {
                            String strGrpShowText = menu_ys_clear_drive_fault.getButtonEditText();
                            if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                                TcnVendIF.getInstance().reqCleanDriveFaults485(getDrivesIndex(51, strGrpShowText), null);
                            } else {
                                TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            }
                        }
                    } else {
                        TcnVendIF.getInstance().reqCleanDriveFaults485(0, null);
                    }
                } else if (3 == buttonId) {
                    showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_clear_drive_fault.getButtonEdit(), "", getGroupListShow(51));
                }
                // 驱动版本查询
            } else if (R.id.menu_ys_query_drive_info == viewId) {
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "menu_ys_query_drive_info", "buttonId: " + buttonId);
                if (buttonId == 0) {
                    menu_ys_query_drive_info.setButtonDisplayText(""); //显示文字
                    if (isMutiGrp(51)) {
                        if (TcnConstantParams.isMutiCabinet()) {
                            // The info query takes the packed type and address as a plain int, the
                            // same number as SubId, rather than a JSON string.
                            TcnVendIF.getInstance().reqQueryMachineInfoWs(0, Integer.parseInt(TcnUtility.bytesToHexString(new byte[]{Integer.valueOf(mTempType).byteValue(), Integer.valueOf(setAddr).byteValue()}), 16));
                        } else {
                            String strGrpShowText = menu_ys_query_drive_info.getButtonEditText();
                            if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                                TcnVendIF.getInstance().reqQueryMachineInfoWs(getDrivesIndex(51, strGrpShowText), Integer.parseInt(TcnUtility.bytesToHexString(new byte[]{Integer.valueOf(mTempType).byteValue(), Integer.valueOf(setAddr).byteValue()}), 16));
                            } else {
                                TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            }
                        }
                    } else {
                        TcnVendIF.getInstance().reqQueryMachineInfoWs(0, Integer.parseInt(TcnUtility.bytesToHexString(new byte[]{Integer.valueOf(mTempType).byteValue(), Integer.valueOf(setAddr).byteValue()}), 16));
                    }
                } else if (3 == buttonId) {
                    showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_info.getButtonEdit(), "", getGroupListShow(51));
                }
                // 动作
            } else if (R.id.menu_ys_action == viewId) {
                if (0 == buttonId) {
                    menu_ys_action.setButtonDisplayText(""); //显示文字
                    // Index 0 is kept in single-group mode. In multi-group mode a chosen group
                    // label is required, and a missing one returns after the toast.
                    int machineIndex = 0;

                    if (isMutiGrp(51)) {
                        String strGrpShowText = menu_ys_action.getButtonEditText();
                        if (strGrpShowText == null || strGrpShowText.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            return;
                        }

                        machineIndex = getDrivesIndex(51, strGrpShowText);
                    }

                    String strParamSecond = menu_ys_action.getButtonEditTextSecond();
                    if (strParamSecond == null || strParamSecond.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.tips_select_floor_no));
                    } else {
                        // The chosen action entry is split into a type and up to four bracketed
                        // fields. The steps below send at most one request, using as many fields
                        // as are non-empty.
                        int dataType = TcnConstantParams.getAnalysisDataType(strParamSecond);

                        String data1 = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);
                        String data2 = TcnConstantParams.getAnalysisDataKuoHao(1, strParamSecond);
                        String data3 = TcnConstantParams.getAnalysisDataKuoHao(2, strParamSecond);
                        String data4 = TcnConstantParams.getAnalysisDataKuoHao(3, strParamSecond);
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action"
                                + " dataType: " + dataType + " data1: " + data1 + " data2: " + data2 + " data3: " + data3 + " data4: " + data4 + " grpId: " + machineIndex + " strParamSecond: " + strParamSecond);
                        // A negative type means the entry could not be parsed, so only the error
                        // toast is shown.
                        if (dataType < 0) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, "数据错误！");
                            return;
                        }

                        // No first field means the action is sent with all four value slots set to
                        // -1.
                        if (TextUtils.isEmpty(data1)) {
                            TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, -1, -1, -1, -1, jsonObject1.toString());
                            return;
                        }

                        // "#" 表示取输入框的内容
                        if (data1.equals("#")) {
                            // A field equal to "#" is replaced by the row's input text here and
                            // for each later field.
                            data1 = menu_ys_action.getButtonEditInputText();
                            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo",
                                    "menu_ys_action dataType: " + dataType + " data1: " + data1);
                        }
                        // A "0x" prefix is read as hex, so "0x1A" sends 26, and any later fields
                        // are ignored.
                        if (data1.startsWith("0x")) {
                            String strHex = data1.substring(2);
                            TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, Integer.parseInt(strHex, 16), -1, -1, -1, jsonObject1.toString());
                            return;
                        }
                        // With only one field, it is sent if numeric; non-numeric text is only
                        // logged.
                        if (TextUtils.isEmpty(data2)) {
                            if (TcnUtility.isNumeric(data1)) {
                                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action09"
                                        + " dataType: " + dataType + " data2: " + data2);
                                TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, Integer.parseInt(data1), -1, -1, -1, jsonObject1.toString());
                            } else {
                                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action10"
                                        + " dataType: " + dataType + " data2: " + data2);
                            }
                            return;
                        }

                        // "#" 表示取输入框的内容
                        if (data2.equals("#")) {
                            data2 = menu_ys_action.getButtonEditInputText();
                            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo",
                                    "menu_ys_action dataType: " + dataType + " data2: " + data2);
                        }
                        // With two fields, both must be numeric or nothing is sent.
                        if (TextUtils.isEmpty(data3)) {
                            if (TcnUtility.isNumeric(data1) && TcnUtility.isNumeric(data2)) {
                                TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, Integer.parseInt(data1), Integer.parseInt(data2), -1, -1, jsonObject1.toString());
                            }
                            return;
                        }

                        // "#" 表示取输入框的内容
                        if (data3.equals("#")) {
                            data3 = menu_ys_action.getButtonEditInputText();
                            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo",
                                    "menu_ys_action dataType: " + dataType + " data3: " + data3);
                        }
                        // With three fields, all three must be numeric or nothing is sent.
                        if (TextUtils.isEmpty(data4)) {
                            if (TcnUtility.isNumeric(data1) && TcnUtility.isNumeric(data3) && TcnUtility.isNumeric(data2)) {
                                TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, Integer.parseInt(data1), Integer.parseInt(data2), Integer.parseInt(data3), -1, jsonObject1.toString());
                            }
                            return;
                        }
                        // "#" 表示取输入框的内容
                        if (data4.equals("#")) {
                            data4 = menu_ys_action.getButtonEditInputText();
                            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo",
                                    "menu_ys_action dataType: " + dataType + " data4: " + data4);
                        }
                        // With four fields, the numeric check covers data1 and data4 before all
                        // four are parsed and sent.
                        if (TcnUtility.isNumeric(data1) && TcnUtility.isNumeric(data4)) {
                            TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, Integer.parseInt(data1), Integer.parseInt(data2), Integer.parseInt(data3), Integer.parseInt(data4), jsonObject1.toString());
                        }

                    }

                } else if (3 == buttonId) {
                    // The group list is written into the first field, which both the send branch
                    // and the fallback below read.
                    showSelectDialog(-1, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEdit(), "", getGroupListShow(51));
                } else if (4 == buttonId) {
                    // When the action table is non-empty, its dialog opens at once and the rest of
                    // the branch is skipped.
                    if (PARAMS_ACTION_STAND != null && PARAMS_ACTION_STAND.length > 0) {
                        showSelectDialog(-1, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);
                        return;
                    }

                    // Otherwise the group index is resolved (-1 with a toast when none is chosen),
                    // the machine and params types are looked up and logged, and the same table
                    // dialog call is made.
                    int iGrpIndex = 0;
                    if (isMutiGrp(51)) {
                        String strGrpShowText = menu_ys_action.getButtonEditText();
                        if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                            iGrpIndex = getDrivesIndex(51, strGrpShowText);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            iGrpIndex = -1;
                        }
                    }
                    int iYsBoardType = getDrivesMachineType(iGrpIndex);
                    int iParamsType = getDrivesParamsType(iGrpIndex);
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "BUTTON_ID_SELECT_SECOND"
                            + " iYsBoardType: " + iYsBoardType + " iParamsType: " + iParamsType);

                    showSelectDialog(-1, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);
                }
                // 查询参数
            } else if (R.id.menu_ys_query_param == viewId) {
                if (buttonId == 0) {
                    menu_ys_query_param.setButtonDisplayText(""); //显示文字

                    // The group mode is read once and reused below to decide both the target index
                    // and the third request argument.
                    boolean mutiGrp = isMutiGrp(51);
                    int iGrpIndex = 0;
                    if (mutiGrp) {
                        String strGrpShowText = menu_ys_query_param.getButtonEditText();
                        if (strGrpShowText == null || strGrpShowText.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            return;
                        } else {
                            iGrpIndex = getDrivesIndex(51, strGrpShowText);
                        }
                    }

                    String strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
                    if (strParamSecond == null || strParamSecond.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.tips_select_set_parameters));
                        return;
                    }

                    String strInputValue = menu_ys_query_param.getButtonEditInputText();
                    // Entries are cut at the first "~" and trimmed, so "12 ~ xyz" becomes "12";
                    // the remaining text must parse as an integer for the request.
                    if (strParamSecond.contains("~")) {
                        strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
                    }
                    if (strParamSecond.contains("~")) {
                        String strValueScope = strParamSecond.substring(strParamSecond.indexOf("{"), strParamSecond.indexOf("}")).trim();

                    }
                    try {
                        int iValue = Integer.valueOf(strParamSecond).intValue();
                    } catch (Exception e) {

                    }
                    // In multi-group mode the chosen group is queried with 1 as the third
                    // argument, and the input text is ignored.
                    if (mutiGrp) {
                        TcnVendIF.getInstance().reqQueryParametersWs(iGrpIndex, Integer.parseInt(strParamSecond), 1, jsonObject1.toString());
                        return;
                    }

                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickQueryParams", "strParamSecond: " + strParamSecond + " strInputValue: " + strInputValue + " number ");
                    // In single-group mode index 0 is queried, using the input text as the third
                    // argument when it is numeric and 1 otherwise.
                    if (TcnUtility.isNumeric(strInputValue)) {
                        TcnVendIF.getInstance().reqQueryParametersWs(0, Integer.parseInt(strParamSecond), Integer.parseInt(strInputValue), jsonObject1.toString());
                    } else {
                        TcnVendIF.getInstance().reqQueryParametersWs(0, Integer.parseInt(strParamSecond), 1, jsonObject1.toString());
                    }

                } else if (3 == buttonId) {
                    showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEdit(), "", getGroupListShow(51));
                } else if (4 == buttonId) {
                    // The set row offers the same query table, so query and set rows choose from
                    // one list and are kept in step by showSelectDialog.
                    if (PARAMS_QUERY_STAND != null && PARAMS_QUERY_STAND.length > 0) {
                        showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                        return;
                    }

                    int iGrpIndex = 0;
                    if (isMutiGrp(51)) {
                        String strGrpShowText = menu_ys_query_param.getButtonEditText();
                        if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                            iGrpIndex = getDrivesIndex(51, strGrpShowText);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            iGrpIndex = -1;
                        }
                    }

                    int iYsBoardType = getDrivesMachineType(iGrpIndex);
                    int iParamsType = getDrivesParamsType(iGrpIndex);
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickQueryParams", "BUTTON_ID_SELECT_SECOND"
                            + " iYsBoardType: " + iYsBoardType + " iParamsType: " + iParamsType);

                    showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                }
                // 设置参数
            } else if (R.id.menu_ys_set_param_select == viewId) {
                if (buttonId == 0) {
                    menu_ys_set_param_select.setButtonDisplayText(""); //显示文字

                    int machineIndex = 0;
                    // A group label, a parameter and a non-empty value are all required; each
                    // missing one returns after its own toast.
                    if (isMutiGrp(51)) {
                        String strGrpShowText = menu_ys_set_param_select.getButtonEditText();
                        if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                            machineIndex = getDrivesIndex(51, strGrpShowText);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            return;
                        }
                    }

                    String strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
                    if (strParamSecond == null || strParamSecond.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.tips_select_set_parameters));
                        return;
                    }

                    String strInputValue = menu_ys_set_param_select.getButtonEditInputText();
                    if (strInputValue == null || strInputValue.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.tips_set_value_canont_empty));
                        return;
                    }
                    if (strParamSecond.contains("~")) {
                        strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
                    }

                    // Nothing is sent yet: the confirmation dialog calls onSetConfirm with type
                    // 2521 and null hex data only if the user accepts.
                    showSetConfirm(machineIndex, 2521, strParamSecond, strInputValue, null);

                } else if (3 == buttonId) {
                    showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEdit(), "", getGroupListShow(51));
                } else if (4 == buttonId) {
                    if (PARAMS_QUERY_STAND != null && PARAMS_QUERY_STAND.length > 0) {
                        showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                        return;
                    }

                    int iGrpIndex = 0;
                    if (isMutiGrp(51)) {
                        String strGrpShowText = menu_ys_set_param_select.getButtonEditText();
                        if (strGrpShowText != null && strGrpShowText.length() >= 1) {
                            iGrpIndex = getDrivesIndex(51, strGrpShowText);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            iGrpIndex = -1;
                        }
                    }
                    int iYsBoardType = getDrivesMachineType(iGrpIndex);
                    int iParamsType = getDrivesParamsType(iGrpIndex);
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickSetParams", "BUTTON_ID_SELECT_SECOND"
                            + " iYsBoardType: " + iYsBoardType + " iParamsType: " + iParamsType);

                    showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                }
                // 程序升级
            } else if (R.id.menu_ys_update_drives == viewId) {
                if (buttonId == 0) {
                    menu_ys_update_drives.setButtonDisplayText("");

                    // The update target comes from the second edit field. The input text and the
                    // board id are parsed only for logging, and the request uses the parsed type,
                    // fixed values 0, -1 and 1, and SubId.
                    String strParamSecond = menu_ys_update_drives.getButtonEditSecond().getText().toString();
                    String inputParam = menu_ys_update_drives.getBtnEditEditInputEV().getText().toString();//获取edttext 内容
                    if (strParamSecond == null || strParamSecond.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempNewActivity.this, getString(R.string.tips_select_set_parameters));
                        return;
                    }

                    int dataType = TcnConstantParams.getAnalysisDataType(strParamSecond);
                    String strBoardId = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickUpdateDrives", "machineIndex: " + dataType + " strBoardId: " + strBoardId + " inputParam " + inputParam + "  strParam : " + strParamSecond);

                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickUpdateDrives", "machineIndex: " + dataType + " strBoardId: " + strBoardId + " inputParam " + inputParam + "  strParam : " + strParamSecond + "  jsonObject1 : " + jsonObject1.toString());
                    TcnVendIF.getInstance().reqUpdateWs(dataType, 0, -1, 1, jsonObject1.toString());
                } else if (3 == buttonId) {
                    // Both selection buttons of the update row offer the same single-entry list,
                    // one writing to the first field and one to the second.
                    String[] updatePackage = new String[1];
                    updatePackage[0] = getString(R.string.ws_device_update_01);
                    showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEdit(), "", updatePackage);
                } else if (4 == buttonId) {
                    String[] downloadPackage = new String[1];
                    downloadPackage[0] = getString(R.string.ws_device_update_01);
                    showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEditSecond(), "", downloadPackage);
                }
            } else if (R.id.menu_ys_count_ttys_set == viewId) {
                // Serial-port clicks are handed over with the same buttonId, so buttonSetPort
                // reacts to 0 and 3 only.
                buttonSetPort(buttonId);
            }
        }
    }


    /**
     * Title-bar listener; buttonId 1 closes the activity, and every other id is ignored.
     */
    private class MenuSetTitleBarListener implements Titlebar.TitleBarListener {

        @Override
        public void onClick(View view, int buttonId) {
            if (1 == buttonId) {
                finish();
            }
        }
    }

    /**
     * Supplies the layout resource for this screen through an override of the base class.
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.app_menu_settings_layout_stand_board_temp_new;
    }

}
