/*
 * Immutable snapshot of the collect screen that CollectBadgeBinder reads. The constructor taking
 * all fields is private, so each state comes from the no-arg default or from copy on an existing
 * state, and copy has no defaulted arguments. The EPC URI string is compared, hashed and printed
 * through EpcUri helpers rather than String methods, and equals and hashCode use those helpers
 * together so equal states hash alike.
 */
package app.collect.camera;

import app.collect.model.ArticleQuantity;
import app.collect.model.EpcUri;

import java.util.Objects;

public final class CollectViewState {
    private final boolean showHelper;
    private final int itemCount;
    private final String epcUri;
    private final ArticleQuantity article;
    /**
     * Read by the binder to choose the badge scale-up and the article fly-out over plain updates.
     */
    private final boolean didIncrement;
    /**
     * Null means no notification label is shown.
     */
    private final ItemAddState notification;

    // Default state: helper shown, nothing collected yet.
    public CollectViewState() {
        this(true, 0, null, null, false, null);
    }

    /**
     * Every field must be passed, including the ones that stay the same.
     */
    public final CollectViewState copy(boolean showHelper, int itemCount, String epcUri, ArticleQuantity article, boolean didIncrement, ItemAddState notification) {
        return new CollectViewState(showHelper, itemCount, epcUri, article, didIncrement, notification);
    }

    public final ArticleQuantity getArticle() {
        return article;
    }

    public final boolean getDidIncrement() {
        return didIncrement;
    }

    public final String getEpcUri() {
        return epcUri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CollectViewState)) return false;

        CollectViewState that = (CollectViewState) other;

        if (showHelper != that.showHelper) return false;
        if (itemCount != that.itemCount) return false;
        // Two null URIs are equal and a single null makes them unequal. Only when both are present
        // does EpcUri.isEqual decide.
        if (epcUri == null ? that.epcUri != null : that.epcUri == null || !EpcUri.isEqual(epcUri, that.epcUri)) return false;
        if (!Objects.equals(article, that.article)) return false;
        if (didIncrement != that.didIncrement) return false;
        return notification == that.notification;
    }

    public final int getItemCount() {
        return itemCount;
    }

    public final ItemAddState getNotification() {
        return notification;
    }

    public final boolean getShowHelper() {
        return showHelper;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(showHelper);
        result = 31 * result + Integer.hashCode(itemCount);
        // A null URI adds 0, matching equals treating two nulls as equal.
        result = 31 * result + (epcUri == null ? 0 : EpcUri.hashCodeOf(epcUri));
        result = 31 * result + (article == null ? 0 : article.hashCode());
        result = 31 * result + Boolean.hashCode(didIncrement);
        result = 31 * result + (notification == null ? 0 : notification.hashCode());
        return result;
    }

    private CollectViewState(boolean showHelper, int itemCount, String epcUri, ArticleQuantity article, boolean didIncrement, ItemAddState notification) {
        this.showHelper = showHelper;
        this.itemCount = itemCount;
        this.epcUri = epcUri;
        this.article = article;
        this.didIncrement = didIncrement;
        this.notification = notification;
    }

    @Override
    public String toString() {
        boolean showHelper = this.showHelper;
        int itemCount = this.itemCount;
        // A null URI prints as "null". Otherwise EpcUri.toStringOf supplies the text.
        String epcUriDescription = epcUri == null ? "null" : EpcUri.toStringOf(epcUri);
        ArticleQuantity article = this.article;
        boolean didIncrement = this.didIncrement;
        ItemAddState notification = this.notification;
        return "ViewState(showHelper=" + showHelper + ", itemCount=" + itemCount + ", epcUri=" + epcUriDescription + ", article=" + article + ", didIncrement=" + didIncrement + ", notification=" + notification + ")";
    }
}
