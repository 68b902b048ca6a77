/*
 * Test screen that fires single machine actions. Each button sends one numbered action with up to
 * four integer parameters through the TcnVendIF singleton. Timed actions first check that the
 * entered value is from 1 to 20 and then send ten times that value. Agitator and discharge actions
 * also send a unit number taken from a spinner. The on-screen keyboard is attached to the three
 * time fields 600 ms after view creation, and only if registerEditText has already supplied a
 * KeyboardBuilder. Drive messages of command type 130 open and close a wait dialog around each
 * action.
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
import com.tallanor.drive.controller.TcnVendIF;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * <p>
 * 出饮测试界面
 */
public class MaterialTestFragment extends FragmentStatndBase {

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
	 * Null until registerEditText runs; while it is null, the delayed registration in
	 * onViewCreated skips every field.
	 */
	private KeyboardBuilder keyboardBuilder;

	@Override
	public int getLayout() {
		return R.layout.coffee_action_fragment_01;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		agitator_spinner = view.findViewById(R.id.agitator_spinner);
		// Spinner entries come from a string array, but what is sent later is the selected index
		// shifted to start at 1, not the text.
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

		findByIdView(R.id.cover01Test).setOnClickListener(v -> {
			// Cover tests use action types 21 to 23 with all parameters zero, so the buttons
			// differ only in their type.
			reqAction(21, 0, 0, 0, 0);
		});
		findByIdView(R.id.cover02Test)
				.setOnClickListener(v -> reqAction(22, 0, 0, 0, 0));
		findByIdView(R.id.cover03Test)
				.setOnClickListener(v -> reqAction(23, 0, 0, 0, 0));
		findByIdView(R.id.valve01Start)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Valve tests share action type 15 and pass the valve number 1 to 4 in the
						// first parameter.
						reqAction(15, 1, 0, 0, 0);//15-->阀门
					}
				});
		findByIdView(R.id.valve02Start)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reqAction(15, 2, 0, 0, 0);
					}
				});
		findByIdView(R.id.valve03Start)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reqAction(15, 3, 0, 0, 0);
					}
				});
		findByIdView(R.id.valve04Start)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reqAction(15, 4, 0, 0, 0);
					}
				});
		findByIdView(R.id.waterStart)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reqAction(16, 0, 0, 0, 0);
					}
				});
		findByIdView(R.id.grindStart)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startGrind();
					}
				});
		findByIdView(R.id.waterBoxAdd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reqAction(32, 0, 0, 0, 0);
			}
		});
		// Posting 600 ms later lets a KeyboardBuilder that arrives through registerEditText after
		// this method still be used; a builder arriving after the delay is never applied to these
		// fields.
		findByIdView(R.id.waterBoxAdd).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (discharge_time != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(discharge_time);
				}
				if (grind_time != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(grind_time);
				}
				if (agitatorTime != null && keyboardBuilder != null) {
					keyboardBuilder.registerEditText(agitatorTime);
				}
			}
		}, 600);
	}

	@Override
	public void registerEditText(KeyboardBuilder keyboardBuilder) {
		super.registerEditText(keyboardBuilder);
		// Kept for the delayed registration of the time fields in onViewCreated.
		this.keyboardBuilder = keyboardBuilder;
	}

	private void startGrind() {
		// Empty input shows a hint and stops; otherwise the number must be 1 to 20, and a value
		// outside that range shows the limit hint instead of sending anything.
		if (TextUtils.isEmpty(grind_time.getText().toString())) {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
			return;
		}
		int time = Integer.valueOf(grind_time.getText().toString());
		if (time <= 0 || time > 20) {
			ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
		} else {
			// Grind sends the scaled time in the first parameter: an entry of 5 becomes 50.
			reqAction(7, time * 10, 0, 0, 0);
		}
	}

	private void startDischarge() {
		// Spinner index 0 maps to unit 1; the number is read before the input check but only used
		// once the request is sent.
		int dischargeNum = discharge_spinner.getSelectedIndex() + 1;
		if (TextUtils.isEmpty(discharge_time.getText().toString())) {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
			return;
		}
		int time = Integer.valueOf(discharge_time.getText().toString());
		if (time <= 0 || time > 20) {
			ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
		} else {
			// Discharge puts the unit number in the first parameter and the scaled time in the
			// third: unit 2 with 3 entered sends (6, 2, 0, 30, 0).
			reqAction(6, dischargeNum, 0, time * 10, 0);
		}
	}

	private void startAgitator() {
		int agitatorNum = agitator_spinner.getSelectedIndex() + 1;
		if (TextUtils.isEmpty(agitatorTime.getText().toString())) {
			ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
			return;
		}
		int time = Integer.valueOf(agitatorTime.getText().toString());
		if (time <= 0 || time > 20) {
			ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
		} else {
			// Agitator requests use the same parameter layout as discharge, with action type 5.
			reqAction(5, agitatorNum, 0, time * 10, 0);
		}
	}

	private void reqAction(int actionType, int param1, int param2, int param3,
						   int param4) {
		// Every request from this screen goes out with 0 as the first argument and null as the
		// last.
		TcnVendIF.getInstance().reqActionDo(0, actionType, param1, param2,
				param3, param4, null);
	}

	@Override
	public void onEventMainThreadReceive(DriveMessage driveMessage) {
		super.onEventMainThreadReceive(driveMessage);
		// Only command type 130 is handled: param1 1 opens a wait dialog with 60 as its limit,
		// while 2 (done) and 3 (timeout) dismiss the dialog when one is shown.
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
