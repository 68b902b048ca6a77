/*
 * Observable that hands each notification, cast to a Map, to every registered VendEventListener in
 * list order.
 */
package com.ys.lib_service.api;

import com.ys.lib_service.observable.YsObservable;

import java.util.Map;

public class YsVendObservable extends YsObservable<VendEventListener> {

    @Override
    public void notifyObservers(Object arg) {

        for(VendEventListener l:observerList){
            l.VendEvent((Map)arg);
        }
    }
}
