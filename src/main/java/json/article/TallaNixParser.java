/*
 * Reads a JSON array of objects into one TallaNixDto, adding one row per object with its two
 * string fields. read checks the array framing, parseEntry skips null entries and checks each
 * object start, and parseFields gathers the fields and adds the row. registerWith must be called
 * before DslJson uses this reader for TallaNixDto.
 */
package json.article;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.StringConverter;

import com.galneto.retail.data.article.api.dto.TallaNixDto;

import java.util.Objects;

import lombok.SneakyThrows;

public final class TallaNixParser implements JsonReader.ReadObject {
    public static final Companion Companion = new Companion(null);

    @SneakyThrows
    @Override
    public TallaNixDto read(JsonReader reader) {
        TallaNixDto instance = new TallaNixDto();
        boolean isNull = reader.wasNull();
        // A JSON null yields null, and so does a first token of 93 right after the start.
        if (isNull) {
            return null;
        }
        byte nextToken = reader.last();
        if (nextToken != 91) {
            throw reader.newParseError("Expecting '[' as collection start");
        }
        byte currentToken = reader.getNextToken();
        if (currentToken == 93) {
            return null;
        }
        parseEntry(reader, instance);
        // Each entry ends on its closing token, so getNextToken reaches the token after it; the
        // loop continues while that token is 44.
        currentToken = reader.getNextToken();
        while (currentToken == 44) {
            reader.getNextToken();
            parseEntry(reader, instance);
            currentToken = reader.getNextToken();
        }
        // The library verifies that the token which stopped the loop closes the array.
        reader.checkArrayEnd();
        return instance;
    }

    /**
     * Registers this parser so that DslJson uses it for every TallaNixDto it reads.
     */
    public final void registerWith(DslJson dslJson) {
        dslJson.registerReader(TallaNixDto.class, this);
    }

    @SneakyThrows
    private final void parseEntry(JsonReader reader, TallaNixDto instance) {
        boolean isNull = reader.wasNull();
        // A null entry is skipped without adding a row.
        if (!isNull) {
            byte nextToken = reader.last();
            if (nextToken != 123) {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            parseFields(reader, instance);
        }
    }

    @SneakyThrows
    private final void parseFields(JsonReader reader, TallaNixDto instance) {
        byte nextToken = reader.last();
        if (nextToken == 125) {
            // An empty object lacks the required fields.
            throw new NullPointerException();
        }
        // The name hash from fillName selects which local receives the value; any other hash skips
        // the value.
        int code = reader.fillName();
        // Both locals start as null for each object and are required below.
        String description = null;
        String sizeEnglish = null;
        switch (code) {
            case 52100733:
                reader.getNextToken();
                description = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
                break;
            case 879704937:
                reader.getNextToken();
                sizeEnglish = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
                break;
            default:
                reader.getNextToken();
                reader.skip();
                break;
        }
        // Later fields are handled the same way, and a field that appears twice keeps its last
        // value.
        for (nextToken = reader.last(); nextToken == 44; nextToken = reader.last()) {
            reader.getNextToken();
            code = reader.fillName();
            switch (code) {
                case 52100733:
                    reader.getNextToken();
                    description = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 879704937:
                    reader.getNextToken();
                    sizeEnglish = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                default:
                    reader.getNextToken();
                    reader.skip();
                    break;
            }
        }
        if (nextToken != 125) {
            throw reader.newParseError("Expecting '}' for object end");
        }
        // A missing sizeEnglish or description throws NullPointerException, so a row is added only
        // when both are present.
        Objects.requireNonNull(sizeEnglish);
        Objects.requireNonNull(description);
        instance.add(sizeEnglish, description);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
