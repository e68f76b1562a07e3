package tasks;

import android.net.Uri;

import app.notification.bridge.ActivityHolder;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import io.flutter.plugin.common.MethodChannel;

/**
 * Reads a chosen document's text off the main thread and replies with it on the UI thread.
 */
public final class ResultTask implements Runnable {
    public final ActivityHolder holder;
    public final Uri uri;
    public final MethodChannel.Result reply;

    public ResultTask(ActivityHolder holder, Uri uri, MethodChannel.Result reply) {
        this.holder = holder;
        this.uri = uri;
        this.reply = reply;
    }

    @Override
    public void run() {
        try (InputStream in = holder.activity.getContentResolver().openInputStream(uri)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            holder.result = null;
            holder.activity.runOnUiThread(() -> reply.success(text));
        } catch (Exception e) {
            holder.result = null;
            holder.activity.runOnUiThread(() -> reply.error("read_failed", e.getMessage(), null));
        }
    }
}
