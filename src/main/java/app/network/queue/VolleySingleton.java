package app.network.queue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import c.b.b.d_2;
import c.b.b.h;
import c.b.b.m;
import c.b.b.n;
import c.b.b.u.e;

import java.io.File;

/**
 * requestQueue and mCtx are static, so all instances share one queue, built by the first
 * constructor call only.
 */
public class VolleySingleton {
    public static VolleySingleton instance = null;
    public static n requestQueue;
    public static Context mCtx;
    public VolleySingleton(Context context) {
        // Overwritten on every construction, even when the existing queue is reused.
        mCtx = context;
        if (requestQueue == null) {
            Context applicationContext = mCtx.getApplicationContext();
            File rootCache = new File(applicationContext.getCacheDir(), "volley");

            try {
                String packageName = applicationContext.getPackageName();
                PackageInfo info = applicationContext.getPackageManager().getPackageInfo(packageName, 0);
                String userAgent = packageName + "/" + info.versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            int sdkVersion = Build.VERSION.SDK_INT;
            e mStack = new e();
            c.b.b.u.a_2 network = new c.b.b.u.a_2(mStack);
            // The cache directory is cacheDir/volley, with a size of 5 * 1024 * 1024 = 5,242,880
            // bytes.
            n queue = new n(new c.b.b.u.c_2(rootCache, 5 * 1024 * 1024), network);

            // stop any running dispatchers before starting fresh ones
            c.b.b.c_2 cacheDispatcher = queue.j;
            if (cacheDispatcher != null) {
                cacheDispatcher.f = true;
                cacheDispatcher.interrupt();
            }
            for (int index = 0; index < queue.i.length; index++) {
                if (queue.i[index] != null) {
                    h dispatcher = queue.i[index];
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }
            // One thread is stored in queue.j, then one per slot of queue.i, and each is started
            // as soon as it is created.
            queue.j = new c.b.b.c_2(queue.d, queue.e, queue.f, queue.h);
            queue.j.start();
            for (int index = 0; index < queue.i.length; index++) {
                h dispatcher = new h(queue.e, queue.g, queue.f, queue.h);
                queue.i[index] = dispatcher;
                dispatcher.start();
            }
            // Published only after all threads have started, so a non-null requestQueue means
            // dispatchers exist.
            requestQueue = queue;
        }
        this.requestQueue = requestQueue;
    }
    /**
     * synchronized keeps the null check and the construction together. Later calls ignore their
     * context argument.
     */
    public static synchronized  VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }
    /**
     * Every request is tagged "req" and given d_2(10000, 0, 1.0F), replacing whatever was set on
     * req before.
     */
    public <T> void addToRequestQueue(m<T> req) {
        req.b((Object) "req");
        req.m_2 = new d_2(10000, 0, 1.0F);
        requestQueue.a(req);
    }

}
