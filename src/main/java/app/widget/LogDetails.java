package app.widget;

/** The details of a log event, as its builder held them. */
public final class LogDetails {
    public final boolean active;
    public final Boolean enabled;

    public LogDetails(LogDetailsBuilder builder) {
        active = builder.active;
        enabled = builder.enabled;
    }
}
