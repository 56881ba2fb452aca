/*
 * Registers JSON converters for byte and Byte with a DslJson instance when configure is called.
 * Both types share one writer, which emits JSON null for a null value and otherwise the number.
 * Reading parses an int and narrows it to a byte, and the Byte reader also maps JSON null to null.
 */
package dsl_json.java.lang;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;

import java.io.IOException;

@SuppressWarnings("unused")
public class ByteDslJsonConverter implements Configuration {
	private static final JsonWriter.WriteObject BYTE_WRITER = new JsonWriter.WriteObject() {
		public void writeNullableByte(JsonWriter writer, Byte value) {
			if (value == null) {
				writer.writeNull();
			} else {
				NumberConverter.serialize(value.byteValue(), writer);
			}
		}

		@Override
		public void write(JsonWriter writer, Object value) {
			writeNullableByte(writer, (Byte) value);
		}
	};
	private static final JsonReader.ReadObject<Byte> BYTE_READER = new JsonReader.ReadObject<Byte>() {
		@Override
		public Byte read(JsonReader reader) throws IOException {
			// The cast keeps only the low 8 bits, so 300 reads as 44 and 200 reads as -56.
			return (Byte) (byte) NumberConverter.deserializeInt(reader);
		}
	};
	private static final JsonReader.ReadObject<Byte> NULLABLE_BYTE_READER = new JsonReader.ReadObject<Byte>() {
		@Override
		public Byte read(JsonReader reader) throws IOException {
			return reader.wasNull() ? null : Byte.valueOf((byte) NumberConverter.deserializeInt(reader));
		}
	};

	@Override
	public void configure(DslJson json) {
		json.registerWriter(byte.class, BYTE_WRITER);
		json.registerReader(byte.class, BYTE_READER);
		json.registerWriter(Byte.class, BYTE_WRITER);
		json.registerReader(Byte.class, NULLABLE_BYTE_READER);
	}
}
