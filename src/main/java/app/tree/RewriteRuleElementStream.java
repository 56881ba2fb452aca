/*
 * Ordered store of elements collected for a tree rewrite, read back through a cursor. One element
 * is kept in a field; a second element moves both into a list. Reading past the end is allowed
 * only when the stream holds one element, and then that element is handed out again. After reset
 * the stream is marked dirty, and from then on nextTree returns copies made by the subclass's dup.
 */
package app.tree;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.tree.RewriteCardinalityException;
import org.antlr.runtime.tree.RewriteEmptyStreamException;

public abstract class RewriteRuleElementStream {
    protected TreeAdaptor adaptor;
    /**
     * Next position to read; for a lone element it goes from 0 to 1.
     */
    protected int cursor = 0;
    /**
     * Set by reset and cleared nowhere in this class, so once set every later nextTree duplicates.
     */
    protected boolean dirty = false;
    protected String elementDescription;
    protected List elements;
    protected Object singleElement;

    protected abstract Object dup(Object element);

    public RewriteRuleElementStream(TreeAdaptor treeAdaptor, String elementDescription) {
        this.elementDescription = elementDescription;
        this.adaptor = treeAdaptor;
    }

    public RewriteRuleElementStream(TreeAdaptor treeAdaptor, String elementDescription, Object oneElement) {
        this(treeAdaptor, elementDescription);
        addElement(oneElement);
    }

    public void reset() {
        this.cursor = 0;
        this.dirty = true;
    }

    public boolean hasNext() {
        Object single = this.singleElement;
        // A lone element counts as one. After it is read the cursor is 1 and this returns false,
        // although nextElement would still return it again.
        return (single != null && this.cursor < 1) || (this.elements != null && this.cursor < this.elements.size());
    }

    // After a reset, or when a single element is reused, a copy is handed out.
    public Object nextTree() {
        int size = size();
        // For a one-element stream already read, cursor 1 and size 1 choose a copy, so the same
        // node is not placed twice.
        if (this.dirty || (this.cursor >= size && size == 1)) {
            return dup(nextElement());
        }
        return nextElement();
    }

    protected Object nextElement() {
        int size = size();
        // An empty stream throws. A stream of two or more elements read past its end throws a
        // cardinality error.
        if (size == 0) {
            throw new RewriteEmptyStreamException(this.elementDescription);
        }
        if (this.cursor >= size) {
            if (size != 1) {
                throw new RewriteCardinalityException(this.elementDescription);
            }
            return convertElement(this.singleElement);
        }
        // Advances the cursor so that hasNext turns false after the lone element is read.
        if (this.singleElement != null) {
            this.cursor++;
            return convertElement(this.singleElement);
        }
        Object element = convertElement(this.elements.get(this.cursor));
        this.cursor++;
        return element;
    }

    protected Object convertElement(Object element) {
        return element;
    }

    public void addElement(Object element) {
        if (element == null) {
            return;
        }
        List elementList = this.elements;
        if (elementList != null) {
            elementList.add(element);
            return;
        }
        if (this.singleElement == null) {
            this.singleElement = element;
            return;
        }
        // A second element arrives: both go into a new list in arrival order, and the single field
        // is cleared.
        this.elements = new ArrayList(5);
        this.elements.add(this.singleElement);
        this.singleElement = null;
        this.elements.add(element);
    }

    public int size() {
        int singleSize = this.singleElement != null ? 1 : 0;
        List elementList = this.elements;
        return elementList != null ? elementList.size() : singleSize;
    }
}
