// Stand-in for the log transport's Event: the encoded bytes and their priority.
package o0;

public record a_2(byte[] payload, c priority) {
}
