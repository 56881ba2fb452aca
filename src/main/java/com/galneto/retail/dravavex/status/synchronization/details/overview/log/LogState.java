/*
 * Models the log list screen state as one of three cases: the Idle singleton, the Empty singleton,
 * or Success wrapping a list of logs. Only Success carries data and defines value equality. Idle
 * and Empty each have a private constructor and one shared instance, so identity is enough to tell
 * them apart.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public sealed class LogState {

    private LogState() {

    }

    public static final class Idle extends LogState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Success extends LogState {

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
            // Two Success states are equal when their lists match under the null-safe
            // Intrinsics.areEqual. Success([x]) therefore equals another Success([x]) even though
            // they are different objects.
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

    public static final class Empty extends LogState {

        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
