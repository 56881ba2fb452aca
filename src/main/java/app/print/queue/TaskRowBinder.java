/*
 * Binds one PrintTask to the views of a print-queue row. The task kind decides the icon's
 * visibility, whether the row is clickable, the label, and the description text and color: DIVIDER
 * or ARTICLE. The print status decides the quantity text and its color. Colors are looked up
 * through the shared static colorResolver, which starts as ColorResolver.INSTANCE.
 */
package app.print.queue;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ColorIds;
import resources.PluralIds;
import resources.StringIds;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneto.retail.domain.print.model.PrintTaskModel;

import kotlin.NoWhenBranchMatchedException;

import printtask.PrintTask;

public final class TaskRowBinder {
    public static final TaskRowBinder INSTANCE = new TaskRowBinder();

    /**
     * View.GONE means a hidden icon takes up no layout space.
     */
    public static final int HIDDEN_VISIBILITY = View.GONE;
    /**
     * bindTextColor and bindQuantityText both read this field when they turn a color id into a
     * color int.
     */
    private static Function2 colorResolver = ColorResolver.INSTANCE;

    private TaskRowBinder() {}

    /**
     * A divider hides the icon and an article shows it. Any other kind throws
     * NoWhenBranchMatchedException.
     */
    public static final void bindVisibility(final ImageView imageView, final PrintTask task) {
        Intrinsics.g(imageView, "view");
        Intrinsics.g(task, "task");
        PrintTask.TaskKind kind = task.getKind();
        final int visibility;
        switch (kind) {
            case DIVIDER:
                visibility = HIDDEN_VISIBILITY;
                break;
            case ARTICLE:
                // 0 is the value of View.VISIBLE.
                visibility = 0;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        imageView.setVisibility(visibility);
    }

    /**
     * Only ARTICLE rows react to clicks and take focus. Unlike the other kind checks, any other
     * kind does not throw and simply becomes non-clickable.
     */
    public static final void bindClickable(final View view, final PrintTask task) {
        Intrinsics.g(view,"view");
        Intrinsics.g(task,"task");
        boolean clickable = task.getKind() == PrintTask.TaskKind.ARTICLE;
        view.setClickable(clickable);
        view.setFocusable(clickable);
    }

    /**
     * A divider shows a fixed string resource and an article shows its article name. Any other
     * kind throws.
     */
    public static final void bindLabel(final TextView textView, final PrintTask task) {
        Intrinsics.g(textView,"view");
        Intrinsics.g(task, "task");
        PrintTask.TaskKind kind = task.getKind();
        final String text;
        switch (kind) {
            case DIVIDER:
                final Resources resources = textView.getResources();
                text = resources.getString(StringIds.print_task_divider_label);
                break;
            case ARTICLE:
                text = task.getArticleName();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        textView.setText(text);
    }

    /**
     * Sets both the text and its color. A divider shows its divider label in text_contrast, and an
     * article shows its description in text. Any other kind leaves the view untouched and does not
     * throw.
     */
    public static final void bindTextColor(final TextView textView, final PrintTask task) {
        Intrinsics.g(textView, "view");
        Intrinsics.g(task, "task");
        PrintTask.TaskKind kind = task.getKind();
        switch (kind) {
            case DIVIDER:
                textView.setText(task.getDividerLabel());
                final Function2 fn1 = colorResolver;
                Context ctx1 = textView.getContext();
                Intrinsics.f(ctx1,"getContext(...)");
                textView.setTextColor(((Number)fn1.t(ctx1, Integer.valueOf(ColorIds.text_contrast))).intValue());
                break;
            case ARTICLE:
                textView.setText(task.getArticleDescription());
                final Function2 fn2 = colorResolver;
                Context ctx2 = textView.getContext();
                Intrinsics.f(ctx2,"getContext(...)");
                textView.setTextColor(((Number)fn2.t(ctx2, Integer.valueOf(ColorIds.text))).intValue());
                break;
            default:
                break;
        }
    }

    /**
     * The status chooses the plural resource, and the quantity chooses the plural form. PRINTING,
     * PAUSED and TERMINATED format the printed count and the quantity. For example, 3 printed out
     * of 10 passes the arguments (3, 10) with the form for 10. QUEUED and COMPLETED format only
     * the quantity.
     */
    public static final void bindQuantityText(final TextView textView,
                                              final PrintTask task) {
        Intrinsics.g(textView,"view");
        Intrinsics.g(task,"task");

        int quantity = task.getQuantity();
        // This is the default color for every status. Only the TERMINATED branch replaces it, with
        // darker_red.
        int colorId = ColorIds.text_disabled;
        final Resources res = textView.getResources();
        final String text;
        PrintTaskModel.PrintStatus status = task.getStatus();
        switch (status) {
            case PRINTING:
                // quantity is passed twice: first to select the plural form, then as the last
                // format argument.
                text = res.getQuantityString(PluralIds.print_task_printing_left, quantity, task.getPrintedCount(), quantity);
                break;
            case QUEUED:
                text = res.getQuantityString(PluralIds.print_task_quantity, quantity, quantity);
                break;
            case PAUSED:
                text = res.getQuantityString(PluralIds.print_task_paused_left, quantity, task.getPrintedCount(), quantity);
                break;
            case COMPLETED:
                text = res.getQuantityString(PluralIds.print_task_completed, quantity, quantity);
                break;
            case TERMINATED:
                colorId = ColorIds.darker_red;
                text = res.getQuantityString(PluralIds.print_task_terminated, quantity, task.getPrintedCount(), quantity);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        textView.setText(text);
        final Function2 fn3 = colorResolver;
        Context ctx3 = textView.getContext();
        Intrinsics.f(ctx3,"getContext(...)");
        textView.setTextColor(((Number)fn3.t(ctx3, Integer.valueOf(colorId))).intValue());
    }
}
