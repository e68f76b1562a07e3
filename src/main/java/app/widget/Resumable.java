package app.widget;

/** Marks a field of an encoded message with its protobuf tag. */
public @interface Resumable {
    int tag();
}
