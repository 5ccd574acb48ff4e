package app.view;

/** A value kept on a view under the SDK's tag key. */
public final class ViewTag {
    public final Object value;

    public ViewTag(Object value) {
        this.value = value;
    }
}
