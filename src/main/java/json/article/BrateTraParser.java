/*
 * Reads a JSON array of objects into one BrateTraDto, adding one row per object through
 * instance.add. read checks the collection start and loops over the entries. parseEntry checks
 * each object start and skips null entries. parseFields gathers the known fields into locals
 * before adding the row. registerWith must be called before DslJson uses this reader for
 * BrateTraDto, and a missing required field surfaces as NullPointerException rather than as a
 * parse error.
 */
package json.article;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;

import com.galneto.retail.data.article.api.dto.BrateTraDto;

import java.util.Objects;

import lombok.SneakyThrows;

public final class BrateTraParser implements JsonReader.ReadObject {
    public static final Companion Companion = new Companion(null);

    @SneakyThrows
    @Override
    public BrateTraDto read(JsonReader reader) {
        BrateTraDto instance = new BrateTraDto();
        boolean isNull = reader.wasNull();
        // A JSON null at this position yields null.
        if (isNull) {
            return null;
        }
        byte nextToken = reader.last();
        if (nextToken != 91) {
            throw reader.newParseError("Expecting '[' as collection start");
        }
        byte currentToken = reader.getNextToken();
        // If the first token after the start is 93, the method returns null rather than the
        // instance created above.
        if (currentToken == 93) {
            return null;
        }
        parseEntry(reader, instance);
        // parseFields leaves the reader on the entry's closing token, so getNextToken moves to the
        // token after it. The loop runs while that token is 44, advancing once more to reach the
        // next entry.
        currentToken = reader.getNextToken();
        while (currentToken == 44) {
            reader.getNextToken();
            parseEntry(reader, instance);
            currentToken = reader.getNextToken();
        }
        // The library checks the token that stopped the loop and raises a parse error if it does
        // not close the array.
        reader.checkArrayEnd();
        return instance;
    }

    /**
     * Registers this parser so that DslJson uses it whenever BrateTraDto is deserialized.
     */
    public final void registerWith(DslJson dslJson) {
        dslJson.registerReader(BrateTraDto.class, this);
    }

    @SneakyThrows
    private final void parseEntry(JsonReader reader, BrateTraDto instance) {
        boolean isNull = reader.wasNull();
        // A null entry is skipped and adds no row.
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
    private final void parseFields(JsonReader reader, BrateTraDto instance) {
        byte nextToken = reader.last();
        if (nextToken == 125) {
            // An empty object lacks the required fields.
            throw new NullPointerException();
        }
        // fillName reads the next field name and returns its hash, which the switch compares with
        // one constant per known field.
        int code = reader.fillName();
        // The locals are fresh for each object, so no value carries over between entries.
        // description may stay null, while the other three are required below.
        String description = null;
        String region = null;
        String currency = null;
        Double price = null;
        switch (code) {
            case -571308490:
                reader.getNextToken();
                currency = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
                break;
            case 1361572173:
                reader.getNextToken();
                description = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
                break;
            case 52100733:
                reader.getNextToken();
                region = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
                break;
            case -142225847:
                reader.getNextToken();
                price = (Double) NumberConverter.DOUBLE_READER.read(reader);
                reader.getNextToken();
                break;
            // An unknown field is skipped along with its value, so extra keys do not fail the
            // parse.
            default:
                reader.getNextToken();
                reader.skip();
                break;
        }
        // Later fields go through the same dispatch while the token after a value is 44; a
        // repeated field overwrites its earlier value.
        for (nextToken = reader.last(); nextToken == 44; nextToken = reader.last()) {
            reader.getNextToken();
            code = reader.fillName();
            switch (code) {
                case -571308490:
                    reader.getNextToken();
                    currency = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1361572173:
                    reader.getNextToken();
                    description = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 52100733:
                    reader.getNextToken();
                    region = (String) StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -142225847:
                    reader.getNextToken();
                    price = (Double) NumberConverter.DOUBLE_READER.read(reader);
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
        // A missing currency, region or price throws NullPointerException here, and the row is
        // added only after all three checks pass.
        Objects.requireNonNull(currency);
        Objects.requireNonNull(region);
        Objects.requireNonNull(price);
        instance.add(currency, region, price, description);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
