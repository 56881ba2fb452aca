/*
 * Turns the OIDs, IDstring and optional format column values into a Rule tree. build lexes and
 * parses each text with FormatLexer and SelectorParser. buildComponent then walks the OIDs and
 * IDstring trees in step, checks that they agree, and maps each node to a ValueRule, ListRule or
 * SequenceComponent. buildConcatenation splits text leaves into alternating literal and
 * character-range steps. Every ValueRule receives the same context map.
 */
package aidc.rfid;

import com.ixleria.aidc.section17.idtable.IDTableException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class IdTableBuilder {
	// Reads the two hex bytes of a "%xHH-HH" range token.
	private RangeStep parseCharRange(String start, String end) {
		// For "%x30-39", the digits at indexes 2-3 and 5-6 give 0x30 and 0x39. The OID token fills
		// the first two RangeStep arguments and the IDstring token fills the last two.
		int startFirst = Integer.parseInt(start.substring(2, 4), 16);
		int startLast = Integer.parseInt(start.substring(5, 7), 16);
		int endFirst = Integer.parseInt(end.substring(2, 4), 16);
		int endLast = Integer.parseInt(end.substring(5, 7), 16);
		return new RangeStep((char)startFirst, (char)startLast, (char)endFirst, (char)endLast);
	}
	/**
	 * For OIDs "1.%x30-39.5" and IDstring "A%x41-4A", the steps are literal ("1.","A"), then the
	 * range, then the trailing literal (".5","").
	 */
	private RuleSequence buildConcatenation(String oid, String idString) throws IDTableException {
		RuleSequence sequence = new RuleSequence();
		int oidPosition = 0;
		int idPosition = 0;
		int count = countPlaceholders(oid);
		if (count != countPlaceholders(idString))
			throw new IDTableException("OIDs and IDstring differ in the number of concatentation operators");
		for (int x = 0; x < count; x++) {
			// Each '%' is taken to start a full seven-character range, which FormatLexer's
			// matchPercentHex requires when build parses the text.
			int oidSymbolPosition = oid.indexOf('%', oidPosition);
			int idSymbolPosition = idString.indexOf('%', idPosition);
			String oidLiteral = oid.substring(oidPosition, oidSymbolPosition);
			String idLiteral = idString.substring(idPosition, idSymbolPosition);
			sequence.add(new LiteralStep(oidLiteral, idLiteral));
			// a range token "%xHH-HH" is 7 characters long
			oidPosition = oidSymbolPosition + 7;
			String oidRange = oid.substring(oidSymbolPosition, oidPosition);
			idPosition = idSymbolPosition + 7;
			String idRange = idString.substring(idSymbolPosition, idPosition);
			sequence.add(parseCharRange(oidRange, idRange));
		}
		sequence.add(new LiteralStep(oid.substring(oidPosition), idString.substring(idPosition)));
		return sequence;
	}
	/**
	 * Walks the three trees in step. They must report the same c() at every node and, above the
	 * text case, the same a(), or an IDTableException is thrown. A null format is passed down
	 * unchanged and leads to ValueFormat(1, '-', true).
	 */
	private Rule buildComponent(Km.i_2 oids, Km.i_2 idString, Km.i_2 format, Map context) throws IDTableException {
		int type = oids.c();
		if (idString.c() != type) throw new IDTableException("IDstring does not match OIDs");
		if (format != null && format.c() != type) throw new IDTableException("FormatString does not match OIDs");
		
		// type 7 is a text pattern token from FormatLexer
		if (type == 7) {
			ValueFormat form = format != null ? ValueFormat.parse(format.q()) : new ValueFormat(1, '-', true);
			RuleSequence rule = buildConcatenation(oids.q(), idString.q());
			return new ValueRule(false, form, rule, context);
		} else {
			int count = oids.a();
			if (idString.a() != count) throw new IDTableException("IDstring does not match OIDs");
			if (format != null && format.a() != count) throw new IDTableException("FormatString does not match OIDs");
			
			if (type == 6) {
				// Only child 0 is used. It must build to a ValueRule, which is rebuilt with true
				// as the first argument and keeps its format and tree.
				oids = oids.k(0);
				idString = idString.k(0);
				if (format != null) format = format.k(0);
				Rule component = buildComponent(oids, idString, format, context);
				if (!(component instanceof ValueRule)) throw new IDTableException("Optional brackets contain something other than a component");
				ValueRule r = (ValueRule)component;
				return new ValueRule(true, r.getFormat(), r.getTree(), context);
			} else {
				List components = new ArrayList();
				for (int x = 0; x < count; x++) {
					Km.i_2 f = null;
					if (format != null) f = format.k(x);
					Rule c = buildComponent(oids.k(x), idString.k(x), f, context);
					components.add(c);
				}
				// Children keep their input order; any c() other than 4, 5, 6 or 7 is rejected
				// here, after its children have been built.
				if (type == 4) return new ListRule(components);
				else if (type == 5) return new SequenceComponent(components);
				else throw new IDTableException("Unknown operator");
			}
		}
	}
	private int countPlaceholders(String text) {
		int count = 0;
		for (int x = 0; x < text.length(); x++)
			if (text.charAt(x) == '%') count++;
		return count;
	}
	private Km.i_2 parseOid(String oid) {
		try {
			// getBytes() uses the platform default charset. Any exception, or a positive
			// parser.n(), returns null.
			Jm.a_2 input = new Jm.a_2(new ByteArrayInputStream(oid.getBytes()));
			FormatLexer lexer = new FormatLexer(input);
			Jm.i_2 buffer = new Jm.i_2(lexer);
			SelectorParser parser = new SelectorParser(buffer);
			SelectorParser.ExprResult result = parser.expr();
			if (parser.n() > 0) return null;
			return (Km.i_2)result.tree;
		} catch (Exception x) {
			return null;
		}
	}
	public Rule build(String oidsText, String idStringText, String formatText, Map context) throws IDTableException {
		if (oidsText == null || oidsText.trim().isEmpty()) throw new IDTableException("Null OIDs column value");
		// A blank IDstring reuses the OIDs text, so both trees come from the same input.
		if (idStringText == null || idStringText.trim().isEmpty()) idStringText = oidsText;
		Km.i_2 oidsTree = parseOid(oidsText);
		Km.i_2 idStringTree = parseOid(idStringText);
		if (oidsTree == null) throw new IDTableException("Syntax error in OIDs column value");
		if (idStringTree == null) throw new IDTableException("Syntax error in IDstring column value");
		Km.i_2 formatTree = null;
		// A format that fails to parse also comes back null and is then treated as absent.
		if (formatText != null && !formatText.trim().isEmpty()) formatTree = parseOid(formatText);
		return buildComponent(oidsTree, idStringTree, formatTree, context);
	}
}
