/*
 * Combines the rules of its IdTable entries into one SequenceComponent, built on the first
 * getTable call and then cached for every later call.
 */
package aidc.rfid;

import java.util.ArrayList;
import java.util.List;

public class ComputedIdTable extends IdTable {
	private Rule rule = null;

	public ComputedIdTable(int firstArc, int secondArc, int slotSize) {
		super(firstArc, secondArc, slotSize);
	}

	private Rule buildTable() {
		IdTableEntry[] entries = getEntries();
		List components = new ArrayList(entries.length);
		for (int i = 0; i < entries.length; i++) {
			IdTableEntry entry = entries[i];
			// Empty slots contribute null, so each rule keeps its position in the entries array.
			components.add(entry != null?entry.getRule():null);
		} 
		Rule r = new SequenceComponent(components);
		return r;
	}

	// Builds the combined rule lazily on first use.
	Rule getTable() {
		if (rule == null) {
			rule = buildTable();
		}
		return rule;
	}
}
