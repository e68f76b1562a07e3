package app.widget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Writes protobuf fields to a stream: numbers and booleans as varints, strings and byte arrays
 * length-delimited, other objects as nested messages through their registered encoder (or the
 * fallback). Value encoders are kept for the JSON form only and are not used here.
 */
public final class StreamEncodingContext {
    private OutputStream out;
    private final HashMap objectEncoders;
    private final FallbackEncoder fallbackEncoder;

    public StreamEncodingContext(OutputStream out, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Writes value as field tag; null is left out. */
    public StreamEncodingContext add(int tag, Object value) throws IOException {
        if (value instanceof String text) {
            value = text.getBytes(StandardCharsets.UTF_8);
        }
        if (value instanceof Boolean flag) {
            value = flag ? 1L : 0L;
        }
        if (value instanceof Number number) {
            varint(tag << 3);
            varint(number.longValue());
        } else if (value instanceof byte[] bytes) {
            varint(tag << 3 | 2);
            varint(bytes.length);
            out.write(bytes);
        } else if (value != null) {
            Object encoder = objectEncoders.get(value.getClass());
            OutputStream outer = out;
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            out = nested;
            ((r1.a_2) (encoder != null ? encoder : fallbackEncoder)).a(value, this);
            out = outer;
            add(tag, nested.toByteArray());
        }
        return this;
    }

    private void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
