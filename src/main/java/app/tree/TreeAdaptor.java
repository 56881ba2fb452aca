package app.tree;

import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

import org.antlr.runtime.RecognitionException;

/**
 * Tree operations on plain Objects; CommonTreeAdaptor casts them to TreeNode and treats null trees
 * as empty.
 */
public interface TreeAdaptor {
    void addChild(Object obj, Object obj2);

    Object becomeRoot(Object obj, Object obj2);

    Object createErrorNode(TokenStream tokenStream, Token token, Token token2, RecognitionException recognitionException);

    Object createNode();

    Object createNodeFromToken(Token token);

    Object createToken(int i, String str);

    Object dupTree(Object obj);

    Object dupNode(Object obj);

    int getChildIndex(Object obj);

    void setChildIndex(Object obj, int i);

    void setParent(Object obj, Object obj2);

    void setTokenBoundaries(Object obj, Token token, Token token2);

    Object rulePostProcessing(Object obj);
}
