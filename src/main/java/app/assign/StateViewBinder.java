/*
 * Maps a possibly null AssignmentStatus onto Android views: the row layout's background and
 * whether it is enabled and focusable, the status message, the tint of the status indicator icon,
 * and the message's text color. Each static method checks the status type with instanceof and
 * picks a color, string or drawable resource id. The methods share no state and can be called in
 * any order. A null status is handled differently by each method: applyState leaves the layout
 * unchanged, setStatusText shows the blank message, setStatusIcon shows the icon untinted, and
 * setStatusTextColor uses the secondary text color.
 */
package app.assign;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ActionIcons;
import app.resources.ColorIds;
import resources.StringIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import assignment.AssignmentStatus;

import kotlin.NoWhenBranchMatchedException;

/**
 * Handle the different styles for the different states of assignment
 */
public final class StateViewBinder {
    /**
     * The binding methods are static, so this singleton holds no state of its own.
     */
    public static final StateViewBinder INSTANCE = new StateViewBinder();

    private StateViewBinder() {
    }

    /**
     * With a null status nothing is changed, so the layout keeps its earlier background and its
     * enabled and focusable flags. CanBeAssigned gets the assignable color. The four listed
     * statuses get the inactive color. Every other subtype, such as AssignedStatus, Unknown or the
     * error statuses, falls through to default_background.
     */
    public static final void applyState(
            ConstraintLayout constraintLayout,
            AssignmentStatus status) {
        Intrinsics.checkNotNullParameter(constraintLayout,"view");
        Context context = constraintLayout.getContext();

        if(status != null) {
            int backgroundResId;
            if(status instanceof AssignmentStatus.CanBeAssigned){
                backgroundResId = ColorIds.assignable_background;
            } else if(status instanceof AssignmentStatus.NotAssignableForNonEpc ||
                      status instanceof AssignmentStatus.InitialStatus ||
                      status instanceof AssignmentStatus.BlankStatus ||
                      status instanceof AssignmentStatus.DefaultStatus) {
                backgroundResId = ColorIds.inactive_background;
            } else {
                backgroundResId = ColorIds.default_background;
            }
            constraintLayout.setBackgroundColor(ContextCompat.getColor(context,backgroundResId));
            // Enabled and focusable both come from isShowChevron, so the two flags always stay in
            // step with each other.
            constraintLayout.setEnabled(status.isShowChevron());
            constraintLayout.setFocusable(status.isShowChevron());
        }
    }

    /**
     * Null is treated the same as BlankStatus. DefaultStatus and AssignedStatus supply their own
     * string resource id through getDispositionName, and the other statuses map to fixed ids. A
     * subtype not listed here throws NoWhenBranchMatchedException.
     */
    public static final void setStatusText(TextView textView, AssignmentStatus status) {
        Intrinsics.checkNotNullParameter(textView,"view");
        int userMessageId;
        if(status == null || status instanceof AssignmentStatus.BlankStatus) {
            userMessageId = StringIds.status_blank;
        } else if(status instanceof AssignmentStatus.CanBeAssigned) {
            userMessageId = StringIds.status_can_be_assigned;
        } else if(status instanceof AssignmentStatus.DefaultStatus) {
            userMessageId = ((AssignmentStatus.DefaultStatus) status).getDispositionName();
        } else if(status instanceof AssignmentStatus.AssignedStatus) {
            userMessageId = ((AssignmentStatus.AssignedStatus) status).getDispositionName();
        } else if(status instanceof AssignmentStatus.NotAssignableForNonEpc) {
            userMessageId = StringIds.status_not_assignable_non_epc;
        } else if(status instanceof AssignmentStatus.InitialStatus) {
            userMessageId = StringIds.status_initial;
        } else if(status instanceof AssignmentStatus.Unknown){
            userMessageId = StringIds.status_unknown;
        } else if(status instanceof AssignmentStatus.NotRetrievable ||
                  status instanceof AssignmentStatus.OtherError) {
            userMessageId = StringIds.status_error;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Context.getText returns a CharSequence, so any styling defined in the string resource is
        // kept.
        textView.setText(textView.getContext().getText(userMessageId));
    }


    /**
     * The status_indicator drawable is loaded with the context's theme. If the status is null, the
     * drawable is set without a tint. If the drawable is null, the view's background is set to
     * null. Any subtype not listed throws NoWhenBranchMatchedException.
     */
    public static final void setStatusIcon(ImageView imageView, AssignmentStatus status) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Context context = imageView.getContext();
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), ActionIcons.status_indicator, context.getTheme());
        if(drawable != null && status != null) {
            int tintColorId;
            if(status instanceof AssignmentStatus.CanBeAssigned) {
                tintColorId = ColorIds.text;
            } else if(status instanceof AssignmentStatus.NotAssignableForNonEpc ||
                      status instanceof AssignmentStatus.DefaultStatus) {
                tintColorId = ColorIds.text_disabled;
            } else if(status instanceof AssignmentStatus.BlankStatus ||
                      status instanceof AssignmentStatus.AssignedStatus ||
                      status instanceof AssignmentStatus.InitialStatus ||
                      status instanceof AssignmentStatus.Unknown ||
                      status instanceof AssignmentStatus.NotRetrievable ||
                      status instanceof AssignmentStatus.OtherError){
                tintColorId = ColorIds.secondary_text;
            }else {
                throw new NoWhenBranchMatchedException();
            }
            // mutate gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintColorId));
        }
        imageView.setBackground(drawable);
    }


    /**
     * Only CanBeAssigned gets the primary text color. Every other status, including null, gets
     * secondary_text, and this method never throws for an unlisted subtype.
     */
    public static final void setStatusTextColor(TextView textView, AssignmentStatus status) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Context context = textView.getContext();
        int textColorId;

        if(status instanceof AssignmentStatus.CanBeAssigned) {
            textColorId = ColorIds.text;
        } else {
            textColorId = ColorIds.secondary_text;
        }
        textView.setTextColor(ContextCompat.getColor(context,textColorId));
    }

}
