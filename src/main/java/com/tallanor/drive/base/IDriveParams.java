/*
 * Supplies string arrays of work info, query and set parameters and actions per board type, plus
 * refresh and a multi-cabinet flag.
 */
package com.tallanor.drive.base;

public interface IDriveParams {

    String[] getWorkInfo(int boardType);

    String[] getQueryParams(int boardType);

    String[] getSetParams(int boardType);

    String[] getActions(int boardType);

    void refreshData();

    void setMutiCabinet(boolean isMutiCabinet);

    boolean isMutiCabinet();



}
