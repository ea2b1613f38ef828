/*
 * One callback that takes the response as an unparsed String.
 */
package com.cydelix.ui.widget.dialog;

/**
 * Receives the raw body of a successful ApiRequestManager.requestString call.
 */
public interface RequestSuccessListener {
    void onrequstSuccess(String response);
}
