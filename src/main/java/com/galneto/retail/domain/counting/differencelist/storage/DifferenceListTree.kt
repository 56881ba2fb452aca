/*
 * Maintains a three-level tree of quantities for one difference list, with groups at the top,
 * middle nodes keyed by option code or a sentinel in each group, and article nodes at the bottom.
 * A caller first resolves nodes with getMatchingGroupNode, then getMatchingMiddleNode, then
 * getMatchingArticleNode. Each lookup creates and links the node when it is missing. The update
 * methods then add a quantity to the article, its middle node, its group and the tree totals, and
 * removeEmptyNodes prunes nodes whose counters have fallen to zero. All methods share the node
 * maps, the flat identifier index and the three totals.
 */
package com.galneto.retail.domain.counting.differencelist.storage

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import java.util.concurrent.ConcurrentHashMap

/**
 * Internal data structure for a difference list.
 *
 * This data structure represents a tree for articles added to a difference list.
 *
 * The root node is the difference list, it has a group by option and one or more group nodes (which are the
 * values for the group by option).
 * Each group node holds [MiddleNode]s. A [MiddleNode] is an [OptionNode] per option code, or an [OversNode] when
 * expected stock is present and the group has no [OptionNode] for the article's style.
 * Each [MiddleNode] will hold one or more [ArticleNode] for the distinct article identifiers for which articles
 * have been added to the difference list. The [ArticleNode] will keep aggregated counts for the expected and counted
 * quantities.
 */
