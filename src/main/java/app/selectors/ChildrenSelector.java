/*
 * Adapts ChildrenHelper.nodeChildren to the selector interface: each call casts its argument and
 * returns that node's children, with the recursive flag fixed at construction.
 */
package app.selectors;

class ChildrenSelector implements em.b_2.c_2 {
    private final boolean recursive;

    public ChildrenSelector(boolean z) {
        this.recursive = z;
    }

    @Override // em.b_2.c_2
    public Iterable a(Object o) {
        return ChildrenHelper.nodeChildren(this.recursive, (el.b_2) o);
    }
}
