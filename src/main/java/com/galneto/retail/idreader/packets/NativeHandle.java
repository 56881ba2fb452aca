package com.galneto.retail.idreader.packets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that holds the address of a packet's native object.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface NativeHandle {
    /**
     * How the Java object refers to the native object.
     */
    NativeReferenceType value();
}
