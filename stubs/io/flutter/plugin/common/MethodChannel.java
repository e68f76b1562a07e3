// Stand-in for the Flutter embedding's MethodChannel: its Result, the reply to one platform-channel call,
// and its MethodCallHandler, which answers the calls made on one channel.
package io.flutter.plugin.common;

public final class MethodChannel {
    private MethodChannel() {
    }

    public interface Result {
        /** The call succeeded with this value. */
        void success(Object value);

        /** The call failed. */
        void error(String code, String message, Object details);

        /** The method is not implemented on this side. */
        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
