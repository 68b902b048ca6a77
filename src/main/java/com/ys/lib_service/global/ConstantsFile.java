/*
 * A base folder path and the file name of the V4 pay and ship upload record.
 */
package com.ys.lib_service.global;

public class ConstantsFile {
    // 文件夹内存目录，必须设置，不同模块的支付文件不能存放到一个公用的文件夹。
    public static final String FOLDER_SERVER = "/MachineData/Server";//基础目录

    public static final String FILENAME_SERVER_PAYSHIPINFO_UPLOAD_V4
            = "PayShipInfoUploadV4.txt";
}
