/*
 * Tracks one entry of a search list. The item, quantity and action that define the entry are
 * fixed, while scan state such as the article, progress and counts can change, along with a set of
 * observed EPC tags. Observations are added and read under the instance lock, and the set keeps
 * one tag per EPC. Equality and hashing ignore all mutable state.
 */
package searchlist;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.article.model.Article;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import reader2.EpcTag;

public final class SearchListItemModel {
    private final String action;
    private Article article;
    /**
     * Guarded by this object's monitor; it holds at most one tag per EPC in insertion order, and a
     * re-observed EPC moves to the end.
     */
    private Set<EpcTag> observations;
    private final String item;
    private final int quantity;
    /**
     * Set by restart and cleared by the first counted observation of a new EPC, which also raises
     * foundCount.
     */
    private boolean found;
    private int foundCount;
    private int expectedCount;
    private int scannedCount;
    private long startedAt;
    private double progress;

    public SearchListItemModel(String item, int quantity, String action) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(action, "action");
        this.item = item;
        this.quantity = quantity;
        this.action = action;
        this.observations = new LinkedHashSet();
    }

    /**
     * Replaces any tag with the same EPC by the new one, so the set keeps the latest observation.
     * foundCount rises only when found is true, addToCount is set and the EPC is new, and found
     * then drops to false. foundCount therefore reaches at most 1 between restarts: after
     * restart(true, t), a first new EPC makes it 1, and later new EPCs leave it at 1.
     */
    public final void addObservation(EpcTag observation, boolean addToCount) {
        Intrinsics.checkNotNullParameter(observation, "observation");
        synchronized (this) {
            Iterator it = this.observations.iterator();
            Object obj;
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    // The search compares EPC values, so a different EpcTag object carrying the
                    // same EPC still counts as already seen.
                    if (Intrinsics.areEqual(((EpcTag) (obj = it.next())).getEpc(), observation.getEpc())) {
                        break;
                    }
                }
            }

            EpcTag existingObservation = (EpcTag) obj;

            if (this.found && addToCount && existingObservation == null) {
                this.found = false;
                foundCount++;
            }
            if (existingObservation != null) {
                this.observations.remove(existingObservation);
            }
            this.observations.add(observation);
        }
    }

    public final String getAction() {
        return this.action;
    }

    public final Article getArticle() {
        return article;
    }

    public final boolean getFound() {
        return this.found;
    }

    public final int getScannedCount() {
        return this.scannedCount;
    }

    /**
     * Compares only item, quantity and action, so two models that differ in progress, counts or
     * observations are still equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchListItemModel)) {
            return false;
        }
        SearchListItemModel searchListItemModel = (SearchListItemModel) obj;
        if (!Intrinsics.areEqual(this.item, searchListItemModel.item)) {
            return false;
        }
        if (this.quantity != searchListItemModel.quantity) {
            return false;
        }
        return Intrinsics.areEqual(this.action, searchListItemModel.action);
    }

    public final String getItem() {
        return this.item;
    }

    public final long getStartedAt() {
        return this.startedAt;
    }

    public final int getFoundCount() {
        return this.foundCount;
    }

    public int hashCode() {
        return ((((this.item.hashCode() * 31) + Integer.hashCode(this.quantity)) * 31) + this.action.hashCode());
    }

    public final double getProgress() {
        return this.progress;
    }

    public final int getExpectedCount() {
        return this.expectedCount;
    }

    public final Set<EpcTag> getObservations() {
        Set<EpcTag> copy;
        synchronized (this) {
            // The copy is taken under the lock, so callers can iterate it while scans continue; as
            // a HashSet it does not keep insertion order.
            copy = new HashSet<>(this.observations);
        }
        return copy;
    }

    public final void setArticle(Article article) {
        this.article = article;
    }

    public final void restart(boolean found, long startedAt) {
        this.found = found;
        this.foundCount = 0;
        this.startedAt = startedAt;
    }

    public final void setScannedCount(int count) {
        this.scannedCount = count;
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    public final void setExpectedCount(int count) {
        this.expectedCount = count;
    }

    public String toString() {
        return "SearchListItemModel(item=" + this.item + ", quantity=" + this.quantity + ", action=" + this.action + ")";
    }
}
