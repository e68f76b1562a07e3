package app.widget;

import com.google.firebase.encoders.EncodingException;

/** Used for a type with no registered encoder: fails, naming the type. */
public final class FallbackEncoder implements r1.e_2 {
    @Override
    public void a(Object obj, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
