/*
 * Builds slot query commands for a drive board and turns each reply string into an error code.
 * reqQuerySlotExists looks up the group of a slot, wraps a command made from the group id, the
 * slot and 0x55 in a DriveMessage, and hands it to writeData. Replies come back through
 * onCommondAnalyse. It lets the base class handle the reply first, then reads the command and
 * result fields at fixed positions of the hex reply and maps the result through getErr. The
 * ERR_CODE constants are the values getErr returns.
 */
package com.tallanor.drive.spring;

import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveBase00FF;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;

public class DriveSpring extends DriveBase00FF{

	private final static String TAG = "DriveSpring";
	
	/**
	 * Each constant's name carries the decimal value of a two-digit hex result code, e.g. result
	 * "16" gives ERR_CODE_22; ERR_CODE_255 is what result "00" maps to.
	 */
	public static final int ERR_CODE_1 = 1;
	public static final int ERR_CODE_2 = 2;
	public static final int ERR_CODE_3 = 3;
	public static final int ERR_CODE_4 = 4;
	public static final int ERR_CODE_23 = 23;
	public static final int ERR_CODE_24 = 24;
	public static final int ERR_CODE_25 = 25;
	public static final int ERR_CODE_22 = 22;
	public static final int ERR_CODE_50 = 50;
	public static final int ERR_CODE_51 = 51;
	public static final int ERR_CODE_52 = 52;
	public static final int ERR_CODE_53 = 53;
	public static final int ERR_CODE_72 = 72;
	public static final int ERR_CODE_73 = 73;
	public static final int ERR_CODE_80 = 80;
	public static final int ERR_CODE_81 = 81;
	public static final int ERR_CODE_100 = 100;
	public static final int ERR_CODE_101 = 101;
	public static final int ERR_CODE_102 = 102;
	public static final int ERR_CODE_103 = 103;
	public static final int ERR_CODE_128 = 128;
	public static final int ERR_CODE_129 = 129;
	public static final int ERR_CODE_130 = 130;
	public static final int ERR_CODE_131 = 131;
	public static final int ERR_CODE_132 = 132;
	public static final int ERR_CODE_134 = 134;
	public static final int ERR_CODE_135 = 135;	
	public static final int ERR_CODE_144 = 144;	
	public static final int ERR_CODE_145 = 145;
	public static final int ERR_CODE_255 = 0xFF;
	public static final int ERR_CODE_0 = 0;
	
	public DriveSpring(DriveWriteThread driveWriteThread, DrivesGroup drivesGroup) {
		super(driveWriteThread, drivesGroup);
	}
	
	/**
	 * Sends a query for one slot through the group that m_drivesGroup assigns to that slot; the
	 * reply is handled later in onCommondAnalyse.
	 */
	public void reqQuerySlotExists(int slotNo){
		
		DriveGroupInfo drivesGroupInfo = m_drivesGroup.getGroupInfo(slotNo);
		
		DriveMessage sendMsg = new DriveMessage(drivesGroupInfo.getDriveIndex(),drivesGroupInfo.getSerGrpNo(), drivesGroupInfo.getBoardGrpNo(), 20);
		// Timeout of 25000 allowed for this query's reply.
		sendMsg.setCmdOverTimeSpan(25000L);
		// The group id comes from the message just built; byteValue keeps only its low 8 bits.
		sendMsg.setData(getQuerySlotDataCmd(Integer.valueOf(sendMsg.getGrpId()).byteValue(), slotNo));
		writeData(sendMsg);
		
	}

	/**
	 * The slot is reduced modulo 100 before the byte cast, e.g. slot 215 is sent as 15; the third
	 * field is always 0x55.
	 */
	private byte[] getQuerySlotDataCmd(byte grpId, int data){
		return getCmdData(grpId, Integer.valueOf(data % 100).byteValue(), (byte)0x55);
	}
	
	@Override
	public void onCommondAnalyse(DriveMessage driveMsg, String szBack) {
		super.onCommondAnalyse(driveMsg, szBack);
		
		// 命令解析来判断发送指令的正确性
		if(szBack == null)return;
		// The fixed positions read below need at least 10 characters; null or shorter replies stop
		// after the base class has handled them.
		if(szBack.length() < 10)return;

		// Characters 2-3 hold the command code and characters 4-5 hold the result code.
		String szCmd = szBack.substring(2, 4);
		String szRet = szBack.substring(4, 6);

		int iErrCode = getErr(szRet, szCmd);

		driveMsg.getCmdType();
		
	}
	
	/**
	 * Returns 0 for a null field or command 5D, whatever the result. Every listed entry equals the
	 * result read as hex ("16" is 0x16 = 22), so apart from "00" the table gives what the final
	 * parseInt would. An unlisted code such as "0A" gives 10, and a non-hex code throws
	 * NumberFormatException.
	 */
	private int getErr(String ret, String cmd) {
		
		if(ret  == null)return 0;
		if(cmd  == null)return 0;
		
		// The command is compared without case but the result is not; a lowercase result skips the
		// table, and parseInt reads it in either case.
		if(cmd.equalsIgnoreCase("5D"))return 0;
		// Result "00" maps to 255, not to the 0 used by the early returns.
		if(ret.equals("00"))return ERR_CODE_255;
		else if (ret.equals("01"))return ERR_CODE_1;
		else if (ret.equals("02"))return ERR_CODE_2;
		else if (ret.equals("03"))return ERR_CODE_3;
		else if (ret.equals("04"))return ERR_CODE_4;
		else if (ret.equals("16"))return ERR_CODE_22;
		else if (ret.equals("17"))return ERR_CODE_23;
		else if (ret.equals("18"))return ERR_CODE_24;
		else if (ret.equals("19"))return ERR_CODE_25;
		else if (ret.equals("32"))return ERR_CODE_50;
		else if (ret.equals("33"))return ERR_CODE_51;
		else if (ret.equals("34"))return ERR_CODE_52;
		else if (ret.equals("35"))return ERR_CODE_53;
		else if (ret.equals("48"))return ERR_CODE_72;
		else if (ret.equals("49"))return ERR_CODE_73;
		else if (ret.equals("50"))return ERR_CODE_80;
		else if (ret.equals("51"))return ERR_CODE_81;		
		else if (ret.equals("64"))return ERR_CODE_100;
		else if (ret.equals("65"))return ERR_CODE_101;
		else if (ret.equals("66"))return ERR_CODE_102;
		else if (ret.equals("67"))return ERR_CODE_103;
		else if (ret.equals("80"))return ERR_CODE_128;
		else if (ret.equals("81"))return ERR_CODE_129;
		else if (ret.equals("82"))return ERR_CODE_130;
		else if (ret.equals("83"))return ERR_CODE_131;
		else if (ret.equals("84"))return ERR_CODE_132;
		else if (ret.equals("86"))return ERR_CODE_134;
		else if (ret.equals("87"))return ERR_CODE_135;
		else if (ret.equals("90"))return ERR_CODE_144;
		else if (ret.equals("91"))return ERR_CODE_145;
		else return Integer.parseInt(ret, 16);
		
	}

	
}
