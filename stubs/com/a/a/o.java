// Stand-in for Volley's Response, under the shrunk name the app calls (com.a.a.o): only its two
// listener interfaces. b gets the response text, a gets the error (a no-op unless overridden).
package com.a.a;

public final class o {

    public interface b {
        void a(Object response);
    }

    public interface a {
        default void a(Object error) {
        }
    }
}
