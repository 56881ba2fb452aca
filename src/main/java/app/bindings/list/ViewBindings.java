package app.bindings.list;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import app.resources.AppIds;

import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;

/**
 * Static helpers that take the target view as their first argument.
 */
public final class ViewBindings {
    public static final ViewBindings INSTANCE = new ViewBindings();

    /**
     * Non-final, so reassigning it within this class changes what applyFlowBias reads.
     * ResourceFloatReader is the default.
     */
    private static Function2 horizontalBiasReader = ResourceFloatReader.INSTANCE;
    public static final int stable = 8;

    private ViewBindings() {
    }

    public static final void applyFlowBias(Flow $this$applyFlowBias, int position) {
        Intrinsics.checkNotNullParameter($this$applyFlowBias, "flow");
        // Only positions below 3 get alignment 0 and the resource bias. From 3 on, the flow is
        // left exactly as it was, including values set by an earlier call.
        if (position < 3) {
            $this$applyFlowBias.setHorizontalAlign(0);
            Function2 function2 = horizontalBiasReader;
            Resources resources = $this$applyFlowBias.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // The reader returns a boxed Number, which floatValue then unwraps.
            float biasValue = ((Number) function2.invoke(resources, Integer.valueOf(AppIds.Dimens.flow_horizontal_bias))).floatValue();
            $this$applyFlowBias.setHorizontalBias(biasValue);
        }
    }

    /**
     * Inverse of setVisibleIfNotEmpty: null or empty content shows the view, and any content hides
     * it.
     */
    public static final void setHiddenIfNotEmpty(View $this$setHiddenIfNotEmpty, Collection<String> content) {
        Intrinsics.checkNotNullParameter($this$setHiddenIfNotEmpty, "view");
        if (!(content == null || content.isEmpty())) {
            $this$setHiddenIfNotEmpty.setVisibility(View.GONE);
        } else {
            $this$setHiddenIfNotEmpty.setVisibility(View.VISIBLE);
        }
    }

    public static final void setDrawable(ImageView $this$setDrawable, Drawable drawable) {
        Intrinsics.checkNotNullParameter($this$setDrawable, "view");
        $this$setDrawable.setImageDrawable(drawable);
    }

    public static final void setImageResourceId(ImageView imageView, int resId) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(resId);
    }

    /**
     * An alpha of 0 hides the view but keeps its layout space.
     */
    public static final void setAlphaForFlag(View $this$setAlphaForFlag, boolean hide) {
        Intrinsics.checkNotNullParameter($this$setAlphaForFlag, "view");
        float alpha;
        if (hide) {
            alpha = 0f;
        } else if (!hide) {
            alpha = 1f;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        $this$setAlphaForFlag.setAlpha(alpha);
    }

    /**
     * GONE removes the view from layout. Use setVisibleOrInvisible to keep its space.
     */
    public static final void setVisibleIf(View $this$setVisibleIf, boolean visible) {
        Intrinsics.checkNotNullParameter($this$setVisibleIf, "view");
        if (visible) {
            $this$setVisibleIf.setVisibility(View.VISIBLE);
        } else if (!visible) {
            $this$setVisibleIf.setVisibility(View.GONE);
        }
    }

    public static final void setVisibleOrInvisible(View $this$setVisibleOrInvisible, boolean visible) {
        Intrinsics.checkNotNullParameter($this$setVisibleOrInvisible, "view");
        if (visible) {
            $this$setVisibleOrInvisible.setVisibility(View.VISIBLE);
        } else if (!visible) {
            $this$setVisibleOrInvisible.setVisibility(View.INVISIBLE);
        }
    }

    public static final void setVisibleIfNotEmpty(View $this$setVisibleIfNotEmpty, Collection<String> content) {
        Intrinsics.checkNotNullParameter($this$setVisibleIfNotEmpty, "view");
        if (!(content == null || content.isEmpty())) {
            $this$setVisibleIfNotEmpty.setVisibility(View.VISIBLE);
        } else {
            $this$setVisibleIfNotEmpty.setVisibility(View.GONE);
        }
    }

    public static final void setStrikeThrough(TextView $this$setStrikeThrough, boolean strikeThrough) {
        Intrinsics.checkNotNullParameter($this$setStrikeThrough, "view");
        // Flags are only added. Passing false leaves the existing paint flags untouched.
        if (strikeThrough) {
            TextView textView = $this$setStrikeThrough;
            textView.setPaintFlags($this$setStrikeThrough.getPaintFlags() | 16);
        }
    }
}
