package com.ys.lib_service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ys.lib_service";
  public static final String BUILD_TYPE = "release";
  public static final int V4_SERVER_TYPE = 1;
  public static final String V4_SERVER_URL = "https://vend-server.example/";
  public static final String V4_MQTT_URI = "tcp://YOUR_MQTT_INSTANCE_ID.mqtt.aliyuncs.com:1883";
  public static final String V4_MQTT_INSTANCE = "YOUR_MQTT_INSTANCE_ID";
}
