/*
 * Applies per-action settings to an RFID API3 reader. configureSession maps the action type to an
 * inventory session and a power ratio. It then sets singulation on antenna 1, interpolates
 * transmit power between the reader's lowest and highest levels, turns off unique tag reporting
 * and purges tags. configurePreFilters replaces the reader's pre-filters with one state-aware
 * filter per GTIN. Singulation reads the pre-filter count when it runs, so filters must be set
 * before configureSession to take effect. Reader failures inside each step are caught and passed
 * to the callbacks. The session mapping and ratio are computed outside any try block.
 */
package app.rfid3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.action.ActionType;
import app.power.ActionWeights;
import app.power.PowerUnits;
import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import com.zebra.rfid.api3.Antennas;
import com.zebra.rfid.api3.FILTER_ACTION;
import com.zebra.rfid.api3.INVENTORY_STATE;
import com.zebra.rfid.api3.MEMORY_BANK;
import com.zebra.rfid.api3.PreFilters;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.SESSION;
import com.zebra.rfid.api3.SL_FLAG;
import com.zebra.rfid.api3.STATE_AWARE_ACTION;
import com.zebra.rfid.api3.TARGET;

import io.Logger;

import java.util.Iterator;
import java.util.Set;

import reader2.ReaderStatusReport;

/**
 * Handles the configuration of an RFID reader.
 *
 * @param reader       The reader to configure.
 * @param settings     The reader status settings/state.
 * @param notifyUser   The method to be called when the reader needs to notify the user of a message.
 * @param logException The method to be called when the reader has failed to configure. Arguments:
 *          throwable, message (see logError).
 */
public final class ReaderConfigurator {

    public static final Companion Companion = new Companion(null);

    private final RFIDReader reader;
    private final ReaderStatusReport settings;
    /**
     * Receives a single progress or error string meant for the user.
     */
    private final Function1 notifyUser;
    /**
     * Receives the exception and a context message; unlike notifyUser it is also used for failures
     * that are never shown to the user.
     */
    private final Function2 logException;
    private final PowerUnits rfidUtil;
    private final TdtModule tagDataTransformer;

    /**
     * The current inventory type (set during configureSession).
     */
    private ActionType inventoryType;


