package app.tree;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.tree.RewriteCardinalityException;
import org.antlr.runtime.tree.RewriteEmptyStreamException;

/**
 * Holds one element in singleElement, or two or more in elements, never both; cursor counts the
 * elements handed out.
 */
public abstract class RewriteRuleElementStream {
    protected TreeAdaptor adaptor;
    protected int cursor = 0;
    protected boolean dirty = false;
    protected String elementDescription;
    protected List elements;
    protected Object singleElement;

    protected abstract Object dup(Object obj);

    public RewriteRuleElementStream(TreeAdaptor treeAdaptor, String str) {
        this.elementDescription = str;
        this.adaptor = treeAdaptor;
    }

    public RewriteRuleElementStream(TreeAdaptor treeAdaptor, String str, Object obj) {
        this(treeAdaptor, str);
        addElement(obj);
    }

    /**
     * Rewinds, and marks the stream dirty so every later nextTree returns copies.
     */
    public void reset() {
        this.cursor = 0;
        this.dirty = true;
    }

    public boolean hasNext() {
        Object obj = this.singleElement;
        // A single element counts as available only until it has been taken once.
        return (obj != null && this.cursor < 1) || (this.elements != null && this.cursor < this.elements.size());
    }

    // After a reset, or when a single element is reused, a copy is handed out.
    public Object nextTree() {
        int size = size();
        // size is read before nextElement advances the cursor, so the first take of a single
        // element returns the original.
        if (this.dirty || (this.cursor >= size && size == 1)) {
            return dup(nextElement());
        }
        return nextElement();
    }

    protected Object nextElement() {
        int size = size();
        // An empty stream throws RewriteEmptyStreamException.
        if (size == 0) {
            throw new RewriteEmptyStreamException(this.elementDescription);
        }
        if (this.cursor >= size) {
            // Past the end, only a one-element stream may repeat; with 3 elements, a fourth take
            // throws RewriteCardinalityException.
            if (size != 1) {
                throw new RewriteCardinalityException(this.elementDescription);
            }
            return convertElement(this.singleElement);
        }
        if (this.singleElement != null) {
            this.cursor++;
            return convertElement(this.singleElement);
        }
        Object convertElement = convertElement(this.elements.get(this.cursor));
        this.cursor++;
        return convertElement;
    }

    protected Object convertElement(Object obj) {
        return obj;
    }

    public void addElement(Object obj) {
        // Null elements are ignored.
        if (obj == null) {
            return;
        }
        List list = this.elements;
        if (list != null) {
            list.add(obj);
            return;
        }
        if (this.singleElement == null) {
            this.singleElement = obj;
            return;
        }
        // The second element moves storage into a list, carrying the first element across.
        this.elements = new ArrayList(5);
        this.elements.add(this.singleElement);
        this.singleElement = null;
        this.elements.add(obj);
    }

    public int size() {
        int i = this.singleElement != null ? 1 : 0;
        List list = this.elements;
        return list != null ? list.size() : i;
    }
}
