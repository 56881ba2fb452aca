/*
 * Holds static binding helpers that map a boolean, a collection, a drawable or a resource id onto
 * a view's visibility, alpha, image or paint flags. One more helper aligns a Flow for low
 * positions using a float resource read through horizontalBiasReader. Each helper null-checks its
 * view, and the reader field is the only shared state.
 */
package app.bindings.list;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import app.resources.AppIds;

import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;

public final class ViewBindings {
    public static final ViewBindings INSTANCE = new ViewBindings();

    /**
     * Defaults to ResourceFloatReader, and applyFlowBias reads the field on every call.
     */
    private static Function2 horizontalBiasReader = ResourceFloatReader.INSTANCE;
    public static final int stable = 8;

    private ViewBindings() {
    }

    public static final void applyFlowBias(Flow flow, int position) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        // Only positions below 3 are touched; from 3 on, the Flow keeps whatever alignment and
        // bias it already has.
        if (position < 3) {
            flow.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START);
            Function2 biasReader = horizontalBiasReader;
            Resources resources = flow.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // The result is unboxed through Number, so a reader may return any numeric box.
            float biasValue = ((Number) biasReader.invoke(resources, Integer.valueOf(AppIds.Dimens.flow_horizontal_bias))).floatValue();
            flow.setHorizontalBias(biasValue);
        }
    }

    /**
     * Does the reverse of setVisibleIfNotEmpty: a null or empty collection shows the view, and any
     * element hides it with GONE.
     */
    public static final void setHiddenIfNotEmpty(View view, Collection<String> content) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (!(content == null || content.isEmpty())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null drawable clears the image.
     */
    public static final void setDrawable(ImageView view, Drawable drawable) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setImageDrawable(drawable);
    }

    public static final void setImageResourceId(ImageView imageView, int resId) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(resId);
    }

    /**
     * Alpha 0 makes the view transparent, but it keeps its layout space.
     */
    public static final void setAlphaForFlag(View view, boolean hide) {
        Intrinsics.checkNotNullParameter(view, "view");
        float alpha;
        if (hide) {
            alpha = 0f;
        } else if (!hide) {
            alpha = 1f;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        view.setAlpha(alpha);
    }

    /**
     * false uses GONE, which drops the view from layout, unlike the INVISIBLE of
     * setVisibleOrInvisible, which keeps its space.
     */
    public static final void setVisibleIf(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else if (!visible) {
            view.setVisibility(View.GONE);
        }
    }

    public static final void setVisibleOrInvisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else if (!visible) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static final void setVisibleIfNotEmpty(View view, Collection<String> content) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (!(content == null || content.isEmpty())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static final void setStrikeThrough(TextView view, boolean strikeThrough) {
        Intrinsics.checkNotNullParameter(view, "view");
        // false leaves the paint flags unchanged, so a strike-through added earlier stays.
        if (strikeThrough) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
