/*
 * Holds shared string arrays of key names and default string values.
 */
package com.tallanor;

public interface TcnSaveData {
    String BoxKey[] = new String[]{"AlineJson", "AlineIndexName", "AlineIndexValue",
            "OutWaterTime", "CoffeeTime1", "CoffeeWater1", "CoffeeLastJson", "SugarIndexNum"
    };
    String BoxValue[] = new String[]{"", "", "", "20", "3", "30"};
}
