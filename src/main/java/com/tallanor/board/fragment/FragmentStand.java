/*
 * Builds a drive-board settings screen on top of FragmentStatndBase. It wires a serial-port
 * spinner to the stored first board port, configures a series of ButtonEditSelectD rows, and shows
 * extra move controls only for one board type. Taps on the rows go through ButtonEditClickListener
 * to base-class handlers, while the move buttons go through onClick straight to
 * TcnVendIF.reqActionDo. Results come back as DriveMessage events in onEventMainThreadReceive,
 * which writes them into the same rows. keyboardBuilder is shared state: registerEditText stores
 * it, and onCreateView hands it to each row it sets up.
 */
package com.tallanor.board.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tallanor.board.R;
import com.tallanor.board.activity.MhtControlActivity;
import com.tallanor.board.base.IControl;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.MathUtil;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.ui.button.ButtonEditSelectD;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

@SuppressLint("NonConstantResourceId")
public class FragmentStand extends FragmentStatndBase implements View.OnClickListener {

	private static final String TAG = "FragmentStand";

	/**
	 * One listener instance serves every ButtonEditSelectD row and tells them apart by view id.
	 */
	private ButtonEditClickListener m_ButtonEditClickListener = new ButtonEditClickListener();

	/**
	 * Stays null until registerEditText runs; onCreateView passes whatever value is held at that
	 * moment to each row.
	 */
	private KeyboardBuilder keyboardBuilder;

	private LinearLayout mhtControlLayout;
	private Button topMobileBi,bottomMobileBi,topMobileZ,bottomMobileZ,topMobileW,bottomMobileW;
	private EditText valueBi,valueZ,valueW;

	NiceSpinner mainSerialSpinner;
	/**
	 * Fixed-size list built by Arrays.asList over the ttys_list resource array; spinner positions
	 * index directly into it.
	 */
	List<String> ttysList; // 串口设备

