/*
 * Registers a single object with DslJson that writes and reads BarcodeDto as a JSON object with
 * two string fields. write always emits type and then value. read checks the opening brace, then
 * readBarcodeDto matches each name by hash in any order, skips unknown names and builds the
 * BarcodeDto from the two strings it found.
 */
package app.articles2;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;

import com.dslplatform.json.ParsingException;
import com.galneto.retail.data.article.api.dto.BarcodeDto;

import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

public class BarcodeDtoConverter implements Configuration {
    @Override
    public void configure(DslJson settings) {
        // The same instance serves as both the reader and the writer for BarcodeDto.
        final BarcodeDtoReader reader = new BarcodeDtoReader(settings);
        settings.registerReader(BarcodeDto.class, reader);
        settings.registerWriter(BarcodeDto.class, reader);
    }

    public static final class BarcodeDtoReader implements JsonWriter.WriteObject, JsonReader.ReadObject {
        private final DslJson settings;
        private final boolean strict;
        /**
         * The type prefix has no leading comma and the value prefix does, so the two keys are
         * written back to back with type first.
         */
        private static final byte[] typeKeyPrefix = "\"type\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] typeKey = "type".getBytes(StandardCharsets.UTF_8);
        private static final byte[] valueKeyPrefix = ",\"value\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] valueKey = "value".getBytes(StandardCharsets.UTF_8);

        public BarcodeDtoReader(DslJson settings) {
            this.strict = !settings.omitDefaults;
            this.settings = settings;
        }

        @Override
        public void write(JsonWriter writer, Object object) {
            BarcodeDto value = (BarcodeDto) object;
            // A null BarcodeDto is written as JSON null.
            if (value == null) {
                writer.writeNull();
                return;
            }
            writer.writeByte(JsonWriter.OBJECT_START);
            writer.writeAscii(typeKeyPrefix);
            StringConverter.serialize(value.getType(), writer);
            writer.writeAscii(valueKeyPrefix);
            StringConverter.serialize(value.getValue(), writer);
            writer.writeByte(JsonWriter.OBJECT_END);
        }

        @Override
        @SneakyThrows
        public BarcodeDto read(JsonReader dsljson_reader) {
            if (dsljson_reader.wasNull()) return null;
            byte nextToken = dsljson_reader.last();
            // read starts on the value's first token, and anything but '{' is a parse error.
            // getNextToken then moves onto the first name or onto '}'.
            if (nextToken != '{') throw dsljson_reader.newParseError("Expecting '{' for object start");
            dsljson_reader.getNextToken();
            return readBarcodeDto(dsljson_reader);
        }

        public BarcodeDto readBarcodeDto(JsonReader reader) throws java.io.IOException {
            // Both locals stay null for any key absent from the input, and a repeated key
            // overwrites the earlier value.
            String type = null;
            String value = null;
            if (reader.last() == '}') return new BarcodeDto(null, null);
            // Fields are matched by the hash of their name.
            int fk = reader.fillName();
            if (fk == 1361572173) {
                // getNextToken moves from the name onto the value, and the one after the read
                // moves onto the ',' or '}' checked below.
                reader.getNextToken();
                value = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
            } else if (fk == 1113510858) {
                reader.getNextToken();
                type = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
            } else {
                // Unrecognized names have their value skipped, which leaves both locals unchanged.
                reader.getNextToken();
                reader.skip();
            }
            byte nextToken = reader.last();
            // Each later pair starts with a comma, so the loop consumes one ',' per pair and stops
            // on any other byte.
            while (nextToken == ',') {
                reader.getNextToken();
                fk = reader.fillName();
                if (fk == 1361572173) {
                    reader.getNextToken();
                    value = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                } else if (fk == 1113510858) {
                    reader.getNextToken();
                    type = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                } else {
                    reader.getNextToken();
                    reader.skip();
                }
                nextToken = reader.last();
            }
            // A pair followed by anything but ',' or '}', such as a second name with no comma
            // between, ends the loop and reaches this parse error.
            if (nextToken != '}')
                throw reader.newParseError("Expecting '}' for object end");
            BarcodeDto barcodeDto = new BarcodeDto(value, type);
            return barcodeDto;
        }
    }
}
