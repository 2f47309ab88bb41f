/*
 * Stand-in for GAlette's SendAppView annotation (library not served): marks a method whose call
 * sends a Google Analytics screen view.
 */
package com.uphyca.galette;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SendAppView {

    String screenName() default "";
}
