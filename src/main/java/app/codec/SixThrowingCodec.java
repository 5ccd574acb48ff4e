/*
 * Encoder that throws on every encode call, using the error EncodingErrors.forValue creates from
 * key, while value goes unread. Class initialization first sets INSTANCE, then builds six
 * ProtoFieldImpl descriptors, tags 1 to 6, all with NumberEncoding.DEFAULT, sending each through
 * a_2.l with ProtoField.class and then a_2.w.
 */
package app.codec;

import app.encoder.ValueEncoder;
import app.errors.EncodingErrors;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class SixThrowingCodec implements ValueEncoder {

    /**
     * A failure inside the static block fails class initialization, so INSTANCE would then be
     * unreachable.
     */
    public static final SixThrowingCodec INSTANCE = new SixThrowingCodec();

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
        Class<ProtoField> fieldType4 = ProtoField.class;
        NumberEncoding encoding4 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType4, new ProtoFieldImpl(4, encoding4)));
        Class<ProtoField> fieldType5 = ProtoField.class;
        NumberEncoding encoding5 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType5, new ProtoFieldImpl(5, encoding5)));
        Class<ProtoField> fieldType6 = ProtoField.class;
        NumberEncoding encoding6 = NumberEncoding.DEFAULT;
        a_2.w(a_2.l(fieldType6, new ProtoFieldImpl(6, encoding6)));
    }

    @Override
    public final void encode(Object key, Object value) {
        // encode has no throws clause, so the throwable returned by forValue must be unchecked.
        throw EncodingErrors.forValue(key);
    }
}
