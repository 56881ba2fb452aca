/*
 * Immutable settings for an identify screen: an int title, three display toggles, a list of
 * message entries and an ordered set of sub-widget objects. It acts as a value type, with equals,
 * hashCode and toString over all six fields. It also implements Android Parcelable so it can be
 * written to a Parcel and rebuilt from one. Because the parcel carries no field names,
 * writeToParcel and Creator.createFromParcel must keep the same order: title, two toggles, list
 * size and items, the third toggle, then set size and items.
 */
package identify;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class IdentifyConfig implements Parcelable {
    /**
     * Android looks up this public static CREATOR field by reflection when unparcelling, so
     * reading an IdentifyConfig from a Parcel depends on it.
     */
    public static final Parcelable.Creator<IdentifyConfig> CREATOR = new Creator();

    private final int title;
    private final boolean showSearchButton;
    private final boolean showLocationBar;
    /**
     * Entries are cast to Serializable when parcelled, so every entry must be Serializable or
     * writeToParcel throws ClassCastException.
     */
    private final List whitelistedMessageBarMessages;
    private final boolean showTechnicalDetailsButton;
    /**
     * Iteration keeps insertion order, which is the order widgets are written to a parcel; every
     * element must be Parcelable for the same reason as the list entries.
     */
    private final LinkedHashSet subWidgets;

    /**
     * Both collections are stored as given, not copied, so later changes by the caller show up in
     * equals, hashCode and parcelling; a null collection is rejected at once by the Kotlin null
     * checks.
     */
    public IdentifyConfig(int title, boolean showSearchButton, boolean showLocationBar, List whitelistedMessageBarMessages, boolean showTechnicalDetailsButton, LinkedHashSet subWidgets) {
        Intrinsics.checkNotNullParameter(whitelistedMessageBarMessages, "whitelistedMessageBarMessages");
        Intrinsics.checkNotNullParameter(subWidgets, "subWidgets");
        this.title = title;
        this.showSearchButton = showSearchButton;
        this.showLocationBar = showLocationBar;
        this.whitelistedMessageBarMessages = whitelistedMessageBarMessages;
        this.showTechnicalDetailsButton = showTechnicalDetailsButton;
        this.subWidgets = subWidgets;
    }

    /* Bit 3 of defaultsMask replaces the message list with an empty list */
    public /* synthetic */ IdentifyConfig(int title, boolean showSearchButton, boolean showLocationBar, List whitelistedMessageBarMessages, boolean showTechnicalDetailsButton, LinkedHashSet subWidgets, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 8 is read, so a mask of 9 still passes every other argument through unchanged.
        // A null list is accepted only when that bit is set; otherwise the main constructor
        // rejects it.
        this(title, showSearchButton, showLocationBar, (defaultsMask & 8) != 0 ? CollectionsKt.emptyList() : whitelistedMessageBarMessages, showTechnicalDetailsButton, subWidgets);
    }

    public final boolean getShowLocationBar() {
        return this.showLocationBar;
    }

    public final boolean getShowSearchButton() {
        return this.showSearchButton;
    }

    public final boolean getShowTechnicalDetailsButton() {
        return this.showTechnicalDetailsButton;
    }

    public final LinkedHashSet getSubWidgets() {
        return this.subWidgets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentifyConfig)) {
            return false;
        }
        IdentifyConfig identifyConfig = (IdentifyConfig) obj;
        if (this.title != identifyConfig.title) {
            return false;
        }
        if (this.showSearchButton != identifyConfig.showSearchButton) {
            return false;
        }
        if (this.showLocationBar != identifyConfig.showLocationBar) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whitelistedMessageBarMessages, identifyConfig.whitelistedMessageBarMessages)) {
            return false;
        }
        if (this.showTechnicalDetailsButton != identifyConfig.showTechnicalDetailsButton) {
            return false;
        }
        return Intrinsics.areEqual(this.subWidgets, identifyConfig.subWidgets);
    }

    public final List getWhitelistedMessageBarMessages() {
        return this.whitelistedMessageBarMessages;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31. Example: title 1, all toggles false
        // (Boolean hash 1237), an empty list (hash 1) and an empty set (hash 0) give 1268, then
        // 40545, 1256896, 38965013, and finally 1207915403. Larger inputs wrap on int overflow.
        return (((((((((Integer.hashCode(this.title) * 31) + Boolean.hashCode(this.showSearchButton)) * 31) + Boolean.hashCode(this.showLocationBar)) * 31) + this.whitelistedMessageBarMessages.hashCode()) * 31) + Boolean.hashCode(this.showTechnicalDetailsButton)) * 31) + this.subWidgets.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        int title = this.title;
        boolean showSearchButton = this.showSearchButton;
        boolean showLocationBar = this.showLocationBar;
        List messages = this.whitelistedMessageBarMessages;
        boolean showTechnicalDetailsButton = this.showTechnicalDetailsButton;
        LinkedHashSet widgets = this.subWidgets;
        return "IdentifyConfig(title=" + title + ", showSearchButton=" + showSearchButton + ", showLocationBar=" + showLocationBar + ", whitelistedMessageBarMessages=" + messages + ", showTechnicalDetailsButton=" + showTechnicalDetailsButton + ", subWidgets=" + widgets + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.title);
        // Booleans go out as the ints 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(this.showSearchButton ? 1 : 0);
        parcel.writeInt(this.showLocationBar ? 1 : 0);

        List<Serializable> whitelist = this.whitelistedMessageBarMessages;
        // The size is written before the items so the reader knows how many readSerializable calls
        // to make.
        parcel.writeInt(whitelist.size());
        for (Serializable serializable : whitelist) {
            parcel.writeSerializable(serializable);
        }

        parcel.writeInt(this.showTechnicalDetailsButton ? 1 : 0);

        LinkedHashSet<Parcelable> widgets = this.subWidgets;
        parcel.writeInt(widgets.size());
        for (Parcelable parcelable : widgets) {
            // writeParcelable records each element's class name with its data, which is why the
            // reader needs a class loader.
            parcel.writeParcelable(parcelable, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<IdentifyConfig> {
        @Override
        public final IdentifyConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int title = parcel.readInt();
            boolean showSearchButton = parcel.readInt() != 0;
            boolean showLocationBar = parcel.readInt() != 0;

            int whitelistSize = parcel.readInt();
            // The count sizes the list up front; a negative count from a corrupt parcel makes the
            // ArrayList constructor throw IllegalArgumentException.
            List<Serializable> messages = new ArrayList<Serializable>(whitelistSize);
            for (int i = 0; i != whitelistSize; ++i) {
                messages.add(parcel.readSerializable());
            }

            boolean showTechnicalDetailsButton = parcel.readInt() != 0;

            int widgetCount = parcel.readInt();
            LinkedHashSet<Parcelable> widgets = new LinkedHashSet<Parcelable>(widgetCount);
            for (int i = 0; i != widgetCount; ++i) {
                // IdentifyConfig's class loader is used to look up each widget class named in the
                // parcel.
                widgets.add(parcel.readParcelable(IdentifyConfig.class.getClassLoader()));
            }

            // The full constructor is used, so the default-mask logic never runs on this path.
            return new IdentifyConfig(title, showSearchButton, showLocationBar, messages, showTechnicalDetailsButton, widgets);
        }

        @Override
        public final IdentifyConfig[] newArray(int size) {
            return new IdentifyConfig[size];
        }
    }
}
