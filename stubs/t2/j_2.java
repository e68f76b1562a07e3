// Stand-in for the Flutter embedding's MethodChannel.Result: the reply to one platform-channel call.
package t2;

public interface j_2 {
    /** The method is not implemented on this side. */
    void a();

    /** The call succeeded with this value. */
    void b(Object value);

    /** The call failed. */
    void c(String code, String message, Object details);
}
