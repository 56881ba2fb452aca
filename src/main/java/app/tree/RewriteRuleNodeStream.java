package app.tree;

public class RewriteRuleNodeStream extends RewriteRuleElementStream {
    public RewriteRuleNodeStream(TreeAdaptor treeAdaptor, String str) {
        super(treeAdaptor, str);
    }

    public RewriteRuleNodeStream(TreeAdaptor treeAdaptor, String str, Object obj) {
        super(treeAdaptor, str, obj);
    }

    @Override // app.tree.RewriteRuleElementStream
    protected Object dup(Object obj) {
        // Copies are deep: the whole subtree is duplicated through the adaptor.
        return this.adaptor.dupTree(obj);
    }
}
