// Stand-in for Volley's RequestQueue, under the shrunk name the app calls (com.a.a.n): a(request)
// hands the request on to the real Volley queue that com.a.a.a.m made.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class n {
    private final RequestQueue queue;

    public n(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
