package app.tree;

import org.antlr.runtime.Token;

/**
 * Wrappers over TreeNode that accept null: a null tree has 0 children, no child and child index 0.
 */
public class CommonTreeAdaptor extends BaseTreeAdaptor {
    @Override // app.tree.BaseTreeAdaptor
    public int getChildCount(Object obj) {
        if (obj == null) {
            return 0;
        }
        return ((TreeNode) obj).getChildCount();
    }

    /**
     * A null token yields a nil node.
     */
    @Override // app.tree.TreeAdaptor
    public Object createNodeFromToken(Token token) {
        return new CommonTree(token);
    }

    @Override // app.tree.BaseTreeAdaptor
    public Object getChild(Object obj, int i) {
        if (obj == null) {
            return null;
        }
        return ((TreeNode) obj).getChild(i);
    }

    @Override // app.tree.TreeAdaptor
    public Object dupNode(Object obj) {
        if (obj == null) {
            return null;
        }
        return ((TreeNode) obj).dupNode();
    }

    @Override // app.tree.TreeAdaptor
    public int getChildIndex(Object obj) {
        if (obj == null) {
            return 0;
        }
        return ((TreeNode) obj).getChildIndex();
    }

    @Override // app.tree.BaseTreeAdaptor
    public Token newToken(int i, String str) {
        return new org.antlr.runtime.CommonToken(i, str);
    }

    /**
     * A null node is ignored here and in setParent.
     */
    @Override // app.tree.TreeAdaptor
    public void setChildIndex(Object obj, int i) {
        if (obj != null) {
            ((TreeNode) obj).setChildIndex(i);
        }
    }

    @Override // app.tree.TreeAdaptor
    public void setParent(Object obj, Object obj2) {
        if (obj != null) {
            ((TreeNode) obj).setParent((TreeNode) obj2);
        }
    }

    @Override // app.tree.TreeAdaptor
    public void setTokenBoundaries(Object obj, Token token, Token token2) {
        if (obj == null) {
            return;
        }
        // A missing start or stop token records index 0.
        int tokenIndex = token != null ? token.getTokenIndex() : 0;
        int tokenIndex2 = token2 != null ? token2.getTokenIndex() : 0;
        TreeNode treeNode = (TreeNode) obj;
        treeNode.setTokenStartIndex(tokenIndex);
        treeNode.setTokenStopIndex(tokenIndex2);
    }
}
