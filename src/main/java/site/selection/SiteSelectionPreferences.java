/*
 * Keeps the selected site id in its own private SharedPreferences file, with every change queued
 * through apply. getSelectedSiteId returns null until an id is set, and again after
 * clearSelectedSite.
 */
package site.selection;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SiteSelectionPreferences {
    private final SharedPreferences preferences;

    public SiteSelectionPreferences(Context context) {
        this.preferences = context.getSharedPreferences("selected_site_preferences", Context.MODE_PRIVATE);
    }

    public void setSelectedSiteId(String siteId) {
        // SharedPreferences treats a null value as a removal, so passing null behaves like
        // clearSelectedSite.
        preferences.edit()
                .putString("selected_site_id", siteId)
                .apply();
    }

    public String getSelectedSiteId() {
        return preferences.getString("selected_site_id", null);
    }

    public void clearSelectedSite() {
        preferences.edit()
                .remove("selected_site_id")
                .apply();
    }

    public void clearSubLocationId() {
        // Removes only the sub-location key and leaves the selected site id in place.
        preferences.edit()
                .remove("sub_location_id")
                .apply();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