internal class DifferenceListTree(
    private val groupingOption: DifferenceList.GroupingOption
) {
    /**
     * Flat index of every live article node across all groups. getMatchingArticleNode fills it and
     * removeArticleNodeIfEmpty clears it, so lookup by identifier needs no tree walk.
     */
    internal val articleNodesPerIdentifier = ConcurrentHashMap<String, ArticleNode>()
    internal val groupNodesPerGroupName = ConcurrentHashMap<String, GroupNode>()
    /**
     * Tree-wide totals that only the update methods change, each alongside the node counters of
     * the same kind.
     */
    internal var count = 0
        private set
    internal var countInclOver = 0
        private set
    internal var countExpected = 0
        private set

    /**
     * A new group name gets an empty group node registered on first use, and a null article lands
     * in the UNCATEGORIZED group.
     */
    internal fun getMatchingGroupNode(article: Article?): GroupNode {
        val groupName = getGroupName(article)

        return groupNodesPerGroupName[groupName] ?: run {
            GroupNode(
                name = groupName,
                count = 0,
                countInclOvers = 0,
                countExpected = 0,
                middleNodes = ConcurrentHashMap(),
                articleNodes = mutableSetOf(),
            ).also { groupNodesPerGroupName[groupName] = it }
        }
    }

    internal fun getMatchingMiddleNode(
        article: Article?,
        groupNode: GroupNode,
        hasExpectedStock: () -> Boolean
    ): MiddleNode {
        val middleNodeKey = getMiddleNodeKey(article)
        // Only an existing OptionNode is reused here. Overs placement is decided again on every
        // miss through selectMiddleNode, which returns the group's existing overs node.
        val matchingMiddleNode = groupNode.middleNodes[middleNodeKey] as? OptionNode
        // A MANUAL tagging method upgrades an existing option node, and no other method overwrites
        // the value stored there.
        if (article?.rfidTaggedMethod == Article.RfidTaggedMethod.MANUAL) {
            matchingMiddleNode?.rfidTaggedMethod = Article.RfidTaggedMethod.MANUAL
        }
        // For example, with expected stock present, a new option code whose style already has an
        // OptionNode in the group gets its own OptionNode. If that style has none, the article
        // goes to the group's overs node.
        return matchingMiddleNode ?: selectMiddleNode(
            middleNodeKey,
            article,
            groupNode,
            hasExpectedStock,
            article?.style?.let { groupHasOptionForStyle(groupNode, it) } ?: false
        )
    }

    /**
     * Without expected stock, every unmatched article gets an option node, so overs nodes appear
     * only while expected stock is reported.
     */
    private fun selectMiddleNode(
        middleNodeKey: String,
        article: Article?,
        groupNode: GroupNode,
        hasExpectedStock : () -> Boolean,
        groupHasOptionForStyle: Boolean,
    ) = if (!hasExpectedStock.invoke() || groupHasOptionForStyle) {
        // The name falls back to the key, so an article lacking both option and option code gets
        // an option named after the GTIN sentinel.
        createOptionNode(
            name = article?.option ?: middleNodeKey,
            optionCode = middleNodeKey,
            articleStyle = article?.style,
            rfidTaggedMethod = article?.rfidTaggedMethod ?: Article.RfidTaggedMethod.UNKNOWN,
            groupNode = groupNode
        )
    } else {
        getOrCreateOversNode(groupNode)
    }

    private fun createOptionNode(
        name: String,
        optionCode: String,
        articleStyle: String?,
        rfidTaggedMethod: Article.RfidTaggedMethod,
        groupNode: GroupNode
    ) = OptionNode(
        name = name,
        optionCode = optionCode,
        style = articleStyle,
        rfidTaggedMethod = rfidTaggedMethod,
        count = 0,
        countExpected = 0,
        countInclOvers = 0,
        articleNodes = ConcurrentHashMap(),
    ).also {
        // This back-reference is how the update and removal methods climb from a middle node to
        // its group.
        it.parentGroupNode = groupNode
        groupNode.middleNodes[optionCode] = it
    }

    /**
     * An existing overs node is reused, so a group keeps a single node under the OVERS key.
     */
    private fun getOrCreateOversNode(groupNode: GroupNode) =
        (groupNode.middleNodes[OVERS] as? OversNode ?: OversNode(
            count = 0,
            articleNodes = ConcurrentHashMap(),
        )).also {
            it.parentGroupNode = groupNode
            groupNode.middleNodes[OVERS] = it
        }

    private fun getGroupName(article: Article?): String {
        if (article == null) return UNCATEGORIZED
        // Grouping options other than the three listed fall back to category, and null or blank
        // values become UNCATEGORIZED.
        return when (groupingOption) {
            DifferenceList.GroupingOption.AGE_GROUP -> article.ageGroup.toValidGroupName()
            DifferenceList.GroupingOption.BRAND -> article.brand.toValidGroupName()
            DifferenceList.GroupingOption.GENDER -> article.gender.toValidGroupName()
            else -> article.category.toValidGroupName()
        }
    }

    /**
     * Only OptionNode styles count here, and an article with a null style never matches.
     */
    private fun groupHasOptionForStyle(groupNode: GroupNode, style: String) =
        groupNode.middleNodes.values.any {
            it is OptionNode && it.style == style
        }

    /**
     * Each identifier gets one node per middle node. It is registered in the middle node map, the
     * group's set and the flat index, and removeArticleNodeIfEmpty undoes all three.
     */
    internal fun getMatchingArticleNode(
        articleIdentifier: String,
        articleGtin: String,
        groupNode: GroupNode,
        middleNode: MiddleNode,
        article: Article?,
    ): ArticleNode = middleNode.articleNodes[articleIdentifier]
        ?: run {
            ArticleNode(
                identifier = articleIdentifier,
                gtin = articleGtin,
                count = 0,
                countInclOvers = 0,
                countExpected = 0,
                article = article,
            ).also {
                it.parentMiddleNode = middleNode
                groupNode.articleNodes.add(it)
                middleNode.articleNodes[articleIdentifier] = it
                articleNodesPerIdentifier[articleIdentifier] = it
            }
        }

    /**
     * The article goes first so that the middle and group checks see their article collections
     * already emptied. The node keeps its parent link after removal, so the later calls can still
     * reach its ancestors.
     */
    internal fun removeEmptyNodes(articleNode: ArticleNode, identifier: String) {
        removeArticleNodeIfEmpty(articleNode, identifier)
        removeMiddleNodeIfEmpty(articleNode.parentMiddleNode)
        removeGroupNodeIfEmpty(articleNode.parentMiddleNode.parentGroupNode)
    }

    /**
     * A tree whose groups hold only the GTIN key returns false, while any option code or the OVERS
     * key makes it true.
     */
    internal fun hasOptions(): Boolean = groupNodesPerGroupName.values
        .any { (it.middleNodes.keys - GTIN).isNotEmpty() }

    /**
     * This is false only when the sole group is UNCATEGORIZED, and an empty tree gives true
     * because its size is 0.
     */
    internal fun hasGroups(): Boolean = groupNodesPerGroupName.size != 1 || "__UNCATEGORIZED__" !in groupNodesPerGroupName.keys

    private fun removeArticleNodeIfEmpty(articleNode: ArticleNode, articleIdentifier: String) {
        // The article stays while its including-overs or expected count is nonzero, and its plain
        // count is not checked.
        if (articleNode.countInclOvers != 0 || articleNode.countExpected != 0) return
        articleNode.parentMiddleNode.also { middleNode: MiddleNode ->
            middleNode.articleNodes.remove(articleIdentifier)
            middleNode.parentGroupNode.also {
                it.articleNodes.remove(articleNode)
            }
        }
        articleNodesPerIdentifier.remove(articleIdentifier)
    }

    /**
     * The group stays while its count, its expected count or its article set is nonzero or
     * non-empty, and countInclOvers is not checked.
     */
    private fun removeGroupNodeIfEmpty(groupNode: GroupNode) {
        if (groupNode.count == 0 &&
            groupNode.countExpected == 0 &&
            groupNode.articleNodes.isEmpty()
        ) {
            groupNodesPerGroupName.remove(groupNode.name)
        }
    }

    /**
     * An overs node carries no expected count, so only its count and its articles decide its
     * removal.
     */
    private fun removeMiddleNodeIfEmpty(middleNode: MiddleNode) {
        if (
            middleNode is OptionNode &&
            middleNode.count == 0 &&
            middleNode.countExpected == 0 &&
            middleNode.articleNodes.isEmpty()
        ) {
            middleNode.parentGroupNode.middleNodes.remove(middleNode.optionCode)
        }
        if (
            middleNode is OversNode &&
            middleNode.count == 0 &&
            middleNode.articleNodes.isEmpty()
        ) {
            middleNode.parentGroupNode.middleNodes.remove(OVERS)
        }
    }

    /**
     * The overs node has no expected counter and is skipped. A negative quantity subtracts, and
     * nothing clamps the result at zero.
     */
    internal fun updateCountExpectedQuantityFor(articleNode: ArticleNode, quantity: Int) {
        val middleNode = articleNode.parentMiddleNode
        val groupNode = middleNode.parentGroupNode
        countExpected += quantity
        articleNode.countExpected += quantity
        if (middleNode is OptionNode) middleNode.countExpected += quantity
        groupNode.countExpected += quantity
    }

    /**
     * An overs node has only the single count field, which updateCountQuantityFor also adds to.
     */
    internal fun updateCountOverQuantityFor(articleNode: ArticleNode, quantity: Int) {
        val middleNode = articleNode.parentMiddleNode
        val groupNode = middleNode.parentGroupNode
        countInclOver += quantity
        groupNode.countInclOvers += quantity
        articleNode.countInclOvers += quantity
        when (middleNode) {
            is OptionNode -> middleNode.countInclOvers += quantity
            is OversNode -> middleNode.count += quantity

        }
    }

    /**
     * The plain count reaches every level, including overs nodes through MiddleNode.count.
     */
    internal fun updateCountQuantityFor(articleNode: ArticleNode, quantity: Int) {
        val middleNode = articleNode.parentMiddleNode
        val groupNode = middleNode.parentGroupNode
        count += quantity
        articleNode.count += quantity
        middleNode.count += quantity
        groupNode.count += quantity
    }

    private fun String?.toValidGroupName() =
        if (isNullOrBlank()) UNCATEGORIZED else this

    /**
     * A null or blank option code yields GTIN, so all such articles in a group share one middle
     * node.
     */
    private fun getMiddleNodeKey(article: Article?) =
        if (!article?.optionCode.isNullOrBlank()) {
            article?.optionCode!!
        } else {
            GTIN
        }

    companion object {
        /**
         * These are reserved keys for the middle-node and group maps, and hasGroups compares
         * against the same UNCATEGORIZED text written out literally.
         */
        const val OVERS = "__OVERS__"
        const val GTIN = "__GTIN__"
        const val UNCATEGORIZED = "__UNCATEGORIZED__"
    }
}
