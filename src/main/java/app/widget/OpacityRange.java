package app.widget;

/**
 * Keeps the widget background opacity within 0..1.
 */
public final class OpacityRange {
    private OpacityRange() {
    }

    public static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
