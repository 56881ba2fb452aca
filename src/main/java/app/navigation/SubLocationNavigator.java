package app.navigation;

import app.action.ActionType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.changestatus.selectsublocation.ChangeStatusSelectSubLocationActivity;
import com.galneto.retail.dravavex.displays.remove.DisplayRemoveDestination;
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity;

public final class SubLocationNavigator {
  private SubLocationNavigator() {}

  public static final SubLocationNavigator INSTANCE = new SubLocationNavigator();

  public final void openSubLocationSelection(AppCompatActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Title, subtitle, message and key all come from this fixed DISPLAY_REMOVE action.
    ActionType action = ActionType.DISPLAY_REMOVE;

    // Mask 128 marks only the eighth argument, the null after the destination class, as omitted,
    // so its default value applies.
    activity.startActivity(
      SelectSubLocationActivity.Companion.createIntent$default(SelectSubLocationActivity.Companion, activity,
        Reflection.getOrCreateKotlinClass(ChangeStatusSelectSubLocationActivity.class),
        action.getSubLocationSelection().getTitle(),
        action.getSubLocationSelection().getSubtitle(),
        action.getSubLocationSelection().getMessage(),
        action.getKey(),
        Reflection.getOrCreateKotlinClass(DisplayRemoveDestination.class),
        null,
        128,
        null));
  }
}
