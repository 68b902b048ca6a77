/*
 * A settings screen for a board reached over a 485 link, all through TcnVendIF. Its rows query and
 * clear faults, read device info, run actions, query and set parameters, start an update and save
 * a serial port. For one board type it loads temperature parameter lists and hides the price-label
 * panel; otherwise it loads price lists and wires that panel. ButtonEditClickListener routes each
 * click by view id and by button id: 0 runs the row's command, 3 and 4 open selection dialogs that
 * write the pick into the row's edit fields. Replies arrive later in onEventMainThreadReceive,
 * keyed by command type, and are written into the display text of the row that sent them.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.GsonUtils;
import com.tallanor.board.TcnMainActivity;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;
import com.tallanor.ui.button.ButtonEditSelectD;
import com.tallanor.ui.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout comes from getLayoutResID. onCreate looks views up only after super.onCreate, so it
 * depends on the base activity having set the content view by then.
 */
public class MenuSettingsStandTempActivity extends TcnMainActivity {
    /**
     * Log tag passed to every LoggerDebug and LoggerError call in this screen.
     */
    private static final String TAG = "MenuSettingsStandTempActivity";

    /**
     * Each row is looked up in initView and configured through setButtonEditSelectD. A field stays
     * null when the layout has no view with that id, which is why initView and onDestroy check
     * before each use.
     */
    private ButtonEditSelectD menu_ys_query_drive_fault = null;
    private ButtonEditSelectD menu_ys_clear_drive_fault = null;
    private ButtonEditSelectD menu_ys_query_drive_info = null;
    private ButtonEditSelectD menu_ys_action = null;
    private ButtonEditSelectD menu_ys_query_param = null;
    private ButtonEditSelectD menu_ys_set_param_select = null;
    private ButtonEditSelectD menu_ys_update_drives = null;
    private ButtonEditSelectD menu_ys_set_ttys = null;

    /**
     * Card that wraps the serial-port row. initView shows it only when getYsBoardType1 returns
     * 3608.
     */
    private CardView ttys_layout = null;

    /**
     * Name text size passed to every setButtonEditSelectD call in initView. setButtonEditSelectD
     * applies it only when it is greater than zero.
     */
    private int buttonNameTextSize = 16;

    /**
     * Created once in onCreate with an empty title and message. onSetConfirm and the
     * showWaitDialog helpers reuse it, setting the show time and title before each show.
     */
    protected OutDialog m_OutDialog = null;

    /**
     * Both are looked up in onCreate from R.id.temp and R.id.version.
     */
    private TextView tvInfo, tvVersion;

    /**
     * Static, so every instance shares them and they keep whatever the most recent onCreate
     * loaded. The action and parameter rows feed them into showSelectDialog as their choice lists.
     */
    public static String[] PARAMS_QUERY_STAND = null;
    public static String[] PARAMS_ACTION_STAND = null;
    /**
     * onCreate sets this to an empty array in both branches.
     */
    public static String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
    private int index = 130;

    /**
     * Index of the entry last tapped in the open selection dialog. showSelectDialog resets it to 0
     * before each dialog, so confirming without tapping anything picks the first entry.
     */
    private int singleitem = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.app_menu_settings_layout_stand_board_temp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Chooses the parameter lists by comparing the stored board type with entry 4 of
        // DEVICE_CONTROL_WS_TYPE. The matching type gets the temperature query and action arrays
        // and a hidden price panel. Any other type gets the price arrays, a visible panel and
        // initViewPrice.
        if (TcnShareUseData.getInstance().getWsBoardType().equals(TcnConstant.DEVICE_CONTROL_WS_TYPE[4])) {
            PARAMS_QUERY_STAND = getResources().getStringArray(R.array.new_temp_query_params);
            PARAMS_ACTION_STAND = getResources().getStringArray(R.array.new_temp_action_params);
            PARAMS_QUERY_WORK_STATUS_STAND = new String[]{};
            findViewById(R.id.priceLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.priceLayout).setVisibility(View.VISIBLE);
            PARAMS_QUERY_STAND = getResources().getStringArray(R.array.new_price_query_params);
            PARAMS_ACTION_STAND = getResources().getStringArray(R.array.new_price_action_params);
            PARAMS_QUERY_WORK_STATUS_STAND = new String[]{};
            // Only this branch calls initViewPrice. In the other branch the et* fields,
            // btnSendPrice and priceAddressCount stay null.
            initViewPrice();
        }

        // Single dialog instance reused for every progress message on this screen.
        m_OutDialog = new OutDialog(this, "", "");

        // The title bar's back button, button id 1 in MenuSetTitleBarListener, closes the
        // activity.
        m_Titlebar = (Titlebar) findViewById(R.id.main_setttings_titlebar);

        m_Titlebar.setBackground(null);
        m_Titlebar.setBackButtonBackground(null);
        m_Titlebar.setBackButtonTextSize(30);

        tvInfo = findViewById(R.id.temp);
        tvVersion = findViewById(R.id.version);
        // Sets the title text and attaches the listener created at field initialisation, so it
        // already exists at this point.
        if (null != m_Titlebar) {
            m_Titlebar.setButtonType(2);
            m_Titlebar.setButtonName(getResources().getString(R.string.background_drive_temp3));
            m_Titlebar.setTitleBarListener(m_TitleBarListener);
        }

