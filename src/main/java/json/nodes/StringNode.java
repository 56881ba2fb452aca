/*
 * Wraps one String as a JSON string node. serialize writes it through Jackson's generator,
 * asString returns the raw text, and toString returns it quoted and escaped by CharTypes. The of()
 * factory maps null to null and every empty string to the shared EMPTY node.
 */
package json.nodes;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.CharTypes;
import json.serial.IndySettingThread;

/**
 * Value node that represents String values.
 * For space efficiency, empty String value is canonicalized, and should
 * use explicit constructor to instantiate "empty" node.
 */
public class StringNode extends ScalarNode {
    final static StringNode EMPTY = new StringNode("");

    protected final String value;

    public StringNode(String v) {
        value = v;
    }

    protected static void appendQuoted(StringBuilder sb, String content) {
        sb.append('"');
        CharTypes.appendQuoted(sb, content);
        sb.append('"');
    }

    /**
     * Callers that go through of() never get a new node for "", because every empty input returns
     * the same EMPTY instance.
     */
    public static StringNode of(String v) {
        if (v == null) {
            return null;
        }
        if (v.length() == 0) { // let's share empty String instance
            return EMPTY;
        }
        return new StringNode(v);
    }

    @Override
    public JsonToken getValueType() { return JsonToken.VALUE_STRING; }

    @Override
    public final void serialize(JsonGenerator g, IndySettingThread provider) throws IOException {
        // The constructor accepts null, and in that case serialize writes a JSON null.
        if (value == null) {
            g.writeNull();
        } else {
            g.writeString(value);
        }
    }
    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof StringNode) {
            // Equality compares only the wrapped text, so two separate nodes holding "x" are equal
            // and share hashCode.
            return ((StringNode)o).value.equals(value);
        }
        return false;
    }
    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String asString() { return value; }

    /**
     * For now we actually output quoted value
     */
    @Override
    public String toString() {
        int len = value.length();
        // Reserves room for the two quote characters plus one sixteenth extra for escapes; a
        // 32-character value gets capacity 36.
        StringBuilder sb = new StringBuilder(len+2 + (len >> 4));
        appendQuoted(sb, value);
        return sb.toString();
    }

}
