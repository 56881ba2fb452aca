/*
 * Models the result of loading a settings list as one of two nested cases: the shared Empty
 * singleton, or Success holding the items to present. The private constructor means only these
 * nested classes can extend the type, so callers can handle every case by checking for Empty or
 * Success.
 */
package com.galneto.retail.dravavex.status.debug.settings.list;

import java.util.List;
import java.util.Objects;

public abstract class SettingsListResult {
    private SettingsListResult() {}

    public static final class Empty extends SettingsListResult {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super();
        }
    }

    public static final class Success extends SettingsListResult {
        private final List items;

        /**
         * @param items the setting items to present
         */
        public Success(List items) {
            super();
            this.items = items;
        }

        public final List getItems() {
            return items;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test also rejects null, so equals(null) returns false instead of
            // throwing.
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            // Compares list contents, so two Success values built from different but equal lists
            // are equal.
            return Objects.equals(items, other.items);
        }

        @Override
        public int hashCode() {
            // Agrees with equals, because equal lists produce equal hash codes.
            return items.hashCode();
        }

        @Override
        public String toString() {
            return "Success(items=" + items + ")";
        }
    }
}
