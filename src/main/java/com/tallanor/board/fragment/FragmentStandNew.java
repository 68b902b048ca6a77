/*
 * Builds the settings screen for a standard drive board and relays its button presses and the
 * board's replies. onCreateView finds each ButtonEditSelectD row and styles it. Some rows and
 * cards are shown only when the board types stored in TcnShareUseData match fixed values. Row
 * clicks go through one ButtonEditClickListener to request methods of FragmentStatndBase or to
 * settings activities, while the lift and MHT buttons call TcnVendIF.reqActionDo directly. Replies
 * arrive in onEventMainThreadReceive, which switches on the command type and writes results back
 * into the same rows, a status TextView, or a RecyclerView of status bits, so those widget fields
 * must be found before replies come in.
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

import com.tallanor.board.activity.MenuSettingsStandPriceActivity;
import com.tallanor.board.activity.MenuSettingsStandTempActivity;
import com.tallanor.board.activity.MenuSettingsStandTempNewActivity;
import com.tallanor.board.activity.MhtControlActivity;
import com.tallanor.board.adapter.StatusInfoAdapter;
import com.tallanor.board.adapter.StatusInfoBean;
import com.tallanor.board.base.IControl;
import com.tallanor.board.dialog.NumberTestDialog;
import com.tallanor.board.dialog.machineconfig.MachineConfigQueryDialog;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.constants.TcnConstant;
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
 * 标准驱动板设置Fragment
 *
 */
public class FragmentStandNew extends FragmentStatndBase implements View.OnClickListener{
	/**
	 * Log tag used only by the Log.d calls in the command 2550 parsing below.
	 */
	private static final String TAG = "FragmentStandNew";
	/**
	 * The values 1 to 3 are Message.what codes read by SendLoopHandler. They only tell messages
	 * apart; the command numbers actually sent are 31, 32 and 33.
	 */
	private static final int lift_down = 2;
	private static final int lift_stop = 3;
	private static final int lift_up = 1;
	/**
	 * Status text written by the 2550 and 5225 replies; both writers check it for null before use.
	 */
	private TextView tv_view_state = null;
	private ButtonEditSelectD menu_ys_count_price_set;
	private ButtonEditSelectD menu_ys_count_temp1_set;
	private ButtonEditSelectD menu_ys_count_temp_new_set;
	/**
	 * Each card wraps one gated row, and the card and its row are always shown or hidden together.
	 */
	private CardView temp1_gardview;
	private CardView temp2_gardview;
 	private CardView price_gardview;
	private CardView temp_new_gardview;
	private Button  bottomMobileBi;
	private Button  topMobileBi;
	private Button  bottomMobileZ;
	private Button  topMobileZ;
	private Button  bottomMobileW;
	private Button  topMobileW;
	/**
	 * The three MHT inputs, found only when initViewMht runs (board type 3088), and read through
	 * getValue on each MHT button press.
	 */
	private EditText  valueBi;
	private EditText  valueZ;
	private EditText  valueW;

	/** ButtonSelectD 字体大小 */
	private int buttonNameTextSize = 16;

	private LinearLayout mhtControlLayout;

 	/**
 	 * Built in onCreateView over the list field below, and refreshed by Data after it rewrites
 	 * that list.
 	 */
 	private StatusInfoAdapter adapter;
	/**
	 * The same instance is handed to the adapter, and Data clears and refills it in place;
	 * assigning a new list here would leave the adapter showing the old one.
	 */
	private List<StatusInfoBean> list = new ArrayList<>();
	/**
	 * Starts GONE and is made visible only by a 2511 reply on board type 2577.
	 */
	private RecyclerView guangjian_recycle ;

	/**
	 * Passes the IControl to the base fragment and does nothing else.
	 */
	public FragmentStandNew(IControl iControl) {
		super(iControl);
	}

