package app.talrezo;

import app.disposition2.ActionType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.changestatus.selectsublocation.ChangeStatusSelectSubLocationActivity;
import com.galneto.retail.dravavex.displays.add.DisplayAddDestination;
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity;

public final class DisplayAddNavigator {
    public static final DisplayAddNavigator INSTANCE = new DisplayAddNavigator();

    private DisplayAddNavigator() {
    }

    /**
     * Opens the sub-location picker for adding a display. The title, subtitle, icon and
     * sub-location types all come from DISPLAY_ADD, and DisplayAddDestination is passed as the screen to go to next.
     */
    public final void openSelectSubLocation(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActionType actionType = ActionType.DISPLAY_ADD;
        activity.startActivity(SelectSubLocationActivity.Companion.createIntent(activity, Reflection.getOrCreateKotlinClass(ChangeStatusSelectSubLocationActivity.class), actionType.getSubLocationSelection().getTitle(), actionType.getSubLocationSelection().getSubtitle(), actionType.getSubLocationSelection().getIcon(), actionType.getSubLocationTypes(), Reflection.getOrCreateKotlinClass(DisplayAddDestination.class), null));
    }
}
