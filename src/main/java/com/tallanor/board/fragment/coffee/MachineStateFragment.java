/*
 * Shows the coffee machine's run and sensor state, and sends status queries and fault-clearing
 * commands through the TcnVendIF singleton. onViewCreated wires the buttons, binds the TextViews
 * to fields and fills the last-fault text from TcnShareUseData. Replies arrive later as
 * DriveMessage events in onEventMainThreadReceive, which switches on command type to update those
 * views, store the drive version, or hand a packed status string to setText. The view fields must
 * be bound before any event that writes to them arrives.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

import java.math.BigDecimal;

public class MachineStateFragment extends FragmentStatndBase {



	@Override
	public int getLayout() {
		return R.layout.coffee_set_fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.query_fault).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TcnVendIF.getInstance().reqQueryMachineStatus( 0);
			}
		});
		view.findViewById(R.id.clear_fault).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TcnVendIF.getInstance().reqCleanDriveFaults(0, null);
			}
		});

		 machineState 		=(ConstraintLayout) view.findViewById(R.id.machine_state);
		 lightState 		=(ConstraintLayout) view.findViewById(R.id.light_state);
		 otherState 		=(ConstraintLayout) view.findViewById(R.id.other_state);
		 runStateContent 	=(TextView) 		view.findViewById(R.id.runStateContent);
		 whenStateContent 	=(TextView) 		view.findViewById(R.id.whenStateContent);
		 lastFaultContent 	=(TextView) 		view.findViewById(R.id.lastFaultContent);
		 handStateContent 	=(TextView) 		view.findViewById(R.id.handStateContent);
		 coverStateContent 	=(TextView) 		view.findViewById(R.id.coverStateContent);
		 takeStateContent 	=(TextView) 		view.findViewById(R.id.takeStateContent);
		 beanStateContent 	=(TextView) 		view.findViewById(R.id.beanStateContent);
		 dropStateContent 	=(TextView) 		view.findViewById(R.id.dropStateContent);
		 tempStateContent 	=(TextView) 		view.findViewById(R.id.tempStateContent);
		waterStateContent 	= (TextView) 		view.findViewById(R.id.waterStateContent);
		 transitStateContent=(TextView) 		view.findViewById(R.id.transitStateContent);
		doorStateContent 	= (TextView) 		view.findViewById(R.id.doorStateContent);
		// The last fault comes from stored shared data rather than from a query, so it shows what
		// was saved before this screen opened.
		lastFaultContent.setText(TcnShareUseData.getInstance().getCoffeeLastFault());
		ice_run_status=(TextView) view.findViewById(R.id.ice_run_status);
		ice_error_status=(TextView) view.findViewById(R.id.ice_error_status);

		view.findViewById(R.id.query_ice_run).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0X89 is the same value that onEventMainThreadReceive matches against param1 to
				// send the reply to ice_run_status; 0X8A below is matched the same way for
				// ice_error_status.
				TcnVendIF.getInstance().reqQueryParameters( 0, 0X89 , -1 , -1,null);
			}
		});
		view.findViewById(R.id.query_ice_error).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TcnVendIF.getInstance().reqQueryParameters( 0, 0X8A , -1 , -1,null);
			}
		});
		view.findViewById(R.id.clear_ice_error).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TcnVendIF.getInstance().reqActionDo(0,44,-1,-1,-1,-1,null);
			}
		});
	}
	/**
	 * Bound in onViewCreated; the handlers for command types 1 and 5225 write to these views
	 * without null checks, while the two ice fields are checked first.
	 */
	ConstraintLayout machineState;
	 ConstraintLayout lightState;
	ConstraintLayout otherState;
	 TextView runStateContent;
	  TextView whenStateContent;
	TextView lastFaultContent;
	  TextView handStateContent;
	TextView coverStateContent;
	 TextView takeStateContent;
	TextView beanStateContent;
	 TextView dropStateContent;
	TextView tempStateContent;
	 TextView waterStateContent;
	TextView transitStateContent;
	 TextView doorStateContent;
	TextView ice_run_status;
	TextView ice_error_status;

	/**
	 * Type 1 shows the error message for status 0 and fixed notices for statuses 1 and 7, leaving
	 * other statuses as they were. 2511 is routed by param1. 2590 saves params as the drive
	 * version and toasts it together with param1. 5225 is decoded by setText.
	 */
	@Override
    public void onEventMainThreadReceive(DriveMessage event) {
        super.onEventMainThreadReceive(event);
        switch (event.getCmdType()) {
	        case 1:
	        	if(event.getStatus() == 0){
	        		whenStateContent.setText(event.getErrMsg());
	        	} else if(1 == event.getStatus()){
	        		whenStateContent.setText(R.string.background_notify_sys_busy);
	        	}else if(7 == event.getStatus()){
	        		whenStateContent.setText(R.string.background_notify_receive_goods);
	        	}
	        	break;
	        case 2511:
	        	if(event.getParam1() == 0X89) {
	        		if (ice_run_status != null) {
						// Param2 values 0 to 3 each pick one fixed label; any other value leaves
						// the previous text in place.
						if (event.getParam2() == 0) {
							ice_run_status.setText("空闲");
						} else if (event.getParam2() == 1) {
							ice_run_status.setText("制冰中");
						} else if (event.getParam2() == 2) {
							ice_run_status.setText("搅拌");
						} else if (event.getParam2() == 3) {
							ice_run_status.setText("出冰");
						}
					}
				}else if(event.getParam1() == 0X8A){
					if (ice_error_status != null) {
						ice_error_status.setText(String.valueOf(event.getErrMsg()));
					}
				}
	        	break;
	        	case 2590:
	        		TcnShareUseData.getInstance().setDriveVersion(event.getParams());
	            	ToastUtils.showLong(getString(R.string.background_machine_type) +event.getParam1()+ getString(R.string.background_drive_version)+event.getParams());
        		break;
        	case 5225:

				setText(event);


			break;

        }
    }

	/**
	 * Reads fixed positions of the hex string in params, so it needs at least eight characters.
	 * Characters 2–3 give the flag byte, and characters 4–7 give a 16-bit value that is scaled by
	 * 0.1 for the temperature.
	 */
	private void setText(DriveMessage event){
		short transfer = TcnUtility.hex2StringToDecimal(event.getParams().substring(2, 4));
		String str = event.getParams().substring(4, 8);
		// For example "00FA" parses to 250, which becomes 25.0 after scaling and rounding to two
		// places, and is shown as 25.0°.
		int temp = Integer.parseInt(str,16);
		BigDecimal bg = new BigDecimal(temp*0.1);
		double temperature = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		boolean drop = TcnUtility.isNBitOne(transfer, 0);
		boolean cover = TcnUtility.isNBitOne(transfer, 1);
		boolean take = TcnUtility.isNBitOne(transfer, 2);
		boolean hand = TcnUtility.isNBitOne(transfer, 3);
		boolean bean = TcnUtility.isNBitOne(transfer, 4);
		boolean  door = TcnUtility.isNBitOne(transfer, 5);
		// The results for bits 6 and 7 are negated, so for water and transit a cleared bit selects
		// the true text.
		boolean water = !TcnUtility.isNBitOne(transfer, 6);
		boolean transit = !TcnUtility.isNBitOne(transfer, 7);
		// The drop, cover, take, hand and bean views all share the drop_state pair of strings;
		// only door, water and transit have their own texts.
		dropStateContent.setText(drop ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
		coverStateContent.setText(cover ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
		takeStateContent.setText(take ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
		handStateContent.setText(hand ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
		beanStateContent.setText(bean ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
		doorStateContent.setText(door ? getStringId(R.string.ui_base_coffee_door_state_true) : getStringId(R.string.ui_base_coffee_door_state_false));
		waterStateContent.setText(water ? getStringId(R.string.ui_base_coffee_water_state_true) : getStringId(R.string.ui_base_coffee_water_state_false));
		transitStateContent.setText(transit ? getStringId(R.string.ui_base_coffee_transit_state_true) : getStringId(R.string.ui_base_coffee_transit_state_false));
		tempStateContent.setText(temperature+"°");
	}
}
