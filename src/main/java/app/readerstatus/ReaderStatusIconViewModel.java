/*
 * Exposes reader status for the status icon as LiveData derived from one ConfigurationDetails
 * stream. connected, statusText and statusColor are each mapped from that stream, and hideIcon is
 * mapped from connected, so all four follow changes to the details while they are observed. The
 * icon's own primary and secondary colors are resolved once, at construction, from the fixed
 * IconColor. statusColor instead carries a color resource id chosen from the reader's form factor
 * and its active flag.
 */
package app.readerstatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.configuration.ConfigurationDetails;
import app.iconcolor.IconColor;
import app.iconcolor.IconColorMapper;
import app.resources.AppIds;

import io.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import reader2.ReaderConstants;

public final class ReaderStatusIconViewModel extends ViewModel {
    private final LiveData connected;
    private final LiveData statusText;
    private final LiveData statusColor;
    private final IconColor iconColor;
    private final int primaryColor;
    private final int secondaryColor;
    private final LiveData hideIcon;

    public ReaderStatusIconViewModel(LiveData configurationDetails, Function1 getColor, IconColor iconColor, IconColorMapper colorMapper, boolean hideWhenNotConnected) {
        Intrinsics.checkNotNullParameter(configurationDetails, "configurationDetails");
        Intrinsics.checkNotNullParameter(getColor, "getColor");
        Intrinsics.checkNotNullParameter(iconColor, "iconColor");
        Intrinsics.checkNotNullParameter(colorMapper, "colorMapper");

        this.iconColor = iconColor;

        // Transformations.map is lazy, so these mappers run only while the resulting LiveData has
        // active observers.
        connected = Transformations.map(configurationDetails, ReaderStatusIconViewModel.ConnectedMapper.instance);
        statusText = Transformations.map(configurationDetails, ReaderStatusIconViewModel.StatusTextMapper.instance);

        // StatusColorMapper is an inner class because resolveColorRes reads this instance's
        // iconColor; the text and connected mappers hold no state and are shared singletons.
        statusColor = Transformations.map(configurationDetails, new StatusColorMapper());

        // getColor turns the mapper's text and background resource ids into color ints; these two
        // values never change after construction.
        primaryColor = ((Number) getColor.invoke(colorMapper.getTextColorRes(iconColor))).intValue();
        secondaryColor = ((Number) getColor.invoke(colorMapper.getBackgroundColorRes(iconColor))).intValue();

        // Derived from connected rather than from the raw details, so hiding follows exactly the
        // flag that getConnected exposes.
        hideIcon = Transformations.map(connected, new HideIconMapper(hideWhenNotConnected));
    }

    // Default-argument constructor: bit 8 of the mask substitutes a new IconColorMapper
    public ReaderStatusIconViewModel(LiveData configurationDetails, Function1 getColor, IconColor iconColor, IconColorMapper colorMapper, boolean hideWhenNotConnected, int defaultsMask, DefaultConstructorMarker marker) {
        // ReaderStatusIconAttributes calls this constructor with mask 8 and a null mapper, so a
        // fresh IconColorMapper is always used there.
        this(configurationDetails, getColor, iconColor, (defaultsMask & 8) != 0 ? new IconColorMapper() : colorMapper, hideWhenNotConnected);
    }

