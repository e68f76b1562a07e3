// Stand-in for the Flutter engine (a host that can't be had here): it holds the named method channels,
// and invoke() delivers a call that the Dart side makes on a channel name to the handler set on it.
package base;

import java.util.HashMap;
import java.util.Map;

public final class FlutterEngine {
    private final Map<String, u2.m> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, u2.m handler) {
        handlers.put(channel, handler);
    }

    /** Delivers a call on the named channel; a channel with no handler answers not implemented. */
    public void invoke(String channel, String method, Object arguments, t2.j_2 result) {
        u2.m handler = handlers.get(channel);
        if (handler == null) {
            result.a();
        } else {
            handler.c(new r1.c(method, arguments), result);
        }
    }
}
