/*
 * Static binding helpers that fill article list views from an Article or from a QuadaTiaState. The
 * title helper builds a display string from the article's fields, and the quantity helper formats
 * a count. Each of the four visibility helpers tests for a different state subclass. It sets its
 * view to VISIBLE (0) when the state is that subclass and to GONE (8) otherwise.
 */
package app.print.selectquantities;

import android.view.View;
import android.widget.TextView;

import com.galneto.retail.domain.article.model.Article;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import quadatia.QuadaTiaState;

public final class ArticleViews {
    public static final ArticleViews instance = new ArticleViews();

    private ArticleViews() {
    }

    public static final void bindArticleTitle(TextView textView, Article article) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(article, "model");

        // Name, color and size are taken in that order, and the loop below drops nulls and empty
        // strings, so no double spaces appear.
        Iterable parts = (Iterable) CollectionsKt.o(new String[]{article.getName(), article.getColor(), article.getSizeDescription()});
        // Only non-empty parts are joined into the title
        Collection nonEmptyParts = new ArrayList<>();
        for (Object part : parts) {
            String text = (String) part;
            if (text != null && text.length() != 0) {
                nonEmptyParts.add(part);
            }
        }
        String title = CollectionsKt.joinToString$default(nonEmptyParts, " ", null, null, 0, null, null, 62, null);
        // Example: name "Shirt", color null, size "M" and code "123" give "Shirt M (123)"; a null
        // code adds nothing.
        if (article.getCode() != null) {
            String articleCode = " (" + article.getCode() + ")";
            title = title + articleCode;
        }

        textView.setText(title);
    }

    public static final void bindEmptyVisibility(View view, QuadaTiaState state) {
        Intrinsics.checkNotNullParameter(view, "view");

        // A null state is not an instance of any subclass, so it hides this view and the three
        // below.
        view.setVisibility(state instanceof QuadaTiaState.FailedState ? 0 : 8);
    }

    public static final void bindListVisibility(View view, QuadaTiaState state) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.setVisibility(state instanceof QuadaTiaState.SuccessState ? 0 : 8);
    }

    public static final void bindProgressVisibility(View view, QuadaTiaState state) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.setVisibility(state instanceof QuadaTiaState.NoArticlesState ? 0 : 8);
    }

    public static final void bindGroupVisibility(View view, QuadaTiaState state) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.setVisibility(state instanceof QuadaTiaState.LoadingState ? 0 : 8);
    }

    public static final void bindQuantity(TextView textView, int amount) {
        Intrinsics.checkNotNullParameter(textView, "view");

        // An amount of 3 is shown as "3x"; there is no range check, so 0 or a negative number
        // prints as given.
        textView.setText(amount + "x");
    }
}
