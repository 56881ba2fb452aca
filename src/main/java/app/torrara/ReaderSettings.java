/*
 * Keeps the RFID reader settings being edited in one TslSettings object and exposes a second,
 * pending one through getPendingSettings. Setters change only the edited object. commitSettings
 * makes pendingSettings the very same object, so from then on every change also shows through
 * getPendingSettings. Selection is limited to one parameter, and only the beeper-volume setting id
 * is recognized.
 */
package app.torrara;

import querysession.QueryParameters;

import rfid.reader.FilterCriteria;
import rfid.reader.SelectParameter;

import java.util.List;
import java.util.Locale;

/**
 * The cache of settings of the Epc Reader
 * SelectParameters          The parameters that the reader will use to discriminate Epc tags
 * QueryParameters           The parameters of the inventory session
 */
public final class ReaderSettings {
    /**
     * setSelectParameters rejects more than this many parameters, and getSelectParametersSize
     * reports it.
     */
    private static final int MAX_SELECTION_COUNT = 1;

    private TslSettings settings = new TslSettings();

    private TslSettings pendingSettings = new TslSettings();

    /**
     * Makes the current settings the pending settings
     */
    public final void commitSettings() {
        // Assigns the reference without copying, so both fields then share one object.
        pendingSettings = settings;
    }

    public final TslSettings getPendingSettings() {
        return pendingSettings;
    }

    /**
     * Returns the limit, not how many are set: 1 even after clearSelectParameters.
     */
    public final int getSelectParametersSize() {
        return MAX_SELECTION_COUNT;
    }

    public final void clearSelectParameters() {
        settings.setSelectParameters(null);
    }

    public final void setPowerOutputWatts(int watts) {
        settings.setPowerOutputWatts(watts);
    }

    public final void setQueryParameters(QueryParameters queryParameters) {
        settings.setQueryParameters(queryParameters);
    }

    public final void setSelectParameters(FilterCriteria filterCriteria) {
        // An empty list stores null, a list of one stores its element, and a list of two throws
        // IllegalArgumentException before settings change.
        if (filterCriteria.getSelectParameters().size() > MAX_SELECTION_COUNT) {
            throw new IllegalArgumentException(
                    "Provided parameters.size > MaxNumTagSelectionCriteria and therefore not allowed.");
        }
        List<SelectParameter> selectParameters = filterCriteria.getSelectParameters();
        settings.setSelectParameters(selectParameters.isEmpty() ? null : selectParameters.get(0));
    }

    public final void setSetting(String id, String value) {
        // The match is exact and case-sensitive; any other id is only logged.
        if (id.equals("rfidreader.generic.beeper.volume")) {
            setVolume(id, value);
        } else {
            timber.log.Timber.w("unknown setting: " + id);
        }
    }

    //-----------------------------------------------------------------------------------------------------------------

    private void setVolume(String setting, String value) {
        // Locale.ROOT keeps lowercasing independent of the device language, so "High" matches
        // "high". Low, medium and high all just enable sound; no level is stored.
        switch (value.toLowerCase(Locale.ROOT)) {
            case "off":
                settings.setSoundEnabled(false);
                return;
            case "low":
                settings.setSoundEnabled(true);
                return;
            case "medium":
                settings.setSoundEnabled(true);
                return;
            case "high":
                settings.setSoundEnabled(true);
                return;
            default:
                break;
        }
        // Reached only through the default branch, so the sound flag is left unchanged.
        timber.log.Timber.w("Setting: " + setting + " has invalid value: " + value);
    }
}
