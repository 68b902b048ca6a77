/*
 * Android ViewModel that holds the current list of slot rows in a MutableLiveData, so observers
 * receive each new list. getSlotInfo creates the LiveData lazily, and both setValue and
 * loadSlotInfo write into it, so getSlotInfo must be called before either. Because they use
 * LiveData.setValue, both writers must run on the main thread.
 */
package com.ys.lib_service.database.viewmode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.database.model.SlotInfo;

import java.util.List;

public   class SlotViewModel   extends ViewModel {
    private MutableLiveData<List<SlotInfo>> slotinfoList;


    /**
     * 提供外部给 LiveData 的方法
     */
    public LiveData<List<SlotInfo>> getSlotInfo() {
        if (slotinfoList == null) {
            slotinfoList = new MutableLiveData<List<SlotInfo>>();
        }
        return slotinfoList;
    }


    private void loadSlotInfo() {
        List<SlotInfo> list= YsApiIF.getInstance().getSlotInfosAll();
        slotinfoList.setValue(list);
    }

    public void setValue(List<SlotInfo> value) {
        slotinfoList.setValue(value);
    }
}
