package com.galneto.retail.dravavex;

/**
 * Data-binding field ids of the app module. The bindings only compare against _all, the id that
 * stands for a change of the whole bound value.
 */
public class BR {
    public static final int _all = 0;
}
