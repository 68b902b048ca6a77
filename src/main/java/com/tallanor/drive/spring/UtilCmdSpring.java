/*
 * Static builders for six-byte slot commands: each of three fields is followed by its bitwise
 * complement.
 */
package com.tallanor.drive.spring;

public class UtilCmdSpring {

	public static byte[] getQuerySlotDataCmd(byte grpId, int data){
		return getCmdData(grpId, Integer.valueOf(data % 100).byteValue(), (byte)0x55);
	}
	
	public static byte[] getDoSingleSlotCmd(byte grpId, int data){
		return getCmdData(grpId, (byte)0xC9, Integer.valueOf(data % 100).byteValue());
	}
	
	public static byte[] getCmdData(byte data1, byte data2, byte data3) {
		byte[] data = new byte[6];

		data[0] = data1;
		// Complement byte, e.g. 0x55 is followed by 0xAA.
		data[1] = (byte) (~data1);

		data[+2] = data2;
		data[+3] = (byte) (~data2);

		data[+4] = data3;
		data[+5] = (byte) (~data3);

		return data;
	}
	
	
}
