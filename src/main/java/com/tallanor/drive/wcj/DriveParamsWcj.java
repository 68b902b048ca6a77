/*
 * Loads three string arrays from Android resources and hands them to callers through IDriveParams:
 * one for query and set parameters, one for actions, and one for work info. init fills the arrays
 * once at construction and again on each refreshData. Every getter ignores driveIndex, so all
 * drives share the same arrays. isMutiCabinet reports false no matter what setMutiCabinet
 * receives.
 */
package com.tallanor.drive.wcj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsWcj implements IDriveParams {
	/** 组件上下文 */
	private Context m_context = null;

	public String[] PARAMS_QUERY_STAND = null; // 查询、设置参数
	public String[] PARAMS_ACTION_STAND = null; // 动作参数
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null; // 工作信息

	private boolean m_isMutiCabinet = false; // 是否多柜机

	public DriveParamsWcj(Context m_context) {
		this.m_context = m_context;
		init();
	}

	/**
	 * With a null context this returns at once. The arrays then stay null, or keep their last
	 * values on a refresh, and the getters return exactly that.
	 */
	private void init() {//从xml资源中读取各个配置数组
		if (m_context == null) {
			return;
		}
		PARAMS_QUERY_STAND = m_context.getResources().getStringArray(R.array.background_wcj_query_and_set);//配置查询功能
		PARAMS_ACTION_STAND = m_context.getResources().getStringArray(R.array.background_wcj_action);//配置action
		PARAMS_QUERY_WORK_STATUS_STAND = m_context.getResources().getStringArray(R.array.background_wcj_info_data);//配置workinfo
	}

	@Override
	public void refreshData() {
		init();
	}

	@Override
	public String[] getQueryParams(int driveIndex) {
		// driveIndex is not used here. getSetParams returns this same array, so query and set
		// share one list.
		return PARAMS_QUERY_STAND;
	}

	@Override
	public String[] getSetParams(int driveIndex) {
		return PARAMS_QUERY_STAND;
	}

	@Override
	public String[] getActions(int driveIndex) {
		return PARAMS_ACTION_STAND;
	}

	@Override
	public String[] getWorkInfo(int driveIndex) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	@Override
	public boolean isMutiCabinet() {
		return false;
	}

	@Override
	public void setMutiCabinet(boolean m_isMutiCabinet) {

	}

}
