/*
 * Builds frames for a second board protocol that ends with an XOR check byte. Each public method
 * picks a command byte and an optional payload. The private getCMD lays out 0x02, 0x03, the
 * command, the serial number, the payload, a zero byte, the 0x03 end byte, and the XOR of all
 * bytes before it. The two checksum helpers are public and need no setup.
 */
package com.tallanor.drive.cmd;

/**
 * 标准指令组装
 *
 */
public class UtilCmdStandBcc {

    /**
     * 校验数据计算
     */
    public static byte getCheckXorData(int len, byte... data) {
        // Null or empty input gives 0. Otherwise len is clamped to data.length and data[0] is
        // always included, so len 0 and len 1 both return data[0]. Example: 02 03 01 with len 3
        // gives 02^03 = 01, then 01^01 = 00.
        if (data == null) {
            return (byte) 0x00;
        }
        if (data.length < 1) {
            return (byte) 0x00;
        }
        if (len > data.length) {
            len = data.length;
        }
        byte xorCheckSum = data[0];
        for (int i = 1; i < len; i++) {
            xorCheckSum ^= data[i];
        }
        return xorCheckSum;
    }

    /**
     * 校验数据计算
     */
    public static byte getCheckSumData(byte checkSum, byte... data) {
        // Adds each byte to checkSum in byte arithmetic, so the total wraps modulo 256. Example:
        // 0xF0 plus 0x20 gives 0x10. Null or empty data returns checkSum unchanged.
        if (data == null) {
            return checkSum;
        }
        if (data.length < 1) {
            return checkSum;
        }
        for (int i = 0; i < data.length; i++) {
            checkSum += data[i];
        }
        return checkSum;
    }

    /**
     * START,0x03,CMD,ADDR,DATA...,0x00,END,XOR
     */
    private static byte[] getCMD(byte cmd, byte serialNo, byte[] data) {
        byte[] bs;
        if (data == null || data.length <= 0) {
            bs = new byte[7];
        } else {
            bs = new byte[7 + data.length];
            // The payload starts at index 4, after the four header bytes, and the byte between the
            // payload and the end byte is left zero.
            System.arraycopy(data, 0, bs, 4, data.length);
        }
        bs[0] = 0x02;             //帧头
        bs[1] = 0x03;
        bs[2] = cmd;
        bs[3] = serialNo;
        bs[bs.length - 2] = getCheckSumData(serialNo, data);
        bs[bs.length - 2] = 0x03; //帧尾
        // The XOR covers every byte before the last one, including the 0x03 end byte. It must
        // therefore run after all other bytes are set.
        bs[bs.length - 1] = getCheckXorData(bs.length - 1, bs);
        return bs;
    }

    /**
     * 查询状态
     */
    public static byte[] getQueryStatusCmd(byte serialNo) {
        // Example: serial 1 gives 02 03 01 01 00 03 followed by the XOR byte 0x02.
        return getCMD((byte) 0x01, serialNo, null);
    }

    /**
     * 出货
     */
    public static byte[] getShipCmd(byte serialNo, byte[] data) {
        return getCMD((byte) 0x02, serialNo, data);
    }

    /**
     * 出货前查询状态
     */
    public static byte[] getCmd03(byte serialNo, byte data) {
        return getCMD((byte) 0x03, serialNo, new byte[]{data});
    }

    /**
     * 出货后查询状态
     */
    public static byte[] getCmd04(byte serialNo, byte data) {
        return getCMD((byte) 0x04, serialNo, new byte[]{data});
    }

    /**
     * 查询故障状态
     */
    public static byte[] getCmd05(byte serialNo) {
        return getCMD((byte) 0x05, serialNo, null);
    }

    /**
     * 故障复位
     */
    public static byte[] getCmd06(byte serialNo, byte data) {
        return getCMD((byte) 0x06, serialNo, new byte[]{data});
    }

    /**
     * 故障复位
     */
    public static byte[] getCmd06(byte serialNo, byte data1, byte data2, byte data3) {
        // This overload sends command 0x07, not 0x06, with a three-byte payload.
        return getCMD((byte) 0x07, serialNo, new byte[]{data1, data2, data3});
    }


    /**
     * 检测出货板状态是否正常
     */
    public static byte[] getCleanFaultsCmd(byte serialNo) {
        return getCMD((byte) 0x50, serialNo, null);
    }

    /**
     * 查询参数
     */
    public static byte[] getQueryParamsCmd(byte serialNo, byte data) {
        return getCMD((byte) 0x51, serialNo, new byte[]{data});
    }

    /**
     * 设置参数
     */
    public static byte[] getCmd53(byte serialNo, byte data1, byte data2) {
        return getCMD((byte) 0x53, serialNo, new byte[]{data1, data2});
    }

    /**
     * 查询电机数量
     */
    public static byte[] getCmd53(byte serialNo) {
        // This overload sends command 0x80 with no payload, while the two-byte getCmd53 above
        // sends 0x53.
        return getCMD((byte) 0x80, serialNo, null);
    }

    /**
     * 查询电机信息
     */
    public static byte[] getCmd81(byte serialNo, byte data) {
        return getCMD((byte) 0x81, serialNo, new byte[]{data});
    }

    /**
     * 电机设置参数
     */
    public static byte[] getParamsSetCmd(byte serialNo, byte data1, byte data2, byte data3) {
        return getCMD((byte) 0X82, serialNo, new byte[]{data1, data2, data3});
    }

    /**
     * 恢复出厂设置
     */
    public static byte[] getFactoryResetCmd(byte serialNo) {
        return getCMD((byte) 0x83, serialNo, null);
    }

    /**
     * 修改波特率
     */
    public static byte[] getCmd84(byte serialNo, byte data1, byte data2) {
        return getCMD((byte) 0x84, serialNo, new byte[]{data1, data2});
    }

    /**
     * 查询波特率
     */
    public static byte[] getCmd85(byte serialNo) {
        return getCMD((byte) 0x85, serialNo, null);
    }

}
