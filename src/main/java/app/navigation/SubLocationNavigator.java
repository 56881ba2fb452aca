/*
 * Opens the sub-location selection screen for removing a display, launched on top of the given
 * activity. Every screen parameter comes from the fixed ActionType.DISPLAY_REMOVE, and the target
 * screen and destination are passed as Kotlin class references.
 */
package app.navigation;

import app.disposition2.ActionType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.changestatus.selectsublocation.ChangeStatusSelectSubLocationActivity;
import com.galneto.retail.dravavex.displays.remove.DisplayRemoveDestination;
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity;

public final class SubLocationNavigator {
  private SubLocationNavigator() {}

  public static final SubLocationNavigator INSTANCE = new SubLocationNavigator();

  /**
   * The Java classes are converted with Reflection.getOrCreateKotlinClass because createIntent
   * takes Kotlin class references. The new screen is started without finishing the calling
   * activity.
   */
  public final void openSubLocationSelection(AppCompatActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Title, subtitle, icon and sub-location types all come from this fixed DISPLAY_REMOVE action.
    ActionType action = ActionType.DISPLAY_REMOVE;

    // No payload: the eighth argument is null, the declared default.
    activity.startActivity(
      SelectSubLocationActivity.Companion.createIntent(activity,
        Reflection.getOrCreateKotlinClass(ChangeStatusSelectSubLocationActivity.class),
        action.getSubLocationSelection().getTitle(),
        action.getSubLocationSelection().getSubtitle(),
        action.getSubLocationSelection().getIcon(),
        action.getSubLocationTypes(),
        Reflection.getOrCreateKotlinClass(DisplayRemoveDestination.class),
        null));
  }
}
