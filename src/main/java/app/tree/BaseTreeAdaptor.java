package app.tree;

import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

import org.antlr.runtime.RecognitionException;

public abstract class BaseTreeAdaptor implements TreeAdaptor {
    protected int defaultIndex = 1;

    public abstract Object getChild(Object obj, int i);

    public abstract int getChildCount(Object obj);

    public abstract Token newToken(int i, String str);

    public BaseTreeAdaptor() {
    }

    /**
     * obj is the new root and obj2 the tree placed under it; the node returned is the root to
     * keep.
     */
    @Override // app.tree.TreeAdaptor
    public Object becomeRoot(Object obj, Object obj2) {
        TreeNode treeNode = (TreeNode) obj;
        TreeNode treeNode2 = (TreeNode) obj2;
        // With nothing to attach, the new root is returned unchanged.
        if (obj2 == null) {
            return obj;
        }
        // A nil root with one child hands that child over as root; with none, the nil node itself
        // stays root.
        if (treeNode.isNil()) {
            int childCount = treeNode.getChildCount();
            if (childCount == 1) {
                treeNode = treeNode.getChild(0);
            } else if (childCount > 1) {
                throw new RuntimeException("more than one node as root (TODO: make exception hierarchy)");
            }
        }
        treeNode.addChild(treeNode2);
        return treeNode;
    }

    /**
     * A null token makes a nil node.
     */
    @Override // app.tree.TreeAdaptor
    public Object createNode() {
        return createNodeFromToken(null);
    }

    @Override // app.tree.TreeAdaptor
    public Object createErrorNode(TokenStream tokenStream, Token token, Token token2, RecognitionException recognitionException) {
        return new ErrorNode(tokenStream, token, token2, recognitionException);
    }

    /**
     * Returns a node wrapping a new token, not a bare token.
     */
    @Override // app.tree.TreeAdaptor
    public Object createToken(int i, String str) {
        return (TreeNode) createNodeFromToken(newToken(i, str));
    }

    @Override // app.tree.TreeAdaptor
    public Object dupTree(Object obj) {
        return duplicateTree(obj, null);
    }

    /**
     * Deep copy: each node is copied, keeps the source's child index, and receives copies of all
     * its children in order.
     */
    public Object duplicateTree(Object obj, Object obj2) {
        if (obj == null) {
            return null;
        }
        Object dupNode = dupNode(obj);
        setChildIndex(dupNode, getChildIndex(obj));
        setParent(dupNode, obj2);
        int childCount = getChildCount(obj);
        for (int i = 0; i < childCount; i++) {
            addChild(dupNode, duplicateTree(getChild(obj, i), obj));
        }
        return dupNode;
    }

    /**
     * Either argument being null makes this a no-op.
     */
    @Override // app.tree.TreeAdaptor
    public void addChild(Object obj, Object obj2) {
        if (obj != null && obj2 != null) {
            ((TreeNode) obj).addChild((TreeNode) obj2);
        }
    }

    @Override // app.tree.TreeAdaptor
    public Object rulePostProcessing(Object obj) {
        TreeNode treeNode = (TreeNode) obj;
        if (treeNode != null && treeNode.isNil()) {
            // A nil node with no children becomes null. With one child, that child is returned
            // detached, with parent null and index -1. With more, the nil node is kept.
            if (treeNode.getChildCount() == 0) {
                treeNode = null;
            } else if (treeNode.getChildCount() == 1) {
                treeNode = treeNode.getChild(0);
                treeNode.setParent(null);
                treeNode.setChildIndex(-1);
            }
        }
        return treeNode;
    }
}
