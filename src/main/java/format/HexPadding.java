package format;

import kotlin.jvm.functions.Function1;

/**
 * Turns a byte into two lowercase hex digits, so -1 gives "ff" and 10 gives "0a".
 */
public final class HexPadding implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // %x prints a negative Byte as its unsigned value.
        return String.format("%02x", (Byte) obj);
    }
}
