/*
 * Marker interface with no methods, held by LocationProviderMonitor as its listener.
 */
package com.galronor.kezhiphone.utils;

public interface LocationChangeListener {
}
