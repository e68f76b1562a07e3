/*
 * A single r1.e_2 instance; calling a always ends by throwing A2.i_2.i(obj). Class loading wraps a
 * tag-1 Protobuf annotation in nested A2.i_2.q and A2.i_2.g calls with 2, 3 and 4, then passes the
 * result to A2.i_2.x.
 */
package app.widget;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingEncoderTripleAlt implements r1.e_2 {
    public static final ThrowingEncoderTripleAlt INSTANCE = new ThrowingEncoderTripleAlt();

    static {
        A2.i_2.x(A2.i_2.q(Protobuf.class, A2.i_2.g(A2.i_2.q(Protobuf.class, A2.i_2.g(A2.i_2.q(Protobuf.class, A2.i_2.g(A2.i_2.q(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object obj, Object context) {
        throw A2.i_2.i(obj);
    }
}
