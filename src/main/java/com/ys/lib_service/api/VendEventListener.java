/*
 * Single-method callback that receives a vend event as a raw Map.
 */
package com.ys.lib_service.api;

import java.util.Map;

public interface VendEventListener {
    void VendEvent(Map map);
}
