/*
 * Builds byte frames for the standard board protocol. Each public method picks a command byte from
 * 0x00 to 0x11 and packs its int arguments into a payload. Every method then hands off to the
 * private getCMD, which wraps the payload with the 0x02 start byte, a two-byte length, the group
 * and serial numbers and the 0x03 end byte. CrcUtil.getCrc then fills the tail. The class holds no
 * state, so calls may come in any order.
 */
package com.tallanor.drive.cmd;

import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.CrcUtil;

/**
 * 标准指令组装
 *
 */
public class UtilCmdStand {

    /**
     * Builds one frame: 0x02, 2-byte length, cmd, groupNo, serialNo, data, 0x03, then two trailing
     * bytes that this method leaves at zero before passing the whole array to CrcUtil.getCrc. A
     * null or empty data gives the 9-byte frame with no payload.
     */
    private static byte[] getCMD(byte cmd, byte groupNo, byte serialNo, byte[] data) {
        byte[] bs;
        if (data == null || data.length <= 0) {
            bs = new byte[9];
        } else {
            bs = new byte[9 + data.length];
            // Payload starts at index 6, right after the three header bytes cmd, groupNo and
            // serialNo.
            System.arraycopy(data, 0, bs, 6, data.length);
        }
        bs[0] = 0x02;
        // The length counts cmd, groupNo, serialNo and the payload, which is payload size plus 3,
        // split big-endian over two bytes. Example: the 260-byte update payload gives a 269-byte
        // frame and length 263, written as 0x01, 0x07.
        bs[1] = (byte) ((bs.length - 6) / 256);
        bs[2] = (byte) ((bs.length - 6) % 256);
        bs[3] = cmd;
        bs[4] = groupNo;
        bs[5] = serialNo;
        bs[bs.length - 3] = 0x03;
        return CrcUtil.getCrc(bs);
    }

    /**
     * 查询状态
     */
    public static byte[] getQueryStatusCmd(byte groupNo, byte serialNo) {
        return getCMD((byte) 0x00, groupNo, serialNo, null);
    }

    /**
     * 出货
     */
    public static byte[] getShipCmd(byte groupNo, byte serialNo, byte[] data) {
        // data goes into the frame unchanged, and a null or empty array sends a ship frame with no
        // payload.
        return getCMD((byte) 0x01, groupNo, serialNo, data);
    }

    /**
     * 检测出货板状态是否正常
     */
    public static byte[] getCleanFaultsCmd(byte groupNo, byte serialNo) {
        return getCMD((byte) 0x02, groupNo, serialNo, null);
    }

    /**
     * 查询参数
     */
    public static byte[] getQueryParamsCmd(byte groupNo, byte serialNo, int addr, int value) {
        // The payload is the address as a high byte then a low byte, plus one byte of value,
        // because byteValue keeps only the low 8 bits. Example: addr 300 with value 1 gives 0x01,
        // 0x2C, 0x01.
        return getCMD((byte) 0x03, groupNo, serialNo, new byte[]{Integer.valueOf(addr / 256).byteValue(), Integer.valueOf(addr % 256).byteValue(), Integer.valueOf(value).byteValue()});
    }

    /**
     * 设置参数
     */
    public static byte[] getParamsSetCmd(byte groupNo, byte serialNo, int addr, int... value) {
        // The payload is the two-byte address, a count byte, then each value as a high/low pair,
        // so its size is 3 plus 2 per value. Example: addr 10 with values 1000 and 5 gives 00 0A
        // 02 03 E8 00 05. With no values it holds just the address and a count of 0.
        byte[] data = new byte[3 + value.length * 2];
        data[0] = Integer.valueOf(addr / 256).byteValue();
        data[1] = Integer.valueOf(addr % 256).byteValue();
        data[2] = Integer.valueOf(value.length).byteValue();
        for (int i = 0; i < value.length; i++) {
            data[3 + i * 2] = Integer.valueOf(value[i] / 256).byteValue();
            data[3 + i * 2 + 1] = Integer.valueOf(value[i] % 256).byteValue();
        }
        return getCMD((byte) 0x04, groupNo, serialNo, data);
    }

    /**
     * 执行指令1
     */
    public static byte[] getDoActionCmd(byte groupNo, byte serialNo, int cmdFirst, int minuteHour, int second) {
        // minuteHour and second are each split into a high and a low byte, so the payload is
        // always five bytes. Example: second 90 becomes 0x00, 0x5A.
        return getCMD((byte) 0x05, groupNo, serialNo, new byte[]{Integer.valueOf(cmdFirst).byteValue(), Integer.valueOf(minuteHour / 256).byteValue(), Integer.valueOf(minuteHour % 256).byteValue(), Integer.valueOf(second / 256).byteValue(), Integer.valueOf(second % 256).byteValue()});
    }

