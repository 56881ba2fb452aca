/*
 * A difference-list item for the overs section. It holds the expanded state, the header text
 * resource id, the counted-amount text and the over-article models listed under it. Equality and
 * hashing cover all four fields, so two instances that differ only in expansion are not equal.
 */
package app.difference;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DifferenceListOversModel implements DifferenceItem {

    private boolean expanded;
    private final int oversHeaderText;
    private final String amountCountedText;
    /**
     * This field may be null; equals and hashCode both handle the null case.
     */
    private final List<OverArticleModel> articleModels;

    public DifferenceListOversModel(boolean expanded, int oversHeaderText, String amountCountedText, List<OverArticleModel> articleModels) {
        // Only amountCountedText is null-checked; a null article list is accepted.
        Intrinsics.checkNotNullParameter(amountCountedText, "amountCountedText");
        this.expanded=expanded;
        this.oversHeaderText=oversHeaderText;
        this.amountCountedText=amountCountedText;
        this.articleModels=articleModels;
    }

    public final String getAmountCountedText() {
        return this.amountCountedText;
    }

    public final List<OverArticleModel> getArticleModels() {
        return this.articleModels;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final int getOversHeaderText() {
        return this.oversHeaderText;
    }

    @Override
    public boolean equals(Object other) {
        if (this==other) return true;
        if (!(other instanceof DifferenceListOversModel)) return false;
        DifferenceListOversModel that=(DifferenceListOversModel) other;
        if (this.expanded!=that.expanded) return false;
        if (this.oversHeaderText!=that.oversHeaderText) return false;
        if (!Intrinsics.areEqual(this.amountCountedText, that.amountCountedText)) return false;
        // List equality is element by element and depends on order, so the same articles in a
        // different order make the models unequal.
        if (!Intrinsics.areEqual(this.articleModels, that.articleModels)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result=Boolean.hashCode(this.expanded);
        result=31*result+Integer.hashCode(this.oversHeaderText);
        result=31*result+this.amountCountedText.hashCode();
        // A null article list adds 0, which stays consistent with equals treating two null lists
        // as equal.
        result=31*result+(this.articleModels==null?0:this.articleModels.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DifferenceListOversModel(expanded="+this.expanded+", oversHeaderText="+this.oversHeaderText+", amountCountedText="+this.amountCountedText+", articleModels="+this.articleModels+")";
    }
}
