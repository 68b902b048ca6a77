package com.tallanor.drive.base;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) for the board frames. getCrc and
 * getCrcLowByteLeft take a frame whose last two bytes are reserved for the CRC and write the CRC
 * of the bytes before them there, high byte first or low byte first.
 */
public class CrcUtil {

    private static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    /** Writes the CRC of bytes 0..length-3 into the last two bytes, high byte first. */
    public static byte[] getCrc(byte[] frame) {
        if (frame == null || frame.length < 2) {
            return frame;
        }
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    /** Writes the CRC of bytes 0..length-3 into the last two bytes, low byte first. */
    public static byte[] getCrcLowByteLeft(byte[] frame) {
        if (frame == null || frame.length < 2) {
            return frame;
        }
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    /** The CRC of all of data, {high, low}. */
    public static byte[] getCRCModbusData(byte[] data) {
        int crc = crc16(data, data.length);
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
