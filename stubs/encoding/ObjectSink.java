// Stand-in for firebase-encoders' ObjectEncoderContext: receives named fields.
package encoding;

import java.io.IOException;

public interface ObjectSink {
    ObjectSink writeField(FieldDescriptor field, Object value) throws IOException;

    ObjectSink writeLongField(FieldDescriptor field, long value) throws IOException;
}
