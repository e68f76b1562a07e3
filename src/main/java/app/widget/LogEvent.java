package app.widget;

/** What an event's builder holds: h the details, i and j its two values. */
public final class LogEvent {
    public final LogDetails details;
    public final Object i;
    public final Object j;

    public LogEvent(A2.u_2 builder) {
        details = (LogDetails) builder.h;
        i = builder.i;
        j = builder.j;
    }
}
