// Stand-in for the log transport runtime: b(context) starts it, a() returns it, c(destination) gives its transport factory.
package r0;

import android.content.Context;

public final class h_2 {
    private static h_2 instance;

    public static void b(Context context) {
        if (instance == null) {
            instance = new h_2();
        }
    }

    public static h_2 a() {
        return instance;
    }

    /** The transport factory for a destination: a builder object holding the destination in h. */
    public A2.u_2 c(p0.a_2 destination) {
        A2.u_2 factory = new A2.u_2(0);
        factory.h = destination;
        return factory;
    }
}
