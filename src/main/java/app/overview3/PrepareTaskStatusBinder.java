/*
 * Fills one view of a prepare-task status element from a SearchListType. bind picks a helper by
 * the view's class: a container gets a background color, an image gets an icon, and a text view
 * gets a title string. The icon and label helpers map the same five types to resources and leave
 * the view untouched for any other type. The background helper hides the container for UNKNOWN and
 * shows it with one fixed color otherwise. Colors and drawables are looked up through the two
 * static resolver fields on each call.
 */
package app.overview3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;

import resources.R;

import searchlist.SearchListType;

public final class PrepareTaskStatusBinder {
    public static final PrepareTaskStatusBinder INSTANCE = new PrepareTaskStatusBinder();

    private static Function2<Context, Integer, Integer> colorResolver = ColorResolver.INSTANCE;
    private static Function2<Context, Integer, Drawable> drawableResolver = DrawableResolver.INSTANCE;

    private PrepareTaskStatusBinder() {}

    public static final void bind(View view, SearchListType type) {
        // A null type leaves the view exactly as it was; this guard also keeps the later enum
        // switches from throwing NullPointerException on null.
        if (type == null) {
            return;
        }

        // ViewGroup is tested first, so a container only ever gets a background; a view matching
        // none of the three classes is ignored.
        if (view instanceof ViewGroup) {
            INSTANCE.bindBackground((ViewGroup) view, type);
        } else if (view instanceof ImageView) {
            INSTANCE.bindIcon((ImageView) view, type);
        } else if (view instanceof TextView) {
            INSTANCE.bindLabel((TextView) view, type);
        }
    }

    private void bindIcon(ImageView view, SearchListType type) {
        Integer drawableId;
        // Types outside these five, such as UNKNOWN, get no drawable id, and the view keeps
        // whatever image it already had.
        switch (type) {
            case RESERVE:
                drawableId = R.drawable.ic_reserve;
                break;
            case PRODUCT_RECALL:
                drawableId = R.drawable.ic_product_recall;
                break;
            case PRICE_CHANGE_OR_PROMOTION:
                drawableId = R.drawable.ic_price_change;
                break;
            case STORE_TO_STORE_TRANSFER:
                drawableId = R.drawable.ic_store_to_store_transfer;
                break;
            case RETURN_TO_WAREHOUSE:
                drawableId = R.drawable.ic_return_to_warehouse;
                break;
            default:
                drawableId = null;
                break;
        }

        if (drawableId != null) {
            Function2<Context, Integer, Drawable> resolver = drawableResolver;
            Context context = view.getContext();
            view.setImageDrawable(resolver.invoke(context, drawableId));
        }
    }

    private void bindLabel(TextView view, SearchListType type) {
        Integer textResId;
        switch (type) {
            case RESERVE:
                textResId = R.string.ui_reserve_activity_scan_label_title;
                break;
            case PRODUCT_RECALL:
                textResId = R.string.ui_product_recall_activity_scan_label_title;
                break;
            case PRICE_CHANGE_OR_PROMOTION:
                textResId = R.string.ui_promotion_activity_scan_label_title;
                break;
            case STORE_TO_STORE_TRANSFER:
                textResId = R.string.ui_stos_activity_scan_label_title;
                break;
            case RETURN_TO_WAREHOUSE:
                textResId = R.string.ui_returntowarehouse_activity_scan_label_title;
                break;
            default:
                textResId = null;
                break;
        }

        if (textResId != null) {
            // Context.getText returns a CharSequence, so any styling in the string resource is
            // kept on the label; unmatched types leave the old text in place.
            view.setText(view.getContext().getText(textResId.intValue()));
        }
    }

    private void bindBackground(ViewGroup view, SearchListType type) {
        Integer colorResId;
        switch (type) {
            case UNKNOWN:
                colorResId = null;
                break;
            default:
                colorResId = R.color.prepare_task_status_background;
                break;
        }

        // Any other type sets the view back to VISIBLE, so it does not stay GONE after UNKNOWN
        // when it is later bound to another type.
        if (colorResId == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Function2<Context, Integer, Integer> resolver = colorResolver;
            Context context = view.getContext();
            // Every type other than UNKNOWN shares this one background color resource.
            view.setBackgroundColor(resolver.invoke(context, R.color.prepare_task_status_background));
        }
    }
}
