package com.tallanor.cpt_base.constants;

/**
 * Names of the board types and serial-port group maps. The stored settings hold these strings and
 * the code compares them with equals, so each entry only has to be distinct.
 */
public class TcnConstant {

    /** Board types by index: [0] none, [5] spring, [22] express cabinet (Bcc), [34] stand board. */
    public static final String[] DEVICE_CONTROL_TYPE = {
            "NONE", "TYPE_1", "TYPE_2", "TYPE_3", "TYPE_4", "SPRING", "TYPE_6", "TYPE_7", "TYPE_8", "TYPE_9",
            "TYPE_10", "TYPE_11", "TYPE_12", "TYPE_13", "TYPE_14", "TYPE_15", "TYPE_16", "TYPE_17", "TYPE_18", "TYPE_19",
            "TYPE_20", "TYPE_21", "EXPRESS_BCC", "TYPE_23", "TYPE_24", "TYPE_25", "TYPE_26", "TYPE_27", "TYPE_28", "TYPE_29",
            "TYPE_30", "TYPE_31", "TYPE_32", "TYPE_33", "STAND", "TYPE_35", "TYPE_36", "TYPE_37", "TYPE_38"};

    /** Board types of the second (485) port: [3] temperature, [5] price board. */
    public static final String[] DEVICE_CONTROL_WS_TYPE = {"NONE", "WS_1", "WS_2", "WS_TEMP", "WS_4", "WS_PRICE"};

    /** Group maps "n|n|...": [0] no group, [1] group 0 (the first port's default). */
    public static final String[] SRIPORT_GRP_MAP = {"NONE", "0"};
}
