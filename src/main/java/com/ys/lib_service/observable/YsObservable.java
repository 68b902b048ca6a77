/*
 * Keeps a thread-safe list of observers of type T and leaves delivery to subclasses through
 * notifyObservers. Registration skips observers already listed, and null is rejected on both
 * registration and removal.
 */
package com.ys.lib_service.observable;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class YsObservable<T> {
    // 这里用 CopyOnWriteArrayList 把线程安全做了
    public final CopyOnWriteArrayList<T> observerList = new CopyOnWriteArrayList<T>();

    //订阅者订阅之后再添加订阅集合
    public void registerObserver(T observer) {
        // The contains check runs first, so a duplicate returns quietly; only a new observer
        // reaches the null check.
        if (!observerList.contains(observer)) {
            checkNull(observer);
            observerList.add(observer);
        }
    }

    //取消订阅
    public void unRegisterObserver(T observer) {
        checkNull(observer);
        observerList.remove(observer);
    }

    //为 null 时抛出 NullPointerException
    private void checkNull(T observer) {
        observer.getClass();
    }

    //消息分发
    public abstract void notifyObservers(Object obj);
}
