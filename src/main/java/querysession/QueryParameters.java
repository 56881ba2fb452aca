/*
 * Immutable value holding RFID inventory query settings: session, select mode, inventory target
 * and q. The second constructor replaces chosen arguments with defaults selected by a bitmask and
 * then delegates to the first. equals, hashCode and toString all treat the four fields together as
 * the value.
 */
package querysession;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import rfid.InventoryTarget;
import rfid.SelectMode;
import rfid.Session2;

public final class QueryParameters {
    private final Session2 session;
    private final SelectMode select;
    private final InventoryTarget target;
    /**
     * Kept as a short. The mask constructor defaults it to 30.
     */
    private final short q;

    public QueryParameters(Session2 session, SelectMode select, InventoryTarget target, short q) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(select, "select");
        Intrinsics.checkNotNullParameter(target, "target");
        this.session = session;
        this.select = select;
        this.target = target;
        this.q = q;
    }

    /** Uses the default for every parameter whose bit is set in {@code mask}. */
    public QueryParameters(Session2 session, SelectMode selectMode, InventoryTarget inventoryTarget, short q, int mask, DefaultConstructorMarker marker) {
        // Bit 1 picks Session2.A, bit 2 SelectMode.ALL, bit 4 InventoryTarget.A and bit 8 q = 30.
        // For example, mask 9 sets bits 1 and 8, giving session A and q 30 while select and target
        // come from the arguments. The marker argument is not read.
        this((mask & 1) != 0 ? Session2.A : session,
                (mask & 2) != 0 ? SelectMode.ALL : selectMode,
                (mask & 4) != 0 ? InventoryTarget.A : inventoryTarget,
                (mask & 8) != 0 ? (short) 30 : q);
    }

    public final Session2 getSession() {
        return this.session;
    }

    public final SelectMode getSelect() {
        return this.select;
    }

    public final InventoryTarget getTarget() {
        return this.target;
    }

    public final short getQ() {
        return this.q;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryParameters)) {
            return false;
        }
        QueryParameters parameters = (QueryParameters) other;
        // session, select and target are compared by reference, and q by value.
        if (this.session != parameters.session) {
            return false;
        }
        if (this.select != parameters.select) {
            return false;
        }
        if (this.target != parameters.target) {
            return false;
        }
        return this.q == parameters.q;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31. The fields are checked non-null in
        // the constructor, so this cannot hit a null.
        return ((this.session.hashCode() * 31 + this.select.hashCode()) * 31 + this.target.hashCode()) * 31 + Short.hashCode(this.q);
    }

    @Override
    public String toString() {
        // q is printed as a plain number.
        return "QueryParameters(session=" + this.session + ", select=" + this.select + ", target=" + this.target + ", q=" + (int) this.q + ")";
    }
}
