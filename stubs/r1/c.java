// Stand-in for the Flutter embedding's MethodCall: a method name and its arguments.
package r1;

import java.util.Map;

public final class c {
    public final String h;
    public final Object arguments;

    public c(String method, Object arguments) {
        this.h = method;
        this.arguments = arguments;
    }

    /** The argument of that name from the call's argument map, or null. */
    public Object i(String key) {
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
