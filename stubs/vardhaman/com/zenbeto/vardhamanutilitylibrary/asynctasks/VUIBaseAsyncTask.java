/*
 * Stand-in for the outside utility library's callback interface, which no registry serves: only
 * what the app calls.
 */
package com.zenbeto.vardhamanutilitylibrary.asynctasks;

import org.json.JSONObject;

public interface VUIBaseAsyncTask {
    /**
     * Called on the main thread with success 1 and the parsed answer, or 0 and null when the
     * request or the parse failed.
     */
    void onTaskCompleted(int success, JSONObject result);
}
