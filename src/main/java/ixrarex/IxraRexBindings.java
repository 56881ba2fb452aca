/*
 * Static view-binding adapters that turn one nullable SyncStateInfo into text, visibility, colours
 * and images on Android views. Each adapter rejects a null view but accepts a null state. With a
 * null state the visibility adapters hide their view and bindText sets empty text, while the
 * colour and background adapters return without touching the view. Resource ids from
 * IxraRexColorsInput are resolved against the view's Context through colorLookup and
 * drawableLookup. Some concerns are split across adapters: bindExtraCode writes the code text, and
 * bindGroupVisibility shows or hides its group under the same Loaded-and-showCode condition.
 */
package ixrarex;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.glide.AccessTokenProviders;
import app.resources.StringIds;

public final class IxraRexBindings {
    public static final IxraRexBindings INSTANCE = new IxraRexBindings();
    /**
     * Resolvers from a Context and a resource id to a colour int or a Drawable, called through
     * Function2.invoke with a boxed id.
     */
    private static Function2 colorLookup = ColorLookup.INSTANCE;
    private static Function2 drawableLookup = DrawableLookup.INSTANCE;
    /**
     * Android's View.GONE.
     */
    public static final int VISIBILITY_GONE;

    static {
        VISIBILITY_GONE = View.GONE;
    }

    private IxraRexBindings() {
    }

    /**
     * A Loaded state shows the widget name. A Warning formats articleGtinWarning with its first
     * gtin, so it needs a non-empty gtin list. A Message shows the string for its resId, and
     * Loading, null or any other state gives an empty string.
     */
    public static final void bindText(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(textView, "view");
        textView.setText(syncStateInfo instanceof SyncStateInfo.Loaded ? ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getName() : (syncStateInfo instanceof SyncStateInfo.Warning ? textView.getContext().getString(StringIds.articleGtinWarning, new Object[]{((SyncStateInfo.Warning)syncStateInfo).getGtins().get(0)}) : (syncStateInfo instanceof SyncStateInfo.Message ? textView.getContext().getString(((SyncStateInfo.Message)syncStateInfo).getResId()) : "")));
    }

    /**
     * Passes the widget's imageUrl for a Loaded state and null otherwise. Its only caller here
     * invokes it just for Loaded states with showImage set.
     */
    private final void bindImageContent(SyncStateInfo syncStateInfo, ImageView imageView) {
        AccessTokenProviders.createAccessTokenProvider().loadImage(imageView, syncStateInfo instanceof SyncStateInfo.Loaded ? ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getImageUrl() : null);
    }

    /**
     * When the state or its colours are null, the current background is left as it was rather than
     * reset. A null Drawable from the lookup clears the background.
     */
    public static final void bindBackground(ConstraintLayout constraintLayout, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(constraintLayout, "view");
        if (syncStateInfo != null) {
            IxraRexColorsInput colors = syncStateInfo.getColors();
            if (colors != null) {
                int drawableId = colors.getBackgroundDrawable();
                Function2 lookup = drawableLookup;
                Context context = constraintLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                constraintLayout.setBackground((Drawable)lookup.invoke(context, drawableId));
            }
        }
    }

