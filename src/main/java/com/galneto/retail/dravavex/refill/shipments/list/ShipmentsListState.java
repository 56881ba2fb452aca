/*
 * Models the states of a shipments list as a closed hierarchy: the private base constructor keeps
 * subclasses to the nested ones, Success carries the loaded item list, and Loading is one shared
 * instance. Both define value equality.
 */
package com.galneto.retail.dravavex.refill.shipments.list;

import java.util.List;
import java.util.Objects;

public abstract class ShipmentsListState {

    public static final class ShipmentsListSuccess extends ShipmentsListState {
        private final List items;

        public ShipmentsListSuccess(List items) {
            super();
            this.items = items;
        }

        public final List getItems() {
            return this.items;
        }

        /**
         * Identity is checked first; otherwise equality goes to the lists, so two Success states
         * built from different list objects holding equal elements in the same order are equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ShipmentsListSuccess) && Objects.equals(this.items, ((ShipmentsListSuccess) obj).items);
            }
            return true;
        }

        public int hashCode() {
            return this.items.hashCode();
        }

        public String toString() {
            return "Success(items=" + this.items + ")";
        }
    }

    public static final class ShipmentsListLoading extends ShipmentsListState {
        public static final ShipmentsListLoading INSTANCE = new ShipmentsListLoading();

        private ShipmentsListLoading() {
            super();
        }

        /**
         * Only INSTANCE can be created, yet equals still accepts any ShipmentsListLoading, and the
         * constant hashCode below keeps the two consistent.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                return obj instanceof ShipmentsListLoading;
            }
            return true;
        }

        public int hashCode() {
            return 538845049;
        }

        public String toString() {
            return "Loading";
        }
    }

    private ShipmentsListState() {
    }
}
