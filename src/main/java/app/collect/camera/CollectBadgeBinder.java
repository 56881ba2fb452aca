/*
 * Turns a CollectViewState into what the collect screen shows, through static binders that each
 * take one view and the current state and then set text, background, enabled state or visibility,
 * or start a ViewPropertyAnimator. The state is the only input, and nothing is stored between
 * calls except the shared number format and the singleton through which the static binders reach
 * the private animation helpers. The item count drives the badge's background, text and button
 * tint. A present article fills the article fields and fades them in. Once the article is gone,
 * didIncrement picks between a fly-out of the article view with a delayed badge scale-up, and a
 * plain fade-out. The notification drives the label text, its fade and its visibility.
 */
package app.collect.camera;

import app.bindings.list.NumberFormatter;

import app.collect.model.ArticleQuantity;

import app.format.TextJoiner;

import app.resources.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.glide.ComponentKt;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.text.NumberFormat;
import java.util.Objects;

/**
 * Binds the collect views to a {@link CollectViewState}: the item count badge, the article
 * fields and the notification label, with their animations.
 */
public final class CollectBadgeBinder {
    /**
     * One formatter shared by every non-zero count the badge displays.
     */
    private static final NumberFormat numberFormat = NumberFormatter.INSTANCE.getNumberFormat();

    /**
     * Same value as View.GONE.
     */
    public static final int GONE_VISIBILITY = 8;

    /**
     * Static binders call the private instance helpers through this singleton.
     */
    public static final CollectBadgeBinder INSTANCE = new CollectBadgeBinder();

    private CollectBadgeBinder() {
    }

    /**
     * Checks run in a fixed order: zero count, then article present, then didIncrement, then plain
     * display. For example, itemCount 3 with an article shows "2", while itemCount 3 with no
     * article and didIncrement true shows "3" after the scale-up.
     */
    public static final void bindBadge(TextView view, CollectViewState viewState) {
        Resources displayResources = view.getResources();
        Resources.Theme theme = view.getContext().getTheme();

        // Active background only when at least one item is counted.
        int icon = viewState.getItemCount() > 0
                ? R.drawable.badge_background_active
                : R.drawable.badge_background_inactive;
        Drawable drawable = ResourcesCompat.getDrawable(displayResources, icon, theme);
        // Throws NullPointerException here if the drawable resource cannot be loaded, before any
        // view change.
        Objects.requireNonNull(drawable);

        // A zero count returns early with the inactive background and a literal "0", skipping the
        // formatter and any animation.
        if (viewState.getItemCount() == 0) {
            view.setBackground(drawable);
            view.setText("0");
            return;
        }

        // A present article takes precedence over didIncrement.
        if (viewState.getArticle() != null) {
            INSTANCE.showCountMinusOne(view, viewState, drawable);
        } else if (viewState.getDidIncrement()) {
            INSTANCE.animateScaleUp(view, viewState, drawable);
        } else {
            INSTANCE.showCount(view, viewState, drawable);
        }
    }

    /**
     * Grows the badge to 130% after a 300 ms delay, the same length as animateOut, for 200 ms. The
     * old background and number stay visible until the end action swaps them.
     */
    private final void animateScaleUp(TextView view,
                                      CollectViewState viewState,
                                      Drawable drawable) {
        view.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setStartDelay(300)
                .setDuration(200)
                .withEndAction(() -> finishScaleAnimation(view, drawable, viewState))
                .start();
    }

