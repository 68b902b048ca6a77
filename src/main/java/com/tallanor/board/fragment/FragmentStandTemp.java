/*
 * A drive-board settings screen that sets up a column of compound buttons (clear fault, query
 * fault, slot and sensor status, machine info, action, query and set parameter, driver update) and
 * routes their clicks, by view id, to base-class request handlers. Replies come back as
 * DriveMessage objects through onEventMainThreadReceive, where the command type picks which button
 * shows the result. The button fields are shared with the base class. onCreateView assigns them,
 * and the event handler and the click listener later write to them. The compound-button type and
 * its group (isMutiGrp(51)) decide which of two setup variants each button gets.
 */
package com.tallanor.board.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class FragmentStandTemp extends FragmentStatndBase implements View.OnClickListener {
	private final static String TAG = "FragmentStandTemp";
	

	/**
	 * Passed as the label size to every setButtonEditSelectD call in onCreateView.
	 */
	private int  buttonNameTextSize = 16;//左侧文字大小

	/**
	 * One listener instance serves all buttons; its onClick tells them apart by view id.
	 */
	private ButtonEditClickListener      m_ButtonEditClickListener      = null;									// 测试按钮事件
	
	/**
	 * The listener is created here, before any view exists, so onCreateView can hand the same
	 * instance to each button.
	 */
	public FragmentStandTemp(IControl iControl, int iVendType) {
		super(iControl);
		m_ButtonEditClickListener      = new ButtonEditClickListener();
	}

	
	/** 创建View */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class builds the view, and every lookup below searches inside it.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		menu_ys_clear_drive_fault = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_clear_drive_fault);
		// The last three arguments are the query-button text colour, the display-text colour and
		// the shared click listener; each button below uses the same colours.
		setButtonEditSelectD(menu_ys_clear_drive_fault,2, -1,buttonNameTextSize,this.getString(R.string.background_drive_clean_fault),this.getString(R.string.background_drive_clean),"#ffffff","#4e5d72",m_ButtonEditClickListener);
		//---查询故障差异处理

		menu_ys_query_drive_fault = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_drive_fault);
		setButtonEditSelectD(menu_ys_query_drive_fault,2, -1,buttonNameTextSize,this.getString(R.string.background_drive_query_fault),this.getString(R.string.background_drive_query),"#ffffff","#4e5d72",m_ButtonEditClickListener);

		//--查询做动状态和传感器信号---差异
		menu_ys_query_drive_slot_info = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_drive_slot_info);
		setButtonEditSelectD(menu_ys_query_drive_slot_info,2, 1,buttonNameTextSize,this.getString(R.string.background_query_cmd_06),this.getString(R.string.background_lift_do_start),"#ffffff","#4e5d72",m_ButtonEditClickListener);
		//---查询主版本、软件版本、升级次数、紧急停止次数差异处理
		menu_ys_query_drive_info = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_drive_info);
		// Type 4 is used only when group 51 applies and the machine is not multi-cabinet; any
		// other combination falls back to type 2.
		int machine_info_ResID = this.isMutiGrp(51) && false == TcnConstantParams.isMutiCabinet() ? 4 : 2;
		setButtonEditSelectD(menu_ys_query_drive_info,machine_info_ResID,-1,buttonNameTextSize,this.getString(R.string.background_query_cmd_09),this.getString(R.string.background_drive_query),"#ffffff","#4e5d72",m_ButtonEditClickListener);
		//---厂家测试功能---升机差异化处理
		menu_ys_action = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_action);
		// The action, query-parameter and set-parameter buttons all pick type 9 for group 51 and
		// type 8 otherwise.
		int action_ResID = this.isMutiGrp(51) ? 9 : 8;
		setButtonEditSelectD(menu_ys_action,action_ResID,1,buttonNameTextSize,this.getString(R.string.background_query_cmd_05),this.getString(R.string.background_lift_do_start),"#ffffff","#4e5d72",m_ButtonEditClickListener);
		//--查询参数----差异化处理
		menu_ys_query_param = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_query_param);
		int query_param_ResID = this.isMutiGrp(51) ? 9 : 8;
		// findViewById returns null when the layout lacks this id, so the button is configured
		// only when it is present.
		if(menu_ys_query_param != null) {
			menu_ys_query_param.setButtonQueryTextSize(16);
			menu_ys_query_param.setButtonEditTextSize(16);
			menu_ys_query_param.setButtonEditTextSizeSecond(16);
			setButtonEditSelectD(menu_ys_query_param,query_param_ResID,4096,buttonNameTextSize,this.getString(R.string.background_lift_query_params),this.getString(R.string.background_drive_query),"#ffffff","#4e5d72",m_ButtonEditClickListener);
		}

		//--设置参数----差异化处理
		menu_ys_set_param_select = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_set_param_select);
		int set_param_ResID = this.isMutiGrp(51) ? 9 : 8;
		if(menu_ys_set_param_select != null) {
			menu_ys_set_param_select.setButtonQueryTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSize(16);
			menu_ys_set_param_select.setButtonEditTextSizeSecond(16);
		}
		setButtonEditSelectD(menu_ys_set_param_select,set_param_ResID,4096,buttonNameTextSize,this.getString(R.string.background_lift_set_params),this.getString(R.string.background_drive_set),"#ffffff","#4e5d72",m_ButtonEditClickListener);

		//----升级驱动----差异化处理
		menu_ys_update_drives = (ButtonEditSelectD) view.findViewById(R.id.menu_ys_update_drives);
		// Configured only when the layout contains the update button.
		if(menu_ys_update_drives != null) {
			setButtonEditSelectD(menu_ys_update_drives, 4, -1, buttonNameTextSize, this.getString(R.string.background_update_cmd), this.getString(R.string.background_update), "#ffffff", "#4e5d72", m_ButtonEditClickListener);
		}
		tvViewState = (TextView) view.findViewById(R.id.tv_view_state);

		
		return view;
	}

	/**
	 * Runs the base setup first, then picks a background by object identity. Each field is
	 * assigned just before its call in onCreateView, so the comparisons match: query fault and
	 * clear fault get their own shapes, and every other button gets the action shape.
	 */
	@Override
	protected void setButtonEditSelectD(ButtonEditSelectD editSelectD,int type,int nInputType,int buttonTextSize,String text,String queryText,String colorQueryTextButton, String colorDisplayText, ButtonEditSelectD.ButtonListener listener) {
		super.setButtonEditSelectD(editSelectD, type,nInputType,buttonTextSize, text, queryText, colorQueryTextButton, colorDisplayText, listener);
		if(editSelectD == menu_ys_query_drive_fault) {
			editSelectD.setButtonQueryBackground(R.drawable.shape_rect_query_problem);
		}else if(editSelectD == menu_ys_clear_drive_fault) {
			editSelectD.setButtonQueryBackground(R.drawable.shape_rect_clear_exception);
		}else{
			editSelectD.setButtonQueryBackground(R.drawable.shape_rect_action);
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**-------------驱动板升级-------------*/
	@Override
	protected void OnClickItemDriveUpdate(int Index, View view){
		// The base class does the update work; this override only adds a log entry with the chosen
		// index.
		super.OnClickItemDriveUpdate(Index,view);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "FragmentStandTemp",
				"OnClickItemDriveUpdate", "itemIndex: "+Index);
	}
	
	/**-------------驱动板界面事件返回处理-------------*/
	@Override
	public void onEventMainThreadReceive(DriveMessage messageEvent) {
		// The base class sees every message first; this switch only refreshes buttons, and command
		// types it does not list get base handling alone.
		super.onEventMainThreadReceive(messageEvent);
		int cmdType = messageEvent.getCmdType();
		switch(cmdType){

			case 2555: //清除故障返回
				// Status 0 shows the board's message, 1 shows the busy notice and 2 the
				// receiving-goods notice; any other status leaves the clear-fault display
				// unchanged.
				if(messageEvent.getStatus() == 0) {
					menu_ys_clear_drive_fault.setButtonDisplayText(messageEvent.getErrMsg());
				}
				else if(1 == messageEvent.getStatus()){
					menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
				}
				else if(2 == messageEvent.getStatus()){
					menu_ys_clear_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
				}
				break;
			case 1: //查询故障返回

				if(messageEvent.getStatus() == 0) {
					String errMsg = messageEvent.getErrMsg();
					menu_ys_query_drive_fault.setButtonDisplayText(errMsg);
				}
				else if(1 == messageEvent.getStatus()){
					menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_sys_busy);
				}
				else if(2 == messageEvent.getStatus()){
					menu_ys_query_drive_fault.setButtonDisplayText(R.string.background_notify_receive_goods);
				}
				else{
					String errMsg = messageEvent.getErrMsg();
					if(!TextUtils.isEmpty(errMsg)) {
						menu_ys_query_drive_fault.setButtonDisplayText(errMsg);
					}
				}
				break;
			case 130: //控制板GOTO指令回复
				// Replies with param6 of 31, 32 or 33 leave the screen untouched. Otherwise param1
				// 1 opens the wait dialog, 2 closes m_OutDialog if set and shows success, and 3
				// shows failure.
				if(messageEvent.getParam6() == 31L || messageEvent.getParam6() == 32L || messageEvent.getParam6() == 33L){
					// 这些事件不更新界面
				}else{
					if(2 ==  messageEvent.getParam1() ){
						if(null !=  m_OutDialog){
							m_OutDialog.dismiss();
						}

						menu_ys_action.setButtonDisplayText(R.string.board_drive_success);

					}else if( 3 ==  messageEvent.getParam1()){
						menu_ys_action.setButtonDisplayText(R.string.board_drive_fail);

					}else if( 1 ==  messageEvent.getParam1()) {

						showWaitDialog(R.string.background_tip_wait_amoment);
					}
				}
				break;

			case 2550: //查询当前的状态

				// param1 selects the payload layout of the hex string in getParams: 50 and 51 are
				// decoded as records, and anything else is shown raw.
				switch (messageEvent.getParam1()){
					case 50:
						try {
							String uidString = messageEvent.getParams();
							if (!TextUtils.isEmpty(uidString)) {

								Log.d(TAG, "CMD_QUERY_WORK_STATUS,parme1=" + uidString);
								// The payload is a hex string with two characters per byte. The
								// header bytes are read from the first 12 characters, and records
								// start at character 20. Non-hex text throws
								// NumberFormatException, and a string shorter than 22 characters
								// throws on substring; the catch below absorbs both.
								int routMarker1 = Integer.parseInt(uidString.substring(0, 2), 16);
								int routMarker2 = Integer.parseInt(uidString.substring(2, 4), 16);
								int routMarker3 = Integer.parseInt(uidString.substring(4, 6), 16);
								int routMarker4 = Integer.parseInt(uidString.substring(6, 8), 16);
								Integer.parseInt(uidString.substring(8, 10), 16);
								int routMarker6 = Integer.parseInt(uidString.substring(10, 12), 16);
								TcnUtility.isNBitOne(routMarker4, 0);
								TcnUtility.isNBitOne(routMarker4, 1);
								TcnUtility.isNBitOne(routMarker6, 0);
								TcnUtility.isNBitOne(routMarker6, 1);

								String str = uidString.substring(20, 22);

								Map<Integer, String> treeMap = new HashMap<>();
								// A first record byte of ff, FF or 00 means there are no records,
								// and the display is left as it was.
								if (!(str.equals("ff") || str.equals("FF") || str.equals("00"))) {
									String trayData = uidString.substring(20, uidString.length());
									Log.d(TAG, "CMD_QUERY_WORK_STATUS,trayData=" + trayData);
									// Each record is an id byte, a length byte, then that many
									// bytes read as one number. For example "010200C8" gives id 1,
									// length 2 and value 0x00C8 = 200, so the map becomes {1=200}.
									// A later record with the same id overwrites the earlier one.
									// A length of 0 makes parseInt("") throw, so nothing is shown.
									while (trayData.length() > 1) {
										int routMarker7 = Integer.parseInt(trayData.substring(0, 2), 16);
										int len = Integer.parseInt(trayData.substring(2, 4), 16);
										String slotData = trayData.substring(4, 4 + 2 * len);
										int value = Integer.parseInt(slotData, 16);
										treeMap.put(routMarker7, String.valueOf(value));
										trayData = trayData.substring(4 + 2 * len, trayData.length());
									}
									// Streams and Map.Entry.comparingByKey need API 24; on older
									// devices the map is shown in HashMap iteration order.
									if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
										treeMap = sortByKey(treeMap);
									}
									Log.d(TAG, "重力值：" + "map="+treeMap.toString());
									menu_ys_query_drive_slot_info.setButtonDisplayText(treeMap.toString());
									Calendar cal = Calendar.getInstance();
									SimpleDateFormat dfr = new SimpleDateFormat("yyyyMMdd");
									SimpleDateFormat dfr1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String yyMMdd = dfr1.format(cal.getTime());
								}
							}
						}catch (Exception e){
							e.printStackTrace();
						}
						break;
					case 51:
						// This branch has no try/catch, so a payload that is not hex, or
						// whose records are cut short, throws out of the handler.
						String uidString = messageEvent.getParams();
						// The length check guarantees the 22-character header. Record parsing
						// after that can still fail on short or non-hex data.
						if (!TextUtils.isEmpty(uidString) && uidString.length() >= 22) {
							Log.d(TAG, "CMD_QUERY_WORK_STATUS,parmel=" + uidString);
							int routMarker1 = Integer.parseInt(uidString.substring(0, 2), 16);
							Integer.parseInt(uidString.substring(2, 4), 16);
							Integer.parseInt(uidString.substring(4, 6), 16);
							Integer.parseInt(uidString.substring(6, 8), 16);
							int state = Integer.parseInt(uidString.substring(8, 10), 16);
							int functionCode =Integer.parseInt(uidString.substring(10, 12), 16);

							String str = uidString.substring(20, 22);

							Map<Integer, List<String>> treeMap = new HashMap<>();
							// Unlike branch 50, only ff or FF mean there are no records here, so a
							// first byte of 00 is parsed as record id 0.
							if (!(str.equals("ff") || str.equals("FF"))) {
								String trayData = uidString.substring(20, uidString.length());
								Log.d(TAG, "CMD_QUERY_WORK_STATUS,trayData=" + trayData);

								while (trayData.length() > 1) {
									String allmap = Integer.parseInt(trayData.substring(0, 2), 16) + "";
									int allLen = Integer.parseInt(trayData.substring(2, 4), 16);
									// A record of allLen bytes is split into allLen/2 equal
									// values. For example, allLen 4 with "00640032" gives chunks
									// of 4 hex characters: [100, 50]. An allLen of 1 gives a
									// single value, and an odd allLen leaves a shorter last
									// value. An allLen of 0 yields an empty list.
									int aisleLen = Math.max(1, allLen/2);
									String slotData = trayData.substring(4, 4 + 2 * allLen);
									int allNum = slotData.length();//总共的HEX内容
									List<String> aisleList = new ArrayList<>();
									while (slotData.length() > 1) {
										// Math.min keeps the last chunk inside what remains of
										// slotData when allNum does not divide evenly.
										int tmpnum = Math.min(allNum / aisleLen, slotData.length());//每路的HEX长度
										int value = Integer.parseInt(slotData.substring(0, tmpnum), 16);
										aisleList.add(String.valueOf(value));
										slotData = slotData.substring(tmpnum, slotData.length());
									}
									// Values are kept as lists per id. A repeated id replaces the
									// earlier list, and this branch does not sort the keys.
									treeMap.put(Integer.parseInt(allmap), aisleList);

									// Skips past the id, the length and the 2*allLen value
									// characters to reach the next record.
									trayData = trayData.substring(4 + 2 * allLen, trayData.length());
								}
								Log.d(TAG, "重力值：" + "map="+treeMap.toString());
								menu_ys_query_drive_slot_info.setButtonDisplayText(treeMap.toString());
							}
						}
						break;

					// For any other param1 the board's string is shown unparsed.
					default:
						//----查询升降机状态(升降机板或者底材料主板)---显示
						menu_ys_query_drive_slot_info.setButtonDisplayText(messageEvent.getParams());
						break;
				}
				break;
			case 2590: //查询机器信息返回
				int macType = messageEvent.getParam1();

				// Shows the machine type from param1 on one line and the version text from
				// getParams on the next.
				menu_ys_query_drive_info.setButtonDisplayText( this.getString(R.string.background_machine_type)+macType+"\n"+ this.getString(R.string.background_drive_version)+ messageEvent.getParams());

				break;
			case 5225: //出货状态返回
				// The status is read only for these board types, and this case never changes any
				// button.
				if(TcnShareUseData.getInstance().getYsBoardType1() == 2304
						|| TcnShareUseData.getInstance().getYsBoardType1() == 2320
						|| TcnShareUseData.getInstance().getYsBoardType1() == 2340
						|| TcnShareUseData.getInstance().getYsBoardType1() == 2322
						|| TcnShareUseData.getInstance().getYsBoardType1() == 2323)
				{

					int shipStatus1 = messageEvent.getStatus();
					TcnUtility.isNBitOne(shipStatus1, 0);
					TcnUtility.isNBitOne(shipStatus1, 1);

				}
				break;
			case 2511:	//查询参数返回
				int insMoney = messageEvent.getParam2();
				if(TcnShareUseData.getInstance().getYsBoardType1() == 2577)
					{
						insMoney = messageEvent.getParam1();
					}

					// A param2 of -1 is passed on as an int, not a string, to the display setter.
					if(messageEvent.getParam2() == -1){
						menu_ys_query_param.setButtonDisplayText(-1);
					}else{
						int moneyReal = messageEvent.getParam2();
						// Boards 2070 and 2585 show param2 unchanged; every other board goes
						// through the signed conversion below.
						if(TcnShareUseData.getInstance().getYsBoardType1() == 2070 ||
								TcnShareUseData.getInstance().getYsBoardType1() == 2585)  {
							menu_ys_query_param.setButtonDisplayText(String.valueOf(moneyReal));
						}else {
							// On other boards, values above 30000 are 16-bit two's complement
							// negatives. For example, 65530 is shown as "-6" and 65535 as "-1".
							if (moneyReal > 30000) {
								menu_ys_query_param.setButtonDisplayText("-" + (65536 - moneyReal));
							} else {
								menu_ys_query_param.setButtonDisplayText(String.valueOf(messageEvent.getParam2()));
							}
						}
					}

				break;
			case 2521: //设置参数
				// The set-parameter reply shows param2 as plain text.
				menu_ys_set_param_select.setButtonDisplayText(messageEvent.getParam2()+"");
				break;
		}


	}

	/*
	Make sure the API level is high enough (24) for this to work.
	*/
	private Map<Integer, String> sortByKey(Map<Integer, String> map) {
		// LinkedHashMap keeps insertion order, so putting the entries in ascending key order
		// yields a map that iterates sorted. For example {3=a, 1=b} becomes {1=b, 3=a}.
		Map<Integer, String>result = new LinkedHashMap<>(map.size());
		map.entrySet().stream()
				.sorted(Map.Entry.comparingByKey())
				.forEachOrdered(x -> result.put(x.getKey(), x.getValue()));
		return result;
	}


	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// UI --- START
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	
	@Override
	public int getLayout() {
		// Every id looked up in onCreateView is searched in this layout; an id missing from it
		// comes back null.
		return R.layout.app_menu_settings_layout_stand_board_temp;
	}


	
	/**
	 * Button taps reach ButtonEditClickListener, which onCreateView registers on each button, not
	 * this method.
	 */
	@Override
	public void onClick(View view) {
		
	}

	
	/**
	 * 测试按钮事件监听
	 * @note	指定柜方的测试操作
	 */
	private class ButtonEditClickListener  implements ButtonEditSelectD.ButtonListener {
		@Override
		public void onClick(View view, int buttonId) {
			// Null views and taps that TcnUtilityUI.isFastClick flags are dropped before any
			// request is sent.
			if (view == null) return;
			if(TcnUtilityUI.isFastClick()) return;
			// The view id picks the feature, and buttonId, the part of the compound button that
			// was pressed, goes to the handler.
			int id = view.getId();

			/**--------------------板子设置-----------------------*/
			if(R.id.menu_ys_query_drive_fault == id) {
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives",
						"FragmentStandTemp", "onClick", "menu_ys_query_drive_fault"
				);

				//查询驱动板故障信息
				if (buttonId == 0) {
					// buttonId 0 blanks the old result and sends the status request; the reply
					// arrives as command 1 in onEventMainThreadReceive. buttonId 3 opens a picker
					// filled from group 51, and any other buttonId does nothing.
					menu_ys_query_drive_fault.setButtonDisplayText("");//清除原信息
					TcnVendIF.getInstance().reqQueryMachineStatus(0);
				}else if(3 == buttonId){
					showSelectDialog(-1,
							getString(R.string.tips_select_query_parameters),
							menu_ys_query_drive_fault.getButtonEdit(), "",
							getGroupListShow(51));
				}
			}else if(R.id.menu_ys_count_test == id) {
				// Each tap creates a new dialog and shows it through the child fragment manager.
				NumberTestDialog numberTestDialog = new NumberTestDialog();
				numberTestDialog.show(getChildFragmentManager(),"");
			}else if(R.id.menu_ys_query_machine == id){
				MachineConfigQueryDialog machineConfigQueryDialog = new MachineConfigQueryDialog();
				machineConfigQueryDialog.show(getChildFragmentManager(),"");
			}else if(R.id.menu_ys_clear_drive_fault == id) {
				// The remaining ids pass buttonId to base-class handlers, which send the requests
				// whose replies update these buttons.
				buttonClickClearDriveFaults(buttonId);
			}else if(R.id.menu_ys_ship_test == id) {
				buttonClickShipTest(buttonId);
			}
			else if(R.id.menu_ys_query_drive_slot_info == id) {
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives",
						"FragmentStandTemp", "menu_ys_query_drive_slot_info",
						"buttonId: "+buttonId);
				buttonClickQueryDriveWorkInfo2(buttonId);
			}
			else if(R.id.menu_ys_query_drive_info == id) {
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives",
						"FragmentStandTemp", "menu_ys_query_drive_info",
						"buttonId: "+buttonId);
				buttonClickQueryMachineInfo(buttonId);
			}
			else if(R.id.menu_ys_action == id) {
				buttonClickReqActionDo(buttonId);
			}
			else if(R.id.menu_ys_query_param == id) {
				buttonClickQueryParams(buttonId);
			}
			else if(R.id.menu_ys_set_param_select == id) {
				buttonClickSetParams(buttonId);
			}
			else if(R.id.menu_ys_update_drives == id) {
				buttonClickUpdateDrives(buttonId);
			}else if(R.id.menu_ys_count_ttys_set == id) {
				buttonSetPort(buttonId);
			}
		}
	}
	
	

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// UI --- END
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
