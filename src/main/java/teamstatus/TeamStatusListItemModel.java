/*
 * Holds one immutable display row of the team status list, describing a team member's device.
 * TeamStatusListViewModel.toListItems builds each row from a client model and then sorts the rows
 * through the this-client, sort-order and device-name selectors. Status text and icon are stored
 * as resource ids, not as resolved strings or images. equals and hashCode compare every field, so
 * rows that differ only in location id or emoji are unequal.
 */
package teamstatus;

import kotlin.jvm.internal.Intrinsics;

public final class TeamStatusListItemModel {
    private final String countLocationId;
    private final String deviceName;
    private final String emoji;
    private final boolean isStatusIconAnimated;
    private final boolean isThisClient;
    /**
     * A ListStatus code from 1 to 5, used only for ordering rows.
     */
    private final int sortOrder;
    /**
     * Drawable resource id chosen by statusIconFor; for a member who has not counted this is the
     * transparent color resource.
     */
    private final int statusIcon;
    /**
     * String resource id chosen by statusTextFor.
     */
    private final int statusText;

    public TeamStatusListItemModel(int sortOrder, String deviceName, String emoji, String countLocationId, boolean isThisClient, int statusText, int statusIcon, boolean isStatusIconAnimated) {
        // Each of the three strings must be non-null; a null throws before any field is assigned.
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(countLocationId, "countLocationId");
        this.sortOrder = sortOrder;
        this.deviceName = deviceName;
        this.emoji = emoji;
        this.countLocationId = countLocationId;
        this.isThisClient = isThisClient;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.isStatusIconAnimated = isStatusIconAnimated;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeamStatusListItemModel)) {
            return false;
        }
        TeamStatusListItemModel teamStatusListItemModel = (TeamStatusListItemModel) obj;
        if (this.sortOrder != teamStatusListItemModel.sortOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, teamStatusListItemModel.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emoji, teamStatusListItemModel.emoji)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countLocationId, teamStatusListItemModel.countLocationId)) {
            return false;
        }
        if (this.isThisClient != teamStatusListItemModel.isThisClient) {
            return false;
        }
        if (this.statusText != teamStatusListItemModel.statusText) {
            return false;
        }
        if (this.statusIcon != teamStatusListItemModel.statusIcon) {
            return false;
        }
        return this.isStatusIconAnimated == teamStatusListItemModel.isStatusIconAnimated;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getEmoji() {
        return this.emoji;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final int getStatusIcon() {
        return this.statusIcon;
    }

    public final int getStatusText() {
        return this.statusText;
    }

    public int hashCode() {
        // Folds the same eight fields that equals compares, using multiplier 31, so equal rows
        // hash equally.
        return (((((((((((((Integer.hashCode(this.sortOrder) * 31) + this.deviceName.hashCode()) * 31) + this.emoji.hashCode()) * 31) + this.countLocationId.hashCode()) * 31) + Boolean.hashCode(this.isThisClient)) * 31) + Integer.hashCode(this.statusText)) * 31) + Integer.hashCode(this.statusIcon)) * 31) + Boolean.hashCode(this.isStatusIconAnimated);
    }

    public final boolean isStatusIconAnimated() {
        return this.isStatusIconAnimated;
    }

    public final boolean isThisClient() {
        return this.isThisClient;
    }

    public String toString() {
        return "TeamStatusListItemModel(sortOrder=" + this.sortOrder + ", deviceName=" + this.deviceName + ", emoji=" + this.emoji + ", countLocationId=" + this.countLocationId + ", isThisClient=" + this.isThisClient + ", statusText=" + this.statusText + ", statusIcon=" + this.statusIcon + ", isStatusIconAnimated=" + this.isStatusIconAnimated + ")";
    }
}
