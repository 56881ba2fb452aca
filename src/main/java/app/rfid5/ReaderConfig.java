/*
 * Plain holder for inventory settings that a caller fills through setters and reads back through
 * getters; nothing here checks ranges or talks to the reader.
 */
package app.rfid5;

public class ReaderConfig {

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

    public ReaderConfig() {
        resetDefaults();
    }

    /**
     * Puts six inventory fields back to -1, minQ to 1, maxRetries to 3, repeatCount to 1 and
     * enabled to false. Calling it after the setters discards every earlier choice. The
     * constructor runs it, so a new object starts with these values.
     */
    public void resetDefaults() {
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

    /**
     * Setters store what they are given without checking, so an out-of-range value passes through
     * unchanged to whoever reads it.
     */
    public void setInventoryMode(int mode) {
        inventoryMode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getInventoryMode() {
        return inventoryMode;
    }

    public void setQValue(int q) {
        qValue = q;
    }

    public int getQValue() {
        return qValue;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public int getSession() {
        return session;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getFilter() {
        return filter;
    }

    public void setMinQ(int minQ) {
        this.minQ = minQ;
    }

    public int getMinQ() {
        return minQ;
    }

    public void setMaxRetries(int retries) {
        maxRetries = retries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
