/*
 * Operations a parser uses to build and rewrite trees without knowing the node class, with nodes
 * typed as Object. BaseTreeAdaptor supplies the shared logic, and CommonTreeAdaptor supplies
 * CommonTree nodes.
 */
package app.tree;

import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

import org.antlr.runtime.RecognitionException;

public interface TreeAdaptor {
    void addChild(Object tree, Object child);

    /**
     * Returns the node the caller should keep as root, which can differ from newRoot.
     */
    Object becomeRoot(Object newRoot, Object oldRoot);

    Object createErrorNode(TokenStream tokenStream, Token startToken, Token stopToken, RecognitionException recognitionException);

    Object createNode();

    Object createNodeFromToken(Token token);

    Object createToken(int tokenType, String text);

    Object dupTree(Object tree);

    Object dupNode(Object tree);

    int getChildIndex(Object tree);

    void setChildIndex(Object tree, int index);

    void setParent(Object tree, Object parent);

    void setTokenBoundaries(Object tree, Token startToken, Token stopToken);

    Object rulePostProcessing(Object root);
}