	/**
	 * 加载布局文件.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 		// Every findViewById below searches this view returned by the base class.
 		View m_view = super.onCreateView(inflater, container, savedInstanceState);

 		// This must be assigned before its setButtonEditSelectD call, because the override chooses
 		// the button background by comparing the widget against this field.
 		menu_ys_clear_drive_fault = m_view.findViewById(R.id.menu_ys_clear_drive_fault);
		// 消息框
		tv_view_state = (TextView) m_view.findViewById(R.id.tv_view_state);
		temp1_gardview =  m_view.findViewById(R.id.temp1_gardview);
		price_gardview =  m_view.findViewById(R.id.price_gardview);
		temp_new_gardview = m_view.findViewById(R.id.temp_new_gardview);
		guangjian_recycle = m_view.findViewById(R.id.guangjian_recycler);
		// Vertical list with a divider between rows, filled only by Data.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		guangjian_recycle.setLayoutManager(layoutManager);
 		adapter = new StatusInfoAdapter(getContext(),list);
		guangjian_recycle.setAdapter(adapter);
		guangjian_recycle.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
 		guangjian_recycle.setVisibility(View.GONE);
 		mhtControlLayout = m_view.findViewById(R.id.mhtControlLayout);
 		// With board type 3088 the MHT panel is shown and its buttons get listeners; with any
 		// other type initViewMht is skipped, so the MHT button and input fields stay null.
 		int ysBoardType = TcnShareUseData.getInstance().getYsBoardType1();
 		if (ysBoardType == 3088){
 			mhtControlLayout.setVisibility(View.VISIBLE);
 			initViewMht(m_view);
		}else {
 			mhtControlLayout.setVisibility(View.GONE);
		}
		 
        // Passed as the type argument: 2 by default, 4 when isMutiGrp(51) holds and the machine is
        // not multi-cabinet. For example, isMutiGrp(51) true with isMutiCabinet() true keeps 2.
        // The same rule is repeated for span5, spanE and span4.
        int span1 = 2;
		if (isMutiGrp(51)) {
			if (!TcnConstantParams.isMutiCabinet()){
				span1 = 4;
			}
		}
		setButtonEditSelectD(menu_ys_clear_drive_fault, span1, -1, buttonNameTextSize, getString(R.string.background_drive_clean_fault), getString(R.string.background_drive_clean),"#ffffff", "#4e5d72",m_ButtonEditClickListener);

		menu_ys_query_drive_fault =  m_view.findViewById(R.id.menu_ys_query_drive_fault);
		int span5 = 2;
		if (isMutiGrp(51)) {
			if (!TcnConstantParams.isMutiCabinet()){
				span5 = 4;
			}
		}
		setButtonEditSelectD(menu_ys_query_drive_fault, span5, -1, buttonNameTextSize, getString(R.string.background_drive_query_fault), getString(R.string.background_drive_query),"#ffffff", "#4e5d72",m_ButtonEditClickListener);


		int spanE = 2;
		if (isMutiGrp(51)) {
			if (!TcnConstantParams.isMutiCabinet()){
				spanE = 4;
			}
		}
		// 设置温度查询
		menu_ys_count_temp1_set = m_view.findViewById(R.id.menu_ys_count_temp1_set);
		// The label has the 485 serial port setting appended, read once when the view is created.
		setButtonEditSelectD(menu_ys_count_temp1_set, spanE, -1, buttonNameTextSize, getString(R.string.background_drive_temp1)+"  "+getStringId(R.string.background_drive_temp_ck) + TcnShareUseData.getInstance().getSerPortDrive485Control(), getString(R.string.background_drive_set),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		// 设置温度 (新 多温度)
		menu_ys_count_temp_new_set = m_view.findViewById(R.id.menu_ys_count_temp_new_set);
 		setButtonEditSelectD(menu_ys_count_temp_new_set, spanE, -1, buttonNameTextSize, getString(R.string.background_drive_temp1), getString(R.string.background_drive_set),"#ffffff", "#4e5d72",m_ButtonEditClickListener);

		// 电子价签
		menu_ys_count_price_set = m_view.findViewById(R.id.menu_ys_count_price_set);
		setButtonEditSelectD(menu_ys_count_price_set, spanE, -1, buttonNameTextSize, "电子价签", getString(R.string.background_drive_set),"#ffffff", "#4e5d72",m_ButtonEditClickListener);

		// 查询温度
		if (TcnShareUseData.getInstance().getWsBoardType().equals(TcnConstant.DEVICE_CONTROL_WS_TYPE[4])) {
			temp1_gardview.setVisibility(View.VISIBLE);
			menu_ys_count_temp1_set.setVisibility(View.VISIBLE);
		} else {
			temp1_gardview.setVisibility(View.GONE);
			menu_ys_count_temp1_set.setVisibility(View.GONE);
		}
		// The price-tag row needs board type 5001 and the multi-temperature row needs 2059. Each
		// gate reads the stored board type again at this point.
		if (TcnShareUseData.getInstance().getYsBoardType1()== 5001) {
			price_gardview.setVisibility(View.VISIBLE);
			menu_ys_count_price_set.setVisibility(View.VISIBLE);
		} else {
			price_gardview.setVisibility(View.GONE);
			menu_ys_count_price_set.setVisibility(View.GONE);
		}
		if (TcnShareUseData.getInstance().getYsBoardType1()== 2059) {
			temp_new_gardview.setVisibility(View.VISIBLE);
			menu_ys_count_temp_new_set.setVisibility(View.VISIBLE);
		} else {
			temp_new_gardview.setVisibility(View.GONE);
			menu_ys_count_temp_new_set.setVisibility(View.GONE);
		}
		// 寿命测试
		menu_ys_count_test = m_view.findViewById(R.id.menu_ys_count_test);
		setButtonEditSelectD(menu_ys_count_test, spanE, -1, buttonNameTextSize, "寿命测试", "开始寿命测试","#ffffff", "#4e5d72",m_ButtonEditClickListener);
        // The row is configured and then hidden at once, so its dialog branch in the listener is
        // only reachable if the row is shown elsewhere.
        menu_ys_count_test.setVisibility(View.GONE);

		// 查询配置
		if (TcnShareUseData.getInstance().getYsBoardType1()== 2065) {
			menu_ys_query_machine = m_view.findViewById(R.id.menu_ys_query_machine);
			m_view.findViewById(R.id.menu_ys_config_layout).setVisibility(View.VISIBLE);
			setButtonEditSelectD(menu_ys_query_machine, spanE, -1, buttonNameTextSize, "配置查询", "配置查询","#ffffff", "#4e5d72",m_ButtonEditClickListener);
		}

		menu_ys_ship_test = m_view.findViewById(R.id.menu_ys_ship_test);
		// Uses type 3 and input type 4096, the same value as the 0x1000 passed to several rows
		// below.
		setButtonEditSelectD(menu_ys_ship_test, 3, 4096, buttonNameTextSize, getString(R.string.background_ship_test), getString(R.string.background_lift_do_start),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		menu_ys_ship_test.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// 长按进入测试模式
				TcnUtilityUI.getToast(getActivity(),"已经进入测试模式，此模式下可能会引起软件闪退！");
				// isTest is the base-class flag. Returning false leaves the long press unconsumed,
				// so the normal click handling can still follow.
				isTest = true;
				return false;
			}
		});


		// 查询层货道
		menu_ys_query_drive_slot_info =  m_view.findViewById(R.id.menu_ys_query_drive_slot_info);
		// These rows use 8, or 9 when isMutiGrp(51) holds, whatever the cabinet mode, unlike the
		// 2/4 rows above.
		int span3 = 8;
		if (isMutiGrp(51)) {
			span3 = 9;
		}
		setButtonEditSelectD(menu_ys_query_drive_slot_info, span3, 1, buttonNameTextSize, getString(R.string.background_query_cmd_06), getString(R.string.background_lift_do_start),"#ffffff", "#4e5d72",m_ButtonEditClickListener);

		// 查询驱动板信息
		menu_ys_query_drive_info =  m_view.findViewById(R.id.menu_ys_query_drive_info);
		int span4 = 2;
		if (isMutiGrp(51)) {
			if (!TcnConstantParams.isMutiCabinet()){
				span4 = 4;
			}
		}

		setButtonEditSelectD(menu_ys_query_drive_info, span4, -1, buttonNameTextSize, getString(R.string.background_query_cmd_09), getString(R.string.background_drive_query),"#ffffff", "#4e5d72",m_ButtonEditClickListener);

		// 查询控制板更新状态信息
		menu_query_update_info = m_view.findViewById(R.id.menu_query_update_info);
		int span9 = 8;
		if (isMutiGrp(51)) {
			span9 = 9;
		}
		// The text sizes are set before setButtonEditSelectD, and only when the row exists in this
		// layout.
		if (menu_query_update_info!=null) {
			menu_query_update_info.setButtonQueryTextSize(16);
			menu_query_update_info.setButtonEditTextSize(16);
			menu_query_update_info.setButtonEditTextSizeSecond(16);
			setButtonEditSelectD(menu_query_update_info, span9, 0x1000, buttonNameTextSize, getString(R.string.background_query_cmd_23), getString(R.string.background_drive_query),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		}
		// Shown only for board type 5001, the same gate as the price-tag row.
		if (TcnShareUseData.getInstance().getYsBoardType1()== 5001) {
			menu_query_update_info.setVisibility(View.VISIBLE);
		} else {
			menu_query_update_info.setVisibility(View.GONE);
		}
		// 弹簧动作
		menu_ys_action = m_view.findViewById(R.id.menu_ys_action);
		int span6 = 8;
		if (isMutiGrp(51)){
			span6 = 9;
		}
		setButtonEditSelectD(menu_ys_action, span6, 1, buttonNameTextSize, getString(R.string.background_query_cmd_05), getString(R.string.background_lift_do_start),"#ffffff", "#4e5d72",m_ButtonEditClickListener);

		// 查询参数
		menu_ys_query_param = m_view.findViewById(R.id.menu_ys_query_param);
		int span2 = 8;
		if (isMutiGrp(51)) {
			span2 = 9;
		}
		if (menu_ys_query_param!=null) {
			menu_ys_query_param.setButtonQueryTextSize(16);
			menu_ys_query_param.setButtonEditTextSize(16);
			menu_ys_query_param.setButtonEditTextSizeSecond(16);
			setButtonEditSelectD(menu_ys_query_param, span2, 0x1000, buttonNameTextSize, getString(R.string.background_lift_query_params), getString(R.string.background_drive_query),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		}

		// 设置串口号
		menu_ys_set_ttys = m_view.findViewById(R.id.menu_ys_count_ttys_set);
		// This span is fixed at 4 and does not depend on isMutiGrp.
		int span10 = 4;
		if (menu_ys_set_ttys != null) {
			menu_ys_set_ttys.setButtonQueryTextSize(16);
			menu_ys_set_ttys.setButtonEditTextSize(16);
			menu_ys_set_ttys.setButtonEditTextSizeSecond(16);
			setButtonEditSelectD(menu_ys_set_ttys, span10, 0x1000, buttonNameTextSize, getString(R.string.ui_base_coffee_serial_port), getString(R.string.background_drive_set),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		}

		
		// 设置参数
		menu_ys_set_param_select = m_view.findViewById(R.id.menu_ys_set_param_select);
		int span7 = 8;
		if (isMutiGrp(51)) {
			span7 = 9;
		}
		// The text sizes are guarded against a missing row, but setButtonEditSelectD below runs
		// either way.
		if (menu_ys_set_param_select!=null) {
			menu_ys_set_param_select.setButtonQueryTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
		}
		setButtonEditSelectD(menu_ys_set_param_select, span7, 0x1000, buttonNameTextSize, getString(R.string.background_lift_set_params), getString(R.string.background_drive_set),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		
		
		
		// 升级控制板
		menu_ys_update_drives = m_view.findViewById(R.id.menu_ys_update_drives);
		int span8 = 8;// 升级控制板
		if (isMutiGrp(51)) {
			span8 = 9;
		}
		if (menu_ys_update_drives!=null) {
			menu_ys_update_drives.setButtonQueryTextSize(16);
			menu_ys_update_drives.setButtonEditTextSize(16);
			menu_ys_update_drives.setButtonEditTextSizeSecond(16);
		}
		if (menu_ys_update_drives!=null) {
			setButtonEditSelectD(menu_ys_update_drives, span8, -1, buttonNameTextSize, getString(R.string.background_update_cmd), getString(R.string.background_update),"#ffffff", "#4e5d72",m_ButtonEditClickListener);
		}


		// The base-class field tvViewState is looked up with the same id, so it refers to the same
		// TextView as tv_view_state.
		tvViewState = m_view.findViewById(R.id.tv_view_state);


		// The lift buttons are wired for every board type, unlike the MHT panel.
		initViewLift(m_view);

		return m_view;
	}

	/**
	 * One listener instance is shared by every row, and it dispatches on the id of the clicked
	 * view.
	 */
	private ButtonEditClickListener m_ButtonEditClickListener = new ButtonEditClickListener();

