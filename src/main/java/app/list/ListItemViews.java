/*
 * Stateless binding helpers that style one list row from a ListItemModel, setting the EPC label,
 * name color, search type text, enabled state and proximity image level. Colors come through two
 * generic resolvers that the static initializer sets to the ColorIdResolver and
 * ColorStateListResolver instances. Their results are cast back to an Integer or a ColorStateList.
 * Across all methods, the three SearchState statuses (NotSearching, NothingInRange and Searching)
 * mean there is no proximity reading, and any other status is treated as a ProximityLabel.
 * bindEnabledState and bindImageLevel are instance methods reached through INSTANCE, while the
 * others are static.
 */
package app.list;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ColorIds;
import app.resources.ResourceIds2;

import app.scanner.NoValueLabelSearch;

import app.search.ProximityLabel;
import app.search.ProximityLevel;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.NoWhenBranchMatchedException;

public final class ListItemViews {
    private ListItemViews() {
    }

    public static final ListItemViews INSTANCE = new ListItemViews();
    private static Function2 colorIdResolver;
    private static Function2 colorStateListResolver;
    /**
     * This holds View.GONE, which hides the view and also frees its layout space.
     */
    public static final int GONE_VISIBILITY;

    public static final void bindStatusLabel(TextView view, ListItemModel model) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "model");

        int visibility;

        // Only EMPTY rows show their EPC, in the state-aware textEpc colors. GTIN and ARTICLE rows
        // hide the label. A ResultType added without a branch here throws
        // NoWhenBranchMatchedException.
        switch (model.getResultType()) {
            case EMPTY:
                visibility = View.VISIBLE;
                // The color state list is applied before the text, so the text appears with the
                // right colors.
                view.setTextColor((ColorStateList) colorStateListResolver.invoke(view.getContext(), ColorIds.textEpc));
                view.setText(model.getEpc());
                break;
            case GTIN:
            case ARTICLE:
                visibility = GONE_VISIBILITY;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        view.setVisibility(visibility);
    }

    public static final void bindNameColor(TextView view, ListItemModel model) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "model");

        view.setText(model.getName2());
        int colorId;

        switch (model.getResultType()) {
            case EMPTY:
                ProximityLevel status = model.getSearchStatus();
                boolean isNotSearching = status instanceof app.search.SearchState.NotSearching;
                boolean isNothingInRange = status instanceof app.search.SearchState.NothingInRange;
                boolean isSearching = status instanceof app.search.SearchState.Searching;

                // An EMPTY row is highlighted only once its status is a proximity reading, for
                // example LabelClose. While there is no reading, and for every GTIN or ARTICLE
                // row, the default color is used.
                if (isNotSearching || isNothingInRange || isSearching) {
                    colorId = ColorIds.textDefault;
                } else {
                    colorId = ColorIds.textHighlight;
                }

                break;
            case GTIN:
            case ARTICLE:
                colorId = ColorIds.textDefault;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The resolver returns a boxed Integer, which is unboxed here into the color int.
        view.setTextColor(((Number) colorIdResolver.invoke(view.getContext(), colorId)).intValue());
    }

    public static final void bindSearchTypeLabel(TextView view, NoValueLabelSearch searchType) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(searchType, "searchType");

        int stringRes;

        // AllLabels maps to searchAllLabels and EmptyLabels maps to searchEmptyLabels. Any other
        // NoValueLabelSearch subtype throws.
        if (searchType instanceof NoValueLabelSearch.AllLabels) {
            stringRes = ResourceIds2.searchAllLabels;
        } else {
            if (!(searchType instanceof NoValueLabelSearch.EmptyLabels)) {
                throw new NoWhenBranchMatchedException();
            }

            stringRes = ResourceIds2.searchEmptyLabels;
        }

        // getText is used rather than getString, so any styling in the string resource is kept.
        view.setText(view.getContext().getText(stringRes));
    }

    public final void bindEnabledState(TextView textView, ConstraintLayout container, ListItemModel model) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(model, "model");

        ProximityLevel status = model.getSearchStatus();
        boolean isNotSearching = status instanceof app.search.SearchState.NotSearching;
        boolean isNothingInRange = status instanceof app.search.SearchState.NothingInRange;
        boolean isSearching = status instanceof app.search.SearchState.Searching;
        boolean isEnabled;

        // With no reading, the row is disabled and its text is reset to the default color. With a
        // reading, the row is enabled and only EMPTY rows switch to the highlight color, while
        // GTIN and ARTICLE rows keep whatever color was set before, such as the one from
        // bindNameColor.
        if (isNotSearching || isNothingInRange || isSearching) {
            isEnabled = false;
            textView.setTextColor(((Number) colorIdResolver.invoke(textView.getContext(), ColorIds.textDefault)).intValue());
        } else {
            isEnabled = true;

            if (model.getResultType() == ResultType.EMPTY) {
                textView.setTextColor(((Number) colorIdResolver.invoke(textView.getContext(), ColorIds.textHighlight)).intValue());
            }
        }

        container.setEnabled(isEnabled);
    }

    public final void bindImageLevel(ImageView imageView, ConstraintLayout container, ListItemModel model) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(model, "model");

        ProximityLevel status = model.getSearchStatus();
        boolean isNotSearching = status instanceof app.search.SearchState.NotSearching;
        boolean isNothingInRange = status instanceof app.search.SearchState.NothingInRange;
        boolean isSearching = status instanceof app.search.SearchState.Searching;
        int imageLevel;

        // With no reading the level is 0 and the container is disabled. Otherwise the level rises
        // with proximity: LabelPickedUp 1, LabelClose 2, LabelCloser 3, LabelEvenCloser 4, and
        // both LabelVeryClose and Hit 5. In that case this method leaves the container's enabled
        // state untouched.
        if (isNotSearching || isNothingInRange || isSearching) {
            container.setEnabled(false);
            imageLevel = 0;
        } else {
            if (status instanceof ProximityLabel.LabelPickedUp) {
                imageLevel = 1;
            } else if (status instanceof ProximityLabel.LabelClose) {
                imageLevel = 2;
            } else if (status instanceof ProximityLabel.LabelCloser) {
                imageLevel = 3;
            } else if (status instanceof ProximityLabel.LabelEvenCloser) {
                imageLevel = 4;
            } else {
                // Any status outside the known SearchState and ProximityLabel types ends up here
                // and throws.
                if (!(status instanceof ProximityLabel.LabelVeryClose) && !(status instanceof ProximityLabel.Hit)) {
                    throw new NoWhenBranchMatchedException();
                }

                imageLevel = 5;
            }
        }

        // The drawable picks how it looks from this level, so it must provide variants for levels
        // 0 through 5.
        imageView.setImageLevel(imageLevel);
    }

    static {
        // The resolvers are set before any bind method can run, because the static initializer
        // finishes before first use.
        colorIdResolver = ColorIdResolver.INSTANCE;
        colorStateListResolver = ColorStateListResolver.INSTANCE;
        GONE_VISIBILITY = View.GONE;
    }
}
