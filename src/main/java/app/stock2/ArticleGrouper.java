/*
 * Builds and maintains a three-level tree for a stock count. Group nodes are keyed by one article
 * attribute, middle nodes sit beneath them (either one option node per option code or a single
 * shared overs node), and article nodes are the leaves. A caller gets a group with
 * getOrCreateGroupNode, then a middle node with getOrCreateMiddleNode, then registers the leaf
 * with addArticle. After that, addCount, addExpected and addOvers push a delta from the leaf up
 * through its parents and into the grouper's totals. removeArticle walks the same chain back,
 * dropping the leaf and then its middle node and group once their counters and child collections
 * are empty. The flat articleNodes index, each group's leaf set and each middle node's leaf map
 * all hold the same leaf objects, so they must be changed together.
 */
package app.stock2;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.stockcount.DifferenceListViewModel;

import com.galneto.retail.domain.article.model.Article;

import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ArticleGrouper {
    public static final ArticleGrouperCompanion Companion = new ArticleGrouperCompanion(null);

    /**
     * Fixed at construction and read only by groupKey, so every group in one grouper is keyed by
     * the same article attribute.
     */
    private final DifferenceListViewModel.GroupingOption groupingOption;
    /**
     * Flat index of every registered leaf by identifier. addArticle fills it, and
     * removeArticleNode empties it together with the leaf's parent collections.
     */
    private final ConcurrentHashMap articleNodes;
    /**
     * Maps a group name, which is the value returned by groupKey, to its GroupNode.
     */
    private final ConcurrentHashMap groupNodes;
    /**
     * Running totals across all groups. count is raised by addCount, overCount by addOvers and
     * expectedCount by addExpected. Removing an article never lowers any of them.
     */
    private int count;
    private int overCount;
    private int expectedCount;

    public ArticleGrouper(DifferenceListViewModel.GroupingOption groupingOption) {
        Intrinsics.checkNotNullParameter(groupingOption, "groupingOption");
        this.groupingOption = groupingOption;
        this.articleNodes = new ConcurrentHashMap();
        this.groupNodes = new ConcurrentHashMap();
    }

    /**
     * Picks the middle node for an article whose option key has no option node yet. An option node
     * is created when hasExpectedStock reports false, or when the group already holds an option
     * with the same style. Otherwise the group's shared overs node is used. Example:
     * hasExpectedStock true and no matching style gives the overs node; hasExpectedStock false
     * gives a new option node whatever the style.
     */
    private final MiddleNode resolveMiddleNode(String optionKey, Article article, GroupNode groupNode, Function0 hasExpectedStock, boolean hasStyleOption) {
        if (!((Boolean) hasExpectedStock.invoke()).booleanValue() || hasStyleOption) {
            Article.RfidTaggedMethod rfidTaggedMethod;
            String name;

            // A missing article or a missing tagging method falls back to UNKNOWN, because the
            // OptionNode constructor rejects a null method.
            if (article == null || (rfidTaggedMethod = article.getRfidTaggedMethod()) == null) {
                rfidTaggedMethod = Article.RfidTaggedMethod.UNKNOWN;
            }
            // Without an article option name, the option key doubles as the display name; for a
            // null article both name and code become "__GTIN__".
            if (article == null || (name = article.getOption()) == null) {
                name = optionKey;
            }
            return createOptionNode(name, optionKey, article != null ? article.getStyle() : null, rfidTaggedMethod, groupNode);
        }
        return getOrCreateOversNode(groupNode);
    }

    /**
     * Puts the new node under its option code, replacing whatever that key held. The parent link
     * is set before the put, so the node is never reachable in the map without a parent.
     */
    private final OptionNode createOptionNode(String optionName, String optionCode, String style, Article.RfidTaggedMethod rfidTaggedMethod, GroupNode groupNode) {
        OptionNode optionNode = new OptionNode(optionName, optionCode, style, rfidTaggedMethod, 0, 0, 0, new ConcurrentHashMap());
        optionNode.setParentGroupNode(groupNode);
        groupNode.getMiddleNodes().put(optionCode, optionNode);
        return optionNode;
    }

    /**
     * Reuses the group's overs node if the "__OVERS__" key holds one; any other value under that
     * key is replaced by a fresh overs node. The put runs on every call, so an existing node is
     * simply re-registered.
     */
    private final OversNode getOrCreateOversNode(GroupNode groupNode) {
        Object nodeObj = groupNode.getMiddleNodes().get("__OVERS__");
        OversNode oversNode = nodeObj instanceof OversNode ? (OversNode) nodeObj : null;
        if (oversNode == null) {
            oversNode = new OversNode(0, new ConcurrentHashMap());
        }

        OversNode node = oversNode;
        node.setParentGroupNode(groupNode);
        groupNode.getMiddleNodes().put("__OVERS__", node);
        return node;
    }

    /**
     * A null article always lands in "__UNCATEGORIZED__". Otherwise the attribute is chosen by
     * groupingOption, and any option other than the three listed falls back to the category.
     * Example: with BRAND grouping, a blank brand also maps to "__UNCATEGORIZED__".
     */
    private final String groupKey(Article article) {
        if (article == null) {
            return "__UNCATEGORIZED__";
        }

        switch (groupingOption) {
            case AGE_GROUP: {
                return orUncategorized(article.getAgeGroup());
            }
            case BRAND: {
                return orUncategorized(article.getBrand());
            }
            case GENDER: {
                return orUncategorized(article.getGender());
            }
            default: {
                return orUncategorized(article.getCategory());
            }
        }
    }

    /**
     * Null articles and null or blank option codes all share the key "__GTIN__", so within one
     * group they resolve to the same middle node.
     */
    private final String gtinKey(Article article) {
        return (article == null || article.getOptionCode() == null || StringsKt.isBlank(article.getOptionCode()))
                ? "__GTIN__"
                : article.getOptionCode();
    }

    private final String orUncategorized(String value) {
        // Null, or any value for which StringsKt.isBlank returns true, maps to the uncategorized key.
        if (value == null || StringsKt.isBlank(value)) {
            return "__UNCATEGORIZED__";
        }
        return value;
    }

    /**
     * Linear scan of the group's middle nodes. It returns true at the first OptionNode whose style
     * equals the given one under null-aware equality, and overs nodes are skipped.
     */
    private final boolean hasStyleOption(GroupNode groupNode, String style) {
        Collection<MiddleNode> middleNode = groupNode.getMiddleNodes().values();
        if (!middleNode.isEmpty()) {
            Iterator<MiddleNode> iterator = middleNode.iterator();
            while (iterator.hasNext()) {
                MiddleNode node = iterator.next();
                if (node instanceof OptionNode && Intrinsics.areEqual(((OptionNode) node).getStyle(), style)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detaches the leaf only when both countInclOvers and countExpected are zero; count is not
     * part of the test. The leaf is then removed from its middle node's map, its group's set and
     * the flat index.
     */
    private final void removeArticleNode(ArticleNode articleNode, String identifier) {
        if (articleNode.getCountInclOvers() == 0 && articleNode.getCountExpected() == 0) {
            MiddleNode parent = articleNode.getParentMiddleNode();
            parent.getArticleNodes().remove(identifier);
            parent.getParentGroupNode().getArticleNodes().remove(articleNode);
            articleNodes.remove(identifier);
        }
    }

    /**
     * Drops the group only when count and countExpected are zero and its leaf set is empty.
     * countInclOvers and the middle-node map are not consulted.
     */
    private final void removeGroupIfEmpty(GroupNode groupNode) {
        if (groupNode.getCount() == 0
                && groupNode.getCountExpected() == 0
                && groupNode.getArticleNodes().isEmpty()) {
            groupNodes.remove(groupNode.getName());
        }
    }

    /**
     * An option node is removed when count and countExpected are zero and it has no leaves. Its
     * removal goes through values().remove, which finds the node by equals. An overs node needs
     * only a zero count and no leaves, and is removed by its fixed key.
     */
    private final void removeMiddleIfEmpty(MiddleNode middleNode) {
        GroupNode parent = null;
        if (middleNode instanceof OptionNode && middleNode.getCount() == 0 && ((OptionNode) middleNode).getCountExpected() == 0 && middleNode.getArticleNodes().isEmpty()) {
            OptionNode optionNode = (OptionNode) middleNode;
            parent = optionNode.getParentGroupNode();
            parent.getMiddleNodes().values().remove(optionNode);
        }
        if (middleNode instanceof OversNode && middleNode.getCount() == 0 && middleNode.getArticleNodes().isEmpty()) {
            parent = ((OversNode) middleNode).getParentGroupNode();
            parent.getMiddleNodes().remove("__OVERS__");
        }

    }

    // Companion object
    public static final class ArticleGrouperCompanion {
        /**
         * Has no members; this constructor only forwards to the private no-argument one.
         */
        public ArticleGrouperCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private ArticleGrouperCompanion() {
        }
    }

    // Properties
    public final ConcurrentHashMap getArticleNodes() {
        return articleNodes;
    }

    public final int getCount() {
        return count;
    }

    public final int getOverCount() {
        return overCount;
    }

    public final int getExpectedCount() {
        return expectedCount;
    }

    public final ConcurrentHashMap getGroupNodes() {
        return groupNodes;
    }

    // Methods

    public final ArticleNode addArticle(String articleIdentifier, String articleGtin, GroupNode groupNode, MiddleNode middleNode, Article article) {
        Intrinsics.checkNotNullParameter(articleIdentifier, "articleIdentifier");
        Intrinsics.checkNotNullParameter(articleGtin, "articleGtin");
        Intrinsics.checkNotNullParameter(groupNode, "groupNode");
        Intrinsics.checkNotNullParameter(middleNode, "middleNode");

        // Duplicates are checked only in the given middle node. An existing leaf is returned
        // unchanged, ignoring the new gtin and article.
        ArticleNode existingArticleNode = (ArticleNode) middleNode.getArticleNodes().get(articleIdentifier);
        if (existingArticleNode != null) {
            return existingArticleNode;
        }

        // A new leaf starts with all counters at zero. Its parent is linked before it becomes
        // reachable through any of the three collections below.
        ArticleNode articleNode = new ArticleNode(articleIdentifier, articleGtin, 0, 0, 0, article);
        articleNode.setParentMiddleNode(middleNode);
        groupNode.getArticleNodes().add(articleNode);
        middleNode.getArticleNodes().put(articleIdentifier, articleNode);
        articleNodes.put(articleIdentifier, articleNode);
        return articleNode;
    }

    /**
     * Groups are created lazily with zero counters and empty collections, so articles sharing the
     * same key value always end up in one group.
     */
    public final GroupNode getOrCreateGroupNode(Article article) {
        String key = groupKey(article);
        GroupNode existingGroupNode = (GroupNode) groupNodes.get(key);
        if (existingGroupNode != null) {
            return existingGroupNode;
        }

        GroupNode groupNode = new GroupNode(key, 0, 0, 0, new ConcurrentHashMap(), new LinkedHashSet());
        groupNodes.put(key, groupNode);
        return groupNode;
    }

    /**
     * Only an OptionNode stored under the option key counts as a match, so an overs node is never
     * returned from this first lookup.
     */
    public final MiddleNode getOrCreateMiddleNode(Article article, GroupNode groupNode, Function0 hasExpectedStock) {
        Intrinsics.checkNotNullParameter(groupNode, "groupNode");
        Intrinsics.checkNotNullParameter(hasExpectedStock, "hasExpectedStock");
        String optionKey = gtinKey(article);

        Object nodeObj = groupNode.getMiddleNodes().get(optionKey);
        OptionNode optionNode = nodeObj instanceof OptionNode ? (OptionNode) nodeObj : null;
        if (optionNode != null) {
            // An existing option is upgraded to MANUAL when the incoming article is MANUAL. This
            // method never changes it to any other value.
            Article.RfidTaggedMethod rfidTaggedMethod = article != null ? article.getRfidTaggedMethod() : null;
            Article.RfidTaggedMethod manualMethod = Article.RfidTaggedMethod.MANUAL;
            if (rfidTaggedMethod == manualMethod) {
                optionNode.setRfidTaggedMethod(manualMethod);
            }
        }
        if (optionNode != null) {
            return optionNode;
        }

        boolean hasStyleOption = false;
        // Articles without a style skip the style search, so they get an option node only when
        // hasExpectedStock reports false.
        String style = article != null ? article.getStyle() : null;
        if (style != null) {
            hasStyleOption = hasStyleOption(groupNode, style);
        }
        return resolveMiddleNode(optionKey, article, groupNode, hasExpectedStock, hasStyleOption);
    }

    /**
     * Returns false only when there is exactly one group and it is the uncategorized one. An empty
     * grouper returns true, since its size 0 differs from 1.
     */
    public final boolean hasCategories() {
        return groupNodes.size() != 1 || !groupNodes.containsKey("__UNCATEGORIZED__");
    }

    public final boolean hasGtinGroups() {
        Collection<GroupNode> groups = groupNodes.values();
        if (!groups.isEmpty()) {
            for (GroupNode group : groups) {
                // SetsKt.minus builds a new set and leaves the group's map unchanged. Any key
                // other than "__GTIN__", including "__OVERS__", makes the result true.
                if (!((Collection) SetsKt.minus(
                        group.getMiddleNodes().keySet(), "__GTIN__"
                )).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void removeArticle(ArticleNode articleNode, String identifier) {
        Intrinsics.checkNotNullParameter(articleNode, "articleNode");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // The order matters: removing the leaf first lets its middle node's map and the group's
        // set become empty before those are checked. The leaf keeps its parent link, so the
        // parents can still be read after it is detached.
        removeArticleNode(articleNode, identifier);
        removeMiddleIfEmpty(articleNode.getParentMiddleNode());
        removeGroupIfEmpty(articleNode.getParentMiddleNode().getParentGroupNode());
    }

    public final void addOvers(ArticleNode articleNode, int overs) {
        Intrinsics.checkNotNullParameter(articleNode, "articleNode");

        MiddleNode middleNode = articleNode.getParentMiddleNode();
        GroupNode groupNode = middleNode.getParentGroupNode();

        // The delta is added without clamping, so a negative value lowers every counter it
        // touches.
        overCount = overCount + overs;
        articleNode.setCountExpected(articleNode.getCountExpected() + overs);

        // Only option nodes carry countExpected, so an overs parent is left unchanged here.
        if (middleNode instanceof OptionNode) {
            OptionNode optionNode = (OptionNode) middleNode;
            optionNode.setCountExpected(optionNode.getCountExpected() + overs);
        }

        groupNode.setCountExpected(groupNode.getCountExpected() + overs);
    }

    public final void addExpected(ArticleNode articleNode, int count) {
        Intrinsics.checkNotNullParameter(articleNode, "articleNode");

        MiddleNode middleNode = articleNode.getParentMiddleNode();
        GroupNode groupNode = middleNode.getParentGroupNode();

        // The same delta goes to the total, the group's countInclOvers and the leaf's
        // countInclOvers.
        expectedCount += count;
        groupNode.setCountInclOvers(groupNode.getCountInclOvers() + count);
        articleNode.setCountInclOvers(articleNode.getCountInclOvers() + count);

        if (middleNode instanceof OptionNode) {
            OptionNode optionNode = (OptionNode) middleNode;
            optionNode.setCountInclOvers(optionNode.getCountInclOvers() + count);
        } else if (middleNode instanceof OversNode) {
            middleNode.setCount(middleNode.getCount() + count);
        }
    }

    public final void addCount(ArticleNode articleNode, int count) {
        Intrinsics.checkNotNullParameter(articleNode, "articleNode");

        MiddleNode middleNode = articleNode.getParentMiddleNode();
        GroupNode groupNode = middleNode.getParentGroupNode();
        // Adds the same delta at all four levels. Example: addCount(leaf, 3) raises the grouper
        // total, the leaf, its middle node and its group by 3 each.
        this.count += count;
        articleNode.setCount(articleNode.getCount() + count);
        middleNode.setCount(middleNode.getCount() + count);
        groupNode.setCount(groupNode.getCount() + count);
    }
}
