package app.bootstrap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field annotation type of the encoders: a descriptor's property map holds the field's G_2 under
 * this type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface K_2 {
    int tag();

    J_2 intEncoding() default J_2.DEFAULT;
}
