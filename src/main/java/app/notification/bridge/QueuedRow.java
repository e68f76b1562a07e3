package app.notification.bridge;

/**
 * One queue row as read by findQueued. The uuid and payload are null on receipt rows.
 */
public final class QueuedRow {
    public final String uuid;
    public final String fingerprint;
    public final String payload;
    public final int acked;

    public QueuedRow(String uuid, String fingerprint, String payload, int acked) {
        this.uuid = uuid;
        this.fingerprint = fingerprint;
        this.payload = payload;
        this.acked = acked;
    }
}
