package com.tallanor.drive.base;

/**
 * initUpdata gets the starting sequence number and size. The other getters are indexed by seqNo.
 */
public interface IDriveUpdate {

    void initUpdata(int seqNo, int updateSize);

    int getTotalCount();

    String getZhenData(int seqNo);

    int getBaifenData(int seqNo);


}
