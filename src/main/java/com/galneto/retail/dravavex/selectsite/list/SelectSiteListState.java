/*
 * Models the states of the site list as a closed set: the private constructor lets only the nested
 * classes extend it. Idle, Loading and Failed carry no data and each has one shared INSTANCE, so
 * they can be compared by identity. ChooseSite and Done carry a list of sites and compare by
 * value.
 */
package com.galneto.retail.dravavex.selectsite.list;

import java.util.List;
import java.util.Objects;

public abstract class SelectSiteListState {
    private SelectSiteListState() {
    }

    public static final class Idle extends SelectSiteListState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Loading extends SelectSiteListState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Failed extends SelectSiteListState {
        public static final Failed INSTANCE = new Failed();

        private Failed() {
        }
    }

    public static final class ChooseSite extends SelectSiteListState {
        /**
         * A raw List, so its elements are not type-checked here. Equality and hash come from the
         * list, so two ChooseSite states whose lists hold equal elements in the same order are
         * equal.
         */
        private final List sites;

        public ChooseSite(final List sites) {
            this.sites = sites;
        }

        public final List getSites() {
            return this.sites;
        }

        /**
         * Objects.equals lets two null lists match. A Done with the same list is never equal
         * because of the instanceof check.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ChooseSite)) {
                return false;
            } else {
                ChooseSite that = (ChooseSite)other;
                return Objects.equals(this.sites, that.sites);
            }
        }

        public int hashCode() {
            return this.sites.hashCode();
        }

        public String toString() {
            return "ChooseSite(sites=" + this.sites + ')';
        }
    }

    /**
     * Has the same shape as ChooseSite but is a separate type, so Done and ChooseSite never
     * compare equal even with identical lists.
     */
    public static final class Done extends SelectSiteListState {

        private final List sites;

        public Done(final List sites) {
            this.sites = sites;
        }

        public final List getSites() {
            return this.sites;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Done)) {
                return false;
            } else {
                Done that = (Done)other;
                return Objects.equals(this.sites, that.sites);
            }
        }

        public int hashCode() {
            return this.sites.hashCode();
        }

        public String toString() {
            return "Done(sites=" + this.sites + ')';
        }
    }
}
