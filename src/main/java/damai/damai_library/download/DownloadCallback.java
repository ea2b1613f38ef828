/*
 * The two possible outcomes of a picture download. BitmapHelper calls exactly one of them for each
 * download.
 */
package damai.damai_library.download;

import java.io.InputStream;

/**
 * Result of BitmapHelper.download, on the main thread.
 */
public interface DownloadCallback {

    void onSuccess(InputStream inputStream);

    void onFailure();
}
