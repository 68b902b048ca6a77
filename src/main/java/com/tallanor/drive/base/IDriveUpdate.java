package com.tallanor.drive.base;

/**
 * initUpdata gets the board type and the slave board id. The other getters are indexed by seqNo.
 */
public interface IDriveUpdate {

    void initUpdata(int updateBoardType, int slaveBoardId);

    int getTotalCount();

    String getZhenData(int seqNo);

    int getBaifenData(int seqNo);


}
