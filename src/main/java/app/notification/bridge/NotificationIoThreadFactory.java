/*
 * Creates daemon threads named notification-queue-io, so they show up by name and never keep the
 * JVM alive.
 */
package app.notification.bridge;

import java.util.concurrent.ThreadFactory;

public final class NotificationIoThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "notification-queue-io");
        thread.setDaemon(true);
        return thread;
    }
}
