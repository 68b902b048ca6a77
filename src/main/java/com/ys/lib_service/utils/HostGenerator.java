/*
 * Supplies fixed server settings: a host URL, an MQTT URI and an MQTT instance id, each returned
 * unchanged whatever server type is selected, plus a label naming the selected type.
 */
package com.ys.lib_service.utils;

public class HostGenerator {

    private static String V4_HOST_URL_RELEASE = "https://i.vendhost.example/";

    private static String V4_MQTT_URI_RELEASE = "tcp://YOUR_MQTT_INSTANCE_ID.mqtt.aliyuncs.com:1883";

    private static String V4_MQTT_INSTANCE_RELEASE = "YOUR_MQTT_INSTANCE_ID";

    private static int DEBUG_SERVER_TYPE = 2;
    private static int TEST_SERVER_TYPE = 1;
    private static int RELEASE_SERVER_TYPE = 0;

    /**
     * Public and mutable; provideHostType reads it on each call, and values other than 0, 1 or 2
     * give the unknown label.
     */
    public static int V4_SERVER_TYPE = TEST_SERVER_TYPE;

    public static String provideHostType(){
        if (V4_SERVER_TYPE == DEBUG_SERVER_TYPE){
            return "开发";
        }else if (V4_SERVER_TYPE == TEST_SERVER_TYPE){
            return "测试";
        }else if (V4_SERVER_TYPE == RELEASE_SERVER_TYPE){
            return "正式";
        }else {
            return "未知";
        }
    }

    public static String provideHostUrl(){

        return V4_HOST_URL_RELEASE;

    }

    public static String provideMqttUri(){

        return V4_MQTT_URI_RELEASE;
    }

    public static String provideMqttInstance(){

        return V4_MQTT_INSTANCE_RELEASE;
    }

}
