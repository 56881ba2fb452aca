/*
 * Turns named table specs into ID tables in two passes over the same spec list. Specs whose names
 * parse with isSecondary false become ComputedIdTables, collected in a map keyed by SecondaryId.
 * Specs with isSecondary true then become OidIdTables, whose entries may point at those computed
 * tables through a K-Secondary identifier, and each is stored in the SlotCache at its table and
 * secondary index. Errors go to the ErrorListener: a table with an invalid size is skipped, while
 * an unparsable name or a duplicate id ends the current pass.
 */
package aidc.rfid;

import aidc.rfid.Diagnostics.ErrorListener;
import app.idsize.SizeTable;
import app.idsize.SizeTable.SizeClass;
import app.idsize.SlotCache;
import com.ixleria.aidc.section17.idtable.IDTableException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdTableBuilder2 {

	/**
	 * One entry of a table: string properties plus the slot number it fills, turned into a Rule by
	 * resolve.
	 */
	public static class IdTableSpec {
		private static final Object defaultKey = "";
		private static final Object formatStringKey = "FormatString";
		private static final Object idStringKey = "IDstring";
		private int tableNumber = -1;
		private Map properties = new HashMap();
		
		public void setProperty(String key, String val)
		{
			properties.put(key, val);
		}

		/**
		 * For a K-Secondary identifier the rule is the referenced computed table's combined rule:
		 * with prefix 5 and identifier "K-Secondary = S3" the key looked up is SecondaryId(5, 3,
		 * false). When no computed table has that key, a warning is printed and null is returned,
		 * and populateTable then leaves the slot empty.
		 */
		public Rule resolve(int prefix, Map secondaries) throws IDTableException {
			String identifier = getIdentifier();
			String idString = getIdString();
			String formatString = getFormatString();
			
			Rule result = null;
			SecondaryId secondaryId = SecondaryId.parseSecondary(identifier, prefix);
			if (secondaryId != null) {
				ComputedIdTable secondary = (ComputedIdTable) secondaries.get(secondaryId);
				if (secondary != null) {
					return secondary.getTable();
				}
				System.out.println("Warning: reference " + identifier + " does not exist.");
			}
			else if (identifier.startsWith(""))
			{
				System.out.println("Warning:  " + identifier + " not supported");
			}
			else
			{
				IdTableBuilder builder = new IdTableBuilder();
				return builder.build(identifier, idString, formatString, getFilteredProperties());
			}
			return result;
		}

		private String getFormatString() {
			return (String) properties.get(formatStringKey);
		}

		private String getIdString() {
			return (String) properties.get(idStringKey);
		}

		/**
		 * Falls back to the table number as text, so a spec whose number was never set yields
		 * "-1".
		 */
		private String getIdentifier() {
			String value = (String) properties.get(defaultKey);
			if (value != null) {
				return value;
			}
			return String.valueOf(tableNumber);
		}

		public int getTableNumber() {
			return tableNumber;
		}

		public Map getFilteredProperties() {
			Map filtered = new HashMap();
			for (Iterator iter = properties.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if (!key.equals(defaultKey) || key.equals(idStringKey) || key.equals(formatStringKey)) {
					filtered.put(key, value);
				}
			}
			return filtered;
		}

		public void setTableNumber(int tableNumber) {
			this.tableNumber = tableNumber;
		}
	
	}

	private static class SecondaryId {
		private static final Pattern primaryPattern = Pattern.compile("");
		private static final Pattern alternatePattern = Pattern.compile("");
		/**
		 * Must match the whole identifier, such as K-Secondary=S12 or K-Secondary = S12; the
		 * digits after S become the secondary index.
		 */
		private static final Pattern secondaryPattern = Pattern.compile("K-Secondary *= *S([0-9]+)");
		private int tableIndex;
		private int secondaryIndex;
		private boolean isSecondary;

		public static SecondaryId parse(String identifier) {
			Matcher matcher = primaryPattern.matcher(identifier);
			if (matcher.matches()) {
				return new SecondaryId(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), true);
			}
			matcher = alternatePattern.matcher(identifier);
			if (matcher.matches()) {
				return new SecondaryId(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), false);
			}
			return null;
		}
		
		/**
		 * The table index comes from the caller's prefix, not from the text, and isSecondary is
		 * always false, so the key can equal the ids stored by the first pass of generate.
		 */
		public static SecondaryId parseSecondary(String identifier, int tableIndex) {
			Matcher matcher = secondaryPattern.matcher(identifier);
			if (matcher.matches()) {
				return new SecondaryId(tableIndex, Integer.parseInt(matcher.group(1)),false);
			}
			return null;
		}

		public SecondaryId(int tableIndex, int secondaryIndex, boolean secondary) {
			super();
			this.tableIndex = tableIndex;
			this.secondaryIndex = secondaryIndex;
			this.isSecondary = secondary;
		}
		
		public int getTableIndex() {
			return tableIndex;
		}
		
		public int getSecondaryIndex() {
			return secondaryIndex;
		}
		
		public boolean isSecondary() {
			return isSecondary;
		}
		
		public boolean equals(Object o) {
            if(o instanceof SecondaryId) {
            	SecondaryId secondary = (SecondaryId) o;
            	return (this.tableIndex == secondary.tableIndex) && (this.secondaryIndex == secondary.secondaryIndex) &&
            		(this.isSecondary == secondary.isSecondary);
            }
            return false;
        }
                
        /**
         * Sums the same three fields that equals compares, so equal ids hash alike; different ids
         * such as (1, 2) and (2, 1) share a hash but stay unequal.
         */
        public int hashCode() {
            return tableIndex + secondaryIndex + (isSecondary?1:0);
        }
	}
	
	public static class TableSpec {
		private String name;
		private List entries = new ArrayList();
		private Map properties = new HashMap();

		public TableSpec(String name) {
			this.name = name;
		}

		public void addEntry(IdTableSpec id1) {
			entries.add(id1);
		}

		public List getEntries() {
			return entries;
		}

		public String getName() {
			return name;
		}

		public String getProperty(String key) {
			return (String) properties.get(key);
		}

		public void setProperties(Map properties) {
			this.properties = properties;
		}
		
	}
	
	private List tableSpecs = new ArrayList();
	private Map options = new HashMap();
	
	/**
	 * The slot size must be a positive power of two, or the error is reported and no table is
	 * built.
	 */
	private ComputedIdTable buildSecondaryTable(TableSpec table, SecondaryId secondaryID, ErrorListener listener) {
		int slotSize = parsePowerOfTwo(table.getProperty("K-IDsize"));
		if (slotSize < 0) {
			listener.onError(-1, "Invalid ID table size");
			return null;
		}
		ComputedIdTable result = new ComputedIdTable(secondaryID.getTableIndex(), secondaryID.getSecondaryIndex(), slotSize);
		populateTable(result, table, null, listener);
		return result;
	}
	
	/**
	 * Resolves each entry spec into slot getTableNumber, using the table's getFirstArc value as
	 * the prefix for K-Secondary lookups. A null rule leaves the slot untouched, and an
	 * IDTableException is reported before the loop moves on to the next entry. An entry gets the
	 * table as owner only when the table is an OidIdTable.
	 */
	private void populateTable(IdTable result, TableSpec table, Map secondaryTables, ErrorListener listener) {
		for (Iterator iter = table.getEntries().iterator(); iter.hasNext();) {
			IdTableSpec spec = (IdTableSpec) iter.next();
			int index = spec.getTableNumber();
			try {
				int prefix = result.getFirstArc();
				Rule rule = spec.resolve(prefix, secondaryTables);
				if (rule == null) {
					continue;
				}
				IdTableEntry entry = new IdTableEntry(result instanceof OidIdTable?(OidIdTable) result:null, rule);
				result.setEntry(index, entry);
			} catch (IDTableException e) {
				listener.onError(-1, e.getMessage());
			}
		}
	}

	public void addTableSpec(TableSpec tableSpec) {
		tableSpecs.add(tableSpec);
	}

	/**
	 * Unlike a computed table, the size here must be an id that SizeTable knows.
	 */
	private OidIdTable buildTable(TableSpec table, SecondaryId secondaryID, Map secondaryTables, ErrorListener listener) {
		int slotSize = parseTableSize(table.getProperty("K-IDsize"));
		if (slotSize < 0) {
			listener.onError(-1, "Invalid ID table size");
			return null;
		}
		String permissions = table.getProperty("");
		OidIdTable result = new OidIdTable(secondaryID.getTableIndex(), secondaryID.getSecondaryIndex(), slotSize, permissions);
		populateTable(result, table, secondaryTables, listener);
		return result;
	}

	public List getTableSpecs() {
		return tableSpecs;
	}

	public void generate(SlotCache cache, ErrorListener listener) {
		Iterator iter;
		Map secondaryTables = new HashMap();
		
		// This pass must finish before the second one, because OidIdTable entries look up computed
		// tables in secondaryTables while they are populated. An unparsable name reports and ends
		// this pass; a repeated id does the same and keeps the table stored first.
		for (Iterator i = getTableSpecs().iterator(); i.hasNext();) {
			TableSpec spec = (TableSpec) i.next();
			SecondaryId secondaryID = SecondaryId.parse(spec.getName());
			if (secondaryID == null) {
				listener.onError(-1, "Invalid syntax for table ID");
				break;
			} else if (secondaryID.isSecondary) {
				continue;
			}
			ComputedIdTable secondary = buildSecondaryTable(spec, secondaryID, listener);

			if (secondary == null) {
				continue;
			}
			if (secondaryTables.get(secondaryID) == null) {
				secondaryTables.put(secondaryID, secondary);
			} else {
				listener.onError(-1, "Duplicate secondary ID table name");
				break;
			}			
		}
		// Stops silently at the first unparsable name, so no spec after it is built.
		for (iter = getTableSpecs().iterator(); iter.hasNext();) {
			TableSpec spec = (TableSpec) iter.next();
			SecondaryId secondaryID = SecondaryId.parse(spec.getName());
			if (secondaryID == null) {
				break;
			} else if (!secondaryID.isSecondary) {
				continue;
			}
			OidIdTable table = buildTable(spec, secondaryID, secondaryTables, listener);
			if (table == null){
				continue;
			}
			cache.putAt(secondaryID.getTableIndex(), secondaryID.getSecondaryIndex(), table);
		}
		
	}

	/**
	 * Returns -1 for non-numeric text, including a missing property because parseInt(null) throws
	 * NumberFormatException, and for a size SizeTable does not know.
	 */
	private int parseTableSize(String property) {
		try {
			int size = Integer.parseInt(property);
			SizeClass entry = SizeTable.findById(size);
			if (entry == null) {
				return -1;
			}
			return entry.getId();
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public void setOptions(Map options) {
		this.options = options;
	}

	/**
	 * A positive number equals its highest one bit only when it is a power of two: 8 gives 8 and
	 * is kept, while 12 gives 8 and yields -1. Zero, negatives and missing or non-numeric text
	 * also yield -1.
	 */
	private int parsePowerOfTwo(String property) {
		try {
			int size = Integer.parseInt(property);
			if (size > 0) {
				int high = Integer.highestOneBit(size);
				if (size == high) {
					return size;
				}
			}
		} catch (NumberFormatException e) {
		}
		return -1;
	}

}
