/*
 * Implements the update interface with no image: initUpdata does nothing, getZhenData returns
 * null, and progress and frame count are 0.
 */
package com.tallanor.drive.update;

import com.tallanor.drive.base.IDriveUpdate;

public class DriveUpgradeStandBcc implements IDriveUpdate{

	@Override
	public void initUpdata(int iUpdateBoardType,int iSlaveBoardId) {
		
	}

	@Override
	public String getZhenData(int iZhenCount) {
		return null;
	}

	@Override
	public int getBaifenData(int iZhenCount) {
		
		return 0;
	}

	@Override
	public int getTotalCount() {
		
		return 0;
	}

}
