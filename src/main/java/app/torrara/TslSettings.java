/*
 * A mutable value holding a reader's power output, whether the beeper is on, a single select
 * parameter and the query parameters. ReaderSettings keeps its edited and pending settings in this
 * type. equals and hashCode both cover all four fields, so two instances with the same values
 * compare equal.
 */
package app.torrara;

import querysession.QueryParameters;

import rfid.reader.SelectParameter;

import java.util.Objects;

public final class TslSettings {
    private int powerOutputWatts;
    private boolean soundEnabled;
    private SelectParameter selectParameters;
    private QueryParameters queryParameters;

    public TslSettings(int powerOutputWatts, boolean soundEnabled, SelectParameter selectParameters,
            QueryParameters queryParameters) {
        this.powerOutputWatts = powerOutputWatts;
        this.soundEnabled = soundEnabled;
        this.selectParameters = selectParameters;
        this.queryParameters = queryParameters;
    }

    public TslSettings() {
        // Defaults: 29 watts, sound off, no select parameter, and a QueryParameters built from the
        // arguments shown.
        this(29, false, null, new QueryParameters(null, null, null, (short) 0, 15, null));
    }

    public final int getPowerOutputWatts() {
        return powerOutputWatts;
    }

    public final QueryParameters getQueryParameters() {
        return queryParameters;
    }

    public final SelectParameter getSelectParameters() {
        return selectParameters;
    }

    public final boolean getSoundEnabled() {
        return soundEnabled;
    }

    public final void setPowerOutputWatts(int powerOutputWatts) {
        this.powerOutputWatts = powerOutputWatts;
    }

    public final void setQueryParameters(QueryParameters queryParameters) {
        this.queryParameters = queryParameters;
    }

    public final void setSelectParameters(SelectParameter selectParameters) {
        this.selectParameters = selectParameters;
    }

    public final void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof TslSettings)) {
            return false;
        }
        TslSettings that = (TslSettings) other;
        if (powerOutputWatts != that.powerOutputWatts) {
            return false;
        }
        if (soundEnabled != that.soundEnabled) {
            return false;
        }
        // Objects.equals treats two nulls as equal.
        if (!Objects.equals(selectParameters, that.selectParameters)) {
            return false;
        }
        if (!Objects.equals(queryParameters, that.queryParameters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For the defaults, 29 * 31 = 899, plus Boolean.hashCode(false) = 1237 gives 2136, and
        // 2136 * 31 = 66216.
        int result = (Integer.hashCode(powerOutputWatts) * 31 + Boolean.hashCode(soundEnabled)) * 31;
        // A null selectParameters adds 0, but queryParameters is dereferenced, so a null one makes
        // this throw NullPointerException. With the defaults this gives 66216 * 31 = 2052696 plus
        // the query hash.
        return (result + (selectParameters == null ? 0 : selectParameters.hashCode())) * 31
                + queryParameters.hashCode();
    }

    @Override
    public String toString() {
        // The label reads "TSLSettings", which is not the class name's casing.
        return "TSLSettings(powerOutput=" + powerOutputWatts + ", soundEnabled=" + soundEnabled
                + ", selectParameters=" + selectParameters + ", queryParameters=" + queryParameters + ")";
    }
}
