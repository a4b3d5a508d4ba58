// Stand-in for Volley's Volley.newRequestQueue, under the shrunk name the app calls (com.a.a.a.m):
// a(context) makes and starts a queue of the real Volley (disk cache, HurlStack network). When the
// system property babylearn.api is set (e.g. http://127.0.0.1:8089), every request goes to that
// base instead, keeping its path and query; unset, URLs go out unchanged.
package com.a.a.a;

import android.content.Context;

import com.a.a.n;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class m {

    public static n a(Context context) {
        final String base = System.getProperty("babylearn.api");
        HurlStack.UrlRewriter rewriter = null;
        if (base != null) {
            rewriter = new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    return base + url.substring(url.indexOf('/', url.indexOf("//") + 2));
                }
            };
        }
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack(rewriter)));
        queue.start();
        return new n(queue);
    }
}
