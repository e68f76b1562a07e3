// Stand-in for the log encoders' field-descriptor building (q, g, x) and their encoding failure (i).
package A2;

import java.util.Map;

import com.google.firebase.encoders.EncodingException;

public final class i_2 {
    /** A descriptor property: the value keyed by its annotation type. */
    public static Map<Object, Object> q(Class<?> type, Object property) {
        return Map.of(type, property);
    }

    /** A descriptor filed under its field number. */
    public static Map<Object, Object> g(Object descriptor, int number) {
        return Map.of(number, descriptor);
    }

    /** The built (unmodifiable) descriptor. */
    public static Map<Object, Object> x(Map<Object, Object> descriptor) {
        return Map.copyOf(descriptor);
    }

    /** What an encoder that cannot encode obj throws. */
    public static RuntimeException i(Object obj) {
        return new EncodingException("Cannot encode " + obj);
    }
}