        // Runs last, after the static parameter arrays are loaded. The click handlers it installs
        // read those arrays.
        initView();
    }

    /**
     * Five blocks of fields, each with an element type, a text, a size and red, green and blue
     * values, plus the top-level type, index and show type. All are bound in initViewPrice from
     * the price panel.
     */
    private EditText etType;
    private EditText etShowIndex;
    private EditText etShowType;
    private EditText etElementType01;
    private EditText etElementType02;
    private EditText etElementType03;
    private EditText etElementType04;
    private EditText etElementType05;
    private EditText etText01;
    private EditText etText02;
    private EditText etText03;
    private EditText etText04;
    private EditText etText05;
    private EditText etText01Size;
    private EditText etText02Size;
    private EditText etText03Size;
    private EditText etText04Size;
    private EditText etText05Size;
    private EditText etText01R;
    private EditText etText01G;
    private EditText etText01B;
    private EditText etText02R;
    private EditText etText02G;
    private EditText etText02B;
    private EditText etText03R;
    private EditText etText03G;
    private EditText etText03B;
    private EditText etText04R;
    private EditText etText04G;
    private EditText etText04B;
    private EditText etText05R;
    private EditText etText05G;
    private EditText etText05B;
    private Button btnSendPrice;

    /**
     * Binds the price-label inputs and attaches the two action buttons. It runs only when the
     * price branch of onCreate is taken.
     */
    private void initViewPrice() {
        etType = findViewById(R.id.type);
        etShowIndex = findViewById(R.id.showIndex);
        etShowType = findViewById(R.id.showType);
        etElementType01 = findViewById(R.id.showElementType01);
        etText01 = findViewById(R.id.showText01);
        etText01Size = findViewById(R.id.showText01Size);
        etText01R = findViewById(R.id.showText01R);
        etText01G = findViewById(R.id.showText01G);
        etText01B = findViewById(R.id.showText01B);
        etElementType02 = findViewById(R.id.showElementType02);
        etText02 = findViewById(R.id.showText02);
        etText02Size = findViewById(R.id.showText02Size);
        etText02R = findViewById(R.id.showText02R);
        etText02G = findViewById(R.id.showText02G);
        etText02B = findViewById(R.id.showText02B);
        etElementType03 = findViewById(R.id.showElementType03);
        etText03 = findViewById(R.id.showText03);
        etText03Size = findViewById(R.id.showText03Size);
        etText03R = findViewById(R.id.showText03R);
        etText03G = findViewById(R.id.showText03G);
        etText03B = findViewById(R.id.showText03B);
        etElementType04 = findViewById(R.id.showElementType04);
        etText04 = findViewById(R.id.showText04);
        etText04Size = findViewById(R.id.showText04Size);
        etText04R = findViewById(R.id.showText04R);
        etText04G = findViewById(R.id.showText04G);
        etText04B = findViewById(R.id.showText04B);
        etElementType05 = findViewById(R.id.showElementType05);
        etText05 = findViewById(R.id.showText05);
        etText05Size = findViewById(R.id.showText05Size);
        etText05R = findViewById(R.id.showText05R);
        etText05G = findViewById(R.id.showText05G);
        etText05B = findViewById(R.id.showText05B);

        btnSendPrice = findViewById(R.id.sendPrice);
        // Each click starts a new TestThread. Its ten sends and one-second pauses therefore run
        // off the UI thread.
        btnSendPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestThread testThread = new TestThread();
                testThread.start();
            }
        });
        Button btnCommitPrice = findViewById(R.id.commitPrice);
        // Both the start and the end field must be non-empty; otherwise a short toast asks for the
        // label start and end positions and nothing is sent.
        btnCommitPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getPriceAddressAllMin()) && !TextUtils.isEmpty(getPriceAddressAllMax())) {
                    // Integer.valueOf throws NumberFormatException on non-digit text, so
                    // non-numeric entries end the click before the request is sent.
                    int countMax = Integer.valueOf(getPriceAddressAllMax());
                    int countMin = Integer.valueOf(getPriceAddressAllMin());
                    // The map stores the raw field strings. For example, start "1" and end "10"
                    // serialise as {"startIndex":"1","endIndex":"10"}, with key order following
                    // HashMap iteration.
                    HashMap map = new HashMap();
                    map.put("startIndex", getPriceAddressAllMin());
                    map.put("endIndex", getPriceAddressAllMax());
                    // Sends to machine index 0, parameter 6001, with the JSON as the final
                    // argument.
                    TcnVendIF.getInstance().reqSetParameters485(0, 6001, -1, -1, -1, -1, 1, GsonUtils.toJson(map));

                } else {
                    Toast.makeText(MenuSettingsStandTempActivity.this, "请输入价格标签开始和结束位置", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Text view where PriceThread writes the list of addresses it saved when it finishes.
        priceAddressCount = findViewById(R.id.priceAddressCount);
    }

    /**
     * Looks the field up on each call and returns its raw text, which is empty when nothing was
     * typed.
     */
    private String getAddressPrice() {
        EditText editText = findViewById(R.id.priceAddress);
        return editText.getText().toString();
    }

    /**
     * Read fresh on each call, so the commit button always sees the current input. Returns an
     * empty string when the field is blank.
     */
    private String getPriceAddressAllMax() {
        EditText editText = findViewById(R.id.priceAddressAllMax);
        return editText.getText().toString();
    }

    /**
     * Same pattern as the maximum field: raw text, empty when blank.
     */
    private String getPriceAddressAllMin() {
        EditText editText = findViewById(R.id.priceAddressAllMin);
        return editText.getText().toString();
    }

    /**
     * Assigned only in initViewPrice and written only from the UI-thread runnable in PriceThread.
     */
    TextView priceAddressCount;

    /**
     * Every row follows the same steps: find the view, skip it if absent, pick a widget variant
     * from whether group type 53 has more than one entry, then configure it through
     * setButtonEditSelectD with the shared listener.
     */
    private void initView() {
        menu_ys_query_drive_fault = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_drive_fault);
        if (null != menu_ys_query_drive_fault) {
            // With several groups in multi-cabinet mode, variant 2 is kept, because the click
            // handler then queries all faults with group 0 and never reads a cabinet. In
            // master/slave mode it becomes 4 and the handler reads the selected cabinet text.
            int iShowType = 2;
            if (isMutiGrp(53)) {
                if (TcnConstantParams.isMutiCabinet()) {
                    iShowType = 2;
                } else {
                    iShowType = 4;
                }
            }
            setButtonEditSelectD(menu_ys_query_drive_fault, iShowType, -1, buttonNameTextSize,
                    getString(R.string.background_drive_query_fault),
                    getString(R.string.background_drive_query),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        menu_ys_clear_drive_fault = (ButtonEditSelectD) findViewById(R.id.menu_ys_clear_drive_fault);
        if (null != menu_ys_clear_drive_fault) {
            // Unlike fault query, variant 4 is used whenever there is more than one group,
            // including multi-cabinet mode.
            int iShowType = 2;
            if (isMutiGrp(53)) {
                iShowType = 4;
            }
            setButtonEditSelectD(menu_ys_clear_drive_fault, iShowType, -1, buttonNameTextSize,
                    getString(R.string.background_drive_clean_fault),
                    getString(R.string.background_drive_clean),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        menu_ys_query_drive_info = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_drive_info);
        if (null != menu_ys_query_drive_info) {
            int iShowType = 2;
            if (isMutiGrp(53)) {
                iShowType = 4;
            }
            setButtonEditSelectD(menu_ys_query_drive_info, iShowType, -1, buttonNameTextSize,
                    getString(R.string.background_query_cmd_09),
                    getString(R.string.background_drive_query),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        menu_ys_action = (ButtonEditSelectD) findViewById(R.id.menu_ys_action);
        if (null != menu_ys_action) {
            // Variant 8, or 9 with several groups. Input type 1 is passed through to
            // setInputTypeInput.
            int iShowType = 8;
            String str = getString(R.string.background_query_cmd_05);
            if (isMutiGrp(53)) {
                iShowType = 9;
            }
            setButtonEditSelectD(menu_ys_action, iShowType, 1, buttonNameTextSize,
                    str,
                    getString(R.string.background_lift_do_start),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        menu_ys_query_param = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_param);
        if (null != menu_ys_query_param) {
            int iShowType = 8;
            if (isMutiGrp(53)) {
                iShowType = 9;
            }
            // Text sizes are set before setButtonEditSelectD so they are in place when the variant
            // and labels are applied.
            menu_ys_query_param.setButtonQueryTextSize(16);
            menu_ys_query_param.setButtonEditTextSize(16);
            menu_ys_query_param.setButtonEditTextSizeSecond(16);
            setButtonEditSelectD(menu_ys_query_param, iShowType, 4096, buttonNameTextSize,
                    getString(R.string.background_lift_query_params),
                    getString(R.string.background_drive_query),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        menu_ys_set_param_select = (ButtonEditSelectD) findViewById(R.id.menu_ys_set_param_select);
        if (null != menu_ys_set_param_select) {
            int iShowType = 8;
            if (isMutiGrp(53)) {
                iShowType = 9;
            }
            // Configured like the query-parameter row. Its second field is mirrored with that
            // row's second field by showSelectDialog.
            menu_ys_set_param_select.setButtonQueryTextSize(16);
            menu_ys_set_param_select.setButtonEditTextSize(16);
            menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
            setButtonEditSelectD(menu_ys_set_param_select, iShowType, 4096, buttonNameTextSize,
                    getString(R.string.background_lift_set_params),
                    getString(R.string.background_drive_set),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        menu_ys_update_drives = (ButtonEditSelectD) findViewById(R.id.menu_ys_update_drives);
        if (null != menu_ys_update_drives) {
            // The input field gets a hint and numeric keyboard here. Input type -1 passed below
            // leaves setInputTypeInput uncalled for this row.
            menu_ys_update_drives.getBtnEditEditInputEV().setHint(R.string.background_input_addr_hint);
            menu_ys_update_drives.getBtnEditEditInputEV().setInputType(InputType.TYPE_CLASS_NUMBER);
            // Always variant 8, whatever the group count.
            setButtonEditSelectD(menu_ys_update_drives, 8, -1, buttonNameTextSize,
                    getString(R.string.background_update_cmd),
                    getString(R.string.background_update),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        ttys_layout = findViewById(R.id.ttys_layout);
        menu_ys_set_ttys = (ButtonEditSelectD) findViewById(R.id.menu_ys_count_ttys_set);
        if (null != menu_ys_set_ttys) {
            // Fixed variant 4. The card around this row is shown or hidden just below.
            int iShowType = 4;
            menu_ys_set_ttys.setButtonQueryTextSize(16);
            menu_ys_set_ttys.setButtonEditTextSize(16);
            menu_ys_set_ttys.setButtonEditTextSizeSecond(16);
            setButtonEditSelectD(menu_ys_set_ttys, iShowType, 4096, buttonNameTextSize,
                    getString(R.string.ui_base_coffee_serial_port),
                    getString(R.string.background_drive_set),
                    "#ffffff", "#4e5d72",
                    m_ButtonEditClickListener);
        }

        // Only board type 3608 shows the serial-port card; every other type hides it.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 3608) {
            ttys_layout.setVisibility(View.VISIBLE);
        } else {
            ttys_layout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != menu_ys_query_drive_fault) {
            menu_ys_query_drive_fault.removeButtonListener();
            menu_ys_query_drive_fault = null;
        }

        if (null != menu_ys_clear_drive_fault) {
            menu_ys_clear_drive_fault.removeButtonListener();
            menu_ys_clear_drive_fault = null;
        }


        if (null != menu_ys_query_drive_info) {
            menu_ys_query_drive_info.removeButtonListener();
            menu_ys_query_drive_info = null;
        }

        if (null != menu_ys_action) {
            menu_ys_action.removeButtonListener();
            menu_ys_action = null;
        }

        if (null != menu_ys_query_param) {
            menu_ys_query_param.removeButtonListener();
            menu_ys_query_param = null;
        }

        if (null != menu_ys_set_param_select) {
            menu_ys_set_param_select.removeButtonListener();
            menu_ys_set_param_select = null;
        }
    }

    /*********************************/
    // Titlebar
    private Titlebar m_Titlebar = null;

    /**
     * Only button id 1 reacts, by finishing the activity. Any other id is ignored.
     */
    private class MenuSetTitleBarListener implements Titlebar.TitleBarListener {
        @Override
        public void onClick(View view, int iButtonId) {
            if (1 == iButtonId) {
                finish();
            }
        }
    }

    /**
     * Created at field initialisation, so it already exists when onCreate passes it to the title
     * bar.
     */
    private MenuSetTitleBarListener m_TitleBarListener = new MenuSetTitleBarListener();

    /**
     * Applies each setting only when it is supplied: variant and input type when greater than -1,
     * text size when greater than zero, and strings when non-null. The listener is always set. A
     * null target makes the whole call a no-op.
     */
    protected void setButtonEditSelectD(ButtonEditSelectD m_ButtonEditSelectD, int iShowType, int iInputType, int iButtonNameTextSize, String strButtonName, String strButtonData, String strDataColor, String strDisplayTextColor, ButtonEditSelectD.ButtonListener buttonListener) {
        if (null == m_ButtonEditSelectD) {
            return;
        }

        if (iShowType > -1) {
            m_ButtonEditSelectD.setButtonType(iShowType);
        }

        if (iInputType > -1) {
            m_ButtonEditSelectD.setInputTypeInput(iInputType);
        }

        if (iButtonNameTextSize > 0) {
            m_ButtonEditSelectD.setButtonNameTextSize(iButtonNameTextSize);
        }

        if (null != strButtonName) {
            m_ButtonEditSelectD.setButtonName(strButtonName);
        }

        if (null != strButtonData) {
            m_ButtonEditSelectD.setButtonQueryText(strButtonData);
        }

        if (null != strDataColor) {
            m_ButtonEditSelectD.setButtonQueryTextColor(strDataColor);
        }

        if (null != strDisplayTextColor) {
            m_ButtonEditSelectD.setButtonDisplayTextColor(strDisplayTextColor);
        }

        m_ButtonEditSelectD.setButtonListener(buttonListener);

        // Rows are told apart by reference, which works because initView assigns each field before
        // calling this. The fault query and fault clear rows get their own backgrounds; every
        // other row gets the action shape.
        if (m_ButtonEditSelectD == menu_ys_query_drive_fault) {
            m_ButtonEditSelectD.setButtonQueryBackground(R.drawable.shape_rect_query_problem);
        } else if (m_ButtonEditSelectD == menu_ys_clear_drive_fault) {
            m_ButtonEditSelectD.setButtonQueryBackground(R.drawable.shape_rect_clear_exception);
        } else {
            m_ButtonEditSelectD.setButtonQueryBackground(R.drawable.shape_rect_action);
        }
    }


    /**
     * Dispatches first on the row's view id, then on buttonId: 0 runs the command, 3 opens the
     * first selector (cabinet or number) and 4 opens the second (action, parameter or update
     * entry).
     */
    private class ButtonEditClickListener implements ButtonEditSelectD.ButtonListener {
        @Override
        public void onClick(View view, int buttonId) {
            // A null view carries no id to dispatch on, so the click is dropped.
            if (null == view) {
                return;
            }

            // 防止快速点击
            if (TcnUtilityUI.isFastClick()) {
                return;
            }

            // Reused across branches to build each debug log line.
            String logMsg = "";

            int iViewId = view.getId();
            // Target group for the request. Single-group paths keep 0. Multi-group paths overwrite
            // it with getDrivesIndex, which returns -1 when the chosen text matches no group.
            int iGrpId = 0;

            // Fault query. The reply comes back as command type 1 in onEventMainThreadReceive.
            if (R.id.menu_ys_query_drive_fault == iViewId) {
                // 查询故障
                if (0 == buttonId) {
                    // Old display text is cleared first so a stale reply is not taken for the new
                    // one.
                    menu_ys_query_drive_fault.setButtonDisplayText("");
                    if (isMutiGrp(53)) {
                        if (TcnConstantParams.isMutiCabinet()) {
                            // 多柜体查询所有故障
                            TcnVendIF.getInstance().reqQueryMachineStatus485(0);
                        } else {
                            // 主从柜体
                            String str = menu_ys_query_drive_fault.getButtonEditText();
                            // A cabinet must be chosen. Its shown name is mapped back to a drive
                            // index: the name getGroupListShow gives drive index 2 resolves to 2.
                            if (null != str && str.length() >= 1) {
                                iGrpId = getDrivesIndex(53, str);
                                TcnVendIF.getInstance().reqQueryMachineStatus485(iGrpId);
                            } else {
                                TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            }
                        }
                    } else {
                        // 查询货道故障
                        TcnVendIF.getInstance().reqQueryMachineStatus485(iGrpId);
                    }
                } else if (3 == buttonId) {
                    // 柜体选择
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_fault.getButtonEdit(), "", getGroupListShow(53));
                }
            } else if (R.id.menu_ys_clear_drive_fault == iViewId) {
                // 清除故障
                if (0 == buttonId) {
                    // Fault clear. The reply comes back as command type 2555; the second argument
                    // is always null here.
                    menu_ys_clear_drive_fault.setButtonDisplayText("");
                    if (isMutiGrp(53)) {
                        if (TcnConstantParams.isMutiCabinet()) {
                            // 多柜体清除所有故障
                            TcnVendIF.getInstance().reqCleanDriveFaults485(0, null);
                        } else {
                            // 主从柜体
                            String str = menu_ys_clear_drive_fault.getButtonEditText();
                            // Master/slave mode clears only the chosen cabinet, mapped to its
                            // index through getDrivesIndex.
                            if (null != str && str.length() >= 1) {
                                iGrpId = getDrivesIndex(53, str);
                                TcnVendIF.getInstance().reqCleanDriveFaults485(iGrpId, null);

                            } else {
                                TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            }
                        }
                    } else {
                        // 清除货道故障
                        TcnVendIF.getInstance().reqCleanDriveFaults485(iGrpId, null);
                    }

                } else if (3 == buttonId) {
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_query_parameters), menu_ys_clear_drive_fault.getButtonEdit(), "", getGroupListShow(53));
                }
            } else if (R.id.menu_ys_query_drive_info == iViewId) {
                // 设备信息
                logMsg = "buttonId: " + buttonId;
                // Logs every button id on this row, including ones with no branch below.
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "menu_ys_query_drive_info", logMsg);
                if (0 == buttonId) {
                    // Device info reply comes back as command type 2590 and shows the machine type
                    // and version.
                    menu_ys_query_drive_info.setButtonDisplayText("");
                    if (isMutiGrp(53)) {
                        if (TcnConstantParams.isMutiCabinet()) {
                            // 多柜体查询所有设备信息
                            TcnVendIF.getInstance().reqQueryMachineInfo485(0);
                        } else {
                            // 主从柜体
                            String str = menu_ys_query_drive_info.getButtonEditText();
                            // Same cabinet rule as fault query: an empty pick only shows a toast.
                            if (null != str && str.length() >= 1) {
                                iGrpId = getDrivesIndex(53, str);
                                TcnVendIF.getInstance().reqQueryMachineInfo485(iGrpId);
                            } else {
                                TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            }
                        }
                    } else {
                        // 查询货道机器信息
                        TcnVendIF.getInstance().reqQueryMachineInfo485(iGrpId);
                    }

                } else if (3 == buttonId) {
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_info.getButtonEdit(), "", getGroupListShow(53));
                }
            } else if (R.id.menu_ys_action == iViewId) {
                // 控制动作
                if (0 == buttonId) {
                    // With several groups a cabinet is required, and the click returns with a
                    // toast when none is chosen. With one group the target stays 0.
                    menu_ys_action.setButtonDisplayText("");
                    if (isMutiGrp(53)) {
                        String str = menu_ys_action.getButtonEditText();
                        if (null == str || str.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            return;
                        }
                        // 取所选柜体编号
                        iGrpId = getDrivesIndex(53, str);
                    }

                    // The second field holds the action entry picked from PARAMS_ACTION_STAND.
                    // TcnConstantParams splits it into a data type and up to four data slots.
                    String strInputSecond = menu_ys_action.getButtonEditTextSecond();
                    if (null == strInputSecond || strInputSecond.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_select_floor_no));
                        return;
                    }

                    int dataType = TcnConstantParams.getAnalysisDataType(strInputSecond);
                    String data1 = TcnConstantParams.getAnalysisDataKuoHao(0, strInputSecond);
                    String data2 = TcnConstantParams.getAnalysisDataKuoHao(1, strInputSecond);
                    String data3 = TcnConstantParams.getAnalysisDataKuoHao(2, strInputSecond);
                    String data4 = TcnConstantParams.getAnalysisDataKuoHao(3, strInputSecond);

                    logMsg = "menu_ys_action dataType: " + dataType + " data1: " + data1 + " data2: " + data2 + " data3: " + data3 + " data4: " + data4
                            + " grpId: " + iGrpId + " strParamSecond: " + strInputSecond;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);

                    // A negative data type means the entry could not be read, so nothing is sent.
                    if (dataType < 0) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, "数据错误！");
                        return;
                    }

                    // An entry with no first slot sends the bare action with null data.
                    if (TextUtils.isEmpty(data1)) {
                        TcnVendIF.getInstance().reqActionDo485(iGrpId, dataType, null, null);
                        return;
                    }

                    // A slot equal to "#" takes its value from the input field. Every "#" slot
                    // reads the same input text, so two such slots get identical values.
                    if (data1.equals("#")) {
                        // 输入十进制
                        data1 = menu_ys_action.getButtonEditInputText();
                        logMsg = "menu_ys_action dataType: " + dataType + " data1: " + data1;
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);
                    }

                    // The "0x" check runs after the "#" substitution, so typing "0x1A" into a "#"
                    // slot sends the string "1A". The hex path sends only that first slot and
                    // returns.
                    if (data1.startsWith("0x")) {
                        // 输入十六进制
                        data1 = data1.substring(2);
                        TcnVendIF.getInstance().reqActionDo485(iGrpId, dataType, data1, null);
                        return;
                    }

                    // A single numeric slot is sent with -1 for the other three. A non-numeric
                    // single slot is only logged: no request and no toast.
                    if (TextUtils.isEmpty(data2)) {
                        if (TcnUtility.isNumeric(data1)) {
                            logMsg = "menu_ys_action09 dataType: " + dataType + " data2: " + data2;
                            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);
                            TcnVendIF.getInstance().reqActionDo485(iGrpId, dataType, Integer.parseInt(data1), -1, -1, -1, null);
                            return;
                        }

                        logMsg = "menu_ys_action10 dataType: " + dataType + " data2: " + data2;
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);
                        return;
                    }

                    // The second slot is read only after the first was decimal, because a hex
                    // first slot has already returned.
                    if (data2.equals("#")) {
                        // 输入十进制
                        data2 = menu_ys_action.getButtonEditInputText();
                        logMsg = "menu_ys_action dataType: " + dataType + " data2: " + data2;
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);
                    }

                    // Two slots must both be numeric or the click returns silently. Slot "3" and
                    // slot "#" with input "5" send (grp, type, 3, 5, -1, -1, null).
                    if (TextUtils.isEmpty(data3)) {
                        if (TcnUtility.isNumeric(data1) && TcnUtility.isNumeric(data2)) {
                            TcnVendIF.getInstance().reqActionDo485(iGrpId, dataType, Integer.parseInt(data1), Integer.parseInt(data2), -1, -1, null);
                        }
                        return;
                    }

                    if (data3.equals("#")) {
                        // 输入十进制
                        data3 = menu_ys_action.getButtonEditInputText();
                        logMsg = "menu_ys_action dataType: " + dataType + " data3: " + data3;
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);
                    }

                    // Three slots: all three must be numeric, and -1 fills the fourth.
                    if (TextUtils.isEmpty(data4)) {
                        if (TcnUtility.isNumeric(data3) && TcnUtility.isNumeric(data2) && TcnUtility.isNumeric(data1)) {
                            TcnVendIF.getInstance().reqActionDo485(iGrpId, dataType, Integer.parseInt(data1), Integer.parseInt(data2), Integer.parseInt(data3), -1, null);
                        }
                        return;
                    }

                    if (data4.equals("#")) {
                        // 输入十进制
                        data4 = menu_ys_action.getButtonEditInputText();
                        logMsg = "menu_ys_action dataType: " + dataType + " data4: " + data4;
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);
                    }

                    // All four slots must be numeric. Any non-numeric slot sends nothing, without
                    // a toast.
                    if (TcnUtility.isNumeric(data4) && TcnUtility.isNumeric(data3) && TcnUtility.isNumeric(data2) && TcnUtility.isNumeric(data1)) {
                        TcnVendIF.getInstance().reqActionDo485(iGrpId, dataType, Integer.parseInt(data1), Integer.parseInt(data2), Integer.parseInt(data3), Integer.parseInt(data4), null);
                    }

                } else if (3 == buttonId) {
                    // 选择柜体
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEdit(), "", getGroupListShow(53));
                } else if (4 == buttonId) {
                    // 选择控制动作
                    if (null != PARAMS_ACTION_STAND && PARAMS_ACTION_STAND.length > 0) {
                        // A non-empty action list is shown at once, and the return skips the group
                        // lookup below.
                        showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);
                        return;
                    }

                    // Fallback used only when the action list is null or empty. The group's
                    // machine type and parameter type are looked up for the log line only, and the
                    // same list is then passed on, so showSelectDialog logs an error and returns
                    // when it is null.
                    if (isMutiGrp(53)) {
                        String str = menu_ys_action.getButtonEditText();
                        if (null != str && str.length() >= 1) {
                            iGrpId = getDrivesIndex(53, str);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            // A missing cabinet pick yields -1, which getDrivesMachineType and
                            // getDrivesParamsType pass to getMachineGroupInfo485.
                            iGrpId = -1;
                        }
                    }

                    int iYsBoardType = getDrivesMachineType(iGrpId);
                    int iParamsType = getDrivesParamsType(iGrpId);

                    logMsg = "BUTTON_ID_SELECT_SECOND iYsBoardType: " + iYsBoardType + " iParamsType: " + iParamsType;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", logMsg);

                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);
                }
            } else if (R.id.menu_ys_query_param == iViewId) {
                // 查询参数
                if (0 == buttonId) {
                    // 查询柜体参数
                    menu_ys_query_param.setButtonDisplayText("");
                    // Multi-group query: both a cabinet and a parameter entry are required, each
                    // with its own toast when missing.
                    if (isMutiGrp(53)) {
                        String strGrp = menu_ys_query_param.getButtonEditText();
                        if (null == strGrp || strGrp.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            return;
                        }

                        String strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
                        if (null == strParamSecond || strParamSecond.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_select_set_parameters));
                            return;
                        }

                        // Only text up to the first "~" is kept, so "12~label" becomes "12". The
                        // rest must be a plain integer, or parseInt below throws.
                        String strInputValue = menu_ys_query_param.getButtonEditInputText();
                        if (strParamSecond.contains("~")) {
                            strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
                        }

                        // A non-numeric value is sent as 0 on this path.
                        if (!TcnUtility.isNumeric(strInputValue)) {
                            strInputValue = "0";
                        }

                        int iValuePId = 0;
                        try {
                            iValuePId = Integer.valueOf(strParamSecond);
                        } catch (Exception e) {
                        }

                        iGrpId = getDrivesIndex(53, strGrp);

                        // Sends to the resolved cabinet with the parameter id, the value and 0 as
                        // the fourth argument.
                        TcnVendIF.getInstance().reqQueryParameters485(iGrpId, Integer.parseInt(strParamSecond), Integer.parseInt(strInputValue), 0, null);
                    } else {
                        // 查询货道参数
                        String strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
                        if (null == strParamSecond || strParamSecond.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_select_set_parameters));
                            return;
                        }

                        String strInputValue = menu_ys_query_param.getButtonEditInputText();
                        if (strParamSecond.contains("~")) {
                            strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
                        }

                        if (strParamSecond.contains("~")) {
                            String strSecond = strParamSecond.substring(strParamSecond.indexOf("{"),
                                    strParamSecond.indexOf("}")).trim();
                        }

                        int iValuePId = 0;
                        try {
                            iValuePId = Integer.valueOf(strParamSecond);
                        } catch (Exception e) {
                        }

                        // Logs the parameter text after trimming at "~".
                        logMsg = "strParamSecond: " + strParamSecond + " strInputValue: " + strInputValue + " number ";
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickQueryParams", logMsg);

                        // For board type 3073, parameter "2" is answered locally from
                        // getICEHBSlotSum and no request is sent.
                        if (TcnShareUseData.getInstance().getYsBoardType1() == 3073
                                && strParamSecond.equals("2")) {
                            menu_ys_query_param.setButtonDisplayText(String.valueOf(TcnShareUseData.getInstance().getICEHBSlotSum()));
                            return;
                        }

                        // Here a non-numeric value becomes -1, unlike the multi-group path, which
                        // sends 0.
                        if (!TcnUtility.isNumeric(strInputValue)) {
                            TcnVendIF.getInstance().reqQueryParameters485(0, Integer.parseInt(strParamSecond), -1, -1, null);
                        } else {
                            TcnVendIF.getInstance().reqQueryParameters485(0, Integer.parseInt(strParamSecond), Integer.parseInt(strInputValue), -1, null);
                        }
                    }

                } else if (3 == buttonId) {
                    // 选择柜体
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEdit(), "", getGroupListShow(53));
                } else if (4 == buttonId) {
                    // 选择参数
                    if (null != PARAMS_QUERY_STAND && PARAMS_QUERY_STAND.length > 0) {
                        // The query and set rows both choose from PARAMS_QUERY_STAND; the fallback
                        // below mirrors the action row.
                        showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                        return;
                    }

                    // Fallback used only when the list is null or empty: the cabinet is resolved
                    // for the log line, and the same list is still passed on.
                    if (isMutiGrp(53)) {
                        String str = menu_ys_query_param.getButtonEditText();
                        if (null != str && str.length() >= 1) {
                            iGrpId = getDrivesIndex(53, str);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            iGrpId = -1;
                        }
                    }

                    int iYsBoardType = getDrivesMachineType(iGrpId);
                    int iParamsType = getDrivesParamsType(iGrpId);

                    logMsg = "BUTTON_ID_SELECT_SECOND iYsBoardType: " + iYsBoardType + " iParamsType: " + iParamsType;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickQueryParams", logMsg);

                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                }
            } else if (R.id.menu_ys_set_param_select == iViewId) {
                // 设置参数
                if (0 == buttonId) {
                    // Multi-group set requires a cabinet, a parameter and a non-empty value.
                    // Whether the value is numeric is checked only after confirmation, in
                    // onSetConfirm.
                    menu_ys_set_param_select.setButtonDisplayText("");
                    if (isMutiGrp(53)) {
                        String str = menu_ys_set_param_select.getButtonEditText();
                        if (null != str && str.length() >= 1) {
                            iGrpId = getDrivesIndex(53, str);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            return;
                        }

                        String strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
                        if (null == strParamSecond || strParamSecond.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_select_set_parameters));
                            return;
                        }

                        String strInputValue = menu_ys_set_param_select.getButtonEditInputText();
                        if (null == strInputValue || strInputValue.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_set_value_canont_empty));
                            return;
                        }

                        // The parameter entry is cut at "~", as on the query path, leaving just
                        // the id text.
                        if (strParamSecond.contains("~")) {
                            strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
                        }

                        // Command 2521 routes onSetConfirm to the decimal set request. The reply
                        // is shown through case 2521.
                        showSetConfirm(iGrpId, 2521, strParamSecond, strInputValue, null);

                    } else {
                        // 单柜体设置参数
                        String strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
                        // Single-group set applies the same checks and targets machine 0.
                        if (null == strParamSecond || strParamSecond.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_select_set_parameters));
                            return;
                        }

                        String strInputValue = menu_ys_set_param_select.getButtonEditInputText();
                        if (null == strInputValue || strInputValue.length() < 1) {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_set_value_canont_empty));
                            return;
                        }

                        if (strParamSecond.contains("~")) {
                            strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
                        }

                        // Machine 0 with command 2521. Extra data is null.
                        showSetConfirm(0, 2521, strParamSecond, strInputValue, null);
                    }
                } else if (3 == buttonId) {
                    // 选择柜体
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEdit(), "", getGroupListShow(53));
                } else if (4 == buttonId) {
                    // 选择设置参数
                    if (null != PARAMS_QUERY_STAND && PARAMS_QUERY_STAND.length > 0) {
                        // Same list as the query row. showSelectDialog copies the pick into the
                        // query row's second field too.
                        showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                        return;
                    }

                    // Fallback used only when the list is null or empty; the result is only
                    // logged.
                    if (isMutiGrp(53)) {
                        String str = menu_ys_set_param_select.getButtonEditText();
                        if (null != str && str.length() >= 1) {
                            iGrpId = getDrivesIndex(53, str);
                        } else {
                            TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
                            iGrpId = -1;
                        }
                    }

                    int iYsBoardType = getDrivesMachineType(iGrpId);
                    int iParamsType = getDrivesParamsType(iGrpId);

                    logMsg = "BUTTON_ID_SELECT_SECOND iYsBoardType: " + iYsBoardType + " iParamsType: " + iParamsType;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickSetParams", logMsg);
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
                }
            } else if (R.id.menu_ys_update_drives == iViewId) {
                // The update command is built from the second field's entry and the numeric
                // address in the input field.
                if (0 == buttonId) {
                    // 主动更新电机
                    menu_ys_update_drives.setButtonDisplayText("");

                    // Reads the EditTexts directly. toString on their text is never null, so only
                    // the empty check matters.
                    String strParamSecond = menu_ys_update_drives.getButtonEditSecond().getText().toString();
                    String str = menu_ys_update_drives.getBtnEditEditInputEV().getText().toString();

                    if (null == strParamSecond || strParamSecond.length() < 1) {
                        TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, getString(R.string.tips_select_set_parameters));
                        return;
                    }

                    // The data type becomes the first argument to reqUpdate485, and slot 0 becomes
                    // the board id.
                    int dataType = TcnConstantParams.getAnalysisDataType(strParamSecond);
                    String data1 = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);

                    logMsg = "machineIndex: " + dataType + " strBoardId: " + data1 + " inputParam " + str;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickUpdateDrives", logMsg);

                    // With a numeric board id, a numeric address is sent and stored as the price
                    // address: input "7" with slot "1" sends (type, 0, 7, 1, null) and saves "7".
                    // A blank address sends 0 and saves "0". A non-numeric board id sends -1 and
                    // leaves the stored address unchanged.
                    if (TcnUtility.isDigital(data1)) {
                        if (TcnUtility.isDigital(str)) {
                            TcnVendIF.getInstance().reqUpdate485(dataType, 0, Integer.parseInt(str), Integer.parseInt(data1), null);
                            TcnShareUseData.getInstance().setPriceAddress(str);
                        } else {
                            TcnVendIF.getInstance().reqUpdate485(dataType, 0, 0, Integer.parseInt(data1), null);
                            TcnShareUseData.getInstance().setPriceAddress("0");
                        }
                    } else {
                        TcnVendIF.getInstance().reqUpdate485(dataType, 0, 0, -1, null);
                    }
                } else if (3 == buttonId) {
                    // 选择编号
                    String[] mLists = new String[]{getString(R.string.ws_device_update_01), getString(R.string.ws_device_update_02)};
                    // Buttons 3 and 4 show the same two update entries. Button 3 writes into the
                    // first field; only the second field is read when the update runs.
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEdit(), "", mLists);
                } else if (4 == buttonId) {
                    String[] mLists = new String[]{getString(R.string.ws_device_update_01), getString(R.string.ws_device_update_02)};
                    showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEditSecond(), "", mLists);
                }
            } else if (R.id.menu_ys_count_ttys_set == iViewId) {
                // Serial-port row clicks go to buttonSetPort, which handles button ids 0 and 3.
                buttonSetPort(buttonId);
            }


        }
    }

    /**
     * Created at field initialisation so initView can hand it to every row.
     */
    private ButtonEditClickListener m_ButtonEditClickListener = new ButtonEditClickListener();

    /**
     * True only when group type iGrpType has two or more entries. A null or single-entry list
     * counts as one group. Every caller passes 53.
     */
    public boolean isMutiGrp(int iGrpType) {
        List<DriveGroupInfo> lW = TcnVendIF.getInstance().getGroupWsList(iGrpType);
        if (null == lW || lW.size() <= 1) {
            return false;
        }

        return true;
    }

    /**
     * Empty text yields the first group's drive index, or -1 when the list is null or empty.
     * Otherwise every group is scanned and the last one whose getShowText equals the text wins; no
     * match returns -1.
     */
    public int getDrivesIndex(int iGrpType, String str) {
        List<DriveGroupInfo> lW = TcnVendIF.getInstance().getGroupWsList(iGrpType);
        int iDrivesIndex = -1;
        if (null == str || str.length() < 1) {
            if (null != lW && lW.size() > 0) {
                iDrivesIndex = lW.get(0).getDriveIndex();
            }

            return iDrivesIndex;
        }

        for (DriveGroupInfo l : lW) {
            if (str.equals(l.getShowText())) {
                iDrivesIndex = l.getDriveIndex();
            }
        }

        return iDrivesIndex;
    }

    /**
     * Returns -1 when getMachineGroupInfo485 gives no info for that index, and the group's machine
     * type otherwise.
     */
    public int getDrivesMachineType(int iGridId) {
        int iType = -1;
        DriveGroupInfo lW = TcnVendIF.getInstance().getMachineGroupInfo485(iGridId);
        if (null == lW) {
            return iType;
        }

        return lW.getYsMachineType();
    }

    /**
     * Same lookup as getDrivesMachineType, returning the parameter type instead, or -1 when there
     * is no info.
     */
    public int getDrivesParamsType(int iGridId) {
        int iType = -1;
        DriveGroupInfo lW = TcnVendIF.getInstance().getMachineGroupInfo485(iGridId);
        if (null == lW) {
            return iType;
        }

        return lW.getParamsType();
    }

    /**
     * With more than one group, setShowText is called on each entry: index 0 gets the main-cabinet
     * string, and index n gets the vice-cabinet string with n appended. getDrivesIndex matches the
     * chosen dialog text against getShowText, so these are the names it resolves. With one group,
     * its existing show text is used unchanged.
     */
    public String[] getGroupListShow(int iGrpType) {
        List<String> list = new ArrayList<>();
        List<DriveGroupInfo> lW = TcnVendIF.getInstance().getGroupWsList(iGrpType);
        if (null != lW && lW.size() > 1) {
            for (int i = 0; i < lW.size(); i++) {
                // 这里写死柜体显示名称
                DriveGroupInfo l = lW.get(i);
                if (null != l) {
                    if (l.getDriveIndex() == 0) {
                        l.setShowText(getString(R.string.background_cabinet_main));
                    } else {
                        l.setShowText(getString(R.string.background_cabinet_vice) + l.getDriveIndex());
                    }
                }
            }
        }

        // 多柜体，主从柜体都适用
        for (DriveGroupInfo l : lW) {
            list.add(l.getShowText());
        }

        // An empty result becomes null, which showSelectDialog logs and skips without opening a
        // dialog.
        if (list.size() < 1) {
            return null;
        }

        // Copies the list into a plain array for AlertDialog's single-choice items.
        String[] strList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strList[i] = list.get(i);
        }

        return strList;
    }

    /**
     * Passed as iShowType to every showSelectDialog call. showSelectDialog only writes it to the
     * log.
     */
    private static final short BUTTON_DIALOG_SHOW_TYPE_NORMAL = -1;


    /**
     * A null list logs an error and opens nothing. Otherwise strSelect's position becomes the
     * preselected row; every caller passes "", so no row is preselected. Confirming writes the
     * chosen entry into editText, and cancel changes nothing.
     */
    protected void showSelectDialog(int iShowType, String strTitle, EditText editText, String strSelect, String[] str) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "showSelectDialog", "type: " + iShowType + " title: " + strTitle + " selectData: " + strSelect);
        if (str == null) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "showSelectDialog", "str is null");
            return;
        }

        int i = -1;

        // A do/while(false) block serves as a breakable block, skipping the search when strSelect
        // is empty and leaving i at -1.
        do {
            if (null == strSelect || strSelect.length() <= 0) {
                break;
            }

            for (int j = 0; j < str.length; j++) {
                if (str[j].equals(strSelect)) {
                    i = j;
                    break;
                }
            }
        } while (false);

        // Reset so a pick from a previous dialog cannot carry over. Confirming without tapping
        // takes entry 0.
        singleitem = 0;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getAppCompatActivity());
        builder.setTitle(strTitle);

        // Each tap records the row index. The positive button reads it later.
        builder.setSingleChoiceItems(str, i, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                singleitem = which;
            }
        });

        builder.setPositiveButton(this.getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Copies the pick into the other parameter row's second field, so the query and
                // set rows name the same parameter. The update row's branch writes its own field,
                // which the line after this chain writes again.
                if (editText == menu_ys_query_param.getButtonEditSecond()) {
                    menu_ys_set_param_select.getButtonEditSecond().setText(str[singleitem]);
                } else if (editText == menu_ys_set_param_select.getButtonEditSecond()) {
                    menu_ys_query_param.getButtonEditSecond().setText(str[singleitem]);
                } else if (editText == menu_ys_update_drives.getButtonEditSecond()) {
                    menu_ys_update_drives.getButtonEditSecond().setText(str[singleitem]);
                }
                // Runs after the mirroring, so the field the dialog was opened for always gets the
                // entry.
                editText.setText(str[singleitem]);
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.ui_base_backgroound_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessage) {
        super.onEventMainThreadReceive(driveMessage);

        int cmdType = driveMessage.getCmdType();
        switch (cmdType) {
            case 1: {
                // 查询所有故障
                if (driveMessage.getStatus() == 0) {
                    menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
                } else if (1 == driveMessage.getStatus()) {
                    menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
                } else if (2 == driveMessage.getStatus()) {
                    menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
                } else if (!TextUtils.isEmpty(driveMessage.getErrMsg())) {
                    menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
                }
            }

            break;

            case 2555:
                // 清除故障
                if (driveMessage.getStatus() == 0) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
                } else if (1 == driveMessage.getStatus()) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
                } else if (2 == driveMessage.getStatus()) {
                    menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
                }
                break;

            case 2521:
                // 设置参数
                menu_ys_set_param_select.setButtonDisplayText(driveMessage.getParam2() + "");
                break;

            case 2511:
                // 查询参数
                if (-1 == driveMessage.getParam2()) {
                    menu_ys_query_param.setButtonDisplayText(-1);
                } else {
                    int iParam2 = driveMessage.getParam2();
                    // Board types 2070 and 2585 show param2 as it is. Other types treat values
                    // above 30000 as negative 16-bit numbers: 65535 - v + 1 equals 65536 - v, so
                    // 65526 is shown as "-10".
                    if (TcnShareUseData.getInstance().getYsBoardType1() == 2070
                            || TcnShareUseData.getInstance().getYsBoardType1() == 2585) {
                        menu_ys_query_param.setButtonDisplayText(String.valueOf(driveMessage.getParam2()));
                    } else {
                        if (iParam2 > 30000) {
                            menu_ys_query_param.setButtonDisplayText("-" + (65535 - iParam2 + 1));
                        } else {
                            menu_ys_query_param.setButtonDisplayText(String.valueOf(driveMessage.getParam2()));
                        }
                    }
                }
                // After updating the display, each query reply also goes to priceThread when one
                // exists, so its address loop can see it.
                if (priceThread != null) {
                    priceThread.dealData(driveMessage);
                }
                break;

            case 2590:
                // 查询设备信息
                menu_ys_query_drive_info.setButtonDisplayText(getString(R.string.background_machine_type) + driveMessage.getParam1() + "\n" + getString(R.string.background_drive_version) + driveMessage.getParams());
                break;

            default:
                break;
        }
    }


    /**
     * Nothing is sent until the user confirms; cancel closes the dialog with no effect. The
     * arguments are final so the listener can pass them on unchanged.
     */
    protected void showSetConfirm(final int machineIndex, final int cmdType, final String data1, final String param2, final String params) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.getAppCompatActivity());
        builder.setTitle(this.getString(R.string.background_drive_modify_ask));

        builder.setPositiveButton(this.getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onSetConfirm(machineIndex, cmdType, data1, param2, params);
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.ui_base_backgroound_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * data1 must be an integer string, because Integer.valueOf throws otherwise. For 2521 a
     * numeric value sends a decimal set: data1 "12" and value "30" send (machine, 12, 30, -1, -1,
     * -1, 1, null). A non-numeric value shows a toast and returns before the wait dialog.
     */
    protected void onSetConfirm(int machineIndex, int cmdType, String data1, String param2, String params) {
        String logMsg = "machineIndex: " + machineIndex + " cmdType: " + cmdType + " data1: " + data1 + " data2: " + param2 + " hexData: " + params;
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onSetConfirm", logMsg);
        int iParamsId = Integer.valueOf(data1);
        if (2521 == cmdType) {
            // 十进制
            if (TcnUtility.isNumeric(param2)) {
                TcnVendIF.getInstance().reqSetParameters485(machineIndex, Integer.parseInt(data1), Integer.parseInt(param2), -1, -1, -1, 1, params);
            } else {
                TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, "数据错误！");
                return;
            }

        }

        // Reached only after a request was sent for 2521, or directly for any other command type.
        // It shows the shared dialog with show time 3.
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(3);
            m_OutDialog.setTitle("设置中");
            m_OutDialog.show();
        }
    }

    /**
     * Resource-string variant with a fixed show time of 3. It does nothing if the dialog was never
     * created.
     */
    public void showWaitDialog(int iStrId) {
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(3);
            m_OutDialog.setTitle(getString(iStrId));
            m_OutDialog.show();
        }
    }

    /**
     * Plain-string variant whose show time is given by the caller.
     */
    public void showWaitDialogStr(String msg, int iTime) {
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(iTime);
            m_OutDialog.setTitle(msg);
            m_OutDialog.show();
        }
    }

    /**
     * Closes the shared dialog when it exists. PriceThread calls it on the UI thread when its loop
     * ends.
     */
    public void dismissOutDialog() {
        if (null != m_OutDialog) {
            m_OutDialog.dismiss();
        }
    }

    /**
     * Resource-string variant with a caller-chosen show time.
     */
    public void showWaitDialog(int iStrId, int iTime) {
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(iTime);
            m_OutDialog.setTitle(getString(iStrId));
            m_OutDialog.show();
        }
    }

    /**
     * Button 0 saves the chosen port and button 3 lists ports from TcnConstantParams.getPortList.
     * Any other id is ignored.
     */
    public void buttonSetPort(int selectId) {
        if (selectId == 0) {
            // 选择串口之前重置显示
            menu_ys_set_ttys.setButtonDisplayText("");

            // The first field holds the port entry picked through button 3. An empty field only
            // shows a toast.
            String strParamSecond = menu_ys_set_ttys.getButtonEditText();
            if (null == strParamSecond || strParamSecond.length() < 1) {
                TcnUtilityUI.getToast(this.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
                return;
            }

            // The entry text is split into a machine index and two board-id slots. Only slot 0 is
            // saved; slot 1 is only logged.
            int machineIndex = TcnConstantParams.getAnalysisDataType(strParamSecond);
            String strBoardId = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);
            String strSlaveBoardId = TcnConstantParams.getAnalysisDataKuoHao(1, strParamSecond);

            String logMsg = "machineIndex: " + machineIndex + " strBoardId: " + strBoardId + " strSlaveBoardId: " + strSlaveBoardId;
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickSelectPort", logMsg);

            // 保存串口，并把串口组重置
            MenuSettingsStandPriceActivity.setPort(machineIndex, strBoardId);
            TcnUtilityUI.getToast(this, getResources().getString(R.string.ui_base_setup_successfully_please_mannualy_reboot));
        } else if (3 == selectId) {
            // 选择参数
            showSelectDialog(BUTTON_DIALOG_SHOW_TYPE_NORMAL, getString(R.string.tips_select_set_parameters), menu_ys_set_ttys.getButtonEdit(), "", TcnConstantParams.getPortList(this));
        }
    }

    /**
     * Only onEventMainThreadReceive reads it, to forward query replies. listAddress collects
     * addresses confirmed during the loop and is printed when it ends.
     */
    private PriceThread priceThread;
    List<Integer> listAddress = new ArrayList<>();

    /**
     * Walks addresses from min to max. For each address it stores that address, sends a query for
     * parameter 2, and sleeps 5000 ms while dealData checks the reply on the main thread. An
     * unconfirmed address gets a set request for parameter 2 and another 5000 ms wait, then the
     * same address is queried again.
     */
    private class PriceThread extends Thread {
        private int setCountMin;
        private int setCountMax;
        /**
         * Set by dealData on the main thread and read here after each 5000 ms sleep. It is reset
         * before every query.
         */
        private boolean isQuery = false;

        public PriceThread(int min, int max) {
            this.setCountMin = min;
            this.setCountMax = max;
        }

        @Override
        public void run() {
            super.run();
            // Starts each run with an empty address list, so the final text shows only this run's
            // addresses.
            listAddress.clear();
            try {
                while (true) {
                    // The loop ends only when dealData has moved setCountMin past setCountMax. Any
                    // exception, including an interrupt during sleep, ends the thread silently.
                    if (setCountMin <= setCountMax) {
                        isQuery = false;
                        TcnShareUseData.getInstance().setPriceAddress(String.valueOf(setCountMin));
                        logx("PriceThread", "开始查询价签地址 -> " + setCountMin);
                        TcnVendIF.getInstance().reqQueryParameters485(0, 2, 0, -1, null);
                        Thread.sleep(5000);
                        if (!isQuery) {
                            logx("PriceThread", "该地址未被使用 -> " + setCountMin + " ,开始发送设置地址命令");
                            TcnVendIF.getInstance().reqSetParameters485(0, 2, setCountMin, -1, -1, -1, 1, null);
                            Thread.sleep(5000);
                        } else {
                            // dealData has already incremented setCountMin, so the confirmed
                            // address is setCountMin - 1.
                            logx("PriceThread", "该地址已被使用 -> " + (setCountMin - 1));
                        }
                    } else {
                        logx("PriceThread", "设置结束--");
                        // View and toast calls must run on the UI thread, so the final list, the
                        // dialog dismissal and the toast go through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                priceAddressCount.setText(listAddress.toString());
                                dismissOutDialog();
                                TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, "设置结束！");
                            }
                        });
                        break;
                    }
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * Command types other than 2511 are ignored. A param2 of -1 shows a failure toast for the
         * current address. A param2 equal to the current address marks it queried, saves it and
         * moves on to the next one; any other value leaves the loop retrying the same address.
         */
        public void dealData(DriveMessage driveMessage) {
            // 只处理查询参数的结果
            if (driveMessage.getCmdType() != 2511) {
                return;
            }
            logx("dealData", "getCmdType: " + driveMessage.getCmdType() + " getStatus: " + driveMessage.getStatus() + " getParam2: " + driveMessage.getParam2() + " getErrMsg: " + driveMessage.getErrMsg());
            if (driveMessage.getParam2() == -1) {
                TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, "设置地址：" + setCountMin + "失败！");
            } else {
                if (setCountMin == driveMessage.getParam2()) {
                    isQuery = true;
                    TcnUtilityUI.getToast(MenuSettingsStandTempActivity.this, "设置地址：" + setCountMin + "成功！");
                    savePriceAddress(setCountMin);
                    setCountMin += 1;
                }
            }
        }
    }

    /**
     * Sends ten fixed price-label frames, showIndex 1 through 10, one second apart. Each frame has
     * three elements: type 1 "N.31", type 4 "$" and type 6 "5.0", all with size 0 and red, green
     * and blue set to 0.
     */
    private class TestThread extends Thread {

        public TestThread() {
        }

        @Override
        public void run() {
            super.run();
            for (int i = 1; i <= 10; i++) {
                HashMap map = new HashMap();
                map.put("type", 1);
                map.put("showIndex", i);
                map.put("showType", 1);

                List<Map<String, Object>> list = new ArrayList<>();

                HashMap map1 = new HashMap();
                map1.put("elementType", 1);
                map1.put("showText", "N.31");
                map1.put("elementSize", 0);
                map1.put("red", 0);
                map1.put("green", 0);
                map1.put("blue", 0);
                list.add(map1);

                HashMap map2 = new HashMap();
                map2.put("elementType", 4);
                map2.put("showText", "$");
                map2.put("elementSize", 0);
                map2.put("red", 0);
                map2.put("green", 0);
                map2.put("blue", 0);
                list.add(map2);

                HashMap map3 = new HashMap();
                map3.put("elementType", 6);
                map3.put("showText", "5.0");
                map3.put("elementSize", 0);
                map3.put("red", 0);
                map3.put("green", 0);
                map3.put("blue", 0);
                list.add(map3);

                // The element list goes under "data" next to type, showIndex and showType; Gson
                // turns the nested maps into JSON objects.
                map.put("data", list);

                // Parameter 6000 to machine 0, with 2 and 3 in the numeric slots and the JSON
                // frame as the last argument.
                TcnVendIF.getInstance().reqSetParameters485(0, 6000, 2, -1, -1, -1, 3, GsonUtils.toJson(map));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt during the pause is rethrown unchecked, which ends the thread
                    // and stops the remaining frames.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Called from dealData on the main thread for each address whose query returned that same
     * address.
     */
    public void savePriceAddress(int address) {
        listAddress.add(address);
    }

    /**
     * The runtime class's simple name is used as the log title and the tag is prefixed to the
     * message.
     */
    public void logx(String tag, String message) {
        LogPrintNew.getInstance().LoggerDebugNoTitle(this.getClass().getSimpleName(), tag + ": " + message);
    }

}
