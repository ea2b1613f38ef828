/*
 * ApiRequestManager.request reports through this interface, calling exactly one of the first two
 * methods per request.
 */
package com.cydelix.callback;

import java.util.Map;

/**
 * Result of an ApiRequestManager request, delivered on the main thread.
 */
public interface DataCallback {

    /** The envelope's code was "0"; result is its "data" object (empty when there is none). */
    void onDataHandleSuccess(Map<String, Object> result);

    /** The server refused (its code and msg), or the request failed ("-1" and the error). */
    void onDataHandleFailed(String code, String msg);

    /**
     * ApiRequestManager never invokes this method; implementers may leave it empty.
     */
    void onDataHandleExtra(String extra);
}
