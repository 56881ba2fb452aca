/*
 * Static binding helpers that push values from difference-list article and option models onto
 * Android views: text, text color, background color, arrow rotation and visibility. Each color
 * goes through the shared colorResolver function, which turns a color resource id into a color
 * value using the target view's own context. bindArticleText applies the color helper and then the
 * text helper to one article field, and each other helper sets a single view property.
 */
package app.difference;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorIds;

public final class ArticleBindingsKt {

    public static final ArticleBindingsKt INSTANCE=new ArticleBindingsKt();
    public static final int DEFAULT_SPACING=8;
    /**
     * Maps a context and a color resource id to a color int. By default it is ColorResolver, which
     * looks the color up through ContextCompat.
     */
    private static Function2<? super Context, ? super Integer, Integer> colorResolver=ColorResolver.INSTANCE;

    private ArticleBindingsKt() {}

    /**
     * isExpected picks the expected-amount text; otherwise the counted-amount text is shown.
     */
    public static final void setArticleText(TextView txtView, DifferenceListArticleModel articleModel, boolean isExpected) {
        Intrinsics.checkNotNullParameter(txtView, "txtView");
        Intrinsics.checkNotNullParameter(articleModel, "articleModel");
        if (isExpected) txtView.setText(articleModel.getAmountExpectedText()); else txtView.setText(articleModel.getAmountCountedText());
    }

    /**
     * Sets the color before the text so that both come from the same model and flag in one call.
     */
    public static final void bindArticleText(TextView txtView, DifferenceListArticleModel articleModel, boolean isExpected) {
        Intrinsics.checkNotNullParameter(txtView, "txtView");
        Intrinsics.checkNotNullParameter(articleModel, "articleModel");
        setArticleTextColor(txtView, articleModel, isExpected);
        setArticleText(txtView, articleModel, isExpected);
    }

    public static final void setArticleTextColor(TextView txtView, DifferenceListArticleModel articleModel, boolean isExpected) {
        Intrinsics.checkNotNullParameter(txtView, "txtView");
        Intrinsics.checkNotNullParameter(articleModel, "articleModel");
        // The match color needs all four conditions. For example, count 3, expected 3 and overs 3
        // gives the match color. Count 0 with expected 0 gives the default color, because expected
        // must be above zero. Every row bound with isExpected false also gets the default color.
        if (isExpected&&articleModel.getCount()==articleModel.getCountExpected()&&articleModel.getCountExpected()>0&&articleModel.getCount()==articleModel.getCountOver()) {
            Function2<? super Context, ? super Integer, Integer> resolver=colorResolver;
            Context context=txtView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            txtView.setTextColor(resolver.invoke(context, Integer.valueOf(ColorIds.countMatchText)));
        } else {
            Function2<? super Context, ? super Integer, Integer> resolver=colorResolver;
            Context context=txtView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            txtView.setTextColor(resolver.invoke(context, Integer.valueOf(ColorIds.defaultText)));
        }
    }

    /**
     * Passes 0 (View.VISIBLE) when true and 8 (View.GONE) when false, so a hidden view takes up no
     * layout space. setViewVisibility behaves the same way.
     */
    public static final void setViewVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(visible?0:8);
    }

    /**
     * Turns the indicator 90 degrees when expanded and back to 0 when collapsed; any rotation set
     * earlier is overwritten.
     */
    public static final void setImageRotation(ImageView view, boolean isExpanded) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (isExpanded) view.setRotation(90.0f); else view.setRotation(0.0f);
    }

    public static final void setViewVisibility(View view, boolean isVisible) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(isVisible?0:8);
    }

    /**
     * The background color is chosen only from the option's expanded flag.
     */
    public static final void setOptionBackground(View view, DifferenceListOptionModel optionModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(optionModel, "optionModel");
        if (optionModel.getExpanded()) {
            Function2<? super Context, ? super Integer, Integer> resolver=colorResolver;
            Context context=view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            view.setBackgroundColor(resolver.invoke(context, Integer.valueOf(ColorIds.expandedBackground)));
        } else {
            Function2<? super Context, ? super Integer, Integer> resolver=colorResolver;
            Context context=view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            view.setBackgroundColor(resolver.invoke(context, Integer.valueOf(ColorIds.collapsedBackground)));
        }
    }

    public static final void setOptionText(TextView txtView, boolean isExpected, DifferenceListOptionModel optionModel) {
        Intrinsics.checkNotNullParameter(txtView, "txtView");
        Intrinsics.checkNotNullParameter(optionModel, "optionModel");
        if (isExpected) txtView.setText(optionModel.getAmountExpectedText()); else txtView.setText(optionModel.getAmountCountedText());
    }

    /**
     * The logic is inverted: RFID-tagged options get GONE (8), and every other option shows the
     * view.
     */
    public static final void setOptionVisibility(View imageView, DifferenceListOptionModel optionModel) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(optionModel, "optionModel");
        imageView.setVisibility(optionModel.isRfidTagged()?8:0);
    }
}
