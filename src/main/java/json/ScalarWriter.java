/*
 * Writes a String or a Boolean as a single JSON scalar through a ValueSink, choosing by kind, and
 * two shared instances cover the two cases.
 */
package json;

import java.io.IOException;

import encoding.ValueWriter;
import encoding.ValueSink;

public final class ScalarWriter implements ValueWriter {
    public static final ScalarWriter stringWriter = new ScalarWriter(0);
    public static final ScalarWriter booleanWriter = new ScalarWriter(1);
    public final int kind;

    public ScalarWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void write(Object value, Object sink) throws IOException {
        // Kind 0 writes strings and every other kind writes booleans, so the value must be of the
        // matching type or the cast fails with ClassCastException.
        switch (this.kind) {
            case 0:
                String s = (String) value;
                ValueSink valueSink = (ValueSink) sink;
                DateWriter dateWriter = TypeRegistry.DATE_WRITER;
                valueSink.writeString(s);
                return;
            default:
                Boolean bool = (Boolean) value;
                ValueSink valueSink2 = (ValueSink) sink;
                DateWriter dateWriter2 = TypeRegistry.DATE_WRITER;
                valueSink2.writeBoolean(bool);
                return;
        }
    }
}
