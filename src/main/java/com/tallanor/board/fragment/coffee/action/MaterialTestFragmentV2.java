/*
 * Test screen that fires single machine actions, each sent as one numbered request through the
 * TcnVendIF singleton. The agitator, discharge and grind actions accept a time from 1 to 20 and
 * send ten times that value. Ice output instead sends an eight-character string parameter built
 * from the entered amount, and ice pushing sends a bare request. Four input fields, including the
 * ice amount, get the on-screen keyboard 600 ms after view creation when a KeyboardBuilder has
 * been supplied. Command type 130 drive messages open and close a wait dialog.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.controller.TcnVendIF;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * <p>
 * 出饮测试界面
 */
public class MaterialTestFragmentV2 extends FragmentStatndBase {

	TextView agitatorStart;
	NiceSpinner agitator_spinner;
	List<String> agitatorStrings;
	NiceSpinner discharge_spinner;
	List<String> dischargeStrings;
	EditText discharge_time;
	EditText agitatorTime;
	EditText grind_time;
	TextView dischargeStart;
	/**
	 * Ice amount typed by the user, which startOutIce turns into a padded string parameter.
	 */
	EditText out_ice;
	TextView outstart;
	TextView tuistart;

	/**
	 * Set by registerEditText and null until then; the delayed field registration checks it before
	 * use.
	 */
	private KeyboardBuilder keyboardBuilder;

	@Override
	public int getLayout() {
		return R.layout.coffee_action_fragment_02_copy;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		agitator_spinner = view.findViewById(R.id.agitator_spinner);
		agitatorStrings = Arrays.asList(getContext().getResources().getStringArray(R.array.agitator_num));
		agitator_spinner.attachDataSource(agitatorStrings);
		agitatorStart = view.findViewById(R.id.agitatorStart);
		agitatorTime = view.findViewById(R.id.agitatorTime);
		agitatorStart.setOnClickListener(v -> {
			startAgitator();
		});

		discharge_spinner = (NiceSpinner) findByIdView(R.id.discharge_spinner);
		discharge_time = (EditText) findByIdView(R.id.discharge_time);
		grind_time = (EditText) findByIdView(R.id.grind_time);
		dischargeStart = (TextView) findByIdView(R.id.dischargeStart);
		dischargeStrings = Arrays.asList(getContext().getResources().getStringArray(R.array.discharge_num));
		discharge_spinner.attachDataSource(dischargeStrings);
		dischargeStart.setOnClickListener(v -> {
			startDischarge();
		});

		out_ice = (EditText) view.findViewById(R.id.out_ice);
		outstart = (TextView) view.findViewById(R.id.outstart);
		tuistart = (TextView) view.findViewById(R.id.tuistart);
		outstart.setOnClickListener(v -> {
			startOutIce();
		});
		tuistart.setOnClickListener(v -> {
			startPushIce();
		});

		findByIdView(R.id.grindStart)
				.setOnClickListener(v->{
						startGrind();
				});
		// The delay lets a builder passed to registerEditText shortly after view creation still
		// reach the four fields; a later builder is not applied.
		findByIdView(R.id.grindStart).postDelayed(()->{
				if (discharge_time != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(discharge_time);
				}
				if (grind_time != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(grind_time);
				}
				if (agitatorTime != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(agitatorTime);
				}
				if (out_ice != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(out_ice);
				}
		}, 600);
	}

	@Override
	public void registerEditText(KeyboardBuilder keyboardBuilder) {
		super.registerEditText(keyboardBuilder);
		this.keyboardBuilder = keyboardBuilder;
	}

	private void startGrind() {
		// Empty input shows a hint, and a value outside 1 to 20 shows the limit hint; otherwise an
		// entry of 8 sends 80 as the first parameter.
		if (!TextUtils.isEmpty(grind_time.getText().toString())) {
			int time = Integer.valueOf(grind_time.getText().toString());
			if (time <= 0 || time > 20) {
				ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
			} else {
				reqAction(7, time * 10, 0, 0, 0);
			}
		} else {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
		}
	}

	private void startDischarge() {
		int dischargeNum = discharge_spinner.getSelectedIndex() + 1;
		if (!TextUtils.isEmpty(discharge_time.getText().toString())) {
			int time = Integer.valueOf(discharge_time.getText().toString());
			if (time <= 0 || time > 20) {
				ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
			} else {
				// The unit number goes in the first parameter and the scaled time in the third:
				// spinner index 0 with 4 entered sends (6, 1, 0, 40, 0).
				reqAction(6, dischargeNum, 0, time * 10, 0);
			}
		} else {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
		}
	}


	private void startOutIce() {
		if (!TextUtils.isEmpty(out_ice.getText().toString())) {
			// The converted string is left-padded with zeros to four characters and then four
			// zeros are appended, so a result of "5" becomes "00050000". A result longer than four
			// characters is sent without padding or suffix.
			String icedHex = TcnUtility.deciToHexData(Integer.valueOf(out_ice.getText().toString()));
			if (icedHex.length() == 1) {
				icedHex = "000" + icedHex + "0000";
			} else if (icedHex.length() == 2) {
				icedHex = "00" + icedHex + "0000";
			} else if (icedHex.length() == 3) {
				icedHex = "0" + icedHex + "0000";
			} else if (icedHex.length() == 4) {
				icedHex = icedHex + "0000";
			}
			// Action 43 uses the string form of reqActionDo, with an empty second string.
			TcnVendIF.getInstance().reqActionDo(0, 43, icedHex, "");
		} else {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
		}
	}

	private void startPushIce() {
		// Pushing ice takes no input and sends action 41 with all parameters zero.
		reqAction(41, 0, 0, 0, 0);
	}

	private void startAgitator() {
		int agitatorNum = agitator_spinner.getSelectedIndex() + 1;
		if (!TextUtils.isEmpty(agitatorTime.getText().toString())) {
			int time = Integer.valueOf(agitatorTime.getText().toString());
			if (time <= 0 || time > 20) {
				ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
			} else {
				// Agitator requests mirror discharge but use action type 5.
				reqAction(5, agitatorNum, 0, time * 10, 0);
			}
		} else {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
		}
	}

	private void reqAction(int actionType, int param1, int param2, int param3,
						   int param4) {
		TcnVendIF.getInstance().reqActionDo(0, actionType, param1, param2,
				param3, param4, null);
	}

	@Override
	public void onEventMainThreadReceive(DriveMessage driveMessage) {
		super.onEventMainThreadReceive(driveMessage);
		// Type 130 with param1 1 opens a wait dialog with 60 as its limit; 2 (done) and 3
		// (timeout) dismiss the dialog when present.
		if (driveMessage.getCmdType() == 130) {
			if (1 == driveMessage.getParam1()) {
				// 消息开始
				showWaitDialog(R.string.background_tip_wait_amoment, 60);
			} else if (2 == driveMessage.getParam1()) {
				// 动作完成
				if (m_OutDialog != null) {
					m_OutDialog.dismiss();
				}
			} else if (3 == driveMessage.getParam1()) {
				// 超时消息
				if (m_OutDialog != null) {
					m_OutDialog.dismiss();
				}
			}
		}
	}
}
