/*
 * Encoder whose encode always throws the error that EncodingErrors.forValue builds from key, and
 * never reads value. Class initialization creates INSTANCE first, then builds ProtoFieldImpl
 * descriptors for tags 1 and 2 with NumberEncoding.DEFAULT and passes each through a_2.l and
 * a_2.w.
 */
package app.codec;

import app.encoder.ValueEncoder;
import app.errors.EncodingErrors;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class PairFallbackCodec implements ValueEncoder {

    public static final PairFallbackCodec INSTANCE = new PairFallbackCodec();

    static {
        // One field descriptor per tag; the built values are discarded.
        Class<ProtoField> fieldType1 = ProtoField.class;
        NumberEncoding encoding1 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType1, new ProtoFieldImpl(1, encoding1)));
        Class<ProtoField> fieldType2 = ProtoField.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType2, new ProtoFieldImpl(2, encoding2)));
    }

    @Override
    public final void encode(Object key, Object value) {
        throw EncodingErrors.forValue(key);
    }
}
