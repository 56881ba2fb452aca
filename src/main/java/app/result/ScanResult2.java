/*
 * Closed result type for a scan. The private base constructor, reached from the nested classes
 * through the marker overload, limits the hierarchy to the four variants declared here. The
 * success and error variants carry data and compare by value. Loading and empty are stateless
 * singletons with no equals override, so they compare by identity and callers should use INSTANCE.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.shipments.outgoing.ShipmentException;

import java.util.List;

public abstract class ScanResult2 {

    /**
     * Holds a non-null list; equality and hash code follow the list, so two results with equal
     * lists are equal and hash alike.
     */
    public static final class SuccessResult extends ScanResult2 {
        private final List typeList;

        public SuccessResult(List typeList) {
            super(null);
            Intrinsics.checkNotNullParameter(typeList, "typeList");
            this.typeList = typeList;
        }

        public final List getTypeList() {
            return this.typeList;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SuccessResult)) {
                return false;
            }
            SuccessResult successResult = (SuccessResult) obj;
            // Per the List contract, equal lists have the same elements in the same order.
            return Intrinsics.areEqual(this.typeList, successResult.typeList);
        }

        public int hashCode() {
            return this.typeList.hashCode();
        }

        public String toString() {
            return "Success(typeList=" + this.typeList + ")";
        }
    }

    /**
     * Wraps a non-null ShipmentException; equality and hash code delegate to the exception's own,
     * which is identity unless ShipmentException overrides them.
     */
    public static final class ErrorResult extends ScanResult2 {
        private final ShipmentException exception;

        public ErrorResult(ShipmentException exception) {
            super(null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorResult)) {
                return false;
            }
            ErrorResult errorResult = (ErrorResult) obj;
            return Intrinsics.areEqual(this.exception, errorResult.exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }
    }

    /**
     * Stateless marker for a scan in progress; only INSTANCE exists because the constructor is
     * private.
     */
    public static final class LoadingResult extends ScanResult2 {
        public static final LoadingResult INSTANCE = new LoadingResult();

        private LoadingResult() {
            super(null);
        }
    }

    /**
     * Stateless marker for a scan that produced nothing; only INSTANCE exists because the
     * constructor is private.
     */
    public static final class EmptyResult extends ScanResult2 {
        public static final EmptyResult INSTANCE = new EmptyResult();

        private EmptyResult() {
            super(null);
        }
    }

    private ScanResult2() {
    }

    /**
     * Overload the nested variants call with null to reach the private constructor.
     */
    public ScanResult2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
