package app.network;

import c.b.b.o;
import c.b.b.u.g;

/**
 * Passes method, url and both handlers to the superclass unchanged.
 */
public class StringRequest extends g {
    public StringRequest(int method, String url, o.b_2<String> callback, o.a_2 listener) {
        super(method, url, callback, listener);
    }
}