    /**
     * Writes the code only for a Loaded state with showCode set; otherwise the old text stays.
     * bindGroupVisibility covers that case by hiding the group under the opposite condition.
     */
    public static final void bindExtraCode(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowCode()) {
            textView.setText(((SyncStateInfo.Loaded)syncStateInfo).getWidget().getCode());
        }
    }

    public static final void bindGroupVisibility(Group group, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(group, "view");
        group.setVisibility(syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowCode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the image before setting visibility, and only when the image will be shown, so a
     * hidden view triggers no load.
     */
    public static final void bindImageContentVisibility(ImageView imageView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        int visibility = syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowImage() ? View.VISIBLE : View.GONE;
        if (syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowImage()) {
            INSTANCE.bindImageContent(syncStateInfo, imageView);
        }
        imageView.setVisibility(visibility);
    }

    /**
     * Visible only when all three hold: Loaded, noRfidTag and showImage. For example, a Loaded
     * widget with showImage true but noRfidTag false stays GONE.
     */
    public static final void bindImageVisibility(ImageView imageView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        imageView.setVisibility(syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getNoRfidTag() && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowImage() ? View.VISIBLE : View.GONE);
    }

    /**
     * Tints the indeterminate drawable with SRC_IN, which keeps the drawable's shape and alpha but
     * replaces its colour with the resolved progress colour. A null state or null colours leave
     * the old tint.
     */
    public static final void bindProgressColor(ProgressBar progressBar, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(progressBar, "view");
        if (syncStateInfo != null) {
            IxraRexColorsInput colors = syncStateInfo.getColors();
            if (colors != null) {
                int colorId = colors.getProgressColor();
                Drawable drawable = progressBar.getIndeterminateDrawable();
                Function2 lookup = colorLookup;
                Context context = progressBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                int color = ((Number)lookup.invoke(context, colorId)).intValue();
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
            }
        }
    }

    /**
     * Shown only while loading; every other state, null included, hides the bar.
     */
    public static final void bindProgressVisibility(ProgressBar progressBar, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(progressBar, "view");
        progressBar.setVisibility(syncStateInfo instanceof SyncStateInfo.Loading ? View.VISIBLE : View.GONE);
    }

    // Visible when a loaded article shows the reader status, or a dismissible message or retryable warning is shown.
    public static final void bindGroupWhenContent(Group group, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(group, "view");
        boolean visible = syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowReaderStatus()
                || syncStateInfo instanceof SyncStateInfo.Message && ((SyncStateInfo.Message)syncStateInfo).isDismissible()
                || syncStateInfo instanceof SyncStateInfo.Warning && ((SyncStateInfo.Warning)syncStateInfo).isRetryable();
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike bindExtraCode, this sets its own visibility. A null description on a Loaded widget
     * still leaves the view VISIBLE.
     */
    public static final void bindSizeAndColorText(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (syncStateInfo instanceof SyncStateInfo.Loaded) {
            textView.setText(((SyncStateInfo.Loaded)syncStateInfo).getWidget().getSizeAndColorDescription());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Visible for any Loaded state, whatever its widget flags are.
     */
    public static final void bindGroupWhenArticle(Group group, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(group, "view");
        group.setVisibility(syncStateInfo instanceof SyncStateInfo.Loaded ? View.VISIBLE : View.GONE);
    }

    /**
     * Resolves colors.getTextColor() through colorLookup. As in bindBackground, a null state or
     * null colours keep the current text colour.
     */
    public static final void bindTextColor(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (syncStateInfo != null) {
            IxraRexColorsInput colors = syncStateInfo.getColors();
            if (colors != null) {
                int colorId = colors.getTextColor();
                Function2 lookup = colorLookup;
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                textView.setTextColor(((Number)lookup.invoke(context, Integer.valueOf(colorId))).intValue());
            }
        }
    }

    /**
     * Arity-2 Kotlin lambda wrapping ContextCompat.getColor. invoke unboxes the id from any Number
     * and returns the colour int boxed.
     */
    static final class ColorLookup
    extends Lambda
    implements Function2 {
        public static final ColorLookup INSTANCE = new ColorLookup();

        ColorLookup() {
            super(2);
        }

        public final Integer resolveColor(Context context, int colorId) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ContextCompat.getColor(context, colorId);
        }

        @Override
        public Object invoke(Object context, Object colorId) {
            return this.resolveColor((Context)context, ((Number)colorId).intValue());
        }
    }

    /**
     * Same shape as ColorLookup, but it returns ContextCompat.getDrawable, which may be null.
     */
    static final class DrawableLookup
    extends Lambda
    implements Function2 {
        public static final DrawableLookup INSTANCE = new DrawableLookup();

        DrawableLookup() {
            super(2);
        }

        public final Drawable resolveDrawable(Context context, int drawableId) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ContextCompat.getDrawable(context, drawableId);
        }

        @Override
        public Object invoke(Object context, Object drawableId) {
            return this.resolveDrawable((Context)context, ((Number)drawableId).intValue());
        }
    }
}