    /**
     * Each of the four shade lookups maps BLUE, WHITE and GRAY to one member of an
     * AppIds.ActionIcons family; any other value throws NoWhenBranchMatchedException.
     */
    private int getPrimaryColorRes() {
        switch (iconColor) {
            case BLUE:
                return AppIds.ActionIcons.primaryBlue;
            case WHITE:
                return AppIds.ActionIcons.primaryWhite;
            case GRAY:
                return AppIds.ActionIcons.primaryGray;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private int getSecondaryColorRes() {
        switch (iconColor) {
            case BLUE:
                return AppIds.ActionIcons.secondaryBlue;
            case WHITE:
                return AppIds.ActionIcons.secondaryWhite;
            case GRAY:
                return AppIds.ActionIcons.secondaryGray;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * An active reader gets the primary shade and an inactive one the tertiary shade; for example,
     * a BLUE icon with an inactive reader gives tertiaryBlue.
     */
    private int pickPrimaryColorRes(boolean readerActive) {
        int colorResId;

        if (readerActive) {
            colorResId = getPrimaryColorRes();
            return colorResId;
        }

        if (readerActive) {
            throw new NoWhenBranchMatchedException();
        }

        colorResId = getTertiaryColorRes();
        return colorResId;
    }

    /**
     * Same rule for the other family: active gives the secondary shade and inactive the quaternary
     * shade.
     */
    private int pickSecondaryColorRes(boolean readerActive) {
        int colorResId;

        if (readerActive) {
            colorResId = getSecondaryColorRes();
            return colorResId;
        }

        if (readerActive) {
            throw new NoWhenBranchMatchedException();
        }

        colorResId = getQuaternaryColorRes();
        return colorResId;
    }

    private int getTertiaryColorRes() {
        switch (iconColor) {
            case BLUE:
                return AppIds.ActionIcons.tertiaryBlue;
            case WHITE:
                return AppIds.ActionIcons.tertiaryWhite;
            case GRAY:
                return AppIds.ActionIcons.tertiaryGray;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private int getQuaternaryColorRes() {
        switch (iconColor) {
            case BLUE:
                return AppIds.ActionIcons.quaternaryBlue;
            case WHITE:
                return AppIds.ActionIcons.quaternaryWhite;
            case GRAY:
                return AppIds.ActionIcons.quaternaryGray;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only the GUN form factor uses the primary/tertiary family; every other scan target uses
     * secondary/quaternary. Example: a non-GUN reader, a WHITE icon and an inactive reader resolve
     * to quaternaryWhite.
     */
    private int resolveColorRes(ReaderConstants.ScanTarget scanTarget, boolean readerActive) {
        switch (scanTarget) {
            case GUN:
                return pickPrimaryColorRes(readerActive);
            default:
                return pickSecondaryColorRes(readerActive);
        }
    }

    public final LiveData getConnected() {
        return connected;
    }

    public final LiveData getStatusText() {
        return statusText;
    }

    /**
     * Emits color resource ids, whereas getPrimaryColor and getSecondaryColor return resolved
     * color ints.
     */
    public final LiveData getStatusColor() {
        return statusColor;
    }

    public final int getPrimaryColor() {
        return primaryColor;
    }

    public final int getSecondaryColor() {
        return secondaryColor;
    }

    public final LiveData getHideIcon() {
        return hideIcon;
    }

    private final class StatusColorMapper extends Lambda implements Function1 {
        StatusColorMapper() {
            super(1);
        }

        public final Integer toStatusColor(ConfigurationDetails configurationDetails) {
            Intrinsics.checkNotNullParameter(configurationDetails, "it");

            // Recomputed for each new ConfigurationDetails value from its form factor and active
            // flag.
            return resolveColorRes(configurationDetails.getReaderFormFactor(), configurationDetails.getReaderActive());
        }

        @Override
        public Object invoke(Object configurationDetails) {
            return toStatusColor((ConfigurationDetails) configurationDetails);
        }
    }

    private static final class HideIconMapper extends Lambda implements Function1 {
        final boolean hideWhenNotConnected;

        HideIconMapper(boolean hideWhenNotConnected) {
            super(1);
            this.hideWhenNotConnected = hideWhenNotConnected;
        }

        public final Boolean shouldHide(boolean connected) {
            // Logs each time connected emits, including the configured hiding flag.
            Logger.log("reader is " + connected + " and should hide when not connected is " + hideWhenNotConnected + " ");

            // Hides only when the reader is disconnected and hiding was requested; a connected
            // reader is never hidden.
            return !connected && hideWhenNotConnected;
        }

        @Override
        public Object invoke(Object connected) {
            return shouldHide(((Boolean) connected).booleanValue());
        }
    }

    private static final class StatusTextMapper extends Lambda implements Function1 {
        public static final StatusTextMapper instance = new StatusTextMapper();

        private StatusTextMapper() {
            super(1);
        }

        public final String toStatusText(ConfigurationDetails configurationDetails) {
            Intrinsics.checkNotNullParameter(configurationDetails, "it");

            // Shows the reader number only while connected; otherwise the text is empty.
            return configurationDetails.getReaderConnected() ? configurationDetails.getReaderNumber() : "";
        }

        @Override
        public Object invoke(Object configurationDetails) {
            return toStatusText((ConfigurationDetails) configurationDetails);
        }
    }

    private static final class ConnectedMapper extends Lambda implements Function1 {
        public static final ConnectedMapper instance = new ConnectedMapper();

        private ConnectedMapper() {
            super(1);
        }

        public final Boolean toConnected(ConfigurationDetails configurationDetails) {
            Intrinsics.checkNotNullParameter(configurationDetails, "it");

            return configurationDetails.getReaderConnected();
        }

        @Override
        public Object invoke(Object configurationDetails) {
            return toConnected((ConfigurationDetails) configurationDetails);
        }
    }
}
