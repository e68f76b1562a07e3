package app.widget;

/** The mutable details of a log event. */
public final class LogDetailsBuilder {
    public boolean active;
    public Boolean enabled;
}
