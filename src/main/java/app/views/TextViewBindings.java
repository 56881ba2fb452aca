/*
 * Static view-binding helpers that read a PrintStatus and set text or visibility on one view. Each
 * method checks the status's runtime subtype with instanceof, so a null status matches no subtype
 * and falls to the method's else branch or does nothing. The visibility helpers pair up: the frame
 * and loaded views always take opposite visibilities for the same status. Resource ids from a
 * status are resolved through the view's own context.
 */
package app.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import printer.status2.PrintStatus;

public final class TextViewBindings
{

    public static final TextViewBindings instance = new TextViewBindings();

    private TextViewBindings()
    {
    }

    /**
     * Sets text only for NoStatusAssigned and Error, from their resource ids; any other status,
     * including null, leaves the current text unchanged.
     */
    public static final void bindErrorText(TextView view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        if(printStatus instanceof PrintStatus.NoStatusAssigned)
        {
            CharSequence text = view.getContext().getText(((PrintStatus.NoStatusAssigned)printStatus).getText());
            view.setText(text);
        }
        else if(printStatus instanceof PrintStatus.Error)
        {
            CharSequence text = view.getContext().getText(((PrintStatus.Error)printStatus).getText());
            view.setText(text);
        }
    }

    /**
     * Only Success sets text, from its date; any other status leaves the view as it was.
     */
    public static final void bindText(TextView view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        if(printStatus instanceof PrintStatus.Success)
        {
            view.setText(((PrintStatus.Success)printStatus).getDate());
        }
    }

    public static final void bindTextOrResource(TextView view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        if(printStatus instanceof PrintStatus.Success)
        {
            Context context = view.getContext();
            Integer description = ((PrintStatus.Success)printStatus).getDescription();
            // Throws when a Success or Unknown status carries a null description, so callers must
            // pass statuses with one set.
            Intrinsics.checkNotNull(description);
            view.setText(context.getText(description.intValue()));
        }
        else if(printStatus instanceof PrintStatus.Unknown)
        {
            Context context = view.getContext();
            Integer description = ((PrintStatus.Unknown)printStatus).getDescription();
            Intrinsics.checkNotNull(description);
            view.setText(context.getText(description.intValue()));
        }
    }

    public static final void setEmptyVisibility(ConstraintLayout view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // Shown for Unknown and Success, hidden with GONE for everything else, including null.
        if(!(printStatus instanceof PrintStatus.Unknown) && !(printStatus instanceof PrintStatus.Success))
        {
            view.setVisibility(View.GONE);
        }
        else
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final void setFrameVisibility(FrameLayout view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // Null counts as a loaded status here, so the frame stays VISIBLE.
        if(printStatus instanceof PrintStatus.NoStatusAssigned || printStatus instanceof PrintStatus.Error)
        {
            view.setVisibility(View.GONE);
        }
        else
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final void setLoadedVisibility(ConstraintLayout view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // The exact inverse of setFrameVisibility: VISIBLE for NoStatusAssigned or Error, GONE
        // otherwise, null included.
        if(printStatus instanceof PrintStatus.NoStatusAssigned || printStatus instanceof PrintStatus.Error)
        {
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            view.setVisibility(View.GONE);
        }
    }

    public static final void setTextVisibility(TextView view, PrintStatus printStatus)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only Unknown hides the view; null and every other status show it. GONE also removes the
        // view's space from the layout.
        if(!(printStatus instanceof PrintStatus.Unknown))
        {
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            view.setVisibility(View.GONE);
        }
    }
}
