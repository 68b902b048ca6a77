/*
 * Builds a settings screen of ButtonEditSelectD rows that send driver-board requests through
 * TcnVendIF: fault query and clear, board info, actions, parameter query and set, board update,
 * and serial-port choice. One shared listener dispatches each click by view id and button id. Each
 * request except the board update carries a JSON "SubId" made from the two bytes mPriceType and
 * mPriceAddr; the commitSet button changes those bytes for every later click. Replies come back
 * through onEventMainThreadReceive, which writes them into the display text of the row that
 * matches the command type. Parameter writes wait for a confirm dialog, and a separate form builds
 * a hex payload for reqWsSetDataInfo.
 */
package com.tallanor.board.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.JsonObject;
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
import java.util.List;

/**
 * Inbound driver messages reach this screen through the onEventMainThreadReceive override, and the
 * base class takes its layout from getLayoutResID.
 */
public class MenuSettingsStandPriceActivity extends TcnMainActivity {

	private final static String TAG = "MenuSettingsStandPriceActivity";

	/**
	 * Filled from a resource array in onCreate. Both the parameter-query row and the parameter-set
	 * row choose their second value from it. It is static, so the last created instance decides
	 * its contents.
	 */
	public static String[] PARAMS_QUERY_STAND = null;
	public static String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	/**
	 * Options for the action row's second field. Each entry is parsed by
	 * TcnConstantParams.getAnalysisDataType and getAnalysisDataKuoHao when the action is sent.
	 */
	public static String[] PARAMS_ACTION_STAND = null;

	/**
	 * Each row widget is looked up in initView and wired to m_ButtonEditClickListener. onDestroy
	 * removes the listener from the first six rows and clears those fields.
	 */
	private ButtonEditSelectD menu_ys_query_drive_fault = null;
	private ButtonEditSelectD menu_ys_clear_drive_fault = null;
	private ButtonEditSelectD menu_ys_query_drive_info = null;
	private ButtonEditSelectD menu_ys_action = null;
	private ButtonEditSelectD menu_ys_query_param = null;
	private ButtonEditSelectD menu_ys_set_param_select = null;
	private ButtonEditSelectD menu_ys_update_drives = null;
	private ButtonEditSelectD menu_ys_set_ttys = null;
	private CardView ttys_layout = null;
	/**
	 * First byte of every SubId built in the click listener. The commitSet handler sets it to 0x8D
	 * when the type field is 0 and to 0x8C for any other number.
	 */
	private int mPriceType = 0x8C;
	/**
	 * Second byte of the SubId, taken from the priceAddress field. Only its low 8 bits survive
	 * byteValue, so 300 becomes 44. If bytesToHexString writes two digits per byte, the defaults
	 * 0x8C and 0x01 give "8c01", which parses to 35841.
	 */
	private int mPriceAddr = 0x01;

	/**
	 * Applies the priceAddressType and priceAddress inputs to mPriceType and mPriceAddr. Only the
	 * next row click picks up the new values.
	 */
	private Button commitSet;
	private EditText priceAddressType;
	private EditText priceAddress;
	private TextView tvOverallSettings;
	private TextView tvElementTwo;
	private TextView tvElementThree;
	private TextView tvElementFour;
	private TextView tvElementFive;
	/**
	 * Element-kind inputs for the price payload. The send handler requires and reads only the
	 * first three.
	 */
	private EditText etElementType01;
	private EditText etElementType02;
	private EditText etElementType03;
	private EditText etElementType04;
	private EditText etElementType05;
	private TextView tvVersion;
	private TextView tvInfo;
	/**
	 * Price form inputs read by the sendPrice handler in initViewPrice. All of them are parsed
	 * with Integer.valueOf except the texts.
	 */
	private EditText etType;
	private EditText typeaddr;
	private EditText etShowIndex;
	private EditText etShowType;
	private EditText etText01;
	private EditText etText02;
	private EditText etText03;
	private EditText etText04;
	private EditText etText05;
	private Button btnSendPrice;
	private EditText showTypenum;

	/**
	 * Passed to setButtonEditSelectD for every row. That method applies it only when it is above
	 * zero.
	 */
	private int buttonNameTextSize = 16;

	/**
	 * Created in onCreate. onSetConfirm and the showWait helpers show it; all of them skip it
	 * while it is null.
	 */
	protected OutDialog m_OutDialog = null;
	private int index = 130;
	private Titlebar m_Titlebar = null;
	private List<String> groundList = new ArrayList<>();

	private MenuSetTitleBarListener m_TitleBarListener = new MenuSetTitleBarListener();

	/**
	 * Only button id 1 is handled, and it closes the screen. Other ids are ignored.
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
	 * A scratch value that initView reuses for each row before passing it to setButtonType. It
	 * holds 2 or 4 for plain rows and 8 or 9 for rows with a second field, depending on whether
	 * more than one board-53 group exists.
	 */
	int buttonType = -1;

	/**
	 * One instance serves every row. The handler tells rows apart by the clicked view's id, not by
	 * the listener.
	 */
	private ButtonEditClickListener m_ButtonEditClickListener = new ButtonEditClickListener();

	private class ButtonEditClickListener implements ButtonEditSelectD.ButtonListener {

