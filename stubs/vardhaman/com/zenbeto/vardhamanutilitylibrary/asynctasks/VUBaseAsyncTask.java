/*
 * Stand-in for the outside utility library's request task, which no registry serves: only what the
 * app calls. It sends the request with HttpURLConnection, parses the answer body into a JSONObject
 * and hands it to the callback on the main thread, showing a progress dialog meanwhile when asked.
 */
package com.zenbeto.vardhamanutilitylibrary.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VUBaseAsyncTask extends AsyncTask<Void, Void, JSONObject> {
    private final Context context;
    private final boolean showProgress;
    private final String url;
    private final String method;
    private final VUIBaseAsyncTask callback;
    private ProgressDialog progressDialog;

    /**
     * The second argument is always null in the app's calls and is not used.
     */
    public VUBaseAsyncTask(Context context, Object unused, boolean showProgress, String url,
                           String method, VUIBaseAsyncTask callback) {
        this.context = context;
        this.showProgress = showProgress;
        this.url = url;
        this.method = method;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, null, "Loading...", true);
        }
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        callback.onTaskCompleted(result != null ? 1 : 0, result);
    }
}
