/*
 * Models the three states of a count load as a closed set of variants. Loading and Failure are
 * single shared instances, so they can be compared by reference, while Success carries an
 * OverviewModel and compares by that model's value.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.overview2.OverviewModel;

public abstract class CountOperation {

    public static final class Loading extends CountOperation {
        public static final CountOperation.Loading INSTANCE = new CountOperation.Loading();

        private Loading() {
            // Subclasses pass null for the unused marker in order to reach the private base
            // constructor.
            super(null);
        }
    }

    public static final class Failure extends CountOperation {
        public static final CountOperation.Failure INSTANCE = new CountOperation.Failure();

        private Failure() {
            super(null);
        }
    }

    public static final class Success extends CountOperation {
        private final OverviewModel model;

        public Success(OverviewModel model) {
            super(null);
            this.model = model;
        }

        public final OverviewModel getModel() {
            return this.model;
        }

        @Override
        public boolean equals(Object other) {
            // The same reference returns true at once; otherwise other must be a Success whose
            // model is equal under Intrinsics.areEqual, which also treats two null models as
            // equal.
            if (this != other) {
                if (!(other instanceof CountOperation.Success)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.model, ((CountOperation.Success) other).model)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The model must not be null here, because it is dereferenced directly.
            return this.model.hashCode();
        }

        @Override
        public String toString() {
            return "Success(model=" + this.model + ")";
        }
    }

    private CountOperation() {
    }

    public CountOperation(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
