/*
 * Accumulates a local and a remote stock count and recomputes a display state after every change.
 * Counts only grow, because addQuantity clamps negative inputs to zero before adding.
 */
package app.article5;

public final class QuantityInfo {
    public enum QuantityState {
        HIDDEN,
        NO_QUANTITY,
        LOCAL_QUANTITY,
        REMOTE_QUANTITY,
    }

    private int localQuantity;
    private int remoteQuantity;
    private QuantityState state = QuantityState.HIDDEN;

    public QuantityInfo(int localQuantity, int remoteQuantity) {
        addQuantity(localQuantity, remoteQuantity);
    }

    public QuantityInfo() {
        this(0, 0);
        // Needed because this(0, 0) has already set NO_QUANTITY. A default instance starts HIDDEN
        // and so is unequal to new QuantityInfo(0, 0) until its first addQuantity call moves it to
        // a counted state.
        state = QuantityState.HIDDEN;
    }

    /**
     * Local stock takes priority: (3, 5) gives LOCAL_QUANTITY, (0, 5) gives REMOTE_QUANTITY and
     * (0, 0) gives NO_QUANTITY; HIDDEN is never chosen here.
     */
    private void updateState() {
        if (localQuantity == 0 && remoteQuantity == 0) {
            state = QuantityState.NO_QUANTITY;
        } else if (localQuantity > 0) {
            state = QuantityState.LOCAL_QUANTITY;
        } else if (localQuantity == 0 && remoteQuantity > 0) {
            state = QuantityState.REMOTE_QUANTITY;
        }
    }

    public final void addQuantity(int localQuantity, int remoteQuantity) {
        // Negative inputs add nothing, so addQuantity(-2, 4) on a zero instance leaves local at 0
        // and raises remote to 4.
        this.localQuantity += Math.max(0, localQuantity);
        this.remoteQuantity += Math.max(0, remoteQuantity);
        updateState();
    }

    public final int getLocalQuantity() {
        return localQuantity;
    }

    public final int getRemoteQuantity() {
        return remoteQuantity;
    }

    public final QuantityState getState() {
        return state;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QuantityInfo)) return false;
        QuantityInfo info = (QuantityInfo) other;
        return localQuantity == info.localQuantity && remoteQuantity == info.remoteQuantity && state == info.state;
    }

    @Override
    public int hashCode() {
        int result = localQuantity;
        result = 31 * result + remoteQuantity;
        result = 31 * result + state.hashCode();
        return result;
    }
}
