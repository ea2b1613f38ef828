/*
 * Every call goes through send. It resolves bare paths against the configured server, builds a GET
 * or a form POST with caching and retries off, and adds it to a lazily created Volley queue.
 * request parses the reply as the envelope and maps it onto DataCallback; requestString passes on
 * only successful data, as text. The queue and the Application that owns it are static state
 * shared by every caller.
 */
package com.cydelix.manger;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydelix.app.DamaiApplication;
import com.cydelix.app.UrlBuilder;
import com.cydelix.callback.DataCallback;
import com.cydelix.ui.widget.dialog.RequestSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks HTTP to the app's server through one Volley queue. Every answer is the envelope
 * {"code":"0","msg":..,"data":{..}}: code "0" gives onDataHandleSuccess(data), any other code
 * onDataHandleFailed(code, msg), and a network error onDataHandleFailed("-1", error). Results
 * arrive on the main thread.
 */
public class ApiRequestManager {

    /**
     * Created on first use, and created again whenever DamaiApplication.getInstance() returns a
     * different object than queueOwner.
     */
    private static RequestQueue queue;
    private static DamaiApplication queueOwner;

    private static RequestQueue queue() {
        DamaiApplication app = DamaiApplication.getInstance();
        if (queue == null || queueOwner != app) {
            // The old queue is stopped before it is replaced, so its dispatchers end and do not
            // run beside the new queue's.
            if (queue != null) {
                queue.stop();
            }
            // app comes from the static reference set in DamaiApplication.onCreate, so requests
            // depend on onCreate having run.
            queue = Volley.newRequestQueue(app);
            queueOwner = app;
        }
        return queue;
    }

    /**
     * Sends params as a POST form, or a GET when params is null. A bare path (starting with "/")
     * goes to the configured server.
     */
    public static void request(String url, Map<String, String> params, final DataCallback cb) {
        send(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                handle(body, cb);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A VolleyError may carry no message, so its toString stands in. Code "-1" marks a
                // failure on this side rather than a refusal by the server.
                cb.onDataHandleFailed("-1", error.getMessage() != null ? error.getMessage() : error.toString());
            }
        });
    }

    /**
     * Like request, but hands the envelope's data to the listener as text (a string as it is, other
     * data as JSON); refusals and errors are dropped.
     */
    public static void requestString(String url, Map<String, String> params, final RequestSuccessListener l) {
        send(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                Map<String, Object> envelope = parse(body);
                // Same success rule as handle: the code must read exactly "0" after
                // String.valueOf.
                if (envelope != null && "0".equals(String.valueOf(envelope.get("code")))) {
                    Object data = envelope.get("data");
                    // Gson re-serializes map or list data, so whole numbers come back as doubles,
                    // e.g. 3 becomes 3.0. Null data becomes the text "null".
                    l.onrequstSuccess(data instanceof String ? (String) data : new Gson().toJson(data));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Gson signals malformed JSON with JsonSyntaxException, a RuntimeException, and this returns
     * null instead. An empty body also yields null.
     */
    private static Map<String, Object> parse(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void handle(String body, DataCallback cb) {
        Map<String, Object> envelope = parse(body);
        if (envelope == null) {
            // An empty reply, or one that is not a JSON object, is reported like a network error,
            // with code "-1".
            cb.onDataHandleFailed("-1", "bad response");
            return;
        }
        // Gson reads JSON numbers as Double, so a numeric code 0 reads "0.0" here; only the string
        // "0" counts as success, and a missing code reads "null".
        String code = String.valueOf(envelope.get("code"));
        if ("0".equals(code)) {
            Object data = envelope.get("data");
            // Data that is absent or not an object, such as a list or a string, becomes an empty
            // map, so success handlers never receive null.
            cb.onDataHandleSuccess(data instanceof Map ? (Map<String, Object>) data : new HashMap<String, Object>());
        } else {
            // Precondition: msg is a string or absent; when absent, the callback receives null.
            cb.onDataHandleFailed(code, (String) envelope.get("msg"));
        }
    }

    private static void send(String url, final Map<String, String> params,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Only paths starting with "/" are expanded; full URLs are used as given.
        if (url.startsWith("/")) {
            url = UrlBuilder.buildUrl(DamaiApplication.getInstance(), url);
        }
        // A null map selects GET; an empty map still selects POST, with an empty form body.
        StringRequest request = new StringRequest(params == null ? Request.Method.GET : Request.Method.POST,
                url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the body of a POST; for a GET it is not read, so
                // GET parameters must already be in the URL.
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Always decodes as UTF-8; StringRequest's default parsing would follow the
                // response's charset header instead.
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Replies are never served from Volley's cache, so every call reaches the server.
        request.setShouldCache(false);
        // No retry, so a POST is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue().add(request);
    }
}
