/*
 * Receives the tapped cell's whole data map, not only its onclick.
 */
package com.cydelix.delegate;

import java.util.Map;

/**
 * Told which message was tapped (MsgActivity implements it).
 */
public interface MsgListener {
    void onMsgClick(Map<String, Object> msg);
}