	public FragmentStand(IControl control) {
		super(control);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class supplies the root view that every findViewById below searches.
		final View v = super.onCreateView(inflater, container, savedInstanceState);

		menu_ys_clear_drive_fault = v.findViewById(R.id.menu_ys_clear_drive_fault);
		menu_ys_clear_drive_fault.setKeyboardBuilder(keyboardBuilder);

		mainSerialSpinner =  v.findViewById(R.id.mainSerialSpinner);
		ttysList = Arrays.asList(getContext().getResources().getStringArray(R.array.ttys_list));
		mainSerialSpinner.attachDataSource(ttysList);
		// The spinner starts at the stored port's position, or at index 0 when the stored name is
		// not in ttys_list. Choosing an item writes that name back as the first board port.
		int slectIndex = getSerPortIndex(TcnShareUseData.getInstance().getBoardSerPortFirst());
		mainSerialSpinner.setSelectedIndex(slectIndex);
		mainSerialSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
			@Override
			public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
				TcnShareUseData.getInstance().setBoardSerPortFirst(ttysList.get(position));
			}
		});

        mhtControlLayout = v.findViewById(R.id.mhtControlLayout);

        // 区分高端版
		int boardType = TcnShareUseData.getInstance().getYsBoardType1();
		// Only this board type gets the extra move controls. For any other type the layout is
		// hidden and initViewMht is not called, so no click listener is set on those buttons and
		// their fields stay null.
		if (boardType == 3088) {
			mhtControlLayout.setVisibility(View.VISIBLE);
			initViewMht(v);
		} else {
			mhtControlLayout.setVisibility(View.GONE);
		}

		// The span passed to setButtonEditSelectD starts at 2 and becomes 4 when isMutiGrp(51)
		// holds and the machine is not multi-cabinet. Later rows reassign it before using it.
		int btnEditSpan = 2;
		if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
			btnEditSpan = 4;
		}
		setButtonEditSelectD(menu_ys_clear_drive_fault, btnEditSpan, -1, 18, getString(R.string.background_drive_clean_fault),getString(R.string.background_drive_clean), "#ffffff",
                "#4e5d72", m_ButtonEditClickListener);
		menu_ys_query_drive_fault = v.findViewById(R.id.menu_ys_query_drive_fault);
		menu_ys_query_drive_fault.setKeyboardBuilder(keyboardBuilder);
		setButtonEditSelectD(menu_ys_query_drive_fault, btnEditSpan, -1, 18, getString(R.string.background_drive_query_fault),getString(R.string.background_drive_query), "#ffffff","#4e5d72", m_ButtonEditClickListener);

		menu_ys_ship_test = v.findViewById(R.id.menu_ys_ship_test);
		menu_ys_ship_test.setKeyboardBuilder(keyboardBuilder);
		setButtonEditSelectD(menu_ys_ship_test, 3, 2, 18, getString(R.string.background_ship_test), getString(R.string.background_lift_do_start),"#ffffff", "#4e5d72", m_ButtonEditClickListener);

		menu_ys_query_drive_slot_info = v.findViewById(R.id.menu_ys_query_drive_slot_info);
		menu_ys_query_drive_slot_info.setKeyboardBuilder(keyboardBuilder);
		if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
			btnEditSpan = 5;
		} else {
			btnEditSpan = 5;
		}
		setButtonEditSelectD(menu_ys_query_drive_slot_info,  btnEditSpan, -1, 18, getString(R.string.background_query_cmd_06),getString(R.string.background_drive_query), "#ffffff", "#4e5d72", m_ButtonEditClickListener);

		menu_ys_query_drive_info = v.findViewById(R.id.menu_ys_query_drive_info);
		menu_ys_query_drive_info.setKeyboardBuilder(keyboardBuilder);
		if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
			btnEditSpan = 4;
		} else {
			btnEditSpan = 2;
		}
		setButtonEditSelectD(menu_ys_query_drive_info, btnEditSpan, -1, 18, getString(R.string.background_query_cmd_09),getString(R.string.background_drive_query), "#ffffff","#4e5d72", m_ButtonEditClickListener);

		menu_ys_action = v.findViewById(R.id.menu_ys_action);
		menu_ys_action.setKeyboardBuilder(keyboardBuilder);
		// The action, query-parameter and set-parameter rows use a span of 9 when isMutiGrp(51)
		// holds and 8 otherwise, whatever the multi-cabinet setting.
		if (isMutiGrp(51)) {
			btnEditSpan= 9;
		} else {
			btnEditSpan= 8;
		}
		setButtonEditSelectD(menu_ys_action, btnEditSpan, 1, 18, getString(R.string.background_query_cmd_05),getString(R.string.background_lift_do_start),  "#ffffff", "#4e5d72", m_ButtonEditClickListener);

		menu_ys_query_param = v.findViewById(R.id.menu_ys_query_param);
		menu_ys_query_param.setKeyboardBuilder(keyboardBuilder);
		if (isMutiGrp(51)) {
			btnEditSpan= 9;
		} else {
			btnEditSpan= 8;
		}
		if (menu_ys_query_param != null) {
			setButtonEditSelectD(menu_ys_query_param, btnEditSpan, 2, 18, getString(R.string.background_lift_query_params), getString(R.string.background_drive_query), "#ffffff", "#4e5d72", m_ButtonEditClickListener);
		}

		menu_ys_set_param_select = v.findViewById(R.id.menu_ys_set_param_select);
		menu_ys_set_param_select.setKeyboardBuilder(keyboardBuilder);
		if (isMutiGrp(51)) {
			btnEditSpan = 9;
		} else {
			btnEditSpan = 8;
		}
		if (null != menu_ys_set_param_select) {
			menu_ys_set_param_select.setButtonQueryTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
		}
		setButtonEditSelectD(menu_ys_set_param_select, btnEditSpan, 4098, 18, getString(R.string.background_lift_set_params),getString(R.string.background_drive_set), "#ffffff","#4e5d72", m_ButtonEditClickListener);

		menu_ys_update_drives = v.findViewById(R.id.menu_ys_update_drives);
		menu_ys_update_drives.setKeyboardBuilder(keyboardBuilder);
		if (menu_ys_update_drives != null) {
			setButtonEditSelectD(menu_ys_update_drives, 4, -1, 18, getString(R.string.background_update_cmd),getString(R.string.background_update), "#ffffff","#4e5d72", m_ButtonEditClickListener);
		}
		tvViewState = v.findViewById(R.id.tv_view_state);

		return v;
	}

	/**
	 * Looks up the three EditText inputs and the six move buttons, and routes every button tap to
	 * this fragment's onClick.
	 */
	private void initViewMht(View v) {
		topMobileBi = (Button)v.findViewById(R.id.topMobileBi);
		bottomMobileBi = (Button)v.findViewById(R.id.bottomMobileBi);
		topMobileZ = (Button)v.findViewById(R.id.topMobileZ);
		bottomMobileZ = (Button)v.findViewById(R.id.bottomMobileZ);
		topMobileW = (Button)v.findViewById(R.id.topMobileW);
		bottomMobileW = (Button)v.findViewById(R.id.bottomMobileW);

		valueBi = (EditText) v.findViewById(R.id.valueBi);
		valueZ = (EditText) v.findViewById(R.id.valueZ);
		valueW = (EditText) v.findViewById(R.id.valueW);

		topMobileBi.setOnClickListener(this);
		bottomMobileBi.setOnClickListener(this);
		topMobileZ.setOnClickListener(this);
		bottomMobileZ.setOnClickListener(this);
		topMobileW.setOnClickListener(this);
		bottomMobileW.setOnClickListener(this);
	}

	@Override
	public void registerEditText(KeyboardBuilder keyboardBuilder) {
		super.registerEditText(keyboardBuilder);
		this.keyboardBuilder = keyboardBuilder;
	}

	/**
	 * Returns the index of the last entry in ttysList equal to serPort, or 0 if none matches. For
	 * example, with entries a, b, a and serPort a, the loop ends with 2. ttysList must already be
	 * assigned, as it is in onCreateView just before the call.
	 */
	private int getSerPortIndex (String serPort) {
		int result = 0;
		for (int i = 0; i < ttysList.size(); i++) {
			if (serPort.equals(ttysList.get(i))) {
				result = i;
			}
		}
		return result;
	}

	private void jumpHighModelAct() {
		Intent intent = new Intent(getActivity(), MhtControlActivity.class);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Keeps the base behaviour and only adds a log line with the board number.
	 */
	@Override
	protected void OnClickItemDriveUpdate(int driveBoardNo, View tag) {
		super.OnClickItemDriveUpdate(driveBoardNo, tag);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnClickItemDriveUpdate", "itemIndex: " + driveBoardNo);
	}

	@Override
	public void onClick(View v) {
		// Each top button sends action code 22 and each bottom button sends 23. The fourth
		// argument is set by the pair (1 for Bi, 2 for Z, 3 for W), and the amount is read from
		// that pair's EditText.
		switch (v.getId()) {
			case R.id.topMobileBi:
				topB(getValue(valueBi));
				break;
			case R.id.bottomMobileBi:
				bottomB(getValue(valueBi));
				break;
			case R.id.topMobileZ:
				topZ(getValue(valueZ));
				break;
			case R.id.bottomMobileZ:
				bottomZ(getValue(valueZ));
				break;
			case R.id.topMobileW:
				topW(getValue(valueW));
				break;
			case R.id.bottomMobileW:
				bottomW(getValue(valueW));
				break;
		}
	}

	/**
	 * The six helpers differ only in the second and fourth arguments to reqActionDo. The remaining
	 * arguments are fixed at 0, and no callback is passed.
	 */
	private void bottomW(int pulseCount){
		TcnVendIF.getInstance().reqActionDo(0, 23, 0, 3, 0, pulseCount, null);
	}

	private void topW(int OnceExportCount){
		TcnVendIF.getInstance().reqActionDo(0, 22, 0, 3, 0, OnceExportCount, null);
	}

	private void bottomZ(int goodsLayer){
		TcnVendIF.getInstance().reqActionDo(0, 23, 0, 2, 0, goodsLayer, null);
	}

	private void topZ(int goodsLayer){
		TcnVendIF.getInstance().reqActionDo(0, 22, 0, 2, 0, goodsLayer, null);
	}

	private void bottomB(int pulseCount){
		TcnVendIF.getInstance().reqActionDo(0, 23, 0, 1, 0, pulseCount, null);
	}

	private void topB(int val1){
		TcnVendIF.getInstance().reqActionDo(0, 22, 0, 1, 0, val1, null);
	}

	/**
	 * Turns the field's text into a non-negative count. Text that TcnUtility.isDigital rejects
	 * gives 0, and any parsed value that is not positive is also returned as 0, so "15" yields 15
	 * while "abc" and "0" both yield 0.
	 */
	public int getValue(EditText editText){
		String s = editText.getText().toString();
		int value = 0;
		if(TcnUtility.isDigital(s)){
			value = MathUtil.parseInt(s, 0);
		}
		if(value>0){
			return value;
		}else{
			return 0;
		}
	}

	/**
	 * 监听事件的处理
	 */
	@Override
	public void onEventMainThreadReceive(DriveMessage tcnEvent) {
		// The base class handles the event first. This override then logs every command type
		// except 1051 and 5225 and updates the row that matches the command.
		super.onEventMainThreadReceive(tcnEvent);
		if (tcnEvent.getCmdType() != 1051 && tcnEvent.getCmdType() != 5225) {
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onEventMainThreadReceive", "getCmdType: "+tcnEvent.getCmdType()
					+" getParam1: " + tcnEvent.getParam1()
					+ " getParam2: " + tcnEvent.getParam2()
					+ " getParam3: " + tcnEvent.getParam3()
					+ " getParams: " + tcnEvent.getParams()
					+ " getSlotNo: " + tcnEvent.getSlotNo()
					+ " getStatus: " + tcnEvent.getStatus()
					+ " getErrCode: " + tcnEvent.getErrCode()
					+ " getErrMsg: " + tcnEvent.getErrMsg()
					+ " getShipStatus: " + tcnEvent.getShipStatus());
		}

		switch (tcnEvent.getCmdType()) {
			// Status 0 shows the message carried by the event, 1 and 2 show fixed resource texts,
			// and any other status leaves the row unchanged. The clear-fault result under 2555
			// uses the same mapping.
			case 1:
				// 查询故障
				if (menu_ys_query_drive_fault != null) {
					if (tcnEvent.getStatus() == 0) { // 执行成功
						menu_ys_query_drive_fault.setButtonDisplayText(tcnEvent.getErrMsg());
					} else if (1 == tcnEvent.getStatus()) { // 忙
						menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
					} else if (2 == tcnEvent.getStatus()) {
						menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
					}
				}

				break;
			// A Param2 of -1 is passed as the int -1 to setButtonDisplayText, while any other
			// value is shown as its decimal text.
			case 2511:
				// 查询参数
				if (tcnEvent.getParam2() == -1) {
					menu_ys_query_param.setButtonDisplayText(-1);
				} else {
					menu_ys_query_param.setButtonDisplayText(String.valueOf(tcnEvent.getParam2()));
				}
				break;
			case 2521:
				// 设置参数
				menu_ys_set_param_select.setButtonDisplayText(tcnEvent.getParam2());
				break;
			case 130:
				// Param1 1 opens the wait dialog and 2 closes m_OutDialog if one exists; any other
				// value changes nothing.
				if (1 == tcnEvent.getParam1()) { // 开始执行
					showWaitDialog(R.string.background_tip_wait_amoment);
				} else if (2 == tcnEvent.getParam1()) { // 结束执行
					if (m_OutDialog != null) {
						m_OutDialog.dismiss();
					}
				} else {
					tcnEvent.getParam1();
				}

				break;
			case 2550:
				menu_ys_query_drive_slot_info.setButtonDisplayText(tcnEvent.getParams());
				break;
			case 2555:
				// 清除故障
				if (tcnEvent.getStatus() == 0) {
					menu_ys_clear_drive_fault.setButtonDisplayText(tcnEvent.getErrMsg());
				} else if (1 == tcnEvent.getStatus()) {
					menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
				} else if (2 == tcnEvent.getStatus()) {
					menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
				}
				break;
			case 2590:
				if (menu_ys_query_drive_info != null) {
					// The row text joins the machine-type label, Param1, the drive-version label
					// and the params string, in that order.
					menu_ys_query_drive_info.setButtonDisplayText(getString(R.string.background_machine_type) + tcnEvent.getParam1() + getString(R.string.background_drive_version) + tcnEvent.getParams());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayout() {
		return R.layout.app_menu_settings_layout_stand_board;
	}

	/**
	 * Drops taps that have no view or that TcnUtilityUI.isFastClick flags. Otherwise it forwards
	 * buttonId to the base-class handler chosen by the row's view id, and ignores ids that match
	 * no row.
	 */
	private class ButtonEditClickListener implements ButtonEditSelectD.ButtonListener {
		@Override
		public void onClick(View view, int buttonId) {
			if (view == null) {
				return;
			}

			if (TcnUtilityUI.isFastClick()) {
				return;
			}

			int id = view.getId();

			if (R.id.menu_ys_query_drive_fault == id) {
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onClick", "menu_ys_query_drive_fault");
				buttonClickQueryDriveStattus(buttonId);
			} else if (R.id.menu_ys_clear_drive_fault == id) { // 清除故障
				buttonClickClearDriveFaults(buttonId);
			} else if (R.id.menu_ys_ship_test == id) { // 出货测试
				buttonClickShipTest(buttonId);
			} else if (R.id.menu_ys_query_drive_slot_info == id){
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "menu_ys_query_drive_slot_info", "buttonId: " + buttonId);
				buttonClickQueryDriveWorkInfo(buttonId); // 驱动工作信息查询
			} else if (R.id.menu_ys_query_drive_info == id) {
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "menu_ys_query_drive_info", "buttonId: " + buttonId);
				buttonClickQueryMachineInfo(buttonId); // 机器 版本查询
			} else if (R.id.menu_ys_action == id) { // 取货动作测试
				buttonClickReqActionDo(buttonId);
			} else if (R.id.menu_ys_query_param == id) { // 查询参数
				buttonClickQueryParams(buttonId);
			} else if (R.id.menu_ys_set_param_select == id) { // 设置参数
				buttonClickSetParams(buttonId);
			} else if (R.id.menu_ys_update_drives == id) {
				buttonClickUpdateDrives(buttonId);
			}
		}
	}
}
