package com.wd.topon.player.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*****************************************************************************
 * Annotate methods to indicate they need to be accessed by jni c code
 ****************************************************************************/
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface CalledByNative
{
    // Optional label for native callers; it is the empty string when not given.
    String value() default "";
}
