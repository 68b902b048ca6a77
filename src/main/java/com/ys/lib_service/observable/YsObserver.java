/*
 * Declares an empty marker interface with no methods for observers.
 */
package com.ys.lib_service.observable;

public interface YsObserver {
}
