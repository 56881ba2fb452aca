/*
 * Holds resource ids in static fields grouped into colors, view ids and layouts. The fields are
 * public and not final: each starts as its R value, but any code can reassign it, and readers see
 * whatever value is current. The abstract nested classes have no instances and only group the
 * fields.
 */
package app.databinding;

import com.galneto.retail.dravavex.R;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppIds {
    public abstract static class ColorIds {
        public static int activeCountText = R.color.activeCountText;
        public static int inactiveCountText = R.color.inactiveCountText;
        public static int itemBackground = R.color.itemBackground;
        public static int selectedItemBackground = R.color.selectedItemBackground;
    }

    public abstract static class ResourceIds {
        public static int checkableItemFrame = R.id.checkableItemFrame;
        public static int textPairFirst = R.id.textPairFirst;
        public static int textPairSecond = R.id.textPairSecond;
        public static int toggleSettingsHeader = R.id.toggleSettingsHeader;
    }

    public abstract static class ResourceIdsBlockOne {
        public static int programMenu = R.layout.program_menu;
        public static int settingsList = R.layout.settings_list;
    }
}
