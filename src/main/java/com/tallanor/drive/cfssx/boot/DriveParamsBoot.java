/*
 * Supplies the parameter and action lists for the main and secondary cabinets, plus a list of
 * work-status queries. The constructor and refreshData both fill the public arrays through init,
 * and the getters pick an array by the multi-cabinet flag and the cabinet number.
 */
package com.tallanor.drive.cfssx.boot;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

public class DriveParamsBoot implements IDriveParams {

	private Context m_context = null;

	/**
	 * 主货柜参数查询参数
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;

	/**
	 * 主货柜动作列表
	 */
	public String[] PARAMS_ACTION_STAND_0 = null;

	/**
	 * 副货柜参数查询参数
	 */
	public String[] PARAMS_QUERY_STAND_1 = null;
	/**
	 * 副货柜动作列表
	 */
	public String[] PARAMS_ACTION_STAND_1 = null;

	/**
	 * 查询机器状态参数信息
	 */
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

	/**
	 * Stays false until setMutiCabinet is called, so by default every cabinet gets the
	 * main-cabinet arrays.
	 */
	private boolean m_isMutiCabinet = false;

	public DriveParamsBoot(Context m_context) {
		this.m_context = m_context;
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// With a null context the arrays stay null, and the getters return null.
		if (m_context == null) {
			return;
		}

		// Holds one empty string, so this list has length 1, unlike the other empty arrays.
		PARAMS_QUERY_STAND_0 = new String[] { "" };

		PARAMS_ACTION_STAND_0 = new String[] {};

		PARAMS_QUERY_STAND_1 = new String[] {};

		PARAMS_ACTION_STAND_1 = new String[] {};
		
		// Each entry is a number and a label joined by "~".
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
				"2~机器全部有效货道情况(R)",
				"4~电机板版本(R)",
				"5~主柜传送带光检板版本号(R)",
				"6~副柜传送带光检板版本号(R)",
				"7~取货门光检板版本号(R)",
		};
	}

	@Override
	public void refreshData() {
		// Rebuilds every array as a new object, replacing anything callers assigned to the public
		// fields.
		init();
	}

	/**
	 * 获取查询参数列表
	 *
	 * @param cabinet 货柜编号，1为副货柜
	 * @return
	 */
	@Override
	public String[] getQueryParams(int cabinet) {
		if (m_isMutiCabinet == true) {
			// Only cabinet 1 selects the secondary list; 0, 2 or a negative number all fall to the
			// main one.
			if (cabinet == 1) { // 副货柜
				return PARAMS_QUERY_STAND_1;
			} else {// 主货柜
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getSetParams(int cabinet) {
		if (m_isMutiCabinet == true) {
			if (cabinet == 1) {// 副货柜
				// Set parameters come from the same query arrays as getQueryParams.
				return PARAMS_QUERY_STAND_1;
			} else {// 主货柜
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getActions(int cabinet) {
		if (m_isMutiCabinet == true) {
			if (cabinet == 1) { // 副货柜
				return PARAMS_ACTION_STAND_1;
			} else {// 主货柜
				return PARAMS_ACTION_STAND_0;
			}
		} else {
			return PARAMS_ACTION_STAND_0;
		}
	}

	@Override
	public String[] getWorkInfo(int cabinet) {
		// The cabinet number and the flag are ignored, so both cabinets share one list.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
		this.m_isMutiCabinet = isMutiCabinet;
	}

	@Override
	public boolean isMutiCabinet() {
		return this.m_isMutiCabinet;
	}
}
