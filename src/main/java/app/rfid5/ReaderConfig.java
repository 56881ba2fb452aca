package app.rfid5;

/**
 * Plain holder of inventory settings. The constructor fills every field through resetDefaults, so
 * a new instance and a reset instance hold the same values.
 */
class ReaderConfig {

    private int inventoryMode;
    private int qValue;
    private int session;
    private int target;
    private int sortMode;
    private int filter;
    private int minQ;
    private int maxRetries;
    private int repeatCount;
    private boolean enabled;

    ReaderConfig() {
        resetDefaults();
    }

    /**
     * -1 marks the first six settings as not set. minQ, maxRetries and repeatCount start at
     * working values instead. enabled starts false.
     */
    protected void resetDefaults() {
        inventoryMode = -1;
        qValue = -1;
        session = -1;
        target = -1;
        sortMode = -1;
        filter = -1;
        minQ = 1;
        maxRetries = 3;
        repeatCount = 1;
        enabled = false;
    }

    protected void setInventoryMode(int mode) {
        inventoryMode = mode;
    }

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected int getInventoryMode() {
        return inventoryMode;
    }

    protected void setQValue(int q) {
        qValue = q;
    }

    protected int getQValue() {
        return qValue;
    }

    protected void setSession(int session) {
        this.session = session;
    }

    protected int getSession() {
        return session;
    }

    protected void setTarget(int target) {
        this.target = target;
    }

    protected int getTarget() {
        return target;
    }

    protected void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    protected int getSortMode() {
        return sortMode;
    }

    protected void setFilter(int filter) {
        this.filter = filter;
    }

    protected int getFilter() {
        return filter;
    }

    protected void setMinQ(int minQ) {
        this.minQ = minQ;
    }

    protected int getMinQ() {
        return minQ;
    }

    protected void setMaxRetries(int retries) {
        maxRetries = retries;
    }

    protected int getMaxRetries() {
        return maxRetries;
    }

    protected boolean isEnabled() {
        return enabled;
    }
}
