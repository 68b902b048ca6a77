package com.ys.lib_persistence.keyValue.core;

public class TcnConstant {

    /** Values of the "UseCustomerIP" setting: which server the machine reports to ([0] default, [6] the V4 server). */
    public static final String[] USE_TCN_OR_CUSTOMER_IP = {"TCN", "CUSTOMER", "TCN_HK", "TCN_OVERSEAS",
            "CUSTOMER_OVERSEAS", "TCN_TEST", "V4"};
}
