/*
 * Minimal picture fetching. download reads a URL on a new thread into a byte array, then gives a
 * DownloadCallback a stream over those bytes on the main thread. readStream and toBitmap let
 * callers turn that stream into a Bitmap. Every download failure ends in a single onFailure call
 * with no detail.
 */
package damai.damai_library.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads pictures and turns bytes into bitmaps.
 */
public class BitmapHelper {

    /**
     * Fetches url on a worker thread, then calls back on the main thread: onSuccess with the whole
     * body as a stream in memory, or onFailure.
     */
    public static void download(final String url, final DownloadCallback cb) {
        // The handler is bound to the main looper, so the result arrives on the main thread
        // whichever thread called download.
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a new thread, with no pool or limit on concurrent downloads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] body = null;
                try {
                    // A malformed url throws MalformedURLException, an IOException. Error statuses
                    // of 400 and above make getInputStream throw an IOException. Both end in
                    // onFailure.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        // readStream can itself return null on a read error, which also ends in
                        // onFailure.
                        body = readStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | RuntimeException e) {
                    body = null;
                }
                // Copied to a final local so the main-thread runnable can read it.
                final byte[] result = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // A new in-memory stream over the whole body. The connection has
                            // already been released by this point.
                            cb.onSuccess(new ByteArrayInputStream(result));
                        } else {
                            cb.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    /** All bytes of the stream; null if reading fails. */
    public static byte[] readStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Reads in 8 KB chunks until read returns -1. The stream is not closed here.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Bytes read before the error are thrown away.
            return null;
        }
        return out.toByteArray();
    }

    /** The decoded picture; null when bytes is null or not an image. */
    public static Bitmap toBitmap(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
