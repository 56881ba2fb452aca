/*
 * Models the error-log screen state as a closed set: the shared Idle singleton, or Success
 * carrying a list of logs. Success has value semantics, so two instances holding equal lists
 * compare equal and hash alike.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public sealed class ErrorLogState {

    private ErrorLogState() {

    }

    public static final class Idle extends ErrorLogState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Success extends ErrorLogState {

        private final List logs;

        public Success(List logs) {
            super();

            this.logs = logs;
        }

        public final List getLogs() {
            return this.logs;
        }

        @Override
        public String toString() {
            return "Success(logs=" + this.logs + ")";
        }

        @Override
        public int hashCode() {
            return this.logs.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            // An identical object is always equal. Otherwise only another Success whose list
            // matches under the null-safe Intrinsics.areEqual counts as equal; for example,
            // Success([a, b]) equals a separate Success([a, b]).
            if (this != other) {
                if (other instanceof Success) {
                    Success success = (Success) other;
                    if (Intrinsics.areEqual(this.logs, success.logs)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
