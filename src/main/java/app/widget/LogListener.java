package app.widget;

/** Whoever asked for logging; a transport needs one to send. */
public interface LogListener {
}
