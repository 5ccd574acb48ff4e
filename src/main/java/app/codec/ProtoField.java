package app.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field annotation type of the encoders: a descriptor's property map holds the field's
 * ProtoFieldImpl under this type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tag();

    NumberEncoding intEncoding() default NumberEncoding.DEFAULT;
}