		/**
		 * Button id 0 runs the row's request, 3 opens a cabinet picker that fills the first edit,
		 * and 4 opens the option picker that fills the second edit. Any other id does nothing.
		 */
		@Override
		public void onClick(View view, int buttonId) {

			// A null view has no id to dispatch on, so the click is dropped.
			if (null == view) {
				return;
			}

			// A click that isFastClick reports is dropped before any JSON is built, so repeated
			// taps send at most one request.
			if (TcnUtilityUI.isFastClick()) {
				return;
			}
			// The JSON is rebuilt on every click from the current mPriceType and mPriceAddr. A
			// change applied with commitSet therefore takes effect on the very next request.
			JsonObject jsonObject = new JsonObject();
			byte[] bytes = new byte[2];
			bytes[0] = Integer.valueOf(mPriceType).byteValue();
			bytes[1] = Integer.valueOf(mPriceAddr).byteValue();
			jsonObject.addProperty("SubId", Integer.parseInt(TcnUtility.bytesToHexString(bytes), 16));

			int resId = view.getId();

			String strParam = null;
			String strParamSecond = null;
			String strInputValue = null;

			// Stays 0 unless a cabinet is chosen in a multi-group setup. All single-group paths
			// send index 0.
			int machineIndex = 0;

			if (R.id.menu_ys_query_drive_fault == resId) {
				if (0 == buttonId) {
					menu_ys_query_drive_fault.setButtonDisplayText("");
					// With more than one board-53 group and isMutiCabinet true, the query still
					// goes to index 0. Otherwise the cabinet named in the first edit is required,
					// and an empty edit only shows a toast.
					if (isMutiGrp(53)) {
						if (TcnConstantParams.isMutiCabinet()) {
							machineIndex = 0;
							TcnVendIF.getInstance().reqQueryMachineStatusWs(machineIndex, jsonObject.toString());
						} else {
							/*
							 * 多柜选择故障查询 选择当前选中的柜
							 */
							strParam = menu_ys_query_drive_fault.getButtonEditText();
							// The name typed or picked here must equal a group's show text, which
							// getGroupListShow assigns. If nothing matches, getDrivesIndex returns
							// -1 and that index is sent.
							if (null != strParam && strParam.length() >= 1) {
								machineIndex = getDrivesIndex(53, strParam);
								TcnVendIF.getInstance().reqQueryMachineStatusWs(machineIndex, jsonObject.toString());
							} else {
								TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
										getString(R.string.background_drive_tips_select_cabinetno));
							}
						}
					} else {
						TcnVendIF.getInstance().reqQueryMachineStatusWs(machineIndex, jsonObject.toString());
					}
				} else if (3 == buttonId) {
					// The picker lists getGroupListShow(53). When that returns null,
					// showSelectDialog logs and opens nothing.
					showSelectDialog(-1, getString(R.string.tips_select_query_parameters),
							menu_ys_query_drive_fault.getButtonEdit(), "", getGroupListShow(53));

				}
			} else if (R.id.menu_ys_clear_drive_fault == resId) {
				// 清除故障: the same cabinet choice as the fault query
				if (0 == buttonId) {
					// The old result is cleared first, so the text shown afterwards comes from the
					// 2555 reply.
					menu_ys_clear_drive_fault.setButtonDisplayText("");
					strParam = menu_ys_clear_drive_fault.getButtonEditText();
					// The cabinet is required under the same condition as in the fault query. The
					// method returns here, so no request is built without it.
					if (isMutiGrp(53) && !TcnConstantParams.isMutiCabinet() && (null == strParam || strParam.length() < 1)) {
						TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.background_drive_tips_select_cabinetno));
						return;
					}
					// The same condition picks between the chosen cabinet's index and 0, so the
					// request always has an index.
					machineIndex = (isMutiGrp(53) && !TcnConstantParams.isMutiCabinet()) ? getDrivesIndex(53, strParam) : 0;
					TcnVendIF.getInstance().reqCleanDriveFaults485(machineIndex, jsonObject.toString());
				} else if (3 == buttonId) {
					showSelectDialog(-1, getString(R.string.tips_select_query_parameters),
							menu_ys_clear_drive_fault.getButtonEdit(), "", getGroupListShow(53));
				}
			} else if (R.id.menu_ys_query_drive_info == resId) {

				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "menu_ys_query_drive_info",
						"buttonId: " + buttonId);

				if (0 == buttonId) {
					menu_ys_query_drive_info.setButtonDisplayText("");
					if (isMutiGrp(53)) {
						if (TcnConstantParams.isMutiCabinet()) {
							machineIndex = 0;
							// This request takes the SubId as a plain int rather than as the JSON
							// string used by the other rows.
							TcnVendIF.getInstance().reqQueryMachineInfoWs(machineIndex, Integer.parseInt(TcnUtility.bytesToHexString(bytes), 16));
						} else {
							strParam = menu_ys_query_drive_info.getButtonEditText();
							if (null != strParam && strParam.length() >= 1) {
								machineIndex = getDrivesIndex(53, strParam);
								TcnVendIF.getInstance().reqQueryMachineInfoWs(machineIndex, Integer.parseInt(TcnUtility.bytesToHexString(bytes), 16));
							} else {
								TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
										getString(R.string.background_drive_tips_select_cabinetno));
							}
						}
					} else {
						TcnVendIF.getInstance().reqQueryMachineInfoWs(machineIndex, Integer.parseInt(TcnUtility.bytesToHexString(bytes), 16));
					}
				} else if (3 == buttonId) {
					showSelectDialog(-1, getString(R.string.tips_select_query_parameters),
							menu_ys_query_drive_info.getButtonEdit(), "", getGroupListShow(53));

				}
			} else if (R.id.menu_ys_action == resId) {
				if (0 == buttonId) {
					menu_ys_action.setButtonDisplayText("");
					// Unlike the query rows, this skips the isMutiCabinet check: with several
					// groups a cabinet must always be chosen, and the method returns without
					// sending when none is.
					if (isMutiGrp(53)) {
						strParam = menu_ys_action.getButtonEditText();
						if (null != strParam && strParam.length() >= 1) {
							machineIndex = getDrivesIndex(53, strParam);
						} else {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
									getString(R.string.background_drive_tips_select_cabinetno));
							return;
						}
					}

					// The second field holds an option from PARAMS_ACTION_STAND. dataType and the
					// up-to-four values data1 to data4 come from parsing that option text. Unused
					// values stay empty, and each empty one ends the chain, so the values present
					// decide how many arguments are sent.
					strParamSecond = menu_ys_action.getButtonEditTextSecond();
					if (null != strParamSecond && strParamSecond.length() >= 1) {
						int dataType = TcnConstantParams.getAnalysisDataType(strParamSecond);
						String data1 = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);
						String data2 = TcnConstantParams.getAnalysisDataKuoHao(1, strParamSecond);
						String data3 = TcnConstantParams.getAnalysisDataKuoHao(2, strParamSecond);
						String data4 = TcnConstantParams.getAnalysisDataKuoHao(3, strParamSecond);
						LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo",
								"menu_ys_action dataType: " + dataType + " data1: " + data1 + " data2: " + data2
										+ " data3: " + data3 + " data4: " + data4 + " grpId: " + machineIndex
										+ " strParamSecond: " + strParamSecond);

						// 参数为"#"时，改用输入框中输入的数值
						if (dataType < 0) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, "数据错误！");
						} else if (TextUtils.isEmpty(data1)) {
							TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, -1, -1, -1, -1, jsonObject.toString());
						} else {
							// A "#" in any position is replaced by the row's input box text, so
							// one option can take a value typed by the user.
							if (data1.equals("#")) {
								data1 = menu_ys_action.getButtonEditInputText();
								LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
										"buttonClickReqActionDo",
										"menu_ys_action dataType: " + dataType + " data1: " + data1);
							}
							// A "0x" prefix makes data1 hexadecimal, so "0x1A" is sent as 26. In
							// this branch only data1 is sent, even if data2 to data4 are present.
							if (data1.startsWith("0x")) {
								data1 = data1.substring(2);
								TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType, Integer.parseInt(data1, 16), -1, -1, -1, jsonObject.toString());
							} else if (TextUtils.isEmpty(data2)) {
								if (true == TcnUtility.isNumeric(data1)) {
									LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
											"buttonClickReqActionDo",
											"menu_ys_action09 dataType: " + dataType + " data2: " + data2);
									TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType,
											Integer.parseInt(data1), -1, -1, -1, jsonObject.toString());
								} else {
									LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
											"buttonClickReqActionDo",
											"menu_ys_action10 dataType: " + dataType + " data2: " + data2);
								}
							} else {
								// From here on data1 is parsed with no isNumeric check, so a
								// non-numeric data1 throws NumberFormatException from
								// Integer.parseInt.
								if (data2.equals("#")) {
									data2 = menu_ys_action.getButtonEditInputText();
									LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
											"buttonClickReqActionDo",
											"menu_ys_action dataType: " + dataType + " data2: " + data2);
								}

								// Two values are sent only when data2 is numeric. Otherwise
								// nothing is sent and no toast appears.
								if (TextUtils.isEmpty(data3)) {
									if (true == TcnUtility.isNumeric(data2)) {
										TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType,
												Integer.parseInt(data1), Integer.parseInt(data2), -1, -1, jsonObject.toString());
									}
								} else {
									if (data3.equals("#")) {
										data3 = menu_ys_action.getButtonEditInputText();
										LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
												"buttonClickReqActionDo",
												"menu_ys_action dataType: " + dataType + " data3: " + data3);
									}
									if (TextUtils.isEmpty(data4)) {
										// Both data2 and data3 must be numeric for the three-value
										// form. data4 stays -1.
										if (true == TcnUtility.isNumeric(data3) && true == TcnUtility.isNumeric(data2)) {
											TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType,
													Integer.parseInt(data1), Integer.parseInt(data2),
													Integer.parseInt(data3), -1, jsonObject.toString());
										}
									} else {
										if (data4.equals("#")) {
											data4 = menu_ys_action.getButtonEditInputText();
											LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
													"buttonClickReqActionDo",
													"menu_ys_action dataType: " + dataType + " data4: " + data4);
										}
										// For the four-value form only data4 is checked. data2 and
										// data3 go straight to Integer.parseInt.
										if (true == TcnUtility.isNumeric(data4)) {
											TcnVendIF.getInstance().reqActionDoWs(machineIndex, dataType,
													Integer.parseInt(data1), Integer.parseInt(data2),
													Integer.parseInt(data3), Integer.parseInt(data4), jsonObject.toString());
										}
									}
								}
							}
						}
					} else {
						// No action option was chosen, so a toast asks for one and nothing is
						// sent.
						TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_select_floor_no));
					}
				} else if (3 == buttonId) {
					showSelectDialog(-1, getString(R.string.tips_select_control_action),
							menu_ys_action.getButtonEdit(), "", getGroupListShow(53));

				} else if (4 == buttonId) {
					if ((null != PARAMS_ACTION_STAND) && (PARAMS_ACTION_STAND.length > 0)) {
						showSelectDialog(-1, getString(R.string.tips_select_control_action),
								menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);
					} else {

						int iYsBoardType = -1;
						int iParamsType = -1;
						int grpId = 0;
						if (isMutiGrp(53)) {
							strParam = menu_ys_action.getButtonEditText();
							if (null != strParam && strParam.length() >= 1) {
								grpId = getDrivesIndex(53, strParam);
							} else {
								TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
										getString(R.string.background_drive_tips_select_cabinetno));
								// -1 marks that no cabinet was chosen. It is passed to the two
								// lookups below, which return -1 when no group info is found.
								grpId = -1;
							}
						}

						iYsBoardType = getDrivesMachineType(grpId);
						iParamsType = getDrivesParamsType(grpId);

						LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
								"buttonClickReqActionDo",
								"BUTTON_ID_SELECT_SECOND iYsBoardType: " + iYsBoardType + " iParamsType: "
										+ iParamsType);
						showSelectDialog(-1, getString(R.string.tips_select_control_action),
								menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);

					}

				}
			} else if (R.id.menu_ys_query_param == resId) {
				if (0 == buttonId) {
					menu_ys_query_param.setButtonDisplayText("");
					// With several groups, both a cabinet and a parameter are required, and either
					// one missing ends the click with a toast.
					if (isMutiGrp(53)) {
						strParam = menu_ys_query_param.getButtonEditText();
						if (null == strParam || strParam.length() < 1) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
									getString(R.string.background_drive_tips_select_cabinetno));
							return;
						}
						strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
						if (null == strParamSecond || strParamSecond.length() < 1) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_select_set_parameters));
							return;
						}

						strInputValue = menu_ys_query_param.getButtonEditInputText();

						// Options read like a number, "~", then text. Everything from the first
						// "~" on is cut, so "12 ~ speed" leaves "12".
						if (strParamSecond.contains("~")) {
							strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
						}

						if (TcnUtility.isNumeric(strInputValue)) {
						} else {
						}
						int tempParamSecond = 0;
						try {
							tempParamSecond = Integer.valueOf(strParamSecond);
						} catch (Exception e) {
						}
						// In the multi-group path the third argument is fixed at 1, and the typed
						// input is read but not sent.
						TcnVendIF.getInstance().reqQueryParametersWs(getDrivesIndex(53, strParam),
								Integer.parseInt(strParamSecond), 1, jsonObject.toString());

					} else {
						// The single-group path needs only the parameter, and it sends to index 0.
						strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
						if (null == strParamSecond || strParamSecond.length() < 1) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_select_set_parameters));
							return;
						}

						strInputValue = menu_ys_query_param.getButtonEditInputText();

						if (strParamSecond.contains("~")) {
							strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
						}

						if (strParamSecond.contains("~")) {
							String data5 = strParamSecond.substring(strParamSecond.indexOf("{"),
									strParamSecond.indexOf("}")).trim();
						}

						int tempParamSecond = 0;
						try {
							tempParamSecond = Integer.valueOf(strParamSecond);
						} catch (Exception e) {
						}

						LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
								"buttonClickQueryParams", "strParamSecond: " + strParamSecond + " strInputValue: "
										+ strInputValue + " number ");

						// On board type 3073, parameter 2 is answered locally from the stored slot
						// sum. No request is sent in that case.
						if ((TcnShareUseData.getInstance().getYsBoardType1() == 3073) && (strParamSecond.equals("2"))) {
							menu_ys_query_param
									.setButtonDisplayText(String.valueOf(TcnShareUseData.getInstance().getICEHBSlotSum()));
							return;
						}

						// A numeric input is sent as the third argument; otherwise 1 is sent. For
						// example, input "4" with parameter "12" sends 12 and 4.
						if (false == TcnUtility.isNumeric(strInputValue)) {
							TcnVendIF.getInstance().reqQueryParametersWs(machineIndex, Integer.parseInt(strParamSecond), 1, jsonObject.toString());
						} else {
							TcnVendIF.getInstance().reqQueryParametersWs(machineIndex, Integer.parseInt(strParamSecond), Integer.parseInt(strInputValue), jsonObject.toString());
						}
					}

				} else if (3 == buttonId) {
					showSelectDialog(-1, getString(R.string.tips_select_query_parameters),
							menu_ys_query_param.getButtonEdit(), "", getGroupListShow(53));

				} else if (4 == buttonId) {
					// This option list is shared with the set-parameter row. The dialog's confirm
					// handler also mirrors the choice into that row.
					if ((null != PARAMS_QUERY_STAND) && (PARAMS_QUERY_STAND.length > 0)) {

						showSelectDialog(-1, getString(R.string.tips_select_query_parameters),
								menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
					} else {

						int iYsBoardType = -1;
						int iParamsType = -1;

						int grpId = 0;
						if (isMutiGrp(53)) {
							strParam = menu_ys_query_param.getButtonEditText();
							if (null != strParam && strParam.length() >= 1) {
								grpId = getDrivesIndex(53, strParam);
							} else {
								TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
										getString(R.string.background_drive_tips_select_cabinetno));
								grpId = -1;
							}
						}

						iYsBoardType = getDrivesMachineType(grpId);
						iParamsType = getDrivesParamsType(grpId);

						LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
								"buttonClickQueryParams",
								"BUTTON_ID_SELECT_SECOND iYsBoardType: " + iYsBoardType + " iParamsType: "
										+ iParamsType);

						showSelectDialog(-1, getString(R.string.tips_select_query_parameters),
								menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);

					}
				}
			} else if (R.id.menu_ys_set_param_select == resId) {
				// Requires a cabinet (multi-group only), a parameter and a non-empty value.
				// Instead of sending, it opens showSetConfirm with set type 2521, which matches
				// the 2521 reply case in onEventMainThreadReceive.
				if (0 == buttonId) {
					menu_ys_set_param_select.setButtonDisplayText("");
					if (isMutiGrp(53)) {
						strParam = menu_ys_set_param_select.getButtonEditText();
						if (null == strParam || strParam.length() < 1) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
									getString(R.string.background_drive_tips_select_cabinetno));
							return;
						}

						strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
						if (null == strParamSecond || strParamSecond.length() < 1) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_select_set_parameters));
							return;
						}

						strInputValue = menu_ys_set_param_select.getButtonEditInputText();
						if ((null == strInputValue) || (strInputValue.length() < 1)) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_set_value_canont_empty));
							return;
						}

						// The "~" suffix is cut as in the query row. onSetConfirm then parses the
						// remaining text as a decimal number.
						if (strParamSecond.contains("~")) {
							strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
						}

						showSetConfirm(getDrivesIndex(53, strParam), 2521,
								strParamSecond, strInputValue, jsonObject.toString());

					} else {
						strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
						if (null == strParamSecond || strParamSecond.length() < 1) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_select_set_parameters));
							return;
						}

						strInputValue = menu_ys_set_param_select.getButtonEditInputText();
						if ((null == strInputValue) || (strInputValue.length() < 1)) {
							TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_set_value_canont_empty));
							return;
						}

						if (strParamSecond.contains("~")) {
							strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
						}
						showSetConfirm(machineIndex, 2521, strParamSecond, strInputValue, jsonObject.toString());

					}
				} else if (3 == buttonId) {
					showSelectDialog(-1, getString(R.string.tips_select_set_parameters),
							menu_ys_set_param_select.getButtonEdit(), "", getGroupListShow(53));

				} else if (4 == buttonId) {
					if ((null != PARAMS_QUERY_STAND) && (PARAMS_QUERY_STAND.length > 0)) {

						showSelectDialog(-1, getString(R.string.tips_select_set_parameters),
								menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
					} else {

						int iYsBoardType = -1;
						int iParamsType = -1;

						int grpId = 0;
						if (isMutiGrp(53)) {
							strParam = menu_ys_set_param_select.getButtonEditText();
							if (null != strParam && strParam.length() >= 1) {
								grpId = getDrivesIndex(53, strParam);
							} else {
								TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this,
										getString(R.string.background_drive_tips_select_cabinetno));
								grpId = -1;
							}
						}

						iYsBoardType = getDrivesMachineType(grpId);
						iParamsType = getDrivesParamsType(grpId);

						LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,
								"buttonClickSetParams",
								"BUTTON_ID_SELECT_SECOND iYsBoardType: " + iYsBoardType + " iParamsType: "
										+ iParamsType);

						showSelectDialog(-1, getString(R.string.tips_select_set_parameters),
								menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);

					}
				}
			} else if (R.id.menu_ys_update_drives == resId) {
				// The update row reads its edits directly and ignores the cabinet edit and the
				// shared SubId bytes.
				if (0 == buttonId) {
					menu_ys_update_drives.setButtonDisplayText("");

					strParamSecond = menu_ys_update_drives.getButtonEditSecond().getText().toString();
					String inputdata = menu_ys_update_drives.getBtnEditEditInputEV().getText().toString();

					if (null == strParamSecond || strParamSecond.length() < 1) {
						TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, getString(R.string.tips_select_set_parameters));
						return;
					}

                    // The chosen option gives the machine type and, at position 0, a board id. The
                    // board id must be a decimal number for Integer.valueOf below.
                    int machineType = TcnConstantParams.getAnalysisDataType(strParamSecond);
                    String boardId = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);

                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickUpdateDrives",
                            "machineIndex: " + machineType + " strBoardId: " + boardId + " inputParam " + inputdata + "  strParam : " + strParamSecond);

                    // The address box only accepts digits (set in initView), but it can still be
                    // empty. An empty box ends the click with a toast.
                    if (TextUtils.isEmpty(inputdata)) {
                        TcnUtilityUI.getToast(getAppCompatActivity(), "请输入地址");
                        return;
                    }
                    // The SubId is built from the board id byte and the typed address byte instead
                    // of mPriceType and mPriceAddr. For example, board id 140 and address 3 give
                    // bytes 0x8C and 0x03.
                    JsonObject jsonObject1 = new JsonObject();
                    byte[] bytes1 = new byte[2];
                    bytes1[0] = Integer.valueOf(boardId).byteValue();
                    bytes1[1] = Integer.valueOf(inputdata).byteValue();
                    jsonObject1.addProperty("SubId", Integer.parseInt(TcnUtility.bytesToHexString(bytes1), 16));

                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickUpdateDrives",
                            "machineIndex: " + machineType + " strBoardId: " + boardId + " inputParam " + inputdata + "  strParam : " + strParamSecond + "  jsonObject1 : " + jsonObject1.toString());

                    // The machine type parsed from the option is the first argument. The remaining
                    // arguments are constants here.
                    TcnVendIF.getInstance().reqUpdateWs(machineType, 0, -1, -1, jsonObject1.toString());
				} else if (3 == buttonId) {
				    // Both pickers offer the same two update options. One fills the first edit and
				    // the other fills the second edit.
				    String[] strings = new String[]{getString(R.string.ws_device_update_02), getString(R.string.ws_device_update_03)};
					showSelectDialog(-1, getString(R.string.tips_select_set_parameters),
							menu_ys_update_drives.getButtonEdit(), "", strings);

				} else if (4 == buttonId) {
                    String[] strings = new String[]{getString(R.string.ws_device_update_02), getString(R.string.ws_device_update_03)};
                    showSelectDialog(-1, getString(R.string.tips_select_set_parameters),
							menu_ys_update_drives.getButtonEditSecond(), "", strings);
				}
			} else if (R.id.menu_ys_count_ttys_set == resId) {
				// The port row has its own handler because it stores settings instead of sending a
				// board request.
				buttonSetPort(buttonId);
			}
		}

	}

	/**
	 * Grows by one entry for each savePriceAddress call. Nothing in this class removes entries or
	 * reads the list.
	 */
	List<Integer> listAddress = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android accepts window features only before content is set, so this and the fullscreen
		// flag come before super.onCreate, which is followed here by findViewById calls on the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		findViewById(R.id.priceLayout).setVisibility(View.VISIBLE);

		// The option arrays are reloaded on each creation. Rows only read them later, when a
		// picker is opened.
		PARAMS_QUERY_STAND = getResources().getStringArray(R.array.new_price_query_params);

		PARAMS_ACTION_STAND = getResources().getStringArray(R.array.new_price_action_params);

		PARAMS_QUERY_WORK_STATUS_STAND = new String[]{};

		initViewPrice();

		// Created after the price form is wired and before any click can reach onSetConfirm.
		m_OutDialog = new OutDialog(this, "", "");

		m_Titlebar = (Titlebar) findViewById(R.id.main_setttings_titlebar);
		m_Titlebar.setBackground(null);
		m_Titlebar.setBackButtonBackground(null);
		m_Titlebar.setBackButtonTextSize(30);
		tvInfo = (TextView) findViewById(R.id.temp);
		tvVersion = (TextView) findViewById(R.id.version);
		// Sets the title text and routes title-bar clicks to the listener that closes the screen.
		if (m_Titlebar != null) {
			m_Titlebar.setButtonType(2);
			m_Titlebar.setButtonName("电子价签");
			m_Titlebar.setTitleBarListener(m_TitleBarListener);
		}

		// Row modes are chosen once, from the group count at creation. A later change in the
		// number of groups does not reshape the rows.
		initView();
	}

	/**
	 * The base class uses this id for the screen's layout, which holds both the driver rows and
	 * the price form.
	 */
	@Override
	protected int getLayoutResID() {
		return R.layout.app_menu_settings_layout_stand_board_price;
	}


	/**
	 * Looks the field up on every call and returns its current text, which can be empty.
	 */
	private String getPriceAddressAllMax() {
		EditText priceAddressAllMax = (EditText) findViewById(R.id.priceAddressAllMax);
		return priceAddressAllMax.getText().toString();
	}

	private String getPriceAddressAllMin() {
		EditText priceAddressAllMin = (EditText) findViewById(R.id.priceAddressAllMin);
		return priceAddressAllMin.getText().toString();
	}

	/**
	 * 是否有多个柜
	 */
	public boolean isMutiGrp(int boardType) {
		// A null list or a single group counts as one cabinet. Only two or more groups switch rows
		// into cabinet-select mode.
		List<DriveGroupInfo> groupList = TcnVendIF.getInstance().getGroupWsList(boardType);
		return (groupList != null) && (groupList.size() > 1);
	}

	/**
	 * 根据显示的柜名获取驱动板序号，未指定时取第一个
	 */
	public int getDrivesIndex(int boardType, String showText) {
		// With a name, every group is compared and the last match wins; no match returns -1.
		// Without a name, the first group's index is used, or -1 when there are no groups. Names
		// match only after getGroupListShow has assigned them.
		List<DriveGroupInfo> groupList = TcnVendIF.getInstance().getGroupWsList(boardType);
		int driveIndex = -1;
		if ((null != showText) && (showText.length() >= 1)) {
			for (DriveGroupInfo groupInfo : groupList) {
				if (showText.equals(groupInfo.getShowText())) {
					driveIndex = groupInfo.getDriveIndex();
				}
			}
			return driveIndex;
		}
		if ((groupList != null) && (groupList.size() > 0)) {
			return groupList.get(0).getDriveIndex();
		}
		return driveIndex;
	}

	/**
	 * 初始化
	 */
	private void initView() {

		/*
		 * 查询驱动板故障
		 */
		menu_ys_query_drive_fault = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_drive_fault);
		// The fault query uses mode 2 when isMutiCabinet is true even with several groups. This
		// matches its click handler, which then always sends index 0.
		if (isMutiGrp(53)) {
			if (TcnConstantParams.isMutiCabinet()) {
				buttonType = 2;
			} else {
				buttonType = 4;
			}
		} else {
			buttonType = 2;
		}
		setButtonEditSelectD(menu_ys_query_drive_fault, buttonType, -1, buttonNameTextSize,
				getString(R.string.background_drive_query_fault), getString(R.string.background_drive_query),
				"#ffffff", "#4e5d72", m_ButtonEditClickListener);

		/*
		 * 清除驱动板故障
		 */
		menu_ys_clear_drive_fault = (ButtonEditSelectD) findViewById(R.id.menu_ys_clear_drive_fault);
		if (isMutiGrp(53)) {
			buttonType = 4;
		} else {
			buttonType = 2;
		}
		setButtonEditSelectD(menu_ys_clear_drive_fault, buttonType, -1, buttonNameTextSize,
				getString(R.string.background_drive_clean_fault), getString(R.string.background_drive_clean), "#ffffff",
				"#4e5d72", m_ButtonEditClickListener);
		/*
		 * 查询驱动板类型和参数
		 */
		menu_ys_query_drive_info = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_drive_info);
		if (isMutiGrp(53)) {
			buttonType = 4;
		} else {
			buttonType = 2;
		}
		setButtonEditSelectD(menu_ys_query_drive_info, buttonType, -1, buttonNameTextSize,
				getString(R.string.background_query_cmd_09), getString(R.string.background_drive_query), "#ffffff",
				"#4e5d72", m_ButtonEditClickListener);

		/*
		 * 指令按钮
		 */
		menu_ys_action = (ButtonEditSelectD) findViewById(R.id.menu_ys_action);
		// Modes 8 and 9 are the two-field layouts used by the action and parameter rows. 9 is
		// chosen when a cabinet must also be picked.
		if (isMutiGrp(53)) {
			buttonType = 9;
		} else {
			buttonType = 8;
		}
		setButtonEditSelectD(menu_ys_action, buttonType, 1, buttonNameTextSize, getString(R.string.background_query_cmd_05),
				getString(R.string.background_lift_do_start), "#ffffff", "#4e5d72", m_ButtonEditClickListener);

		/*
		 * 查询参数
		 */
		menu_ys_query_param = (ButtonEditSelectD) findViewById(R.id.menu_ys_query_param);
		if (isMutiGrp(53)) {
			buttonType = 9;
		} else {
			buttonType = 8;
		}
		// A missing parameter-query row is skipped here. The set row below relies on
		// setButtonEditSelectD's own null check instead.
		if (null != menu_ys_query_param) {
			menu_ys_query_param.setButtonQueryTextSize(16);
			menu_ys_query_param.setButtonEditTextSize(16);
			menu_ys_query_param.setButtonEditTextSizeSecond(16);
			setButtonEditSelectD(menu_ys_query_param, buttonType, 0x1000, buttonNameTextSize,
					getString(R.string.background_lift_query_params), getString(R.string.background_drive_query),
					"#ffffff", "#4e5d72", m_ButtonEditClickListener);
		}
		/*
		 * 设置参数
		 */
		menu_ys_set_param_select = (ButtonEditSelectD) findViewById(R.id.menu_ys_set_param_select);
		if (isMutiGrp(53)) {
			buttonType = 9;
		} else {
			buttonType = 8;
		}
		if (null != menu_ys_set_param_select) {
			menu_ys_set_param_select.setButtonQueryTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
		}
		setButtonEditSelectD(menu_ys_set_param_select, buttonType, 0x1000, buttonNameTextSize,
				getString(R.string.background_lift_set_params), getString(R.string.background_drive_set), "#ffffff",
				"#4e5d72", m_ButtonEditClickListener);


		/*
		 * 更新驱动板
		 */
		menu_ys_update_drives = (ButtonEditSelectD) findViewById(R.id.menu_ys_update_drives);
		// The address input gets a hint and a number-only keyboard because the update click parses
		// it with Integer.valueOf.
		if (null != menu_ys_update_drives) {
			menu_ys_update_drives.getBtnEditEditInputEV().setHint(R.string.background_input_addr_hint);

			menu_ys_update_drives.getBtnEditEditInputEV().setInputType(InputType.TYPE_CLASS_NUMBER);
			setButtonEditSelectD(menu_ys_update_drives, 8, -1, buttonNameTextSize,
					getString(R.string.background_update_cmd), getString(R.string.background_update), "#ffffff",
					"#4e5d72", m_ButtonEditClickListener);
		}

		ttys_layout = (CardView) findViewById(R.id.ttys_layout);
		// 端口选择
		menu_ys_set_ttys = (ButtonEditSelectD) findViewById(R.id.menu_ys_count_ttys_set);
		if (null != menu_ys_set_ttys) {
			buttonType = 4;
			menu_ys_set_ttys.setButtonQueryTextSize(16);
			menu_ys_set_ttys.setButtonEditTextSize(16);
			menu_ys_set_ttys.setButtonEditTextSizeSecond(16);
			setButtonEditSelectD(menu_ys_set_ttys, buttonType, 0x1000, buttonNameTextSize,
					getString(R.string.ui_base_coffee_serial_port), getString(R.string.background_drive_set), "#ffffff",
					"#4e5d72", m_ButtonEditClickListener);
		}
		// The serial-port card is shown only when the first board type is 3608. It is hidden for
		// every other type.
		if (TcnShareUseData.getInstance().getYsBoardType1() == 3608) {
			ttys_layout.setVisibility(View.VISIBLE);
		} else {
			ttys_layout.setVisibility(View.GONE);
		}

		priceAddressType = findViewById(R.id.priceAddressType);
		priceAddress = findViewById(R.id.priceAddress);
		commitSet = findViewById(R.id.commitSet);
		commitSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are required. The values take effect only in the SubId of later row
				// clicks, not in the price form's send buttons.
				if (TextUtils.isEmpty(priceAddressType.getText().toString()) || TextUtils.isEmpty(priceAddress.getText().toString())) {
					Toast.makeText(MenuSettingsStandPriceActivity.this, "请输入价签类别和要指定的地址", Toast.LENGTH_SHORT).show();
					return;
				}
				// 0 selects 0x8D and any other number selects 0x8C. For example, "0" gives 0x8D
				// and "2" gives 0x8C.
				mPriceType = (Integer.valueOf(priceAddressType.getText().toString())) == 0 ? 0x8D : 0x8C;
				mPriceAddr = Integer.valueOf(priceAddress.getText().toString());
			}
		});
	}


	/**
	 * Removing the listeners stops the rows from calling back into this closing screen.
	 */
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

	/**
	 * A negative type or input type, a size of zero or less, and null strings each skip their
	 * setter and leave the widget's own value. The background is chosen by comparing the widget
	 * with the fields, so a field has to be assigned before its row is set up, as initView does.
	 */
	protected void setButtonEditSelectD(ButtonEditSelectD button_edit_select, int buttonType, int inputType,
			int buttonNameTextSize, String buttonName, String buttonQuery, String strQueryTextColor,
			String strDisplayTextColor, ButtonEditSelectD.ButtonListener m_ButtonClickListener) {
		if (null == button_edit_select) {
			return;
		}
		if (buttonType > -1) {
			button_edit_select.setButtonType(buttonType);
		}

		if (inputType > -1) {
			button_edit_select.setInputTypeInput(inputType);
		}

		if (buttonNameTextSize > 0) {
			button_edit_select.setButtonNameTextSize(buttonNameTextSize);
		}
		if (null != buttonName) {
			button_edit_select.setButtonName(buttonName);
		}

		if (null != buttonQuery) {
			button_edit_select.setButtonQueryText(buttonQuery);
		}

		if (null != strQueryTextColor) {
			button_edit_select.setButtonQueryTextColor(strQueryTextColor);
		}

		if (null != strDisplayTextColor) {
			button_edit_select.setButtonDisplayTextColor(strDisplayTextColor);
		}
		button_edit_select.setButtonListener(m_ButtonClickListener);

		// 故障查询和清除按钮使用各自的背景
		if (button_edit_select == menu_ys_query_drive_fault) {
			// The other rows, including the port row, get the action background.
			button_edit_select.setButtonQueryBackground(R.drawable.shape_rect_query_problem);
		} else if (button_edit_select == menu_ys_clear_drive_fault) {
			button_edit_select.setButtonQueryBackground(R.drawable.shape_rect_clear_exception);
		} else {
			button_edit_select.setButtonQueryBackground(R.drawable.shape_rect_action);
		}

	}

	/**
	 * 获取驱动板机器类型
	 */
	public int getDrivesMachineType(int grpId) {

		// Returns -1 when no group info exists for grpId, which includes the -1 passed when no
		// cabinet was chosen.
		int machineType = -1;
		DriveGroupInfo groupInfo485 = TcnVendIF.getInstance().getMachineGroupInfo485(grpId);
		if (null != groupInfo485) {
			machineType = groupInfo485.getYsMachineType();
		}
		return machineType;
	}

	/**
	 * 获取驱动板参数类型
	 */
	public int getDrivesParamsType(int grpId) {

		// Works the same as getDrivesMachineType but returns the parameter type, with -1 as the
		// fallback.
		int iParamType = -1;
		DriveGroupInfo groupInfo485 = TcnVendIF.getInstance().getMachineGroupInfo485(grpId);
		if (null != groupInfo485) {
			iParamType = groupInfo485.getParamsType();
		}
		return iParamType;
	}

	/**
	 * 获取到列表
	 */
	public String[] getGroupListShow(int boardType) {

		// With two or more groups, each group's show text is rewritten in place: index 0 gets the
		// main-cabinet string, and index 2 gets the vice-cabinet string followed by 2. These are
		// the names getDrivesIndex later matches. A single group keeps its current text.
		List<DriveGroupInfo> groupList = new ArrayList<DriveGroupInfo>();
		List<String> groupListShow = new ArrayList<String>();

		groupList = TcnVendIF.getInstance().getGroupWsList(boardType);
		if ((groupList != null) && (groupList.size() > 1)) {
			for (int i = 0; i < groupList.size(); i++) {
				DriveGroupInfo groupInfo = groupList.get(i);
				if (groupInfo != null) {
					if (groupInfo.getDriveIndex() == 0) {
						groupInfo.setShowText(getString(R.string.background_cabinet_main));
					} else {
						groupInfo.setShowText(getString(R.string.background_cabinet_vice) + groupInfo.getDriveIndex());
					}
				}
			}
		}
		for (DriveGroupInfo groupInfo : groupList) {
			groupListShow.add(groupInfo.getShowText());
		}
		// An empty list yields null, and showSelectDialog then returns without opening.
		if (groupListShow.size() < 1) {
			return null;
		}

		final String strings[] = new String[groupListShow.size()];
		for (int i = 0; i < groupListShow.size(); i++) {
			strings[i] = groupListShow.get(i);
		}
		return strings;
	}

	/**
	 * Index chosen in the open picker, shared by all pickers. It is reset to 0 for each dialog.
	 */
	private int singleitem = 0;

	protected void showSelectDialog(int type, String title, final EditText editText, String selectData,
									final String[] items) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "showSelectDialog",
				"type: " + type + " title: " + title + " selectData: " + selectData);
		// A null option array ends the call after an error log, so the callers need no null check
		// of their own.
		if (null == items) {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "showSelectDialog", "str is null");
			return;
		}

		int select = -1;
		// 设置默认选中的选项
		if ((null != selectData) && (selectData.length() > 0)) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(selectData)) {
					select = i;
					break;
				}
			}
		}

		// 默认值.
		singleitem = 0;

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getAppCompatActivity());
		alertBuilder.setTitle(title);
		// 第二个参数指定默认选项
		alertBuilder.setSingleChoiceItems(items, select, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				singleitem = which;
			}
		});
		// Confirming without tapping an item writes items[0], because singleitem was reset to 0
		// above.
		alertBuilder.setPositiveButton(getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The query and set rows share parameter options, so a choice in either second
				// field is copied to the other before the target field is set.
				if (editText == menu_ys_query_param.getButtonEditSecond()) {
					// 查询参数和设置参数的选项同步修改
					menu_ys_set_param_select.getButtonEditSecond().setText(items[singleitem]);
				} else if (editText == menu_ys_set_param_select.getButtonEditSecond()) {
					// 查询参数和设置参数的选项同步修改
					menu_ys_query_param.getButtonEditSecond().setText(items[singleitem]);
				} else if (editText == menu_ys_update_drives.getButtonEditSecond()) {
                    menu_ys_update_drives.getButtonEditSecond().setText(items[singleitem]);
				}

				editText.setText(items[singleitem]);
			}
		});
		alertBuilder.setNegativeButton(getString(R.string.ui_base_backgroound_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertBuilder.show();
	}

	/**
	 * super runs first, and then only the command types below update rows. Other types fall
	 * through to default and change nothing here.
	 */
	@Override
	public void onEventMainThreadReceive(DriveMessage driveMessage) {
        super.onEventMainThreadReceive(driveMessage);

		int drivesMsgType = driveMessage.getCmdType();
		switch (drivesMsgType) {
			case 1:// 驱动板状态
				// Status 0 shows the board's message, 1 shows busy, and 2 shows the receive-goods
				// text. Any other status changes the row only when the message is non-empty.
				if (0 == driveMessage.getStatus()) {
					menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
				} else if (1 == driveMessage.getStatus()) {
					menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
				} else if (2 == driveMessage.getStatus()) {
					menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
				} else {
					if (!TextUtils.isEmpty(driveMessage.getErrMsg())) {
						menu_ys_query_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
					}
				}
				break;
			case 2555:// 清除故障返回
				// The reply text replaces the empty display set when the clear was sent.
				menu_ys_clear_drive_fault.setButtonDisplayText(driveMessage.getErrMsg());
				break;
			case 2591:// 驱动板类型和驱动板版本号
				// Shows the machine type from param1 and the version from params on two lines.
				menu_ys_query_drive_info.setButtonDisplayText(
						getString(R.string.background_machine_type) + driveMessage.getParam1() + "\n"
								+ getString(R.string.background_drive_version) + driveMessage.getParams());
				break;
			case 2511:// 查询参数返回
				if (driveMessage.getParam2() == -1) {
					menu_ys_query_param.setButtonDisplayText(-1);
					break;
				}
				int param2 = driveMessage.getParam2();

				// 板型2070和2585直接显示返回值，其他板型大于30000的值按负数显示
				if (TcnShareUseData.getInstance().getYsBoardType1() != 2070
						&& TcnShareUseData.getInstance().getYsBoardType1() != 2585) {
					// 65535 shows "-1" and 65000 shows "-536". Because the limit is 30000, 30001
					// shows "-35535".
					if (param2 > 30000) {
						menu_ys_query_param.setButtonDisplayText("-" + (65535 - param2 + 1));
					} else {
						menu_ys_query_param.setButtonDisplayText(String.valueOf(driveMessage.getParam2()));
					}
				} else {
					menu_ys_query_param.setButtonDisplayText(String.valueOf(driveMessage.getParam2()));
				}

				break;
			case 2521:// 设置参数返回
				// Shows the value the board echoes in param2 under the same command type that
				// onSetConfirm sends.
				menu_ys_set_param_select.setButtonDisplayText("" + driveMessage.getParam2());
				break;
			default:
				break;
		}

	}

	/*** 二次确认，设置参数 ******/
	protected void showSetConfirm(final int machineIndex, final int setType, final String data1, final String data2, final String hexData) {
		// Nothing is sent unless the positive button is pressed. Cancel just closes the dialog.
		AlertDialog.Builder confirmSet = new AlertDialog.Builder(getAppCompatActivity());
		confirmSet.setTitle(getString(R.string.background_drive_modify_ask));
		confirmSet.setPositiveButton(getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onSetConfirm(machineIndex, setType, data1, data2, hexData);
			}
		});
		confirmSet.setNegativeButton(getString(R.string.ui_base_backgroound_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		confirmSet.show();
	}

	/*** 二次确认，确认设置参数 ******/
	protected void onSetConfirm(int machineIndex, int setType, String data1,
			String data2, String hexData) {

		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onSetConfirm",
				"machineIndex: " + machineIndex + " cmdType: " + setType + " data1: " + data1 + " data2: " + data2 + " hexData: " + hexData);
		// data1 must be a decimal number: Integer.valueOf throws here, before any request, when it
		// is not.
		int icmdType = Integer.valueOf(data1);

		// A value is sent only for set type 2521 and only when data2 is numeric; otherwise a toast
		// says so and the "设置中" dialog below does not show.
		if (2521 == setType) {
			if (TcnUtility.isNumeric(data2)) {
                // The parameter number and value are sent with three -1 arguments, the constant
                // 0x1 and the row's SubId JSON.
                TcnVendIF.getInstance().reqSetParametersWs(machineIndex,
                        Integer.parseInt(data1), Integer.parseInt(data2),
                        -1, -1, -1, 0x1, hexData);
			} else {
				TcnUtilityUI.getToast(MenuSettingsStandPriceActivity.this, "数据错误！");
				return;
			}
		}

		// Shown only after a request was sent, for the duration given by setShowTime(3).
		if (m_OutDialog != null) {
			m_OutDialog.setShowTime(3);
			m_OutDialog.setTitle("设置中");
			m_OutDialog.show();
		}
	}

	/**
	 * Same as showWaitDialog(int, int) but with a fixed duration of 3.
	 */
	public void showWaitDialog(int showTitleResId) {
		if (m_OutDialog != null) {
			m_OutDialog.setShowTime(3);
			m_OutDialog.setTitle(getString(showTitleResId));
			m_OutDialog.show();
		}
	}

	public void showWaitDialogStr(String showTitle, int showTime) {
		if (m_OutDialog != null) {
			m_OutDialog.setShowTime(showTime);
			m_OutDialog.setTitle(showTitle);
			m_OutDialog.show();
		}
	}

	public void dismissOutDialog() {
		if (m_OutDialog != null) {
			m_OutDialog.dismiss();
		}
	}

	public void showWaitDialog(int showTitleResId, int showTime) {
		if (m_OutDialog != null) {
			m_OutDialog.setShowTime(showTime);
			m_OutDialog.setTitle(getString(showTitleResId));
			m_OutDialog.show();
		}
	}

	public void buttonSetPort(int buttonId) {
		// Run parses the chosen option into a type and a port, stores them with setPort, and then
		// asks for a manual reboot. Pick fills the first edit from TcnConstantParams.getPortList.
		if (0 == buttonId) {
			menu_ys_set_ttys.setButtonDisplayText("");

			String btnEditText = menu_ys_set_ttys.getButtonEditText();
			// With no option chosen, only a toast is shown and no setting changes.
			if (null != btnEditText && btnEditText.length() >= 1) {
				int machineIndex = TcnConstantParams.getAnalysisDataType(btnEditText);
				String strBoardId = TcnConstantParams.getAnalysisDataKuoHao(0, btnEditText);
				String strSlaveBoardId = TcnConstantParams.getAnalysisDataKuoHao(1, btnEditText);

				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickSelectPort",
						"machineIndex: " + machineIndex + " strBoardId: " + strBoardId + " strSlaveBoardId: "
								+ strSlaveBoardId);

				setPort(machineIndex, strBoardId);
				TcnUtilityUI.getToast(this, getResources().getString(R.string.ui_base_setup_successfully_please_mannualy_reboot));
			} else {
				TcnUtilityUI.getToast(getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
			}
		} else if (3 == buttonId) { // 请选择参数
			showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_ttys.getButtonEdit(), "", TcnConstantParams.getPortList(this));
		}
	}

	/**
	 * Writes only stored settings. Type 1 sets the first port and resets its group map to "0".
	 * Type 2 sets the second port, or, when the port is empty, resets the second board type, port
	 * and map to the first entries of the constant arrays. Type 3 stores the 485 control port,
	 * possibly empty. Any other type does nothing.
	 */
	public static void setPort(int type, String strBoardId) {
		if (type == 1) {
			TcnShareUseData.getInstance().setBoardSerPortFirst(strBoardId);
			TcnShareUseData.getInstance().setSerPortGroupMapFirst("0");
		} else if (type == 2) {
			if (!TextUtils.isEmpty(strBoardId)) {
				TcnShareUseData.getInstance().setBoardSerPortSecond(strBoardId);
				TcnShareUseData.getInstance().setSerPortGroupMapSecond("0");
			} else {
				TcnShareUseData.getInstance().setBoardTypeSecond(TcnConstant.DEVICE_CONTROL_TYPE[0]);
				TcnShareUseData.getInstance().setBoardSerPortSecond("");
				TcnShareUseData.getInstance().setSerPortGroupMapSecond(TcnConstant.SRIPORT_GRP_MAP[0]);
			}
		} else if (type == 3) {
			if (!TextUtils.isEmpty(strBoardId)) {
				TcnShareUseData.getInstance().setSerPortDrive485Control(strBoardId);
			} else {
				TcnShareUseData.getInstance().setSerPortDrive485Control("");
			}
		}
	}

	/**
	 * Binds the price form, then wires two buttons: sendPrice builds a display payload, and
	 * commitPrice sets parameter 2 for all tags.
	 */
	private void initViewPrice() {

		etType = (EditText) findViewById(R.id.type);
		typeaddr = (EditText) findViewById(R.id.typeaddr);
		etShowIndex = (EditText) findViewById(R.id.showIndex);
		etShowType = (EditText) findViewById(R.id.showType);
		etElementType01 = (EditText) findViewById(R.id.showElementType01);
		etText01 = (EditText) findViewById(R.id.showText01);
		etElementType02 = (EditText) findViewById(R.id.showElementType02);
		etText02 = (EditText) findViewById(R.id.showText02);
		etElementType03 = (EditText) findViewById(R.id.showElementType03);
		etText03 = (EditText) findViewById(R.id.showText03);
		etElementType04 = (EditText) findViewById(R.id.showElementType04);
		etText04 = (EditText) findViewById(R.id.showText04);
		etElementType05 = (EditText) findViewById(R.id.showElementType05);
		etText05 = (EditText) findViewById(R.id.showText05);

		btnSendPrice = (Button) findViewById(R.id.sendPrice);
		btnSendPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first three element types and texts are required. Element inputs 04 and
				// 05 are bound but not read.
				if (TextUtils.isEmpty(etType.getText().toString())
						|| TextUtils.isEmpty(typeaddr.getText().toString())
						|| TextUtils.isEmpty(etShowIndex.getText().toString())
						|| TextUtils.isEmpty(etShowType.getText().toString())
						|| TextUtils.isEmpty(etElementType01.getText().toString())
						|| TextUtils.isEmpty(etText01.getText().toString())
						|| TextUtils.isEmpty(etElementType02.getText().toString())
						|| TextUtils.isEmpty(etText02.getText().toString())
						|| TextUtils.isEmpty(etElementType03.getText().toString())
						|| TextUtils.isEmpty(etText03.getText().toString())
				) {
					TcnUtilityUI.getToast(getAppCompatActivity(), getString(R.string.tips_set_value_canont_empty));
					return;
				}

				// "1" selects 0x8C and any other text selects 0x8D. This differs from commitSet,
				// where 0 maps to 0x8D.
				int priceType = etType.getText().toString().equals("1") ? 0x8C : 0x8D;

				// The show type also sets how many times the three elements repeat. A value of 0
				// or less sends only the header bytes.
				int shownum = Integer.valueOf(etShowType.getText().toString());

				JsonObject object = new JsonObject();
				// Both flags and the SubId go in the JSON, and the hex body is added as WsSetData
				// after the loop.
				object.addProperty("otherDriverWS", true);

				object.addProperty("WsSetDataInfo", true);
				Integer integer = Integer.valueOf(priceType);
				byte b1 = integer.byteValue();
				// The tag address keeps only its low 8 bits as the SubId's second byte. For
				// example, 0x8C with address 2 gives "8c02" if two hex digits are written per
				// byte.
				Integer integer1 = Integer.valueOf(typeaddr.getText().toString());
				byte b2 = integer1.byteValue();
				byte[] bb = new byte[]{b1, b2};
				String subId = TcnUtility.bytesToHexString(bb);
				object.addProperty("SubId", Integer.parseInt(subId, 16));

				StringBuilder stringBuilder = new StringBuilder();
				// The header is two bytes: the show index and then the show type, both cut to 8
				// bits.
				Integer integer2 = Integer.valueOf(etShowIndex.getText().toString());
				Integer integer3 = Integer.valueOf(etShowType.getText().toString());
				byte[] b3 = new byte[]{integer2.byteValue(), integer3.byteValue()};
				stringBuilder.append(TcnUtility.bytesToHexString(b3));

				// 每组数据: 固定字节3, 之后三个元素依次为 元素种类、文本长度、UNICODE文本
				String text01 = etText01.getText().toString();
				String text02 = etText02.getText().toString();
				String text03 = etText03.getText().toString();
				// Each pass converts the same three texts, so every repetition appends identical
				// bytes.
				for (int i = 0; i < shownum; i++) {

					String s01 = TcnUtility.stringToUnicode(text01);
					String s02 = TcnUtility.stringToUnicode(text02);
					String s03 = TcnUtility.stringToUnicode(text03);

					byte[] bb0 = new byte[1];
					bb0[0] = Integer.valueOf(3).byteValue();

					// If stringToUnicode writes four hex digits per character, this is the
					// character count, so "AB" gives 2. The count is cut to one byte, so 300
					// characters would be sent as 44.
					int len01 = s01.length() / 4;
					int len02 = s02.length() / 4;
					int len03 = s03.length() / 4;

					int element01Type = Integer.valueOf(etElementType01.getText().toString());
					// Only the first element of each group starts with the constant byte 3. The
					// second and third elements start directly with their type byte.
					String element01TypeStr = TcnUtility.bytesToHexString(bb0)
							+ TcnUtility.bytesToHexString(Integer.valueOf(element01Type).byteValue())
							+ TcnUtility.bytesToHexString(Integer.valueOf(len01).byteValue())
							+ s01;


					int element02Type = Integer.valueOf(etElementType02.getText().toString());
					String element02TypeStr = TcnUtility.bytesToHexString(Integer.valueOf(element02Type).byteValue())
							+ TcnUtility.bytesToHexString(Integer.valueOf(len02).byteValue())
							+ s02;

					int element03Type = Integer.valueOf(etElementType03.getText().toString());
					String element03TypeStr = TcnUtility.bytesToHexString(Integer.valueOf(element03Type).byteValue())
							+ TcnUtility.bytesToHexString(Integer.valueOf(len03).byteValue())
							+ s03;

					stringBuilder.append(element01TypeStr).append(element02TypeStr).append(element03TypeStr);
				}

				object.addProperty("WsSetData", stringBuilder.toString());
				Log.e("aaaa : ", object.toString());
				// The whole payload goes to index 0 with no cabinet choice.
				TcnVendIF.getInstance().reqWsSetDataInfo(0, object.toString());
			}
		});
		Button buttonAllSet01 = (Button) findViewById(R.id.commitPrice);
		buttonAllSet01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The min field is used as the tag type and the max field as the value. Both are
				// required.
				if (TextUtils.isEmpty(getPriceAddressAllMin()) || TextUtils.isEmpty(getPriceAddressAllMax())) {
					Toast.makeText(MenuSettingsStandPriceActivity.this, "请输入价签类别和要指定的层数", Toast.LENGTH_SHORT).show();
					return;
				}
				// "1" selects 0x8C and anything else 0x8D, so 0x8D gives a SubId of 0x8D00, which
				// is 36096.
				int priceType = getPriceAddressAllMin().equals("1") ? 0x8C : 0x8D;

				JsonObject object = new JsonObject();
				object.addProperty("otherDriverWS", true);

				// An address byte of 0 is used here in place of a single tag's address.
				byte[] bb = new byte[]{(byte) priceType, (byte) 0};
				String subId = TcnUtility.bytesToHexString(bb);
				object.addProperty("SubId", Integer.parseInt(subId, 16));

				Log.e("aaaa : ", object.toString());
				// Sends the max field's value as parameter 2 to index 0 with flag 1.
				// Integer.valueOf throws if the field is not a decimal number.
				TcnVendIF.getInstance().reqSetParametersWs(0, 2, Integer.valueOf(getPriceAddressAllMax()), -1, -1, -1, 1, object.toString());
			}
		});
	}

	/**
	 * Appends without checking for duplicates, so the same address can be stored more than once.
	 */
	public void savePriceAddress(final int priceAddress) {
		listAddress.add(priceAddress);
	}

	/**
	 * Tags the log line with this class's simple name and prefixes the message with the key.
	 */
	public void logx(String key, String msg) {
		LogPrintNew.getInstance().LoggerDebugNoTitle(getClass().getSimpleName(), key + ": " + msg);
	}
}
