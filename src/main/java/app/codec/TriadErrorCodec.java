/*
 * Encoder whose encode always throws the error EncodingErrors.forValue builds from key, ignoring
 * value. Class initialization builds ProtoFieldImpl descriptors for tags 1 to 3 with
 * NumberEncoding.DEFAULT and passes each through a_2.l and a_2.w.
 */
package app.codec;

import app.encoder.ValueEncoder;
import app.errors.EncodingErrors;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class TriadErrorCodec implements ValueEncoder {

    public static final TriadErrorCodec INSTANCE = new TriadErrorCodec();

    static {
        // One field descriptor per tag; the built values are discarded.
        Class<ProtoField> fieldType1 = ProtoField.class;
        NumberEncoding encoding1 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType1, new ProtoFieldImpl(1, encoding1)));
        Class<ProtoField> fieldType2 = ProtoField.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType2, new ProtoFieldImpl(2, encoding2)));
        Class<ProtoField> fieldType3 = ProtoField.class;
        NumberEncoding encoding3 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType3, new ProtoFieldImpl(3, encoding3)));
    }

    @Override
    public final void encode(Object key, Object value) {
        // No throws clause is declared, so forValue's result must be unchecked.
        throw EncodingErrors.forValue(key);
    }
}
