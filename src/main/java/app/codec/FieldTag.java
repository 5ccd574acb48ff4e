package app.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field annotation type of the encoders: a descriptor's property map holds the field's
 * BitmapMemoryCache under this type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();

    Logger2 intEncoding() default Logger2.DEFAULT;
}
