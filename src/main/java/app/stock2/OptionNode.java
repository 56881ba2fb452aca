/*
 * Middle-level node for one option code within a group. It holds a display name, the code, an
 * optional style, a tagging method, three counters and a map of leaves keyed by identifier.
 * Besides the counters and the parent link, the tagging method is its only mutable attribute. The
 * parent group must be set before getParentGroupNode is used, since the getter throws while it is
 * unset.
 */
package app.stock2;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.article.model.Article;

import java.util.concurrent.ConcurrentHashMap;

public final class OptionNode implements MiddleNode {
    private final String name;
    private final String optionCode;
    private final String style;
    /**
     * Never null; ArticleGrouper sets it to MANUAL when a MANUAL article joins an existing option.
     */
    private Article.RfidTaggedMethod rfidTaggedMethod;
    private int count;
    private int countInclOvers;
    private int countExpected;
    private final ConcurrentHashMap articleNodes;
    /**
     * Public and null until setParentGroupNode runs.
     */
    public GroupNode parentGroupNode;

    /**
     * style may be null; name, optionCode, rfidTaggedMethod and articleNodes must not be.
     */
    public OptionNode(String name, String optionCode, String style, Article.RfidTaggedMethod rfidTaggedMethod, int count, int countInclOvers, int countExpected, ConcurrentHashMap articleNodes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(rfidTaggedMethod, "rfidTaggedMethod");
        Intrinsics.checkNotNullParameter(articleNodes, "articleNodes");

        this.name = name;
        this.optionCode = optionCode;
        this.style = style;
        this.rfidTaggedMethod = rfidTaggedMethod;
        this.count = count;
        this.countInclOvers = countInclOvers;
        this.countExpected = countExpected;
        this.articleNodes = articleNodes;
    }

    @Override
    public final ConcurrentHashMap getArticleNodes() {
        return this.articleNodes;
    }

    public final int getCountExpected() {
        return this.countExpected;
    }

    public final int getCountInclOvers() {
        return this.countInclOvers;
    }

    @Override
    public final GroupNode getParentGroupNode() {
        GroupNode groupNode = this.parentGroupNode;
        if (groupNode != null) {
            return groupNode;
        }
        // The call above always throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("parentGroupNode");
        return null;
    }

    public final void setParentGroupNode(GroupNode groupNode) {
        Intrinsics.checkNotNullParameter(groupNode, "<set-?>");
        this.parentGroupNode = groupNode;
    }

    /**
     * Value equality over every field except the parent link, comparing leaves deeply through the
     * map. ArticleGrouper.removeMiddleIfEmpty depends on it to find this node among a group's
     * values.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionNode)) {
            return false;
        }
        OptionNode optionNode = (OptionNode) other;
        return Intrinsics.areEqual(this.name, optionNode.name) && Intrinsics.areEqual(this.optionCode, optionNode.optionCode) && Intrinsics.areEqual(this.style, optionNode.style) && this.rfidTaggedMethod == optionNode.rfidTaggedMethod && this.count == optionNode.count && this.countInclOvers == optionNode.countInclOvers && this.countExpected == optionNode.countExpected && Intrinsics.areEqual(this.articleNodes, optionNode.articleNodes);
    }

    public final String getName() {
        return this.name;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    public final Article.RfidTaggedMethod getRfidTaggedMethod() {
        return this.rfidTaggedMethod;
    }

    public final int hashCode() {
        // A null style contributes 0. The counters, tagging method and leaf map are all included,
        // so the hash changes whenever any of them does.
        int hash = ((this.name.hashCode() * 31) + this.optionCode.hashCode()) * 31;
        String styleValue = this.style;
        return (((((hash + (styleValue == null ? 0 : styleValue.hashCode())) * 31 + this.rfidTaggedMethod.hashCode()) * 31 + Integer.hashCode(this.count)) * 31 + Integer.hashCode(this.countInclOvers)) * 31 + Integer.hashCode(this.countExpected)) * 31 + this.articleNodes.hashCode();
    }

    public final String getStyle() {
        return this.style;
    }

    @Override
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCountExpected(int countExpected) {
        this.countExpected = countExpected;
    }

    public final void setCountInclOvers(int countInclOvers) {
        this.countInclOvers = countInclOvers;
    }

    /**
     * Rejects null, which keeps the field's non-null rule.
     */
    public final void setRfidTaggedMethod(Article.RfidTaggedMethod rfidTaggedMethod) {
        Intrinsics.checkNotNullParameter(rfidTaggedMethod, "<set-?>");
        this.rfidTaggedMethod = rfidTaggedMethod;
    }

    /**
     * Leaves out the parent group, so printing does not loop back through the tree.
     */
    public final String toString() {
        return "OptionNode(name=" + this.name + ", optionCode=" + this.optionCode + ", style=" + this.style
                + ", rfidTaggedMethod=" + this.rfidTaggedMethod + ", count=" + this.count
                + ", countInclOvers=" + this.countInclOvers + ", countExpected=" + this.countExpected
                + ", articleNodes=" + this.articleNodes + ")";
    }
}
