package com.tallanor.drive.smoke;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * Parameter tables read from string-array resources. Only the _0 arrays and the work-status array
 * are loaded, and the _1 arrays are the _0 ones.
 */
public class DriveSmokeDZY implements IDriveParams {
    private Context context;
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;
    public String[] PARAMS_QUERY_STAND_1 = null;
    public String[] PARAMS_ACTION_STAND_1 = null;

    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

    private boolean m_isMutiCabinet = false;

    public DriveSmokeDZY(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // Without a context, every array stays null.
        if (null == this.context) {
            return;
        }
        PARAMS_QUERY_WORK_STATUS_STAND = this.context.getResources().getStringArray(R.array.electronic_smoke_status);
        PARAMS_QUERY_STAND_0 = this.context.getResources().getStringArray(R.array.electronic_smoke_query);
        PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
        PARAMS_ACTION_STAND_0 = this.context.getResources().getStringArray(R.array.electronic_smoke_action);
        PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
    }

    @Override
    public void refreshData() {
        // Reads the arrays again from the current resources.
        init();
    }

    /**
     * 查询工作参数
     *
     * @param type
     * @return
     */
    @Override
    public String[] getQueryParams(int type) {
        // The type only matters in multi-cabinet mode. There, type 1 returns the _1 array, which
        // is the _0 array, and any other type returns _0.
        if (m_isMutiCabinet) {
            if (type == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        }
        return PARAMS_QUERY_STAND_0;
    }

    /**
     * 设置工作参数
     *
     * @param type
     * @return
     */
    @Override
    public String[] getSetParams(int type) {
        // Returns the same query arrays as getQueryParams.
        if (m_isMutiCabinet) {
            if (type == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        }
        return PARAMS_QUERY_STAND_0;
    }

    /**
     * 获取操作动作
     *
     * @param type
     * @return
     */
    @Override
    public String[] getActions(int type) {
        if (m_isMutiCabinet) {
            if (type == 1) {
                return PARAMS_ACTION_STAND_1;
            } else {
                return PARAMS_ACTION_STAND_0;
            }
        }
        return PARAMS_ACTION_STAND_0;
    }

    /**
     * 设备信息
     * @param type
     * @return
     */
    @Override
    public String[] getWorkInfo(int type) {
        // type is ignored.
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    @Override
    public void setMutiCabinet(boolean isMutiCabinet) {
        m_isMutiCabinet = isMutiCabinet;
    }

    @Override
    public boolean isMutiCabinet() {
        return m_isMutiCabinet;
    }

}