    /**
     * 执行指令
     */
    public static byte[] getDoActionCmd(byte groupNo, byte serialNo, int cmdFirst, int secondHigh, int secondLow, int millisecondHigh, int millisecondLow) {
        // Unlike the overload above, each argument is taken as one byte as given, so the caller
        // must already have split any larger numbers.
        return getCMD((byte) 0x05, groupNo, serialNo, new byte[]{Integer.valueOf(cmdFirst).byteValue(), Integer.valueOf(secondHigh).byteValue(), Integer.valueOf(secondLow).byteValue(), Integer.valueOf(millisecondHigh).byteValue(), Integer.valueOf(millisecondLow).byteValue()});
    }

    /**
     * 执行指令1
     */
    public static byte[] getDoActionCmdData4(byte groupNo, byte serialNo, int cmdFrist, int value1, int value2, int value3, int value4) {
        byte[] data = new byte[5];
        data[0] = Integer.valueOf(cmdFrist).byteValue();
        data[1] = Integer.valueOf(value1).byteValue();
        data[2] = Integer.valueOf(value2).byteValue();

        // A value4 above 255 fills both last bytes as a big-endian pair, and value3 is then
        // ignored. Example: value4 600 gives 0x02, 0x58. Otherwise value3 and value4 fill one byte
        // each.
        if (value4 > 255) {
            data[3] = Integer.valueOf(value4 / 256).byteValue();
            data[4] = Integer.valueOf(value4 % 256).byteValue();
        } else {
            data[3] = Integer.valueOf(value3).byteValue();
            data[4] = Integer.valueOf(value4).byteValue();
        }

        return getCMD((byte) 0x05, groupNo, serialNo, data);
    }

    /**
     * 执行指令1  为咖啡机所用
     */
    public static byte[] getDoActionCmdDataCoffee(byte groupNo, byte serialNo, int cmdFrist, int value1, int value2, int value3, int value4) {
        byte[] data = new byte[5];
        data[0] = Integer.valueOf(cmdFrist).byteValue();
        data[1] = Integer.valueOf(value1).byteValue();

        // value3 spans data[2] and data[3] as high and low bytes only when value2 is zero and
        // value3 is not. Example: value2 0 with value3 300 gives 0x01, 0x2C. value4 always fills
        // the last byte alone.
        if (value2 == 0 && value3 != 0) {
            data[2] = Integer.valueOf(value3 / 256).byteValue();
            data[3] = Integer.valueOf(value3 % 256).byteValue();
        } else {
            data[2] = Integer.valueOf(value2).byteValue();
            data[3] = Integer.valueOf(value3).byteValue();
        }

        data[4] = Integer.valueOf(value4).byteValue();

        return getCMD((byte) 0x05, groupNo, serialNo, data);
    }

    /**
     * 执行指令
     */
    public static byte[] getDoActionCmd(byte groupNo, byte serialNo, int cmdFrist, String cmdSecond) {
        //执行指令都是5个字节，如果不够的填0
        byte[] data = new byte[5];
        data[0] = Integer.valueOf(cmdFrist).byteValue();
        byte[] doData2 = TcnUtility.hexStringToBytes(cmdSecond);
        // A decode of one to three bytes matches neither branch and leaves data[1] to data[4] at
        // their initial zero. Only the first four decoded bytes are ever used.
        if (cmdSecond == null || doData2.length < 1) {
            data[1] = 0x00;
            data[2] = 0x00;
            data[3] = 0x00;
            data[4] = 0x00;
        } else if (doData2.length >= 4) {
            data[1] = doData2[0];
            data[2] = doData2[1];
            data[3] = doData2[2];
            data[4] = doData2[3];
        }
        return getCMD((byte) 0x05, groupNo, serialNo, data);
    }

    /**
     * 查询实时状态（外设）
     */
    public static byte[] getQyeryWorkStatusCmd(byte groupNo, byte serialNo, int checkSum) {
        // The payload is one byte holding the low 8 bits of checkSum, and the next overload
        // appends value as a second byte.
        return getCMD((byte) 0x06, groupNo, serialNo, new byte[]{Integer.valueOf(checkSum).byteValue()});
    }

    /**
     * 查询实时状态（带第二个值）
     */
    public static byte[] getQyeryWorkStatusCmd(byte groupNo, byte serialNo, int checkSum, int value) {
        return getCMD((byte) 0x06, groupNo, serialNo, new byte[]{Integer.valueOf(checkSum).byteValue(), Integer.valueOf(value).byteValue()});
    }

