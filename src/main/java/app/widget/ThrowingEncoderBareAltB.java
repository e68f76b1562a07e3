/*
 * A shared r1.e_2 instance; calling a always ends by throwing A2.i_2.i(obj). Class loading sends a
 * tag-1 Protobuf annotation through A2.i_2.q into A2.i_2.x.
 */
package app.widget;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingEncoderBareAltB implements r1.e_2 {
    public static final ThrowingEncoderBareAltB INSTANCE = new ThrowingEncoderBareAltB();

    static {
        A2.i_2.x(A2.i_2.q(Protobuf.class, AtProtobuf.builder().tag(1).build()));
    }

    @Override
    public final void a(Object obj, Object context) {
        throw A2.i_2.i(obj);
    }
}
