/*
 * Has a single constant, DEFAULT.
 */
package com.galneto.retail.idreader;

public enum NativeConstructorType {
    DEFAULT;
}
