package app.tree;

import Jm.q_2;
import Jm.s_2;

import org.antlr.runtime.RecognitionException;

/**
 * Tree operations on plain Objects; CommonTreeAdaptor casts them to TreeNode and treats null trees
 * as empty.
 */
public interface TreeAdaptor {
    void addChild(Object obj, Object obj2);

    Object becomeRoot(Object obj, Object obj2);

    Object createErrorNode(s_2 tokenStream, q_2 token, q_2 token2, RecognitionException recognitionException);

    Object createNode();

    Object createNodeFromToken(q_2 token);

    Object createToken(int i, String str);

    Object dupTree(Object obj);

    Object dupNode(Object obj);

    int getChildIndex(Object obj);

    void setChildIndex(Object obj, int i);

    void setParent(Object obj, Object obj2);

    void setTokenBoundaries(Object obj, q_2 token, q_2 token2);

    Object rulePostProcessing(Object obj);
}
