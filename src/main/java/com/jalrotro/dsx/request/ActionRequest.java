/*
 * Reports an action to /action and holds the GET helper both list requests use.
 * actionRequestMethod URL-encodes the string values, appends the ints as they are, and runs the
 * call on AsyncTask's pool, logging errors with no callback.
 */
package com.jalrotro.dsx.request;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrotro.dsx.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActionRequest {

    public void actionRequestMethod(Context context, String key, String value, int type, int rank, int platform, String page) {
        final String url = context.getString(R.string.base_url) + "/action?key=" + Uri.encode(key) + "&value=" + Uri.encode(value)
                + "&type=" + type + "&rank=" + rank + "&platform=" + platform + "&page=" + Uri.encode(page);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The body is parsed into a plain Object and dropped; only success or failure
                // matters.
                try {
                    get(url, Object.class);
                } catch (Exception e) {
                    Log.e("ActionRequest", url, e);
                }
            }
        });
    }

    /**
     * Blocks on the network, so callers run it off the main thread; any status but 200 throws
     * IOException.
     */
    static <T> T get(String url, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
        } finally {
            connection.disconnect();
        }
    }
}
