package app.bootstrap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field annotation type of the encoders: a descriptor's property map holds the field's
 * HandlerBinding under this type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsHandlerType {
    int tag();

    HandlerPolicy intEncoding() default HandlerPolicy.DEFAULT;
}
