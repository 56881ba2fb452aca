/*
 * Keeps a two-level tally of articles: option nodes keyed by option name, each owning the article
 * nodes filed under it. A caller gets or creates the option node for an Article, passes it with an
 * identifier and GTIN to get or create the article node, then calls incrementCount to raise both
 * levels together. Both maps are shared across these calls, and an article node stays under the
 * option it was first created with.
 */
package app.inventory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.galneto.retail.domain.article.model.Article;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ArticleCache {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final int CACHE_SIZE = 8;
    private final ConcurrentHashMap articleNodesByIdentifier;
    private final ConcurrentHashMap optionNodesByName;

    public ArticleCache() {
        this.articleNodesByIdentifier = new ConcurrentHashMap();
        this.optionNodesByName = new ConcurrentHashMap();
    }

    // Articles without an option are grouped under a shared placeholder name.
    private final String optionNameOf(Article article) {
        // Example: an option of "  " is blank, so it joins the same placeholder group as a null
        // option or a null article.
        if (article == null) return "__GTIN__";
        String option = article.getOption();
        if (option == null || StringsKt.isBlank(option)) return "__GTIN__";
        return article.getOption();
    }

    public final ArticleNode getOrCreateArticleNode(String articleIdentifier, String articleGtin, OptionNode optionNode) {
        Intrinsics.checkNotNullParameter(articleIdentifier, "articleIdentifier");
        Intrinsics.checkNotNullParameter(articleGtin, "articleGtin");
        Intrinsics.checkNotNullParameter(optionNode, "optionNode");
        // A hit returns the stored node unchanged and ignores the gtin and optionNode passed on
        // this call.
        ArticleNode articleNode = (ArticleNode)this.articleNodesByIdentifier.get(articleIdentifier);
        if(articleNode != null) {
            return articleNode;
        } else {
            ArticleNode newArticleNode = new ArticleNode(articleIdentifier, articleGtin, 0);
            // Linking both ways lets incrementCount reach the option from the article and lets the
            // option list its articles.
            newArticleNode.setParentOptionNode(optionNode);
            optionNode.getArticleNodes().add(newArticleNode);
            this.articleNodesByIdentifier.put(articleIdentifier, newArticleNode);
            return newArticleNode;
        }
    }

    public final OptionNode getOrCreateOptionNode(Article article) {
        String optionName = this.optionNameOf(article);
        OptionNode optionNode = (OptionNode)this.optionNodesByName.get(optionName);
        if(optionNode != null) {
            return optionNode;
        } else {
            // A new option starts at count zero with an empty insertion-ordered set, which
            // getOrCreateArticleNode fills.
            OptionNode newOptionNode = new OptionNode(optionName, 0, new LinkedHashSet());
            this.optionNodesByName.put(optionName, newOptionNode);
            return newOptionNode;
        }
    }

    /**
     * Returns the map itself, so callers see later inserts and count changes.
     */
    public final ConcurrentHashMap getOptionNodes() {
        return this.optionNodesByName;
    }

    /**
     * Adds one to the article and one to its parent option, so an option's count sums its
     * articles' increments: two articles under one option, each incremented once, give the option
     * 2. Throws if the node has no parent option.
     */
    public final void incrementCount(ArticleNode articleNode) {
        Intrinsics.checkNotNullParameter(articleNode, "articleNode");
        OptionNode optionNode = articleNode.getParentOptionNode();
        articleNode.setCount(articleNode.getCount() + 1);
        optionNode.setCount(optionNode.getCount() + 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
