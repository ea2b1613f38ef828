/* Stand-in for the QQ SDK's IUiListener; not the real SDK. */
package com.tencent.tauth;

/**
 * Gets the outcome of a QQ operation, on the main thread.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
