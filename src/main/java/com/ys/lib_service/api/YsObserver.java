/*
 * LiveData observer that passes each event map to YsApiIF.sendMsgToUI, keyed by its "iEventID"
 * entry. It does this only when it runs off the main thread.
 */
package com.ys.lib_service.api;

import androidx.lifecycle.Observer;

import com.ys.lib_base.utils.YsUtility;

import java.util.Map;

public class YsObserver implements Observer {
    @Override
    public void onChanged(Object o) {
        Map map = (Map) o;
        if (!YsUtility.isMainThread()) {
            int eventID = (int) map.get("iEventID");
            YsApiIF.getInstance().sendMsgToUI(eventID, map);
        }
    }
}
