/*
 * Supplies the IceHF query, set, action and work-status lists. The constructor loads them once
 * through init, from string resources plus a fixed two-entry work-status list. Every getter
 * ignores drivetype and returns the same stored array. Multi-cabinet support is reported as false,
 * and the set and refresh hooks do nothing.
 */
package com.tallanor.drive.icehf;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * 冰淇淋驱动（IceHF）的参数设置和动作定义
 */
public class DriveParamsIceHF implements IDriveParams {
	private Context m_context = null;

	/**
	 * 查询和设置的参数
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;

	/**
	 * 测试动作
	 */
	public String[] PARAMS_ACTION_STAND_0 = null;

	/**
	 * 查询的参数
	 */
	public String[] PARAMS_QUERY_STAND_1 = null;

	/**
	 * 测试动作
	 */
	public String[] PARAMS_ACTION_STAND_1 = null;

	/**
	 * 工作状态
	 */
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	public DriveParamsIceHF(Context context) {
		m_context = context;
		init();
	}

	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
	}

	@Override
	public void refreshData() {
	}

	@Override
	public boolean isMutiCabinet() {
		return false;
	}

	// 初始化
	private void init() {
		// Without a context, every array stays null and the getters return null.
		if (m_context == null) {
			return;
		}
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] { "1~机器全部有效货道情况", "5~产品序列号（芯片全球唯一ID）" };

		PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.background_icehf_query_and_set);

		PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.background_icehf_action);
	}

	@Override
	public String[] getWorkInfo(int drivetype) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public String[] getQueryParams(int drivetype) {
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getSetParams(int drivetype) {
		// This returns the same array object as getQueryParams, so a change made through either
		// caller shows in both.
		return PARAMS_QUERY_STAND_0;
	}

	@Override
	public String[] getActions(int drivetype) {
		return PARAMS_ACTION_STAND_0;
	}
}
