/*
 * Represents the outcome of a registration attempt as a closed set: failure carrying title and
 * message resource ids, success, or in progress. The private base constructor limits subclasses to
 * the nested ones, and Success and Loading exist only as single shared instances.
 */
package com.galneto.retail.dravavex.register;

public abstract class RegisterResult {

    public static final class RegisterResultFailed extends RegisterResult {
        private final int message;
        private final int title;

        /**
         * Title comes first and message second, although the fields are declared in the opposite
         * order; callers must pass the ids in this order.
         */
        public RegisterResultFailed(int title, int message) {
            super();
            this.title = title;
            this.message = message;
        }

        public final int getMessageRes() {
            return this.message;
        }

        public final int getTitleRes() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof RegisterResultFailed) && this.title == ((RegisterResultFailed) obj).title && this.message == ((RegisterResultFailed) obj).message;
            }
            return true;
        }

        /**
         * Combines both ids, for example title 3 and message 5 give 3 * 31 + 5 = 98, matching
         * equals, which compares both.
         */
        public int hashCode() {
            return (Integer.hashCode(this.title) * 31) + Integer.hashCode(this.message);
        }

        public String toString() {
            return "Failed(title=" + this.title + ", message=" + this.message + ")";
        }
    }

    public static final class RegisterResultSuccess extends RegisterResult {
        /**
         * Success and Loading keep identity equality, which works because their private
         * constructors allow only INSTANCE.
         */
        public static final RegisterResultSuccess INSTANCE = new RegisterResultSuccess();

        private RegisterResultSuccess() {
            super();
        }
    }

    public static final class RegisterResultLoading extends RegisterResult {
        public static final RegisterResultLoading INSTANCE = new RegisterResultLoading();

        private RegisterResultLoading() {
            super();
        }
    }

    private RegisterResult() {
    }
}