    /**
     * Snaps the scale back to 1 without animation, then applies the new background and formatted
     * count in the same step.
     */
    private static final void finishScaleAnimation(TextView view,
                                                   Drawable drawable,
                                                   CollectViewState viewState) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setBackground(drawable);
        view.setText(numberFormat.format(viewState.getItemCount()));
    }

    /**
     * Flips the view vertically: it collapses to zero height in 100 ms with an accelerating curve,
     * then restoreScale grows it back in another 100 ms with a decelerating curve.
     */
    private final void pulseScale(View view) {
        view.animate()
                .scaleY(0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(100)
                .withEndAction(() -> restoreScale(view))
                .start();
    }

    private static final void restoreScale(View view) {
        view.animate()
                .scaleY(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(100)
                .start();
    }

    /**
     * Fades in over 200 ms, starting from whatever alpha the view currently has.
     */
    private final void fadeIn(View view) {
        view.animate()
                .alpha(1f)
                .setDuration(200)
                .start();
    }

    private final void fadeOut(View view) {
        view.animate()
                .alpha(0f)
                .setDuration(200)
                .start();
    }

    /**
     * Shrinks, fades and shifts the view right by half its width and down by half of its height
     * plus 80 px, over 300 ms. Integer division applies: width 200 and height 120 give
     * translations of 100 and 100.
     */
    private final void animateOut(View view) {
        view.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .translationX(view.getWidth() / 2)
                .translationY((view.getHeight() + 80) / 2)
                .setDuration(300)
                .withEndAction(() -> resetTransform(view))
                .start();
    }

    /**
     * Restores scale and translation but leaves alpha at 0, so the view stays invisible until
     * something fades it in.
     */
    private static final void resetTransform(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /**
     * Alpha is forced to 0 at once, so the view disappears immediately and reappears over 200 ms
     * after a 400 ms delay. The state argument is not read.
     */
    public static final void showWithFade(View view, CollectViewState viewState) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setStartDelay(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200)
                .start();
    }

    /**
     * The view is enabled only when at least one item is counted.
     */
    public static final void bindEnabled(TextView view, CollectViewState viewState) {
        view.setEnabled(viewState.getItemCount() > 0);
    }

    public static final void bindVisibility(View view, CollectViewState viewState) {
        view.setVisibility(viewState.getShowHelper() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fades the label in while any notification exists and out when it is null, over 200 ms either
     * way.
     */
    public static final void bindFade(View view, CollectViewState viewState) {
        if (viewState.getNotification() != null) {
            view.animate().alpha(1f).setDuration(200).start();
        } else {
            view.animate().alpha(0f).setDuration(200).start();
        }
    }

    /**
     * ALREADY_ADDED shows the view at once. For REMOVED or null, an animator with no property
     * targets runs 200 ms only to reach its end action, so the view is hidden after the same 200
     * ms the fades use.
     */
    public static final void bindRemovalState(View view, CollectViewState viewState) {
        if (viewState.getNotification() == ItemAddState.ALREADY_ADDED) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.animate()
                    .setDuration(200)
                    .withEndAction(() -> hideView(view))
                    .start();
        }
    }

    private static final void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A null notification leaves the previous text in place, so a fading label keeps showing its
     * last message.
     */
    public static final void bindStateLabel(TextView view, CollectViewState viewState) {
        ItemAddState state = viewState.getNotification();
        if (state != null) {
            switch (state) {
                case ALREADY_ADDED:
                    view.setText(view.getResources().getString(R.string.labelItemAlreadyInCollection));
                    break;
                case REMOVED:
                    view.setText(view.getResources().getString(R.string.labelItemRemovedFromCollection));
                    break;
            }
        }
    }

    /**
     * With no article, nothing is touched and every article view keeps its previous content.
     */
    public static final void bindArticleField(View view,
                                              CollectViewState viewState) {
        if (viewState.getArticle() == null) {
            return;
        }
        ArticleQuantity article = viewState.getArticle();

        // Dispatches on view id so one binder serves several views. The casts below throw
        // ClassCastException if the view with that id has a different type, and unknown ids are
        // ignored.
        int id = view.getId();
        if (id == R.id.articleDetails) {
            INSTANCE.pulseScale(view);
        } else if (id == R.id.articleName) {
            TextView textView = (TextView)view;
            String name = article.getName();
            // Falls back to the GTIN when the article has no name.
            textView.setText(name == null ? article.getGtin() : name);
        } else if (id == R.id.articleVariant) {
            TextView textView = (TextView)view;
            textView.setText(new TextJoiner().join(
                    article.getColor(), article.getSize(), "-"
            ));
        } else if (id == R.id.articleCode) {
            TextView textView = (TextView)view;
            textView.setText(article.getCode());
        } else if (id == R.id.articleImage) {
            // The image view must be an AppCompatImageView. The image URL is passed to the loader
            // from createAccessTokenProvider.
            ComponentKt.createAccessTokenProvider()
                    .loadImage((AppCompatImageView)view, article.getImageUrl());
        }
    }

    /**
     * A present article fades the view in. Without one, didIncrement chooses the fly-out over a
     * plain fade-out.
     */
    public static final void bindAnimated(View view, CollectViewState viewState) {
        if (viewState.getArticle() != null) {
            INSTANCE.fadeIn(view);
        } else {
            if (viewState.getDidIncrement()) {
                INSTANCE.animateOut(view);
            } else {
                INSTANCE.fadeOut(view);
            }
        }
    }

    /**
     * Loads the button background again on each call and tints it with the active or inactive
     * color depending on whether any item is counted.
     */
    public static final void bindBackgroundTint(View view,
                                                CollectViewState viewState) {
        Resources displayResources = view.getResources();
        Resources.Theme theme = view.getContext().getTheme();
        Context context = view.getContext();
        int color = viewState.getItemCount() > 0 ? R.color.color_active : R.color.color_inactive;
        Drawable drawable = ResourcesCompat.getDrawable(displayResources, R.drawable.button_background, theme);
        Objects.requireNonNull(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
        view.setBackground(drawable);
    }

    private final void showCount(TextView view, CollectViewState viewState, Drawable drawable) {
        view.setBackground(drawable);
        view.setText(numberFormat.format(viewState.getItemCount()));
    }

    /**
     * Shows one less than the item count, for example itemCount 5 shows "4".
     */
    private final void showCountMinusOne(TextView view, CollectViewState viewState, Drawable drawable) {
        view.setBackground(drawable);
        view.setText(numberFormat.format(viewState.getItemCount() - 1));
    }
}
