// Stand-in for the Flutter embedding's MethodChannel.MethodCallHandler: answers the calls made on one channel.
package u2;

public interface m {
    void c(r1.c call, t2.j_2 result);
}
