/*
 * Abstract fragment base for a settings screen that sends commands to vending-machine drive boards
 * through TcnVendIF. Each buttonClick handler reads a ButtonEditSelectD widget: its first field
 * holds a cabinet name, its second a parameter or action entry, and its input text a typed value.
 * Button id 0 resolves the group index and sends a request, while ids 3 and 4 open a single-choice
 * dialog that writes the chosen text back into the first or second field. Subclasses supply
 * getLayout and initView and assign the widget fields there. Toasts and dialogs use the activity
 * of m_iControl, so the IControl constructor must have been used. The static PARAMS arrays, when
 * non-empty, replace the lists that button 4 offers.
 */
package com.tallanor.board.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanor.board.R;
import com.tallanor.board.activity.MenuSettingsStandPriceActivity;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.base.IControl;
import com.tallanor.board.base.IFragment;
import com.tallanor.board.dialog.IItemClick;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.ui.button.ButtonEditSelectD;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers assume the widget fields they touch are assigned in a subclass's initView; a widget
 * left null throws on the first setButtonDisplayText call of its handler.
 */
public abstract class FragmentStatndBase extends Fragment implements
		IFragment {

	private static final String TAG = "FragmentStatndBase";
	/**
	 * Root view stored by onViewCreated; findByIdView and findViewById dereference it, so they
	 * work only after that callback.
	 */
	private View view;
	
	/**
	 * Index of the row last tapped in the open select dialog. showSelectDialog resets it to 0, so
	 * confirming without tapping writes the first entry, even when another row was preselected.
	 */
	private int singleitem = 0;

	/**
	 * When non-empty, buttonClickReqActionDo button 4 offers this list instead of
	 * TcnConstantParams.getActions.
	 */
	public static String[] PARAMS_ACTION_STAND = null;
	/**
	 * When non-empty, this list is offered by button 4 of both buttonClickQueryParams and
	 * buttonClickSetParams.
	 */
	public static String[] PARAMS_QUERY_STAND = null;
	/**
	 * When non-empty, buttonClickQueryDriveWorkInfo button 4 offers this list instead of
	 * TcnConstantParams.getWorkInfo.
	 */
	public static String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	/**
	 * 输出框
	 */
	protected OutDialog m_OutDialog = null;
	
	/**
	 * Adapter that forwards IItemClick callbacks to the overridable OnClickItemDriveUpdate hook.
	 */
	protected class TcnSelectIItemClickDriveUpdate implements IItemClick {
		@Override
		public void onClick(int postion, View view) {
			OnClickItemDriveUpdate(postion, view);
		}
	}
	
	/**
	 * Empty by default; subclasses override it to react to the clicked position.
	 */
	protected void OnClickItemDriveUpdate(int position, View v) {

	}
	
	// ---------------------------机柜信息查询-------------------------------
	// 查询机柜状态
	ButtonEditSelectD menu_ys_query_drive_info = null;
	// 机柜状态文本显示框
	TextView tvViewState = null;

	// -----------------------------清除错误状态------------------------------
	// 清除机柜故障
	ButtonEditSelectD menu_ys_clear_drive_fault = null;

	// -------------------------------出货测试-------------------------------
	// 出货测试
	ButtonEditSelectD menu_ys_ship_test = null;

	// -------------------------------查询开启信息-------------------------------
	// 查询开仓信息
	ButtonEditSelectD menu_ys_query_drive_slot_info = null;
	
	// -------------------------------用户服务-------------------------------
	// 用户服务
	ButtonEditSelectD menu_ys_action = null;

	// -------------------------------设置参数-------------------------------
	// 设置参数
	ButtonEditSelectD menu_ys_set_param_select = null;

	// -------------------------------查询参数-------------------------------
	// 查询参数
	ButtonEditSelectD menu_ys_query_param = null;

	/**
	 * Widget for the machine-status query; buttonClickQueryDriveStattus clears its display and
	 * reads its first field.
	 */
	ButtonEditSelectD menu_ys_query_drive_fault = null;

	/**
	 * Shared by buttonClickUpdateDrives, buttonClickUpdateDrives2 and sendUpdate, which clears its
	 * display before each send.
	 */
	ButtonEditSelectD menu_ys_update_drives = null;
	Button menu_update_drive_app = null;

	/**
	 * Widget read by buttonClickQueryUpdateInfo: cabinet, board entry and typed slot.
	 */
	ButtonEditSelectD menu_query_update_info = null;
	/**
	 * Widget read by buttonSetPort; its first field holds the chosen port entry.
	 */
	ButtonEditSelectD menu_ys_set_ttys = null;
	ButtonEditSelectD menu_ys_count_test = null;
	ButtonEditSelectD menu_ys_query_machine = null;

	/** The cabinet whose fault was queried last; its fault replies are shown, -2 shows none. */
	int query_drive_fault_cabinet = 0;
	/** Set by a long press on the ship test button. */
	boolean isTest = false;

	//是否多组配置
	public boolean isMutiGrp(int type){
		// True only when the group list for the type holds two or more entries. A null, empty or
		// single-entry list gives false, so handlers then use group 0 and skip the cabinet field.
		boolean result = false;
		List<DriveGroupInfo> list = TcnVendIF.getInstance().getGroupList(type);
		if (null!=list&&list.size() > 1) {
			result = true;
		}
		
		return result;
	}
	//获取组别机器类型
	public int getDrivesMachineType(int groupId){
		// Returns -1 when TcnVendIF has no group info for the id. Handlers pass -1 here after a
		// missing cabinet choice.
		int result = -1;
		DriveGroupInfo info = TcnVendIF.getInstance().getMachineGroupInfo(groupId);
		if (null != info) {
			result = info.getYsMachineType();
		}
		
		return result;
	}
	//获取组别启用类型
	public int getDrivesParamsType(int groupId){
		int result = -1;
		DriveGroupInfo info = TcnVendIF.getInstance().getMachineGroupInfo(groupId);
		if (null != info) {
			result = info.getParamsType();
		}
		
		return result;
	}
	//获取组别机器类型
	public int getDrivesMachineType(int boardType, String strSelect){
		// Falls back to group 0 when the name is not found. Example: no entry shows "X", so
		// getDrivesIndex gives -1 and group 0's machine type is returned.
		int result = -1;
		int index = getDrivesIndex(boardType, strSelect);
		if (index > -1) {
			DriveGroupInfo info = TcnVendIF.getInstance().getMachineGroupInfo(index);
			if (null != info) {
				result = info.getYsMachineType();
			}
		} else {
			DriveGroupInfo info = TcnVendIF.getInstance().getMachineGroupInfo(0);
			if (null != info) {
				result = info.getYsMachineType();
			}
		}
		
		return result;
	}
	
	//获取组别编号
	public int getDrivesIndex(int boardType, String strSelect){
		// A null or empty selection picks the drive index of the first group, or -1 when the list
		// is null or empty. Otherwise every entry is scanned and the last one whose show text
		// equals the selection wins; no match gives -1.
		int result = -1;
		List<DriveGroupInfo> list = TcnVendIF.getInstance().getGroupList(boardType);
		if (null == strSelect||strSelect.length()<1) {
			if (null!=list&&list.size()>0) {
				result = list.get(0).getDriveIndex();
			}
			return result;
		}
		for (DriveGroupInfo info : list) {
			if (strSelect.equals(info.getShowText())) {
				result = info.getDriveIndex();
			}
		}
		return result;
	}
	
	/**
	 * Builds the names offered in cabinet dialogs; getDrivesIndex later matches the chosen name
	 * against the same show texts.
	 */
	public String[] getGroupListShow(int boardType){
		List<String> listShow = new ArrayList<String>();
		List<DriveGroupInfo> list = TcnVendIF.getInstance().getGroupList(boardType);
		// With several groups, show texts are rewritten: drive index 0 gets the main-cabinet
		// string, and any other index gets the vice-cabinet string followed by its number.
		// Example: index 2 becomes that string plus "2". A single group keeps its stored text.
		if (null!=list&&list.size()>1) {
			for (int i = 0; i < list.size(); i++) {
				DriveGroupInfo info = list.get(i);
				if (null != info) {
					if (info.getDriveIndex() == 0) {
						info.setShowText(m_iControl.getAppCompatActivity().getString(R.string.background_cabinet_main));
					} else {
						info.setShowText(m_iControl.getAppCompatActivity().getString(R.string.background_cabinet_vice) + info.getDriveIndex());
					}
				}
			}
		}
		
		if (null != list) {
			for (DriveGroupInfo info : list) {
				listShow.add(info.getShowText());
			}
		}
		
		// Returns null rather than an empty array when there are no names, and showSelectDialog
		// then logs and opens nothing.
		String[] str = null;
		if (listShow.size() > 0) {
			str = new String[listShow.size()];
			for (int i = 0; i < listShow.size(); i++) {
				str[i] = listShow.get(i);
			}
		}
		return str;
	}
	
	//点击查询驱动板连接信息
	protected void buttonClickQueryDriveStattus(int buttonId) {
		// Only button 0 acts. query_drive_fault_cabinet records the queried group; it stays
		// unchanged when a toast asks for a cabinet and nothing is sent.
		switch (buttonId) {
		case 0:
			menu_ys_query_drive_fault.setButtonDisplayText("");
			boolean isMutiGrp = isMutiGrp(51);
			if (isMutiGrp) {
				// In multi-cabinet mode group 0 is queried even with several groups, and the
				// cabinet field is ignored.
				if (TcnConstantParams.isMutiCabinet()) {
					query_drive_fault_cabinet = 0;
					TcnVendIF.getInstance().reqQueryMachineStatus(0);
				} else {
					String strParARR0 = menu_ys_query_drive_fault.getButtonEditText();
					
					if (null == strParARR0||strParARR0.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
					} else {
						int groupIndex = getDrivesIndex(51, strParARR0);
						query_drive_fault_cabinet = groupIndex;
						TcnVendIF.getInstance().reqQueryMachineStatus(groupIndex);
					}
				}
			} else {
				query_drive_fault_cabinet = 0;
				TcnVendIF.getInstance().reqQueryMachineStatus(0);
			}
			break;
		}
	}
	
	
	//点击清除驱动板错误
	protected void buttonClickClearDriveFaults(int buttonId) {
		// Follows the same routing as the status query: group 0 in multi-cabinet or single-group
		// mode, otherwise the named cabinet or a toast.
		switch (buttonId) {
		case 0:
			LogPrintNew.getInstance().LoggerInfo(
					"ComponentDrives", TAG,
					"buttonClickClearDriveFaults", "");
			menu_ys_clear_drive_fault.setButtonDisplayText("");
			if (isMutiGrp(51)) {
				if (TcnConstantParams.isMutiCabinet()) {
					TcnVendIF.getInstance().reqCleanDriveFaults(0, null);
				} else {
					String strParARR0 = menu_ys_clear_drive_fault.getButtonEditText();
					
					if (null == strParARR0||strParARR0.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
					} else {
						int groupIndex = getDrivesIndex(51, strParARR0);
						TcnVendIF.getInstance().reqCleanDriveFaults(groupIndex, null);
					}
				}
			} else {
				TcnVendIF.getInstance().reqCleanDriveFaults(0, null);
			}
			break;
		}
	}
	  /**
	   * 出货测试
	   */
	 protected void buttonClickShipTest(int buttonId) {
		 // Only button 0 acts; case 0 is the last case, so the missing break has no effect.
		 switch (buttonId) {
		 case 0:
			 String strParamTester = menu_ys_ship_test.getButtonEditInputText();
			 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickShipTest", "strParam: "+strParamTester+" isMutiCabinet: "+TcnConstantParams
			 .isMutiCabinet());
			 if (strParamTester == null||strParamTester.length()<1) {
				 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_input_slotno));
			 } else {
				 try {
					 // The typed slot is passed as both of the first two arguments, with the
					 // stored heat time. Text such as "abc", or digits beyond the int range, raise
					 // NumberFormatException and show the same toast as empty input.
					 TcnVendIF.getInstance().shipTest(Integer.parseInt(strParamTester), Integer.parseInt(strParamTester), TcnShareUseData.getInstance().getHeatTime(), null);
				 } catch (NumberFormatException e) {
					 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_input_slotno));
				 }
			 }
		 }
	 }
	
	 /**
	   * 开仓信息查询
	   */
	 protected void buttonClickQueryDriveWorkInfo(int buttonId) {
		 // Stays 0 with one group or in multi-cabinet mode, where no cabinet is chosen.
		 int groupIndex = 0;
		switch (buttonId) {
		 case 0:
			  menu_ys_query_drive_slot_info.setButtonDisplayText("");
			  if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
					String strParARR0 = menu_ys_query_drive_slot_info
							.getButtonEditText();

					if (null == strParARR0 || strParARR0.length() < 1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(),
								getString(R.string.background_drive_tips_select_cabinetno));
						// The toast ends the handler; nothing is sent without a cabinet.
						return;
					} else {
						groupIndex = getDrivesIndex(51, strParARR0);
					}
			  }
			 String strParamQueryWork = menu_ys_query_drive_slot_info.getButtonEditTextSecond();
			 if (null == strParamQueryWork || strParamQueryWork.length() < 1) {
				 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_query_parameters));
			 } else {
				 // Entries carry a description after "~"; only the trimmed code before it is sent.
				 // Example: "5 ~ door" becomes "5".
				 if (strParamQueryWork.contains("~")) {
						strParamQueryWork = strParamQueryWork.substring(0, strParamQueryWork.indexOf("~"))
								.trim();
					}
				 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickQueryDriveWorkInfo", "indexBoard: "+groupIndex+"strParamSecond: "+strParamQueryWork);
				 // A code that is not all digits is dropped silently: no request and no toast.
				 if (TcnUtility.isDigital(strParamQueryWork)) {
					 TcnVendIF.getInstance().reqQueryWorkStatus(groupIndex, Integer.parseInt(strParamQueryWork), null);
				 }
			 }
			 break;
		 // Fills the first field with cabinet names from getGroupListShow.
		 case 3:
			 showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_slot_info.getButtonEdit(), "", getGroupListShow(51));
		 	break;
		 case 4:
			 // A non-empty PARAMS_QUERY_WORK_STATUS_STAND takes precedence; otherwise the list
			 // depends on the selected group's machine and params types.
			 if (null != PARAMS_QUERY_WORK_STATUS_STAND && PARAMS_QUERY_WORK_STATUS_STAND.length > 0) {
				 showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_slot_info.getButtonEditSecond(), "", PARAMS_QUERY_WORK_STATUS_STAND);
			 } else {
					if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
						String strParARR0 = menu_ys_query_drive_slot_info
								.getButtonEditText();

						if (null == strParARR0 || strParARR0.length() < 1) {
							TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(),
									getString(R.string.background_drive_tips_select_cabinetno));
							// After the toast the dialog still opens; groupIndex -1 is passed to
							// the type lookups, which return -1 when no group info exists.
							groupIndex = -1;
						} else {
							groupIndex = getDrivesIndex(51, strParARR0);
						}
					}
					//获取机器类型 启用类型
					int iYsBoardType = getDrivesMachineType(groupIndex);	
					int iParamsType = getDrivesParamsType(groupIndex);
					LogPrintNew.getInstance().LoggerDebug(
							"ComponentDrives", TAG, "buttonClickQueryDriveWorkInfo", "BUTTON_ID_SELECT_SECOND iYsBoardType: "+iYsBoardType+" iParamsType: "+iParamsType);
				 showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_slot_info.getButtonEditSecond(), "", 
						 TcnConstantParams.getWorkInfo(iYsBoardType, iParamsType));
			 }
		 	break;
		 }
	 }
	 
	 /**
	   * 查询机柜信息
	   */
	 protected void buttonClickQueryMachineInfo(int buttonId) {
		switch (buttonId) {
		 case 0:
			 menu_ys_query_drive_info.setButtonDisplayText("");
			 if (isMutiGrp(51)) {
				 if (TcnConstantParams.isMutiCabinet()) {
					 TcnVendIF.getInstance().reqQueryMachineInfo(0);
				 } else {
					 String strParARR0 = menu_ys_query_drive_info.getButtonEditText();
						
						if (null == strParARR0||strParARR0.length()<1) {
							TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						} else {
							int groupIndex = getDrivesIndex(51, strParARR0);
							TcnVendIF.getInstance().reqQueryMachineInfo(groupIndex);
						}
				}
			 } else {
			 TcnVendIF.getInstance().reqQueryMachineInfo(0);
			 }
			 break;
		 case 3:
			 showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_drive_info.getButtonEdit(), "", getGroupListShow(51));
		 	break;
		 }
	 }
	 /**
	   * 设备动作
	   */
	 protected void buttonClickReqActionDo(int buttonId) {
		 // Unlike the work-info query, a cabinet is required whenever there are several groups,
		 // regardless of isMutiCabinet.
		 int groupIndex = 0;
		switch (buttonId) {
		 case 0:
			 menu_ys_action.setButtonDisplayText("");
			 if (isMutiGrp(51)) {
				 String groupStr = menu_ys_action.getButtonEditText();
					
					if (null == groupStr||groupStr.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						return;
					} else {
						groupIndex = getDrivesIndex(51, groupStr);
					}
			 }
			 String strParamSecond = menu_ys_action.getButtonEditTextSecond();
			 if (null == strParamSecond||strParamSecond.length()<1) {
				 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_control_action));
			 } else {
				 // The chosen entry is split into an action type and up to four bracketed fields,
				 // taken by position 0 to 3.
				 int dataType = TcnConstantParams.getAnalysisDataType(strParamSecond);
				 
				 String data1 = TcnConstantParams.getAnalysisDataKuoHao(0, strParamSecond);
				 String data2 = TcnConstantParams.getAnalysisDataKuoHao(1, strParamSecond);
				 String data3 = TcnConstantParams.getAnalysisDataKuoHao(2, strParamSecond);
				 String data4 = TcnConstantParams.getAnalysisDataKuoHao(3, strParamSecond);
				 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action dataType: "+dataType+" data1: "+data1+" data2: "+data2+" data3: "+data3+" data4: "+data4+" grpId: "+groupIndex+" strParamSecond: "+strParamSecond);
				 // A negative type means the entry could not be parsed; a toast is shown and
				 // nothing is sent.
				 if (dataType < 0) {
					 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), "数据错误！");
				 } else {
					 // An entry with no bracketed fields sends the action with only its type.
					 if (TextUtils.isEmpty(data1)) {
						 TcnVendIF.getInstance().reqActionDo(groupIndex, dataType, null, null);
					 } else {
						 // "#" in a field stands for the typed input; each "#" field receives the
						 // same typed text.
						 if (data1.equals("#")) {
							 data1 = menu_ys_action.getButtonEditInputText();
							 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action dataType: "+dataType+" data1: "+data1);
						 }
						 // A "0x" prefix sends the rest as a hex string, and the remaining fields
						 // are ignored. Example: "0x1A2B" sends "1A2B".
						 if (data1.startsWith("0x")) {
							String hexStr = data1.substring(2);
							TcnVendIF.getInstance().reqActionDo(groupIndex, dataType, hexStr, null);
						 } else {
							 // Every field is checked with isNumeric, but with four only the last
							 // one; when a check fails nothing is sent and no toast appears.
							 // Absent trailing arguments are sent as -1.
							 if (TextUtils.isEmpty(data2)) {
								 if (TcnUtility.isNumeric(data1)) {
									 TcnVendIF.getInstance().reqActionDo(groupIndex, dataType, Integer.parseInt(data1), -1, -1, -1, null);
								 }
							 } else {
								 // Example: fields "10" and "#" with input "3" and no third field
								 // send reqActionDo(group, type, 10, 3, -1, -1, null).
								 if (data2.equals("#")) {
									 data2 = menu_ys_action.getButtonEditInputText();
									 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action dataType: "+dataType+" data2: "+data2);
								 }
								 if (TextUtils.isEmpty(data3)) {
									 if (TcnUtility.isNumeric(data1) && TcnUtility.isNumeric(data2)) {
										 TcnVendIF.getInstance().reqActionDo(groupIndex, dataType, Integer.parseInt(data1), Integer.parseInt(data2), -1, -1, null);
									 } 
								 } else {
									 if (data3.equals("#")) {
										 data3 = menu_ys_action.getButtonEditInputText();
										 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action dataType: "+dataType+" data3: "+data3);
									 }
									 if (TextUtils.isEmpty(data4)) {
										 if (TcnUtility.isNumeric(data1) && TcnUtility.isNumeric(data2) && TcnUtility.isNumeric(data3)) {
											 TcnVendIF.getInstance().reqActionDo(groupIndex, dataType, Integer.parseInt(data1), Integer.parseInt(data2), Integer.parseInt(data3), -1, null);
										 } 
									 } else {
										 if (data4.equals("#")) {
											 data4 = menu_ys_action.getButtonEditInputText();
											 LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "buttonClickReqActionDo", "menu_ys_action dataType: "+dataType+" data4: "+data4);
										 }
										 if (TcnUtility.isNumeric(data4)) {
											 TcnVendIF.getInstance().reqActionDo(groupIndex, dataType, Integer.parseInt(data1), Integer.parseInt(data2), Integer.parseInt(data3), Integer.parseInt(data4), null);
										 } 
									 }
								 }
							 }
						 }
					 }
				 }
			 }
			 break;
		 // Fills the first field with cabinet names.
		 case 3:
			 showSelectDialog(-1, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEdit(), "", getGroupListShow(51));
		 	break;
		 case 4:
			 if (null != PARAMS_ACTION_STAND && PARAMS_ACTION_STAND.length > 0) {
				 showSelectDialog(-1, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEditSecond(), "", PARAMS_ACTION_STAND);
			 } else {
					// A missing cabinet leaves groupIndex at -1, yet the action list still opens,
					// built for the -1 lookups.
					if (isMutiGrp(51)) {
						String groupStr = menu_ys_action.getButtonEditText();
							
					if (null == groupStr||groupStr.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						groupIndex = -1;
					} else {
						groupIndex = getDrivesIndex(51, groupStr);
					}
					}
					//获取机器类型 启用类型
					int iYsBoardType = getDrivesMachineType(groupIndex);
					int iParamsType = getDrivesParamsType(groupIndex);
					LogPrintNew.getInstance().LoggerDebug(
							"ComponentDrives", TAG, "buttonClickReqActionDo", "BUTTON_ID_SELECT_SECOND iYsBoardType: "+iYsBoardType+" iParamsType: "+iParamsType);
				 showSelectDialog(-1, getString(R.string.tips_select_control_action), menu_ys_action.getButtonEditSecond(), "", TcnConstantParams.getActions(iYsBoardType, iParamsType));
			 }
		 	break;
		 }
	 }
	/**
	   * 根据参数，返回信息
	   */
	 protected void buttonClickQueryParams(int buttonId) {
		 // The two branches differ: with several groups, non-numeric input becomes "0" and the
		 // last argument is 0; with one group, non-numeric input is sent as -1 and the last
		 // argument is -1.
		 int groupIndex = 0;
		switch (buttonId) {
		 case 0:
			 menu_ys_query_param.setButtonDisplayText("");
			 if (isMutiGrp(51)) {
				 String groupStr = menu_ys_query_param.getButtonEditText();
					
					if (null == groupStr||groupStr.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						// Returning here skips the break; nothing else runs after the switch.
						return;
					}
				 
				 String strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
				 if(null==strParamSecond||strParamSecond.length()<1){
					 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
				 } else {
					 String strInputValue = menu_ys_query_param.getButtonEditInputText();
					 if (strParamSecond.contains("~")) {
						strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
					}
					 if (!TcnUtility.isNumeric(strInputValue)) {
						strInputValue = "0";
					}
					 // Code 3000 is answered locally, with no request sent: the stored heat time
					 // when getYsBoardType1() is 2058, otherwise the stored no-buy action value.
					 if(strParamSecond.equals("3000")){
						 if (TcnShareUseData.getInstance().getYsBoardType1() == 2058) {
							menu_ys_query_param.setButtonDisplayText(Integer.toString(TcnShareUseData.getInstance().getHeatTime()));
							} else {
							menu_ys_query_param.setButtonDisplayText(Integer.toString(TcnShareUseData.getInstance().getNoBuyDoAction()));
							}
					}else {
						 // The group index is looked up again from the cabinet name at send time.
						 TcnVendIF.getInstance().reqQueryParameters(getDrivesIndex(51, groupStr), Integer.parseInt(strParamSecond), Integer.parseInt(strInputValue),0, null);
					 }
				 }
			 } else {
				 String strParamSecond = menu_ys_query_param.getButtonEditTextSecond();
				 if(null==strParamSecond||strParamSecond.length()<1){
					 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
				 } else {
					 String strInputValue = menu_ys_query_param.getButtonEditInputText();
					 if (strParamSecond.contains("~")) {
						strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
					}
					 LogPrintNew.getInstance().LoggerDebug(
							 "ComponentDrives", TAG, "buttonClickQueryParams", "strParamSecond: "+strParamSecond+" strInputValue: "+strInputValue);
					 if (strParamSecond.equals("3000")) {
						 if(TcnShareUseData.getInstance().getYsBoardType1() == 2058){
							menu_ys_query_param.setButtonDisplayText(Integer.toString(TcnShareUseData.getInstance().getHeatTime()));
						 } else {
							menu_ys_query_param.setButtonDisplayText(Integer.toString(TcnShareUseData.getInstance().getNoBuyDoAction()));
						 }
					 } else {
						 if (!TcnUtility.isNumeric(strInputValue)) {
							 TcnVendIF.getInstance().reqQueryParameters(0,Integer.parseInt(strParamSecond),-1,-1,null);
						 } else {
							 TcnVendIF.getInstance().reqQueryParameters(0,Integer.parseInt(strParamSecond),Integer.parseInt(strInputValue),-1,null);
						 }
					 }
				 }
			 }
			 break;
		 case 3:
			 showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEdit(), "", getGroupListShow(51));
		 	break;
		 case 4:
			 if (null != PARAMS_QUERY_STAND && PARAMS_QUERY_STAND.length > 0) {
				 showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
			 } else {
					if (isMutiGrp(51)) {
						String groupStr = menu_ys_query_param.getButtonEditText();
							
					if (null == groupStr||groupStr.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						groupIndex = -1;
					} else {
						groupIndex = getDrivesIndex(51, groupStr);
					}
					}
					//获取机器类型 启用类型
					int iYsBoardType = getDrivesMachineType(groupIndex);
					int iParamsType = getDrivesParamsType(groupIndex);
					LogPrintNew.getInstance().LoggerDebug(
							"ComponentDrives", TAG, "buttonClickQueryParams", "BUTTON_ID_SELECT_SECOND iYsBoardType: "+iYsBoardType+" iParamsType: "+iParamsType);
					
					showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_ys_query_param.getButtonEditSecond(), "", 
							TcnConstantParams.getQueryParams(iYsBoardType, iParamsType));
			 }
		 	break;
		 }
	 }
	  /**
	   * Button 0 never sends directly; it opens showSetConfirm with request type 2521, and
	   * onSetConfirm acts only after the user confirms.
	   */
	  protected void buttonClickSetParams(int buttonId) {
		  int groupIndex = 0;
		switch (buttonId) {
		 case 0:
			  menu_ys_set_param_select.setButtonDisplayText("");
			  if (isMutiGrp(51)) {
				  String groupStr = menu_ys_set_param_select.getButtonEditText();
					
					if (null == groupStr||groupStr.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						return;
					} else {
						groupIndex = getDrivesIndex(51, groupStr);
					}
				  
				  String strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
				 if(null==strParamSecond||strParamSecond.length()<1){
					 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
				 } else {
					 String strInputValue = menu_ys_set_param_select.getButtonEditInputText();
					 // An empty value is refused here; a non-numeric value passes and is refused
					 // later, in onSetConfirm.
					 if(null==strInputValue||strInputValue.length()<1){
						 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_set_value_canont_empty));
					 } else {
						 if (strParamSecond.contains("~")) {
							strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
						}
						 // Only the code before "~" is passed on as data1, the typed value as
						 // data2.
						 showSetConfirm(groupIndex, 2521, strParamSecond, strInputValue, null);
					 }
				 }
			  } else {
				  String strParamSecond = menu_ys_set_param_select.getButtonEditTextSecond();
					 if(null==strParamSecond||strParamSecond.length()<1){
						 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
					 } else {
						 String strInputValue = menu_ys_set_param_select.getButtonEditInputText();
						 if(null==strInputValue||strInputValue.length()<1){
							 TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_set_value_canont_empty));
						 } else {
							 if (strParamSecond.contains("~")) {
								strParamSecond = strParamSecond.substring(0, strParamSecond.indexOf("~")).trim();
							}
							showSetConfirm(0, 2521, strParamSecond, strInputValue, null);
						 }
					 }
			  }
			 break;
		 case 3:
			 showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEdit(), "", getGroupListShow(51));
		 	break;
		 case 4:
			 // The override list is PARAMS_QUERY_STAND, the same one the query handler offers.
			 if (null != PARAMS_QUERY_STAND && PARAMS_QUERY_STAND.length > 0) {
				 showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEditSecond(), "", PARAMS_QUERY_STAND);
			 } else {
					if (isMutiGrp(51)) {
						String groupStr = menu_ys_set_param_select.getButtonEditText();
							
					if (null == groupStr||groupStr.length()<1) {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
						groupIndex = -1;
					} else {
						groupIndex = getDrivesIndex(51, groupStr);
					}
					}
					//获取机器类型 启用类型
					int iYsBoardType = getDrivesMachineType(groupIndex);
					int iParamsType = getDrivesParamsType(groupIndex);
					LogPrintNew.getInstance().LoggerDebug(
							"ComponentDrives", TAG, "buttonClickSetParams", "BUTTON_ID_SELECT_SECOND iYsBoardType: "+iYsBoardType+" iParamsType: "+iParamsType);
					
					showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_param_select.getButtonEditSecond(), "", 
							TcnConstantParams.getSetParams(iYsBoardType, iParamsType));
			 }
		 	break;
		 }
	 }
	  /**
	   * 弹起选择框
	   */
	  protected void showSelectDialog(int type, String title, final EditText editText, String selectData, final String[] str){
		  LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "showSelectDialog", "type: "+type+" title: "+title+" selectData: "+selectData);
		  if (null == str) {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "showSelectDialog", "str is null");
			return;
		}
		  int defaultItem = -1;
		  // A matching selectData preselects its row; every caller in this class passes "", so no
		  // row starts selected.
		  if (null != selectData && selectData.length() > 0) {
			  for (int i = 0; i < str.length; i++) {
				  if (str[i].equals(selectData)) {
					  defaultItem = i;
					  break;
				  }
			}
		  }
		  // Reset before the dialog opens, so a choice from an earlier dialog cannot carry over.
		  singleitem = 0;
		  AlertDialog.Builder singlebtndialog=new AlertDialog.Builder(m_iControl.getAppCompatActivity());
		  singlebtndialog.setTitle(title);
		  singlebtndialog.setSingleChoiceItems(str, defaultItem, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog,int which) 
              {                                  
            	  // Each tap only records the row; the field changes when the positive button is
            	  // pressed.
            	  singleitem = which;
              }     
          });
		  singlebtndialog.setPositiveButton(getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) 
              {
            	  editText.setText(str[singleitem]);
              }     
		  });
		  singlebtndialog.setNegativeButton(getString(R.string.ui_base_backgroound_cancel),new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) 
              {
              }     
		  });
		  singlebtndialog.show();
	  }
	  /**
	   * The arguments are captured as finals for the listener; onSetConfirm runs only on the
	   * positive button.
	   */
	  protected void showSetConfirm(final int groupIndex, final int reqType, final String data1, final String data2, final String hexData){
		  AlertDialog.Builder dialog = new AlertDialog.Builder(m_iControl.getAppCompatActivity());
	      dialog.setTitle(getString(R.string.background_drive_modify_ask));//设置标题
	      dialog.setPositiveButton(getString(R.string.backgroound_ensure), new DialogInterface.OnClickListener() {
	    	//点击监听
	    	  public void onClick(DialogInterface dialog, int which) 
	             {
	            	 onSetConfirm(groupIndex, reqType, data1, data2, hexData);
	             }
          });
	      dialog.setNegativeButton(getString(R.string.ui_base_backgroound_cancel), new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) 
               {
               }
          }); 
	      dialog.show();//创建对话框并显示	   
	  }
	  /**
	   * Only request type 2521 is handled; any other type just shows the output dialog.
	   */
	  protected void onSetConfirm(int groupIndex, int reqType, String data1, String data2, String hexData){
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "onSetConfirm","machineIndex: "+groupIndex+" cmdType: "+reqType+" data1: "+data1+" data2: "+data2+" hexData: "+hexData);
		  if (2521 == reqType) {
				// Code 3000 is stored locally in TcnShareUseData, not sent: as heat time when
				// getYsBoardType1() is 2058, otherwise as the no-buy action. A non-numeric value
				// stores nothing, and the output dialog is still shown.
				if (data1.equals("3000")) {
					if (TcnUtility.isNumeric(data2) && TcnShareUseData.getInstance().getYsBoardType1() == 2058) {
						TcnShareUseData.getInstance().setHeatTime(Integer.parseInt(data2));
					} else if (TcnUtility.isNumeric(data2)) {
						TcnShareUseData.getInstance().setNoBuyDoAction(Integer.parseInt(data2));
					}
				} else {
					// A non-numeric value sends nothing and shows a toast instead of the output dialog.
					if (TcnUtility.isNumeric(data2)) {
						// The remaining fixed arguments are -1, -1, -1 and 1. Example: data1 "25"
						// and data2 "40" send reqSetParameters(group, 25, 40, -1, -1, -1, 1,
						// null).
						TcnVendIF.getInstance().reqSetParameters(groupIndex, Integer.parseInt(data1), Integer.parseInt(data2), -1, -1, -1, 1, hexData);
					} else {
						TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), "数据错误！");
						return;
					}
				}
			}
		  // The output dialog is shown for 3 seconds for any reqType, unless a non-numeric value
		  // was refused above.
		  if (null != m_OutDialog) {
				m_OutDialog.setShowTime(3);
				m_OutDialog.show();
			}
	  }
	  @Override
	  public void onHiddenChanged(boolean hidden) {
	      super.onHiddenChanged(hidden);
	  }
	  /**
	   * Host interface; every toast and dialog here uses its getAppCompatActivity(), so it must be
	   * non-null before any handler runs.
	   */
	  IControl m_iControl = null;
	  /**
	   * 默认构造函数
	   */
	  public FragmentStatndBase(){}
	  /**
	   * The constructor that sets m_iControl; the no-argument one leaves it null.
	   */
	  public FragmentStatndBase(IControl i)
	  {
		  m_iControl = i;
	  }
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	  {
		  // initView runs before m_OutDialog exists and before onViewCreated stores the root, so
		  // initView must look views up on the View it is given.
		  Context context = FragmentStatndBase.this.getActivity();
		  // The layout is inflated with no parent, so the root element's layout_ attributes are
		  // not applied.
		  View viewa = View.inflate(context, getLayout(), null);	 
		  initView(context,viewa);
		  // TCN 初始化输出框
		  m_OutDialog = new OutDialog(context, "", "");
		  return viewa;
	  }
	  @Override
	  public void onDestroyView() {
		  super.onDestroyView();
	  }
	  public void registerEditText(KeyboardBuilder builder){
		  
	  }
	  /**
	   * 需要返回当前的布局文件id资源
	   */
	  public int getLayout()
	  {
		  // Subclasses must return a real layout id; onCreateView inflates whatever this returns.
		  return 0;
	  }
	  /**
	   * 初始化fragment
	   */
	  public void initView(Context c, View v)
	  {

	  }

	  /**
	   * 显示等待框
	   * @param strId 提示文字资源id
	   */
	  public void showWaitDialog(int strId)
	  {
	    // m_OutDialog is null until onCreateView, so an earlier call shows nothing.
	    if(null!=m_OutDialog){
	        m_OutDialog.setShowTime(3);
	        m_OutDialog.setTitle(getString(strId));
	        m_OutDialog.show();
	    }
	  }

	  /**
	   * 显示等待框
	   * @param strId 提示文字资源id
	   */
	  public void showWaitDialog(int strId, int second)
	  {
	    // Same as the one-argument form, but showing for the given number of seconds instead of 3.
	    if(null!=m_OutDialog){
	        m_OutDialog.setShowTime(second);
	        m_OutDialog.setTitle(getString(strId));
	        m_OutDialog.show();
	    }
	  }
	  
	  /**
	   * Needs an attached activity; getActivity() is null otherwise.
	   */
	  protected String getStringId(int resId){
		  return getActivity().getResources().getString(resId);
	  }
	  
	  @Override
	  public void onViewCreated(View view, Bundle savedInstanceState) {
	  	super.onViewCreated(view, savedInstanceState);
	  	this.view = view;
	  	
	  }
	  
	  protected View findByIdView(int id){
		 return  this.view.findViewById(id);
	  }
	  
	  /**
	   * Generic helper so subclasses can write findViewById without a cast; the target type is not
	   * checked until the value is used.
	   */
	  public final <T extends View> T findViewById(int id) {
		  return  this.view.findViewById(id);
	  }
	  public void setTextListSize(BaseTextView...baseTextViews){
	  	// Applies a fixed size of 20 in sp units, the unit of the one-argument setTextSize.
	  	for (BaseTextView baseTextView : baseTextViews) {
	  		baseTextView.setTextSize(20f);
	  	}
	  	
	  }
	  public void setEditListSize(EditText...editTexts){
	  	for (EditText editText : editTexts) {
	  		editText.setTextSize(20f);
	  	}
	  }
	  /**
	   * 升级驱动板: the first field picks an entry of getDrivesUpdatas ("type~{drive,board}name");
	   * drive and board go to reqUpdate, a missing board as -1.
	   */
	  protected void buttonClickUpdateDrives(int buttonId) {
		  if (3 == buttonId) {
			  showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEdit(), "", getUpdateList());
		  } else if (0 == buttonId) {
			  // Button 0 passes "0", so the package index is always 0 here.
			  sendUpdate(menu_ys_update_drives.getButtonEditText(), "0");
		  }
	  }

	  /**
	   * 升级驱动板 with the entry in the second field and the typed package index.
	   */
	  protected void buttonClickUpdateDrives2(int buttonId) {
		  // Button 3 fills the first field with cabinet names, though the send reads only the
		  // second field and the typed input.
		  if (3 == buttonId) {
			  showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEdit(), "", getGroupListShow(51));
		  } else if (4 == buttonId) {
			  showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_update_drives.getButtonEditSecond(), "", getUpdateList());
		  } else if (0 == buttonId) {
			  sendUpdate(menu_ys_update_drives.getButtonEditTextSecond(), menu_ys_update_drives.getButtonEditInputText());
		  }
	  }

	  private String[] getUpdateList() {
		  // The list depends on the stored board type from getYsBoardType1().
		  return TcnConstantParams.getDrivesUpdatas(getActivity(), "", TcnShareUseData.getInstance().getYsBoardType1());
	  }

	  /**
	   * Example: an entry with drive "1" and no board, with index "3", sends reqUpdate(1, type, 3,
	   * -1, null). A drive or index that is not all digits becomes 0, and a missing board becomes
	   * -1.
	   */
	  private void sendUpdate(String select, String index) {
		  menu_ys_update_drives.setButtonDisplayText("");
		  if (TextUtils.isEmpty(select)) {
			  TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
			  return;
		  }
		  int updateType = TcnConstantParams.getAnalysisDataType(select);
		  String drive = TcnConstantParams.getAnalysisDataKuoHao(0, select);
		  String board = TcnConstantParams.getAnalysisDataKuoHao(1, select);
		  TcnVendIF.getInstance().reqUpdate(TcnUtility.isDigital(drive) ? Integer.parseInt(drive) : 0, updateType,
				  TcnUtility.isDigital(index) ? Integer.parseInt(index) : 0, TcnUtility.isDigital(board) ? Integer.parseInt(board) : -1, null);
	  }

	  /**
	   * 开仓信息查询 with the typed value: the cabinet (when there are several) from the first field,
	   * the work-status entry from the second, the typed text passed with the query.
	   */
	  protected void buttonClickQueryDriveWorkInfo2(int buttonId) {
		  // Button ids other than 0, including the dialog ids 3 and 4, are delegated to
		  // buttonClickQueryDriveWorkInfo.
		  if (0 != buttonId) {
			  buttonClickQueryDriveWorkInfo(buttonId);
			  return;
		  }
		  menu_ys_query_drive_slot_info.setButtonDisplayText("");
		  int groupIndex = 0;
		  if (isMutiGrp(51) && !TcnConstantParams.isMutiCabinet()) {
			  String group = menu_ys_query_drive_slot_info.getButtonEditText();
			  if (TextUtils.isEmpty(group)) {
				  TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.background_drive_tips_select_cabinetno));
				  return;
			  }
			  groupIndex = getDrivesIndex(51, group);
		  }
		  String work = menu_ys_query_drive_slot_info.getButtonEditTextSecond();
		  if (TextUtils.isEmpty(work)) {
			  TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_query_parameters));
			  return;
		  }
		  if (work.contains("~")) {
			  work = work.substring(0, work.indexOf("~")).trim();
		  }
		  String input = menu_ys_query_drive_slot_info.getButtonEditInputText();
		  if (TcnUtility.isDigital(work)) {
			  // An empty typed value is sent as null.
			  TcnVendIF.getInstance().reqQueryWorkStatus(groupIndex, Integer.parseInt(work), TextUtils.isEmpty(input) ? null : input);
		  }
	  }

	  /**
	   * 查询控制板更新状态信息 (reply 3682): the cabinet from the first field, the board entry from the
	   * second, the typed slot number.
	   */
	  protected void buttonClickQueryUpdateInfo(int buttonId) {
		  // The cabinet is optional: an empty first field falls back to group 0 without a toast.
		  if (3 == buttonId) {
			  showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_query_update_info.getButtonEdit(), "", getGroupListShow(51));
		  } else if (4 == buttonId) {
			  showSelectDialog(-1, getString(R.string.tips_select_query_parameters), menu_query_update_info.getButtonEditSecond(), "", getUpdateList());
		  } else if (0 == buttonId) {
			  menu_query_update_info.setButtonDisplayText("");
			  int groupIndex = 0;
			  String group = menu_query_update_info.getButtonEditText();
			  if (isMutiGrp(51) && !TextUtils.isEmpty(group)) {
				  groupIndex = getDrivesIndex(51, group);
			  }
			  // Only the board field of the second entry is used; a missing entry gives -1, and a
			  // slot that is not all digits gives 0.
			  String board = TcnConstantParams.getAnalysisDataKuoHao(1, menu_query_update_info.getButtonEditTextSecond());
			  String slot = menu_query_update_info.getButtonEditInputText();
			  TcnVendIF.getInstance().reqQueryUpdateInfo(groupIndex, TcnUtility.isDigital(slot) ? Integer.parseInt(slot) : 0,
					  TcnUtility.isDigital(board) ? Integer.parseInt(board) : -1, null);
		  }
	  }

	  /**
	   * 设置串口: button 3 offers getPortList, button 0 stores the chosen "type~{port}" entry (1 first
	   * board, 2 second board, 3 the 485 control port); the new port is used after a restart.
	   */
	  protected void buttonSetPort(int buttonId) {
		  if (3 == buttonId) {
			  showSelectDialog(-1, getString(R.string.tips_select_set_parameters), menu_ys_set_ttys.getButtonEdit(), "", TcnConstantParams.getPortList(getActivity()));
			  return;
		  }
		  if (0 != buttonId) {
			  return;
		  }
		  menu_ys_set_ttys.setButtonDisplayText("");
		  String select = menu_ys_set_ttys.getButtonEditText();
		  if (TextUtils.isEmpty(select)) {
			  TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.tips_select_set_parameters));
			  return;
		  }
		  // The entry's type picks which port is set, and its first bracketed field holds the
		  // port.
		  MenuSettingsStandPriceActivity.setPort(TcnConstantParams.getAnalysisDataType(select), TcnConstantParams.getAnalysisDataKuoHao(0, select));
		  TcnUtilityUI.getToast(m_iControl.getAppCompatActivity(), getString(R.string.ui_base_setup_successfully_please_mannualy_reboot));
	  }

	  /**
	   * Hides the soft keyboard for the window that holds the view; it does nothing when no input
	   * method service is returned.
	   */
	  public void hideSoftKeyboard(View view) {
		  InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		  if (imm != null) {
			  imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		  }
	  }

	  protected void setButtonEditSelectD(ButtonEditSelectD editSelectD, int type, int nInputType, int buttonTextSize, String text, String queryText, String colorQueryTextButton, String colorDisplayText,
	   ButtonEditSelectD.ButtonListener listener){
	   // A negative int or a null string skips that setter and keeps the widget's current value;
	   // the listener is always set, even to null.
	   if(null == editSelectD)return;
	   if (type>-1) {
	    editSelectD.setButtonType(type);
	   }
	   if (nInputType>-1) {
	    editSelectD.setInputTypeInput(nInputType);
	   }
	   if (buttonTextSize>0) {
	    editSelectD.setButtonNameTextSize(buttonTextSize);
	   }
	   if (text != null) {
	    editSelectD.setButtonName(text);
	   }
	   if (queryText != null) {
	    editSelectD.setButtonQueryText(queryText);
	   }
	   if (colorQueryTextButton != null) {
	    editSelectD.setButtonQueryTextColor(colorQueryTextButton);
	   }
	   if (colorDisplayText != null) {
	    editSelectD.setButtonDisplayTextColor(colorDisplayText);
	   }
	   editSelectD.setButtonListener(listener);
	  }
	 /**
	  * Empty by default; subclasses override it to handle drive messages, for example fault
	  * replies.
	  */
	 @Override
	public void onEventMainThreadReceive(DriveMessage obj_msg) {


	}

}
