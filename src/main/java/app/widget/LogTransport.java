package app.widget;

/** Sends a log event on its way. */
public interface LogTransport {
    void send(E0.d_2 event);
}
