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
     * Opens the sub-location picker for adding a display. The title, description, filter and mode
     * all come from DISPLAY_ADD, and DisplayAddDestination is passed as the screen to go to next.
     */
    public final void openSelectSubLocation(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActionType actionType = ActionType.DISPLAY_ADD;
        activity.startActivity(SelectSubLocationActivity.IntentBuilder.createIntentWithDefaults$default(SelectSubLocationActivity.Companion, activity, Reflection.getOrCreateKotlinClass(ChangeStatusSelectSubLocationActivity.class), actionType.getSubLocationOptions().getTitle(), actionType.getSubLocationOptions().getDescription(), actionType.getSubLocationOptions().getFilter(), actionType.getMode(), Reflection.getOrCreateKotlinClass(DisplayAddDestination.class), null, 128, null));
    }
}
