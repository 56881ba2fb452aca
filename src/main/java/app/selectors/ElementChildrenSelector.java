/*
 * Stateless selector with a shared INSTANCE that casts its argument and returns the children
 * ChildrenHelper.elementChildren lists for it.
 */
package app.selectors;

import el.i0_2;

class ElementChildrenSelector implements em.b_2.c_2 {
    public static final ElementChildrenSelector INSTANCE = new ElementChildrenSelector();

    public ElementChildrenSelector() {
    }

    @Override // em.b_2.c_2
    public Iterable a(Object o) {
        return ChildrenHelper.elementChildren((i0_2) o);
    }
}