    /**
     * 系统设置ID（出货板）
     */
    public static byte[] getSetIDCmd(byte groupNo, byte serialNo, int newId) {
        // Only the low 8 bits of newId are sent.
        return getCMD((byte) 0x08, groupNo, serialNo, new byte[]{Integer.valueOf(newId).byteValue()});
    }

    /**
     * 查询机型
     */
    public static byte[] getQueryMachieInfoCmd(byte groupNo, byte serialNo) {
        return getCMD((byte) 0x09, groupNo, serialNo, null);
    }

    /**
     * 更新
     */
    public static byte[] getUpdateCmd(byte groupNo, byte serialNo, int sumPage, int page, byte[] data) {
        // The payload is a fixed 260 bytes: total pages and page number as high/low pairs, then
        // data. data must be non-null and at most 256 bytes for the copy to fit. A shorter block
        // leaves the rest zero.
        byte[] data1 = new byte[4 + 256];
        data1[0] = Integer.valueOf(sumPage / 256).byteValue();
        data1[1] = Integer.valueOf(sumPage % 256).byteValue();
        data1[2] = Integer.valueOf(page / 256).byteValue();
        data1[3] = Integer.valueOf(page % 256).byteValue();
        System.arraycopy(data, 0, data1, 4, data.length);
        return getCMD((byte) 0x10, groupNo, serialNo, data1);
    }

    /**
     * 给从板更新
     */
    public static byte[] getUpdateCmdSlave(byte groupNo, int serialAddress, byte serialNo, int sumPage, int page, byte[] data) {
        // Same layout as getUpdateCmd with the two-byte serialAddress in front, so the payload is
        // 262 bytes and data is again limited to 256.
        byte[] data1 = new byte[6 + 256];
        data1[0] = Integer.valueOf(serialAddress / 256).byteValue();
        data1[1] = Integer.valueOf(serialAddress % 256).byteValue();
        data1[2] = Integer.valueOf(sumPage / 256).byteValue();
        data1[3] = Integer.valueOf(sumPage % 256).byteValue();
        data1[4] = Integer.valueOf(page / 256).byteValue();
        data1[5] = Integer.valueOf(page % 256).byteValue();
        System.arraycopy(data, 0, data1, 6, data.length);
        return getCMD((byte) 0x11, groupNo, serialNo, data1);
    }
    /**
     * 给从板更新（带地址）: getUpdateCmdSlave with the 2-byte address after the slave address.
     */
    public static byte[] getUpdateCmdSlaveData(byte groupNo, int serialAddress, byte serialNo, int sumPage, int page, int addr, byte[] data) {
        // The payload is 264 bytes. With the frame header and tail the result is 273 bytes and the
        // length field is 267 (0x01, 0x0B).
        byte[] data1 = new byte[8 + 256];
        data1[0] = Integer.valueOf(serialAddress / 256).byteValue();
        data1[1] = Integer.valueOf(serialAddress % 256).byteValue();
        data1[2] = Integer.valueOf(addr / 256).byteValue();
        data1[3] = Integer.valueOf(addr % 256).byteValue();
        data1[4] = Integer.valueOf(sumPage / 256).byteValue();
        data1[5] = Integer.valueOf(sumPage % 256).byteValue();
        data1[6] = Integer.valueOf(page / 256).byteValue();
        data1[7] = Integer.valueOf(page % 256).byteValue();
        System.arraycopy(data, 0, data1, 8, data.length);
        return getCMD((byte) 0x11, groupNo, serialNo, data1);
    }

    /**
     * 执行指令（FZ 板）: the same five one-byte values as getDoActionCmd.
     */
    public static byte[] getDoActionCmdDataFZ(byte groupNo, byte serialNo, int cmdFirst, int value1, int value2, int value3, int value4) {
        // value1 to value4 land in the secondHigh to millisecondLow places of that overload, and
        // each is cut to one byte.
        return getDoActionCmd(groupNo, serialNo, cmdFirst, value1, value2, value3, value4);
    }

    /**
     * 设置参数（JSON 内容，价格标签显示）: the set-parameters frame whose payload is the UTF-8 text.
     */
    public static byte[] getParamsSetCmdJsonData(byte groupNo, byte serialNo, String json) {
        // A null json reaches getCMD as null data. Otherwise the payload length is the UTF-8 byte
        // count, not the character count.
        return getCMD((byte) 0x04, groupNo, serialNo, json == null ? null : json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
