// Stand-in for Volley's StringRequest, under the shrunk name the app calls (com.a.a.a.l): a GET
// request for a string, passing the response text to o.b and the error to o.a. Not final: the app
// subclasses it.
package com.a.a.a;

import com.a.a.o;
import com.android.volley.toolbox.StringRequest;

public class l extends StringRequest {

    public l(String url, o.b listener, o.a errorListener) {
        super(url, listener::a, errorListener::a);
    }
}
