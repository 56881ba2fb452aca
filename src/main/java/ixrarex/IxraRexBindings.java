package ixrarex;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.glide.AccessTokenProviders;
import app.resources.StringIds;

/**
 * Static binders that each set one view from a nullable SyncStateInfo. The colour and background
 * binders leave the view unchanged when the state or its colours are null.
 */
public final class IxraRexBindings {
    public static final IxraRexBindings INSTANCE = new IxraRexBindings();
    /**
     * Resolve resource ids against the view's Context. ColorLookup yields a colour int,
     * DrawableLookup a Drawable.
     */
    private static Function2 colorLookup = ColorLookup.INSTANCE;
    private static Function2 drawableLookup = DrawableLookup.INSTANCE;
    /**
     * 8 is Android's View.GONE. The binders below use the literals 0 (View.VISIBLE) and 8
     * directly.
     */
    public static final int VISIBILITY_GONE;

    static {
        VISIBILITY_GONE = 8;
    }

    private IxraRexBindings() {
    }

    public static final void bindText(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)textView, (String)"view");
        // A Warning shows only the first GTIN, so an empty list fails here. A null state or any
        // other state sets empty text.
        textView.setText(syncStateInfo instanceof SyncStateInfo.Loaded ? ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getName() : (syncStateInfo instanceof SyncStateInfo.Warning ? textView.getContext().getString(StringIds.articleGtinWarning, new Object[]{((SyncStateInfo.Warning)syncStateInfo).getGtins().get(0)}) : (syncStateInfo instanceof SyncStateInfo.Message ? textView.getContext().getString(((SyncStateInfo.Message)syncStateInfo).getResId()) : "")));
    }

    private final void bindImageContent(SyncStateInfo syncStateInfo, ImageView imageView) {
        // Non-loaded states pass a null URL to the loader. The only caller here calls it only for
        // a loaded state with showImage set.
        AccessTokenProviders.createAccessTokenProvider().loadImage(imageView, syncStateInfo instanceof SyncStateInfo.Loaded ? ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getImageUrl() : null);
    }

    public static final void bindBackground(ConstraintLayout constraintLayout, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)constraintLayout, (String)"view");
        if (syncStateInfo != null) {
            IxraRexColorsInput colors = syncStateInfo.getColors();
            if (colors != null) {
                int n = colors.getBackgroundDrawable();
                Function2 function2 = drawableLookup;
                Context context = constraintLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, (String)"getContext(...)");
                constraintLayout.setBackground((Drawable)function2.invoke((Object)context, n));
            }
        }
    }

    public static final void bindExtraCode(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)textView, (String)"view");
        // Otherwise the text is left unchanged. bindGroupVisibility uses the same condition to
        // hide the group.
        if (syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowCode()) {
            textView.setText((CharSequence)((SyncStateInfo.Loaded)syncStateInfo).getWidget().getCode());
        }
    }

    public static final void bindGroupVisibility(Group group, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)group, (String)"view");
        int n = syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowCode() ? 0 : 8;
        group.setVisibility(n);
    }

    public static final void bindImageContentVisibility(ImageView imageView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)imageView, (String)"view");
        int n = syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowImage() ? 0 : 8;
        // Loads the image only when the view will be visible, so hidden views never start a load.
        if (syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowImage()) {
            INSTANCE.bindImageContent(syncStateInfo, imageView);
        }
        imageView.setVisibility(n);
    }

    public static final void bindImageVisibility(ImageView imageView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)imageView, (String)"view");
        // Needs both noRfidTag and showImage. Either one alone keeps the view gone.
        int n = syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getNoRfidTag() && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowImage() ? 0 : 8;
        imageView.setVisibility(n);
    }

    public static final void bindProgressColor(ProgressBar progressBar, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)progressBar, (String)"view");
        if (syncStateInfo != null) {
            IxraRexColorsInput colors = syncStateInfo.getColors();
            if (colors != null) {
                int n = colors.getProgressColor();
                Drawable drawable = progressBar.getIndeterminateDrawable();
                Function2 function2 = colorLookup;
                Context context = progressBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context, (String)"getContext(...)");
                // colorLookup returns a boxed Integer, so it is read back through Number.
                int n2 = ((Number)function2.invoke((Object)context, n)).intValue();
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                // SRC_IN keeps the drawable's shape and replaces its pixels' colour with the
                // resolved one.
                drawable.setColorFilter(new PorterDuffColorFilter(n2, mode));
            }
        }
    }

    public static final void bindProgressVisibility(ProgressBar progressBar, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)progressBar, (String)"view");
        // Visible only while loading. Every other state, null included, hides the bar.
        int n = syncStateInfo instanceof SyncStateInfo.Loading ? 0 : 8;
        progressBar.setVisibility(n);
    }

    // Visible when a loaded article shows the reader status, or a dismissible message or retryable warning is shown.
    public static final void bindGroupWhenContent(Group group, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)group, (String)"view");
        boolean visible = syncStateInfo instanceof SyncStateInfo.Loaded && ((SyncStateInfo.Loaded)syncStateInfo).getWidget().getShowReaderStatus()
                || syncStateInfo instanceof SyncStateInfo.Message && ((SyncStateInfo.Message)syncStateInfo).isDismissible()
                || syncStateInfo instanceof SyncStateInfo.Warning && ((SyncStateInfo.Warning)syncStateInfo).isRetryable();
        int n = visible ? 0 : 8;
        group.setVisibility(n);
    }

    public static final void bindSizeAndColorText(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)textView, (String)"view");
        if (syncStateInfo instanceof SyncStateInfo.Loaded) {
            textView.setText((CharSequence)((SyncStateInfo.Loaded)syncStateInfo).getWidget().getSizeAndColorDescription());
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
    }

    public static final void bindGroupWhenArticle(Group group, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)group, (String)"view");
        int n = syncStateInfo instanceof SyncStateInfo.Loaded ? 0 : 8;
        group.setVisibility(n);
    }

    public static final void bindTextColor(TextView textView, SyncStateInfo syncStateInfo) {
        Intrinsics.checkNotNullParameter((Object)textView, (String)"view");
        if (syncStateInfo != null) {
            IxraRexColorsInput colors = syncStateInfo.getColors();
            if (colors != null) {
                int n = colors.getTextColor();
                Function2 function2 = colorLookup;
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, (String)"getContext(...)");
                // Boxes the id explicitly. invoke reads it back through Number either way.
                textView.setTextColor(((Number)function2.invoke((Object)context, (Object)Integer.valueOf(n))).intValue());
            }
        }
    }

    static final class ColorLookup
    extends Lambda
    implements Function2 {
        public static final ColorLookup INSTANCE = new ColorLookup();

        ColorLookup() {
            super(2);
        }

        /**
         * Returns the colour for the id from the context's resources. An unknown id makes
         * ContextCompat throw Resources.NotFoundException.
         */
        public final Integer resolveColor(Context context, int n) {
            Intrinsics.checkNotNullParameter((Object)context, (String)"context");
            return ContextCompat.getColor(context, n);
        }

        @Override
        public Object invoke(Object object, Object object2) {
            // The second argument must be a Number; it is narrowed to an int resource id.
            return this.resolveColor((Context)object, ((Number)object2).intValue());
        }
    }

    static final class DrawableLookup
    extends Lambda
    implements Function2 {
        public static final DrawableLookup INSTANCE = new DrawableLookup();

        DrawableLookup() {
            super(2);
        }

        /**
         * May return null. setBackground then clears the background.
         */
        public final Drawable resolveDrawable(Context context, int n) {
            Intrinsics.checkNotNullParameter((Object)context, (String)"context");
            return ContextCompat.getDrawable(context, n);
        }

        @Override
        public Object invoke(Object object, Object object2) {
            return this.resolveDrawable((Context)object, ((Number)object2).intValue());
        }
    }
}
