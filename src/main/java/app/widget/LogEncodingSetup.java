package app.widget;

import java.util.HashMap;

/** Registers the protobuf encoders for a LogEvent and what it holds. */
public final class LogEncodingSetup {
    public static final LogEncodingSetup INSTANCE = new LogEncodingSetup();

    /** Loading the class (which this call forces) is all the setup there is. */
    public static void ensureInitialized() {
    }

    public void configure(A2.u_2 builder) {
        HashMap<Class<?>, r1.e_2> encoders = (HashMap<Class<?>, r1.e_2>) builder.h;
        encoders.put(LogEvent.class, (obj, context) -> {
            LogEvent event = (LogEvent) obj;
            ((StreamEncodingContext) context).add(1, event.details).add(2, event.i).add(3, event.j);
        });
        encoders.put(LogDetails.class, (obj, context) -> {
            LogDetails details = (LogDetails) obj;
            ((StreamEncodingContext) context).add(1, details.active).add(2, details.enabled);
        });
        builder.j = new FallbackEncoder();
    }
}