    public ReaderConfigurator(
            final RFIDReader reader,
            final ReaderStatusReport settings,
            final Function1 notifyUser,
            final Function2 logException,
            final PowerUnits rfidUtil,
            final TdtModule tagDataTransformer) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(notifyUser, "notifyUser");
        Intrinsics.checkNotNullParameter(logException, "logException");
        Intrinsics.checkNotNullParameter(rfidUtil, "rfidUtil");
        Intrinsics.checkNotNullParameter(tagDataTransformer, "tdt");
        this.reader = reader;
        this.settings = settings;
        this.notifyUser = notifyUser;
        this.logException = logException;
        this.rfidUtil = rfidUtil;
        this.tagDataTransformer = tagDataTransformer;
    }

    /**
     * Default-argument constructor. Bit 0x10 of the mask replaces rfidUtil with a new PowerUnits,
     * and bit 0x20 replaces the transform module with the one from TdtModuleProvider. A mask of
     * 0x30 replaces both, and other bits have no effect here.
     */
    public ReaderConfigurator(
            final RFIDReader reader,
            final ReaderStatusReport settings,
            final Function1 notifyUser,
            final Function2 logException,
            final PowerUnits rfidUtil,
            final TdtModule tagDataTransformer,
            final int defaultsMask,
            final DefaultConstructorMarker marker) {
        this(
                reader, settings, notifyUser, logException,
                (defaultsMask & 0x10) != 0 ? new PowerUnits() : rfidUtil,
                (defaultsMask & 0x20) != 0
                        ? TdtModuleProvider.getInstance().getModule()
                        : tagDataTransformer
        );
    }

    /**
     * Default-argument entry for configurePreFilters. Bit 0x1 substitutes an empty set and bit 0x2
     * queries the reader's limit. With an empty set the call only deletes existing filters.
     */
    public static void configurePreFilters$default(
            final ReaderConfigurator thisObj,
            final Set _gtins,
            final int _maxFilters,
            final int defaultsMask,
            final Object marker) {
        final Set gtins;
        if ((defaultsMask & 0x1) != 0) {
            gtins = SetsKt.emptySet();
        } else {
            gtins = _gtins;
        }
        final int maxFilters;
        if ((defaultsMask & 0x2) != 0) {
            maxFilters = thisObj.getMaxPreFilters();
        } else {
            maxFilters = _maxFilters;
        }
        thisObj.configurePreFilters(gtins, maxFilters);
    }

    /**
     * Takes the last entry of the reader's transmit power level array as the maximum. Any
     * exception, including an empty array from ArraysKt.last, falls back to 120 and is reported to
     * the user.
     */
    private final int getMaxTransmitPower() {
        int maxPower = 0;
        try {
            final int[] levels = this.reader.ReaderCapabilities.getTransmitPowerLevelValues();
            Intrinsics.checkNotNullExpressionValue(levels, "getTransmitPowerLevelValues(...)");
            maxPower = ArraysKt.last(levels);
        } catch (final Exception e) {
            this.logError(e, "Failed to get max power");
            maxPower = 120;
        }
        return maxPower;
    }

    /**
     * Takes the first entry of the power level array as the minimum.
     */
    private final int getMinTransmitPower() {
        int minPower = 0;
        try {
            final int[] levels = this.reader.ReaderCapabilities.getTransmitPowerLevelValues();
            Intrinsics.checkNotNullExpressionValue(levels, "getTransmitPowerLevelValues(...)");
            minPower = ArraysKt.first(levels);
        } catch (final Exception e) {
            this.logError(e, "Failed to get min power");
        }
        // A failed read and a first level of 0 both leave minPower at 0, and both are replaced by
        // 120.
        if (minPower == 0) {
            minPower = 120;
        }
        return minPower;
    }

    /**
     * Log an exception with a message and notify the user.
     *
     * @param throwable The exception.
     * @param message   The message, to expand upon the exception's message.
     */
    private final void logError(final Exception throwable, final String message) {
        this.logException.invoke(throwable, message);
        // The user sees the context joined to the exception text, for example "Failed to get max
        // power: <exception message>".
        this.notifyUser.invoke(message + ": " + throwable.getMessage());
    }

    /**
     * The weight depends on the action type and the current settings, and becomes the
     * interpolation ratio passed to setTransmitPower.
     */
    private final double computeRatio(final ActionType inventoryType) {
        return ActionWeights.weightFor(inventoryType, this.settings);
    }

    /**
     * Session S0 is used for SEARCH and PREPARE. COUNT uses S2 only while settings report a
     * connection. Every other listed type uses S1.
     */
    private final SESSION sessionFor(final ActionType inventoryType) {
        SESSION session;
        switch (inventoryType) {
            case IDENTIFY:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case COUNT:
                if (settings.isConnected()) {
                    session = SESSION.SESSION_S2;
                } else {
                    session = SESSION.SESSION_S1;
                }
                Intrinsics.checkNotNull(session);
                break;
            case SEARCH:
                session = SESSION.SESSION_S0;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S0");
                break;
            case PROGRAM_WRITE:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case MOVE:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case DESTROY:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case PREPARE:
                session = SESSION.SESSION_S0;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S0");
                break;
            case RECEIVE_SHIPMENT:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case REMOVE_DISPLAY:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case PICKUPS_HIGH:
            case PICKUPS_LOW:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case RESERVED_FOR_PEAK_RELEASE:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            case RESERVED_FOR_CUSTOMER_RELEASE:
                session = SESSION.SESSION_S1;
                Intrinsics.checkNotNullExpressionValue(session, "SESSION_S1");
                break;
            default:
                // Any action type not listed above throws, and because configureSession calls this
                // before its try block, the exception reaches the caller.
                throw new NoWhenBranchMatchedException();
        }
        return session;
    }

    public final void configurePreFilters(final Set gtins, final int maxFilters) {
        Intrinsics.checkNotNullParameter(gtins, "gtins");
        try {
            // Existing filters are always deleted first, so filters never pile up across calls. A
            // delete failure is logged but not shown to the user, and adding still proceeds.
            this.reader.Actions.PreFilters.deleteAll();
        } catch (final Exception e) {
            this.logException.invoke(e, "Failed to configure PreFilters");
        }
        // Filters are added only when there are GTINs and the trigger is pressed; otherwise the
        // reader is left with no pre-filters.
        if (!gtins.isEmpty() && this.settings.isTriggerPressed()) {
            // An oversized set adds nothing rather than a subset: 5 GTINs against a limit of 4
            // leave the reader unfiltered.
            if (gtins.size() <= maxFilters) {
                final Iterator iterator = gtins.iterator();
                while (iterator.hasNext()) {
                    final String gtin = (String) iterator.next();
                    this.addPreFilter(gtin);
                }
            }
        }
    }

    /**
     * Builds one pre-filter on antenna 1 against the EPC bank. Tags whose encoded GTIN bytes match
     * get their SL flag asserted and all other tags get it deasserted. Singulation then selects on
     * that flag.
     */
    public final void addPreFilter(final String gtin) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        try {
            final PreFilters preFilters = this.reader.Actions.PreFilters;
            Intrinsics.checkNotNullExpressionValue(preFilters, "PreFilters");
            final PreFilters.PreFilter filter = preFilters.new PreFilter();
            filter.setAntennaID((short) 1);
            // The transform module encodes the GTIN. An encoding shorter than 7 bytes makes
            // copyOfRange throw, and the catch below logs that.
            final byte[] binary = tagDataTransformer.gtinToBytes(gtin);
            Intrinsics.checkNotNullExpressionValue(binary, "binaryFromGtin(...)");
            // Takes bytes 2 to 6 of the encoded GTIN: 5 bytes, or 40 bits. The match starts 48
            // bits into the EPC bank, after CRC and PC at byte 2 of the EPC.
            filter.setTagPattern(ArraysKt.copyOfRange(binary, 2, 7));
            filter.setBitOffset(48);
            final byte[] tagPattern = filter.getTagPattern();
            Intrinsics.checkNotNullExpressionValue(tagPattern, "getTagPattern(...)");
            filter.setTagPatternBitCount(tagPattern.length * 8);
            filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
            filter.setFilterAction(FILTER_ACTION.FILTER_ACTION_STATE_AWARE);
            filter.StateAwareAction.setTarget(TARGET.TARGET_SL);
            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL);
            this.reader.Actions.PreFilters.add(filter);
        } catch (final Exception e) {
            // A failure is logged with its GTIN and does not stop the caller's loop, so the
            // remaining GTINs are still tried.
            this.logException.invoke(e, "Failed to configure PreFilters for gtin " + gtin);
        }
    }

    /**
     * @param enable If the reader itself should filter unique tags
     */
    public final void setUniqueTagReports(final boolean enable) {
        try {
            this.notifyUser.invoke("Setting unique tag report...");
            // Failures go through logError, so the user sees them as well as the log.
            this.reader.Config.setUniqueTagReport(enable);
        } catch (final Exception e) {
            this.logError(e, "Failed to set unique tag report");
        }
    }

    public final void configureSession(final ActionType inventoryType) {
        Intrinsics.checkNotNullParameter(inventoryType, "inventoryType");
        // Stored before any reader call, so getInventoryType reports this type even if
        // configuration later fails.
        this.inventoryType = inventoryType;
        final double ratio = this.computeRatio(inventoryType);
        final SESSION session = sessionFor(inventoryType);
        try {
            // Taken from the reader's current filter list, which is why configurePreFilters has to
            // run first.
            final boolean hasPreFilters = this.reader.Actions.PreFilters.length() > 0;
            final Antennas.SingulationControl singulationControl = this.reader.Config.Antennas.getSingulationControl(1);
            singulationControl.setSession(session);
            singulationControl.setTagPopulation((short) 30);
            // State-aware singulation is switched on only when pre-filters exist to set the SL
            // flag.
            singulationControl.Action.setPerformStateAwareSingulationAction(hasPreFilters);
            singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_AB_FLIP);
            // With pre-filters only tags whose SL flag is asserted are inventoried; without them,
            // SL is ignored.
            singulationControl.Action.setSLFlag(hasPreFilters ? SL_FLAG.SL_FLAG_ASSERTED : SL_FLAG.SL_ALL);
            this.notifyUser.invoke("Setting singulation control...");
            this.reader.Config.Antennas.setSingulationControl(1, singulationControl);
            // setTransmitPower and setUniqueTagReports catch their own errors, so a failure in
            // either does not abort the purge that follows.
            this.setTransmitPower(this.getMinTransmitPower(), this.getMaxTransmitPower(), ratio);
            this.setUniqueTagReports(false);
            this.notifyUser.invoke("Purging tags...");
            this.reader.Actions.purgeTags();
            this.notifyUser.invoke("Read session configured OK");
        } catch (final Exception e) {
            // A failure in an earlier reader call skips the remaining steps, and settings already
            // applied stay on the reader.
            this.logError(e, "Antenna config failed");
        }
    }

    public final ActionType getInventoryType() {
        return this.inventoryType;
    }

    /**
     * Returns 0 if the reader cannot be queried. Through the default entry, any non-empty GTIN set
     * then exceeds the limit and no filters are added.
     */
    public final int getMaxPreFilters() {
        int out = 0;
        try {
            out = this.reader.ReaderCapabilities.getMaxNumPreFilters();
        } catch (final Exception e) {
            this.logException.invoke(e, "Failed to get max pre filters value from reader");
        }
        return out;
    }

    public final void setTransmitPower(final int minPower, final int maxPower, final double ratio) {
        try {
            // PowerUnits turns the ratio into a value between minPower and maxPower, and that
            // value is written as the transmit power index of antenna 1.
            final int power = this.rfidUtil.interpolatePower(minPower, maxPower, ratio);
            final Antennas.AntennaRfConfig config = this.reader.Config.Antennas.getAntennaRfConfig(1);
            config.setTransmitPowerIndex(power);
            this.notifyUser.invoke("Setting antenna config...");
            this.reader.Config.Antennas.setAntennaRfConfig(1, config);
            // Logs the index stored in the config object just sent to the reader.
            Logger.log("Power set to " + config.getTransmitPowerIndex());
        } catch (final Exception e) {
            this.logError(e, "Setting read power failed");
        }
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
