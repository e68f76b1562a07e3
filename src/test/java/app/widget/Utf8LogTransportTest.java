package app.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.encoders.EncodingException;

@RunWith(RobolectricTestRunner.class)
public class Utf8LogTransportTest {

    @Test
    public void sendHandsTheTransportDecodableBytesAtVeryLow() {
        A2.u_2 builder = new A2.u_2(0);
        builder.i = "startup";
        builder.j = 300L;
        LogDetailsBuilder details = new LogDetailsBuilder();
        details.active = true;
        details.enabled = Boolean.TRUE;
        E0.d_2 event = new E0.d_2();
        event.builder = builder;
        event.detailsBuilder = details;
        Utf8LogTransport transport = new Utf8LogTransport(RuntimeEnvironment.getApplication(), new LogListener() { });

        transport.send(event);

        o0.a_2 sent = ((r0.g_2) transport.transport.get()).sent.get(0);
        assertEquals(o0.c.VERY_LOW, sent.priority());
        Map<Integer, Object> fields = decode(sent.payload());
        assertArrayEquals("startup".getBytes(StandardCharsets.UTF_8), (byte[]) fields.get(2));
        assertEquals(300L, fields.get(3));
        // The details were marked inactive and not enabled before encoding.
        assertEquals(Map.of(1, 0L, 2, 0L), decode((byte[]) fields.get(1)));
    }

    @Test
    public void throwingEncodersThrowWhenAskedToEncode() {
        r1.e_2[] encoders = {ThrowingEncoderBare.INSTANCE, ThrowingEncoderBareAlt.INSTANCE,
            ThrowingEncoderBareAltB.INSTANCE, ThrowingEncoderDouble.INSTANCE, ThrowingEncoderQuad.INSTANCE,
            ThrowingEncoderSingle.INSTANCE, ThrowingEncoderSingleAlt.INSTANCE, ThrowingEncoderTriple.INSTANCE,
            ThrowingEncoderTripleAlt.INSTANCE};
        for (r1.e_2 encoder : encoders) {
            assertThrows(RuntimeException.class, () -> encoder.a("value", null));
        }
    }

    @Test
    public void logEventWithNoEncoderFailsNamingTheClass() {
        StreamEncodingContext context = new StreamEncodingContext(new ByteArrayOutputStream(), new HashMap(), new HashMap(), new FallbackEncoder());
        EncodingException failure = assertThrows(EncodingException.class, () -> context.add(1, new LogEvent(new A2.u_2(0))));
        assertTrue(failure.getMessage(), failure.getMessage().contains(LogEvent.class.getCanonicalName()));
    }

    /** Protobuf fields by tag: varints as Long, length-delimited ones as byte[]. */
    private static Map<Integer, Object> decode(byte[] bytes) {
        Map<Integer, Object> fields = new HashMap<>();
        int[] at = {0};
        while (at[0] < bytes.length) {
            long key = varint(bytes, at);
            long value = varint(bytes, at);
            fields.put((int) (key >> 3), (key & 7) == 2 ? Arrays.copyOfRange(bytes, at[0], at[0] += (int) value) : value);
        }
        return fields;
    }

    private static long varint(byte[] bytes, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[at[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }
}
