package app.widget;

import java.lang.annotation.Annotation;

/** A Resumable with a given tag, for building field descriptors. */
public final class FieldTag implements Resumable {
    private final int tag;

    public FieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Resumable.class;
    }
}
