/*
 * Saves or clears the identifier of the last connected reader under one fixed key in a key-value
 * store.
 */
package app.settings;

import app.prefs.KeyValueStore;
import app.prefs.PreferencesProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

public final class ReaderSettings {
    public static final Companion companion = new Companion(null);
    /**
     * The store is fetched once, when this object is created, and reused by every call.
     */
    private final KeyValueStore store = PreferencesProvider.getPreferences();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public final void setLastConnectedReader(String readerId) {
        KeyValueStore prefs = this.store;
        // Null clears the setting by removing the key instead of storing a null.
        if (readerId == null) {
            prefs.remove2("LAST_CONNECTED_READER");
            return;
        }
        Object value = readerId;

        // Generic typed-preference dispatch; the value type here is always String.
        KClass type = Reflection.getOrCreateKotlinClass(String.class);
        // The chain compares the type with each supported type in turn and stops at the first
        // match. With String as the type, the String branch is the first that matches, so only
        // putString2 runs.
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            prefs.putInt2("LAST_CONNECTED_READER", (Integer) value);
            return;
        }
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            prefs.putLong2("LAST_CONNECTED_READER", (Long) value);
            return;
        }
        // Uses the same key that the null case removes, so a later call with null clears this
        // value.
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            prefs.putString2("LAST_CONNECTED_READER", (String) value);
            return;
        }
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            prefs.putFloat2("LAST_CONNECTED_READER", (Float) value);
            return;
        }
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            prefs.putDouble("LAST_CONNECTED_READER", (Double) value);
        } else {
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                prefs.putBoolean2("LAST_CONNECTED_READER", (Boolean) value);
                return;
            }
            throw new IllegalArgumentException("Invalid type!");
        }
    }
}
