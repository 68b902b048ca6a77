/*
 * Communication mode codes 1 to 4, plus SERVER_TYPE. Unlike the others, SERVER_TYPE is a mutable
 * static, so it can be reassigned at runtime for the whole process.
 */
package com.ys.lib_service.global;

public class YsConfig {

    public static final int COMUCAT_CPTS_TYPE_CALLBACK = 1;
    public static final int COMUCAT_CPTS_TYPE_CALLBACK_AND_AIDL = 2;
    public static final int COMUCAT_CPTS_TYPE_CALLBACK_AND_BRCAST = 3;
    public static final int COMUCAT_CPTS_TYPE_CALLBACK_AND_AIDL_AND_BRCAST = 4;
    public static int SERVER_TYPE = 2;

}
