package app.widget;

import java.util.function.Supplier;

/** Gives the factory's transport for the destination: kind 0 the JSON one, kind 1 the protobuf one. */
public final class TransportSupplier implements Supplier<Object> {
    private final int kind;
    private final A2.u_2 factory;

    public TransportSupplier(int kind, A2.u_2 factory) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public Object get() {
        return new r0.g_2(factory.h, new o0.b_2(kind == 0 ? "json" : "proto"));
    }
}
