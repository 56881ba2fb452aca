/*
 * Defines four scanning modes as a small class hierarchy in which each mode is a stateless
 * singleton. ScanMode does not override equals, so modes compare by identity and can be told apart
 * with instanceof or ==.
 */
package com.galneto.retail.dravavex.scan;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScanMode {

    /**
     * Subclasses reach the private no-argument constructor only through this overload and pass
     * null for the unused marker.
     */
    public ScanMode(DefaultConstructorMarker marker) {
        this();
    }

    private ScanMode() {
    }

    public static final class FirstMode extends ScanMode {
        public static final FirstMode INSTANCE = new FirstMode();

        private FirstMode() {
            super(null);
        }
    }

    public static final class SecondMode extends ScanMode {
        public static final SecondMode INSTANCE = new SecondMode();

        private SecondMode() {
            super(null);
        }
    }

    public static final class ThirdMode extends ScanMode {
        public static final ThirdMode INSTANCE = new ThirdMode();

        private ThirdMode() {
            super(null);
        }
    }

    public static final class FourthMode extends ScanMode {
        public static final FourthMode INSTANCE = new FourthMode();

        private FourthMode() {
            super(null);
        }
    }
}
