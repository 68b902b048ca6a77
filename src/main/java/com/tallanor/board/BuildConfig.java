package com.tallanor.board;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.tallanor.drivers";
	public static final String BUILD_TYPE = "release";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "TCNDrives_COFFEE_00_V03.02.20240723.01";
	public static final String MAIN = "COFFEE";
	public static final int DRIVES_TYPE = 1538;
	public static final boolean IsSDK = false;
	public static final String COMPANY_LOGO = "Tcn";
}
