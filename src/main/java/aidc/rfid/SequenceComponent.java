/*
 * A rule that applies each non-null child to a visitor in list order, and records how many bits
 * are needed to index sizeLimit values.
 */
package aidc.rfid;

import java.util.Iterator;
import java.util.List;

class SequenceComponent extends Rule {
	private int bitWidth;
	private List components;
	public SequenceComponent(List components) {
		this(components, components.size());
	}
	public SequenceComponent(List components, int sizeLimit) {
		super();
		int cardinality = sizeLimit - 1;
		// For example, sizeLimit 5 gives cardinality 4 and width 3, while 1 gives width 0.
		this.bitWidth = 32 - Integer.numberOfLeadingZeros(cardinality);
		this.components = components;
	}
	@Override
	public void apply(IdTableVisitor visitor) {
		for (Iterator i = components.iterator(); i.hasNext(); ) {
			Rule component = (Rule)i.next();
			if (component != null) component.apply(visitor);
		}
	}
	@Override
	public boolean equals(Object obj) {
		// Only the component list is compared, so bitWidth plays no part in equality or hashing.
		return obj instanceof SequenceComponent && components.equals(((SequenceComponent)obj).components);
	}
	@Override
	public int hashCode() {
		return components.hashCode();
	}
}