	/**
	 * Routes a row's button press by view id, together with the buttonIndex reported by the row,
	 * to the matching base-class request or to a new dialog or activity.
	 */
	private class ButtonEditClickListener implements ButtonEditSelectD.ButtonListener {
		@Override
		public void onClick(View v, int buttonIndex) {
			
			if (null == v) {
				return;
			}
			// Repeated presses that isFastClick flags are dropped before any request is sent.
			if (TcnUtilityUI.isFastClick()){
				return;
			}
			// An id that matches none of the branches below is ignored without any effect.
			int vId = v.getId();
			if (R.id.menu_ys_query_drive_fault == vId) {// 查询驱动板故障
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "FragmentStandNew","onClick","menu_ys_query_drive_fault");
				buttonClickQueryDriveStattus(buttonIndex);
			} else if(R.id.menu_ys_count_test == vId){
				// Each click creates a fresh dialog and shows it in the child FragmentManager with
				// an empty tag.
				NumberTestDialog numberTestDialog = new NumberTestDialog();
				numberTestDialog.show(getChildFragmentManager(),"");
			}
			else if(R.id.menu_ys_query_machine == vId){
				MachineConfigQueryDialog machineConfigQueryDialog = new MachineConfigQueryDialog();
				machineConfigQueryDialog.show(getChildFragmentManager(),"");
			}
			else if (R.id.menu_ys_clear_drive_fault == vId) {// 清除驱动板故障
				buttonClickClearDriveFaults(buttonIndex);
			}else if (R.id.menu_ys_ship_test == vId) {
				buttonClickShipTest(buttonIndex);
			}else if (R.id.menu_ys_query_drive_slot_info == vId) {// 查询层货道信息
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "FragmentStandNew","menu_ys_query_drive_slot_info","buttonId: "+buttonIndex);
				buttonClickQueryDriveWorkInfo2(buttonIndex);
			}else if (R.id.menu_query_update_info == vId) {
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "FragmentStandNew","menu_query_update_info","buttonId: "+buttonIndex);
				buttonClickQueryUpdateInfo(buttonIndex);
			} else if (R.id.menu_ys_query_drive_info == vId) {// 查询机器信息
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "FragmentStandNew","menu_ys_query_drive_info","buttonId: "+buttonIndex);
				buttonClickQueryMachineInfo(buttonIndex);
			} else if (R.id.menu_ys_count_temp_new_set == vId) {// 多温度设置
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "FragmentStandNew","menu_ys_count_temp_new_set","buttonId: "+buttonIndex);
				// The settings activities are started with no extras; they get no data from this
				// fragment.
				Intent tempNewIntent = new Intent(getContext(), MenuSettingsStandTempNewActivity.class);
				startActivity(tempNewIntent);
			} else if (R.id.menu_ys_action == vId) {// 弹簧动作
				buttonClickReqActionDo(buttonIndex);
			} else if (R.id.menu_ys_query_param == vId) {// 查询参数
				buttonClickQueryParams(buttonIndex);
			} else if (R.id.menu_ys_set_param_select == vId) {// 设置参数
				buttonClickSetParams(buttonIndex);
			} else if (R.id.menu_ys_update_drives == vId) {// 升级驱动板
				buttonClickUpdateDrives2(buttonIndex);
			} else if (R.id.menu_ys_count_ttys_set == vId) {// 设置串口
				buttonSetPort(buttonIndex);
			} else if (R.id.menu_ys_count_temp1_set == vId) {// 温度设置
				Intent tempIntent = new Intent(getContext(), MenuSettingsStandTempActivity.class);
				startActivity(tempIntent);
			} else if (R.id.menu_ys_count_price_set == vId) {// 电子价签
				Intent tempIntent = new Intent(getContext(), MenuSettingsStandPriceActivity.class);
				startActivity(tempIntent);
			}
		}
	}

	/**
	 * Up and down send commands 31 and 32 with the number typed in lift_sv, and nothing unless
	 * that field holds an integer. Stop sends 33 with no value.
	 */
	private void initViewLift(View view){

		// The field is read when a button is clicked, not when it is bound, so the latest typed
		// value is sent.
		EditText sv = view.findViewById(R.id.lift_sv);
		Button up = view.findViewById(R.id.lift_up);
		up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// For example, "120" sends reqActionDo(0, 31, 120, -1, -1, -1, null). Empty or
					// non-numeric text throws NumberFormatException, which is only printed.
					TcnVendIF.getInstance().reqActionDo(0, 31, Integer.parseInt(sv.getText().toString()), -1, -1,-1,null);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
		Button down = view.findViewById(R.id.lift_down);
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					TcnVendIF.getInstance().reqActionDo(0, 32, Integer.parseInt(sv.getText().toString()), -1, -1,-1,null);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
		});
		view.findViewById(R.id.lift_stop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TcnVendIF.getInstance().reqActionDo(0, 33, -1, -1, -1,-1,null);
			}
		});
	}


	/**
	 * Applies the base styling first, then replaces the button background depending on which row
	 * is passed.
	 */
	@Override
	protected void setButtonEditSelectD(ButtonEditSelectD editSelectD,
			int type,
			int nInputType,
			int buttonTextSize,
			String text,
			String queryText,
			String colorQueryTextButton,
			String colorDisplayText,
			ButtonEditSelectD.ButtonListener listener) {
		super.setButtonEditSelectD(editSelectD,type, nInputType, buttonTextSize, text, queryText, colorQueryTextButton,colorDisplayText, listener);
		// The check compares object references, so it only works once the field holds the row. For
		// example, menu_ys_query_drive_fault gets the query-problem shape, and any other row,
		// including one not yet assigned, gets the action shape.
		if(editSelectD==menu_ys_query_drive_fault) {
			editSelectD.setButtonQueryBackground(R.drawable.shape_rect_query_problem);
		}else if(editSelectD==menu_ys_clear_drive_fault){
			editSelectD.setButtonQueryBackground(R.drawable.shape_rect_clear_exception);
		}else {
			editSelectD.setButtonQueryBackground(R.drawable.shape_rect_action);
		}
	}

	/**
	 * Registers this fragment as the listener for all six MHT buttons, so their presses reach
	 * onClick(View) below.
	 */
	private void initViewMht(View view){
		topMobileBi = view.findViewById(R.id.topMobileBi);
		bottomMobileBi = view.findViewById(R.id.bottomMobileBi);
 		topMobileZ = view.findViewById(R.id.topMobileZ);
		bottomMobileZ = view.findViewById(R.id.bottomMobileZ);
 		topMobileW = view.findViewById(R.id.topMobileW);
		bottomMobileW = view.findViewById(R.id.bottomMobileW);
		valueBi = view.findViewById(R.id.valueBi);
		valueZ = view.findViewById(R.id.valueZ);
		valueW = view.findViewById(R.id.valueW);

		topMobileBi.setOnClickListener(this);
		bottomMobileBi.setOnClickListener(this);
 		topMobileZ.setOnClickListener(this);
		bottomMobileZ.setOnClickListener(this);
 		topMobileW.setOnClickListener(this);
		bottomMobileW.setOnClickListener(this);
	}

	private void jumpHighModelAct(){
		Intent setIntent=new Intent(getActivity(), MhtControlActivity.class);
		startActivity(setIntent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void OnClickItemDriveUpdate(int index,View view) {
		super.OnClickItemDriveUpdate(index,view);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "FragmentStandNew", "OnClickItemDriveUpdate", "itemIndex: " + index);
	}

	@Override
	public void onClick(View view) {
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
	 * Top buttons send command 22 and bottom buttons send 23. The fourth argument picks the group
	 * (1 for Bi, 2 for Z, 3 for W), and the typed value goes in the sixth argument.
	 */
	private void bottomW(int v) {
		TcnVendIF.getInstance().reqActionDo(0, 23, 0, 3, 0,v,null);
	}

	private void topW(int v) {
		TcnVendIF.getInstance().reqActionDo(0, 22, 0, 3, 0,v,null);
	}

	private void bottomZ(int v) {
		TcnVendIF.getInstance().reqActionDo(0, 23, 0, 2, 0,v,null);
	}

	private void topZ(int v) {
		TcnVendIF.getInstance().reqActionDo(0, 22, 0, 2, 0,v,null);
	}

	private void bottomB(int v) {
		TcnVendIF.getInstance().reqActionDo(0, 23, 0, 1, 0,v,null);
	}

	private void topB(int v) {
		TcnVendIF.getInstance().reqActionDo(0, 22, 0, 1, 0,v,null);
	}

	public int getValue(EditText editText){
		// Reads the text at press time and converts it only when TcnUtility.isDigital accepts it;
		// otherwise value stays 0.
		String v = editText.getText().toString();
		int value = 0;
		if(TcnUtility.isDigital(v)){
			value = Integer.valueOf(v);
		}
		// The result is never negative. For example, "25" gives 25, and "abc" or a parsed value of
		// 0 gives 0.
		return value>0?value:0;
	}
	/** 接收到驱动回调信息 */
	@Override
	public void onEventMainThreadReceive(DriveMessage driveMessage) {
		// The base class handles the message first; the switch below then updates this screen's
		// own widgets.
		super.onEventMainThreadReceive(driveMessage);
		int CMDType = driveMessage.getCmdType();
		switch (CMDType) {
			case 2590:// 查询驱动板信息
				// Shows param1 after the machine-type label, then a line break, then params after
				// the version label.
				menu_ys_query_drive_info.setButtonDisplayText(getString(R.string.background_machine_type)+ driveMessage.getParam1()+"\n"+getString(R.string.background_drive_version)+driveMessage.getParams());
				break;
			case 2555:// 清除驱动板故障
				// A status not covered here (0, 1, 2) leaves the row text unchanged.
				if (driveMessage.getStatus() == 0) {// 清除驱动板故障失败
					menu_ys_clear_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
 				} else if (1 == driveMessage.getStatus()) {// 清除驱动板故障忙中
					menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
				}else if (2 == driveMessage.getStatus()) {
					menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
 				}
				break;
			case 1:// 查询驱动板故障
				// A query_drive_fault_cabinet value of -2 makes every fault reply be ignored.
				if (query_drive_fault_cabinet==-2){
					break;
				}
				// A cabinet filter applies when either side is positive. For example, a request
				// for cabinet 0 and a reply from drive 2 is skipped, and 0 with 0 is shown.
				if (query_drive_fault_cabinet > 0 || driveMessage.getDriveIndex() > 0) {
					if (query_drive_fault_cabinet!=driveMessage.getDriveIndex()){
 						break;
					}
				}
				if (driveMessage.getStatus() == 0) {// 查询驱动板故障失败
					menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
				} else if (1 == driveMessage.getStatus()) {// 查询驱动板故障忙中
					menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
				} else if (2 == driveMessage.getStatus()) {
					menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
				} else {
					// For other statuses the text is replaced only when an error message is
					// present.
					if (!TextUtils.isEmpty(driveMessage.getErrMsg())){
						menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
					}
 				}
 				break;
			case 130:
				// Replies for the lift commands 31, 32 and 33 only set isReceive when param1 is 2
				// or 3, and they do not touch any widget.
				if(driveMessage.getParam6()==31||driveMessage.getParam6()==32||driveMessage.getParam6()==33){
					if(2 ==driveMessage.getParam1()){
						isReceive = true;
					}else if(3==driveMessage.getParam1()){
						isReceive = true;
					}
 				}else {
					 // For other actions, param1 1 opens the wait dialog, 2 closes m_OutDialog if
					 // present and shows success, and 3 shows failure on the action row.
					 if (1 == driveMessage.getParam1()) {
						showWaitDialog(R.string.background_tip_wait_amoment);
					} else if (2 == driveMessage.getParam1()) {
						if (m_OutDialog != null) {
							m_OutDialog.dismiss();
						}
						menu_ys_action.setButtonDisplayText(R.string.board_drive_success);
					} else if (3 == driveMessage.getParam1()) {
						menu_ys_action.setButtonDisplayText(R.string.board_drive_fail);
					}
				}

 				break;
			case 2521:// 设置参数
				// Shows param2 as plain decimal text.
				menu_ys_set_param_select.setButtonDisplayText(""+driveMessage.getParam2());
 				break;
			case 2550: {
				// param1 50 means params is a hex string. Characters 0–11 hold six one-byte
				// fields, characters 0–19 are echoed raw, and tray data may start at character 20.
				if (driveMessage.getParam1() == 50){
					try{
						String params = driveMessage.getParams();
						if (!TextUtils.isEmpty(params)) {
							Log.d(TAG,"CMD_QUERY_WORK_STATUS,parme1="+params);
							// Each pair of hex digits becomes one byte value. For example, "0A"
							// gives lock1 = 10. A string shorter than 20 characters throws on
							// substring and is caught below, leaving the widgets as they were.
							int lock1 = Integer.parseInt(params.substring(0, 2),16);
							int lock2 = Integer.parseInt(params.substring(2, 4),16);
							int lockStatus = Integer.parseInt(params.substring(4, 6),16);
							int lightStatus = Integer.parseInt(params.substring(6, 8),16);

							int lockStatus2 = Integer.parseInt(params.substring(8, 10),16);
							int lightStatus2 = Integer.parseInt(params.substring(10, 12),16);
							// Bits 0 and 1 of each light byte become the two 0/1 flags shown
							// beside the lock bytes. For example, lightStatus 0x02 gives isLock
							// false and open true.
							boolean isLock = TcnUtility.isNBitOne(lightStatus, 0);
							boolean open = TcnUtility.isNBitOne(lightStatus, 1);
							boolean isLock2 = TcnUtility.isNBitOne(lightStatus2, 0);
							boolean open2 = TcnUtility.isNBitOne(lightStatus2, 1);
							// Shows lockStatus with bits 0 and 1 of lightStatus, then lockStatus2 with
							// bits 0 and 1 of lightStatus2. It also shows the first 20 raw
							// characters, and lock1 and lock2 under the temperature labels.
							if (tv_view_state!=null)tv_view_state.setText(getStringId(R.string.ui_self_pick_type)+TcnShareUseData.getInstance().getMachineMode() + " ; "+ getStringId(R.string.ui_self_lock_status)+ lockStatus + getStringId(R.string.ui_self_door_status) + (isLock?1:0) +" ; "+getStringId(R.string.ui_self_door_on_status) + (open?1:0)+"\n " + getStringId(R.string.ui_self_lock_status2)+lockStatus2+";"+getStringId(R.string.ui_self_door_status2)+(isLock2?1:0)+"; "+getStringId(R.string.ui_self_door_on_status2)+ (open2?1:0) +"\n "+ getStringId(R.string.ui_self_recive) + params.substring(0,20) + "\n " + getStringId(R.string.ui_self_temp) + lock1 + getStringId(R.string.ui_self_temp2) + lock2);

							// A marker of "ff", "FF" or "00" at characters 20–21 means there is no
							// tray data. Otherwise the marker pair is read as the first key.
							String isTray = params.substring(20, 22);
							Map<Integer, String> map = new HashMap<>();
							if (isTray.equals("ff") || isTray.equals("FF") || isTray.equals("00")) {
 							} else {
								String params2 = params.substring(20, params.length());
								Log.d(TAG,"CMD_QUERY_WORK_STATUS,trayData="+params2);
								// Each record is a key byte, a length byte N, and N bytes of
								// value. The loop stops when fewer than two characters remain.
								while(params2.length()>1){
									int key = Integer.parseInt(params2.substring(0, 2),16);
									int count = Integer.parseInt(params2.substring(2, 4),16);// 数据字节数
									int count2 = 0;
 									count2 += (count*2+4);
									// For example, "0102001E" gives key 1, count 2, count2 = 2*2+4
									// = 8, and value "001E" = 30, so the map becomes {1=30}. A
									// later key equal to an earlier one overwrites it.
									int val = Integer.parseInt(params2.substring(4, count2),16);

									map.put(key, String.valueOf(val));
									params2 = params2.substring(count2, params2.length());
								}
								// sortByKey uses streams, which need API 24. Below that, the map
								// is shown in HashMap iteration order.
								if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
									map = sortByKey(map);
								}
								Log.d(TAG,"重力值："+"map="+map.toString());
								menu_ys_query_drive_slot_info.setButtonDisplayText(map.toString());
							}
			
							Calendar mCalendar = Calendar.getInstance();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
							SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String showTime = sdf2.format(mCalendar.getTime());
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}

				}else if (driveMessage.getParam1() == 0x33) {
					try {
					String params = driveMessage.getParams();
					if (!TextUtils.isEmpty(params)) {
						Log.d(TAG,"CMD_QUERY_WORK_STATUS,parmel="+params);
						int lock1 = Integer.parseInt(params.substring(0, 2),16);
						int lock2 = Integer.parseInt(params.substring(2, 4),16);
						int lockStatus = Integer.parseInt(params.substring(4, 6),16);
						int lightStatus = Integer.parseInt(params.substring(6, 8),16);

						int lockStatus2 = Integer.parseInt(params.substring(8, 10),16);
						int lightStatus2 = Integer.parseInt(params.substring(10, 12),16);


						
						String isTray = params.substring(20, 22);
						Map<Integer, List<String>> map = new HashMap<>();
						if (isTray.equals("ff") || isTray.equals("FF")) {
						} else {
							String params2 = params.substring(20, params.length());
							Log.d(TAG,"CMD_QUERY_WORK_STATUS,trayData="+params2);
							while(params2.length()>1){
								int key = Integer.parseInt(params2.substring(0, 2),16);
								// The length byte counts bytes. count is that number halved,
								// giving the number of values, and sss is that number doubled,
								// giving the number of hex characters.
								int count = Integer.parseInt(params2.substring(2, 4),16)/2;// 数值个数
								int sss = Integer.parseInt(params2.substring(2, 4),16)*2;// 数据字符长度
								int count2 = 0;
								String nnn = params2.substring(4, count2+sss+4);
								int lengths = nnn.length();
								List<String> list = new ArrayList<String>();
								while(nnn.length()>1) {
									// Each value gets an equal share of the characters. For
									// example, "0104000A0014" gives key 1, sss = 8, nnn
									// "000A0014", count 2, and strCount 4, so the values are 10
									// and 20 and the map becomes {1=[10, 20]}.
									int strCount = lengths/count;
									int val = Integer.parseInt(nnn.substring(0, strCount),16);
									list.add(String.valueOf(val));
									nnn = nnn.substring(strCount, nnn.length());
								}
								params2 = params2.substring(count2+sss+4, params2.length());
								
								map.put(key, list);
							}
							Log.d(TAG,"重力值："+"map="+map.toString());
							menu_ys_query_drive_slot_info.setButtonDisplayText(map.toString());
						}
					}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				} else {
					// Any other param1 shows the raw params text unparsed.
					menu_ys_query_drive_slot_info.setButtonDisplayText(driveMessage.getParams());
				}
 				break;
			}
			case 2511:// 查询参数
  				// Only board type 2577 with param1 0x81 reveals the status list; param2 is passed
  				// as decimal text to Data.
  				if (TcnShareUseData.getInstance().getYsBoardType1() == 2577 && driveMessage.getParam1() == 0x81) {
					String jsonData = driveMessage.getParam2() + "";
						guangjian_recycle.setVisibility(View.VISIBLE);
						Data(jsonData);
 				}
   				// The status list above is still updated when this row is absent from the layout.
   				if (menu_ys_query_param == null) {
					break;
				}
				if (driveMessage.getParam2() == -1){
					menu_ys_query_param.setButtonDisplayText("-1");
				}else{
					int ysBoardType = TcnShareUseData.getInstance().getYsBoardType1();
					int nVal = driveMessage.getParam2();
					// Board types 2070 and 2585 show param2 unchanged, and -1 is always shown as
					// "-1".
					if(ysBoardType == 2070 || ysBoardType == 2585){
						String strTemp = String.valueOf(driveMessage.getParam2());
						menu_ys_query_param.setButtonDisplayText(strTemp);
					}else{
						// Other boards treat values above 30000 as signed 16-bit. For example,
						// 65526 gives "-" + (65535 - 65526 + 1) = "-10", while 30000 stays
						// "30000".
						if (nVal > 30000) {
							String str = "-" + (65535 - nVal + 1);
							menu_ys_query_param.setButtonDisplayText(str);
						}else{
							String strTemp = String.valueOf(driveMessage.getParam2());
							menu_ys_query_param.setButtonDisplayText(strTemp);
						}
					}
				}
				break;
			case 3682://查询控制板更新状态信息
				// The params text is shown as received.
				menu_query_update_info.setButtonDisplayText(driveMessage.getParams());
				break;
			case 5225: {
				int ysBoardType = TcnShareUseData.getInstance().getYsBoardType1();
				// Only these five board types update the status text; for any other type the reply
				// is ignored.
				if (ysBoardType == 2304 || ysBoardType == 2320 || ysBoardType == 2340
						|| ysBoardType == 2322 || ysBoardType == 2323) {
					int status = driveMessage.getStatus();
					// Bits 0 and 1 of status become the two 0/1 door flags, shown beside param1,
					// the JSON data and param3.
					int doorStatus = TcnUtility.isNBitOne(status, 0) ? 1 : 0;
					int doorOnStatus = TcnUtility.isNBitOne(status, 1) ? 1 : 0;
					if (tv_view_state != null) {
						tv_view_state.setText(getStringId(R.string.ui_self_pick_type) + TcnShareUseData.getInstance().getMachineMode() + " ; "
								+ getStringId(R.string.ui_self_lock_status) + driveMessage.getParam1() + " ; "
								+ getStringId(R.string.ui_self_door_status) + doorStatus + " ; "
								+ getStringId(R.string.ui_self_door_on_status) + doorOnStatus
								+ "\n " + getStringId(R.string.ui_self_recive) + driveMessage.getJsondata()
								+ "\n " + getStringId(R.string.ui_self_temp) + driveMessage.getParam3());
					}
				}
				break;
			}
			default:
				break;
		}

	}
	/**
	 * 状态位数据传给recycleview显示
	 * @param jsonData 状态位数值
	 */
	private void Data(String jsonData) {
		// Each tested bit adds one row: a set bit gets the "no" string and a clear bit gets the
		// "off" string. For example, 0x4003 marks rows 1, 2 and 14 with "no" and the other nine
		// with "off".
		int sum = Integer.valueOf(jsonData);
		list.clear();
		// The rows are added in a fixed order, bits 0x01 to 0x200 first, so the list always has
		// exactly 12 entries.
		if((sum & 0x01) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status1),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status1),getContext().getString(R.string.off)));
		}
		if((sum & 0x02) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status2),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status2),getContext().getString(R.string.off)));

		}
		if((sum & 0x04) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status3),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status3),getContext().getString(R.string.off)));
		}
		if((sum & 0x08) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status4),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status4),getContext().getString(R.string.off)));

		}
		if((sum & 0x10) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status5),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status5),getContext().getString(R.string.off)));

		}
		if((sum & 0x20) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status6),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status6),getContext().getString(R.string.off)));

		}
		if((sum & 0x40) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status7),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status7),getContext().getString(R.string.off)));

		}
		if((sum & 0x80) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status8),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status8),getContext().getString(R.string.off)));

		}
		if((sum & 0x100) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status9),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status9),getContext().getString(R.string.off)));

		}
		if((sum & 0x200) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status10),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status10),getContext().getString(R.string.off)));

		}
		// Bits 0x400 through 0x2000 are not tested and produce no rows; the next two rows come
		// from 0x4000 and 0x8000.
		if((sum & 0x4000) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status14),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status14),getContext().getString(R.string.off)));

		}
		if((sum & 0x8000) != 0){
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status15),getContext().getString(R.string.no)));
		}else {
			list.add(new StatusInfoBean(getContext().getString(R.string.sxxy_status15),getContext().getString(R.string.off)));

		}
		// The adapter holds this same list, so a single full refresh shows the rebuilt rows.
		adapter.notifyDataSetChanged();
	}

 	/**
 	 * Copies the entries into a LinkedHashMap in ascending key order; the LinkedHashMap keeps that
 	 * insertion order. For example, {3=a, 1=b} becomes {1=b, 3=a}. The input map is left
 	 * unchanged.
 	 */
 	private Map<Integer, String> sortByKey(Map<Integer, String> map) {
		//创建LinkedHashMap集合对象
		Map<Integer, String> sortMap = new LinkedHashMap<>(map.size());
		//按照键进行排序
		map.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEachOrdered(e -> sortMap.put(e.getKey(), e.getValue()));
		return sortMap;
 	}

	@Override
	public int getLayout() {
		// Layout resource id for this screen, supplied to the base class.
		return R.layout.app_menu_settings_layout_stand_board_new;
	}



	/**
	 * 特殊使用一些发送指令的优化 beg
	 */
	boolean isReceive = false;
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs the fragment.
	 */
	SendLoopHandler sendLoopHandler = new SendLoopHandler();
	/**
	 * Sends a lift command for each message it dispatches, keyed by the lift_up, lift_down and
	 * lift_stop codes.
	 */
	private class SendLoopHandler extends Handler {
		@Override
		public void dispatchMessage(Message msg) {
			// Runs the normal dispatch first, then acts on msg.what; other codes do nothing.
			super.dispatchMessage(msg);
			switch (msg.what){
				// lift_up, lift_down and lift_stop send commands 31, 32 and 33. For up and down,
				// arg1 carries the value.
				case lift_up:
					TcnVendIF.getInstance().reqActionDo(0, 31, msg.arg1, -1, -1, -1, null);
					Message message1 = obtainMessage();
					message1.what = lift_up;
					message1.arg1 = msg.arg1;
					break;
				case lift_down:
					TcnVendIF.getInstance().reqActionDo(0, 32, msg.arg1, -1, -1, -1, null);
					Message message2 = obtainMessage();
					message2.what = lift_down;
					message2.arg1 = msg.arg1;
					break;
				case lift_stop:
					// Pending messages are cleared before the stop command is sent, so no queued
					// up or down message can run after it.
					sendLoopHandler.removeCallbacksAndMessages(null);
					TcnVendIF.getInstance().reqActionDo(0, 33, -1, -1, -1, -1, null);
					break;
				default:
 					break;
			}
		}
	}

	/**
	 * 特殊使用一些发送指令的优化 end
	 */
}
