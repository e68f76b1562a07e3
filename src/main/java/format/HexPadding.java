package format;

import kotlin.jvm.functions.Function1;

/**
 * Kind 3 turns a byte into two lowercase hex digits, so -1 gives "ff" and 10 gives "0a".
 */
public final class HexPadding implements Function1 {
    public final int kind;

    public HexPadding(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // %x prints a negative Byte as its unsigned value.
        return String.format("%02x", (Byte) obj);
    }
}
