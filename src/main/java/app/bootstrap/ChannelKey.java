package app.bootstrap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field annotation type of the encoders: a descriptor's property map holds the field's IndexedKey
 * under this type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ChannelKey {
    int tag();

    EncodingMode intEncoding() default EncodingMode.DEFAULT;
}
