/*
 * Shares one Volley RequestQueue across the app through static fields. getInstance creates the
 * single instance lazily. The constructor builds and starts the queue only while requestQueue is
 * still null, using HurlStack networking and a disk cache in the app's cache directory under
 * "volley". Every request then goes through addToRequestQueue into that one queue.
 */
package app.network.queue;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VolleySingleton {
    public static VolleySingleton instance = null;
    public static RequestQueue requestQueue;
    public static Context mCtx;
    public VolleySingleton(Context context) {
        // Overwritten each time the constructor runs, even when the existing queue is reused.
        mCtx = context;
        if (requestQueue == null) {
            Context applicationContext = mCtx.getApplicationContext();
            File rootCache = new File(applicationContext.getCacheDir(), "volley");

            HurlStack stack = new HurlStack();
            com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(stack);
            // Cache limit is 5 * 1024 * 1024 = 5,242,880 bytes.
            RequestQueue queue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(rootCache, 5 * 1024 * 1024), network);

            // stop any running dispatchers before starting fresh ones
            queue.start();
            // The queue is published only after it has started, so requests added later find it
            // running.
            requestQueue = queue;
        }
    }
    /**
     * Synchronized so that concurrent first calls create one instance. After the first call, the
     * context argument is ignored.
     */
    public static synchronized  VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }
    /**
     * Every request is tagged "req" and given DefaultRetryPolicy(10000, 0, 1.0F), replacing whatever was set on
     * req before.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag("req");
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the static queue, so requests from every instance share the same cache and
        // dispatchers.
        requestQueue.add(req);
    }

}
