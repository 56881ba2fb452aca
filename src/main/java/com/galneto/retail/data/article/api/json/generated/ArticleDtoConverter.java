/*
 * Converts ArticleDto to and from JSON for the DSL-JSON library. configure registers one
 * ObjectFormatConverter as both the reader and the writer for ArticleDto. On the read side, read
 * checks for null and the opening brace, then readContent walks the properties into local
 * variables, matching each name by its hash and skipping unknown ones, and finally builds the
 * immutable ArticleDto through its constructor. On the write side, write uses DslJson's
 * omitDefaults flag to choose between writeContentFull, which emits every key including nulls, and
 * writeContentMinimal, which emits only set values. The barcode, sizes and prices values go to
 * converters looked up lazily from the same DslJson and cached in fields.
 */
package com.galneto.retail.data.article.api.json.generated;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;
import com.galneto.retail.data.article.api.dto.ArticleDto;
import com.galneto.retail.data.article.api.dto.BrateTraDto;
import com.galneto.retail.data.article.api.dto.TallaNixDto;
import com.galneto.retail.data.article.api.dto.BarcodeDto;
import com.galneto.retail.data.article.api.json.ArticleHasImageConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked suppression covers the raw ReadObject and WriteObject fields below, whose results
 * are assigned to typed lists or passed typed values. configure receives the DslJson instance that
 * this converter will be bound to.
 */
@SuppressWarnings("unchecked")
public class ArticleDtoConverter implements Configuration {
    /**
     * Registering the same converter object as both reader and writer means its cached nested
     * lookups are shared by both directions for this DslJson instance.
     */
    @Override
    public void configure(DslJson json) {
        final Class<ArticleDto> cls = ArticleDto.class;
        // The converter keeps a reference to json and resolves BarcodeDto, TallaNixDto and
        // BrateTraDto only on first use. Those types therefore need a registered reader or writer
        // only before the first read or write that reaches them, not at the moment configure runs.
        final ObjectFormatConverter converter = new ObjectFormatConverter(json);
        json.registerReader(cls, converter);
        json.registerWriter(ArticleDto.class, converter);
    }

    /**
     * Holds the precomputed key bytes, the lazily resolved nested converters and the omit-defaults
     * mode. One instance serves every ArticleDto read and write for its DslJson.
     */
    public static final class ObjectFormatConverter implements FormatConverter<ArticleDto> {

        /**
         * Each KeyPrefix constant is the complete quoted name plus the colon, used by
         * writeContentFull. Only gtin's prefix has no leading comma, because it is written first,
         * directly after the opening brace. Every later prefix starts with a comma, so reordering
         * the writes in writeContentFull means moving that comma as well.
         */
        private static final byte[] gtinKeyPrefix ="\"gtin\":".getBytes(StandardCharsets.UTF_8);
        /**
         * Each bare Key constant is the name without quotes or colon, used by writeContentMinimal.
         * That method adds the quotes and separator itself and places a comma after each value
         * instead of before it.
         */
        private static final byte[] gtinKey = "gtin".getBytes(StandardCharsets.UTF_8);
        private static final byte[] codeKeyPrefix =",\"code\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] codeKey = "code".getBytes(StandardCharsets.UTF_8);
        private static final byte[] brandKeyPrefix =",\"brand\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] brandKey = "brand".getBytes(StandardCharsets.UTF_8);
        private static final byte[] seasonKeyPrefix =",\"season\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] seasonKey = "season".getBytes(StandardCharsets.UTF_8);
        private static final byte[] nameKeyPrefix =",\"name\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] nameKey = "name".getBytes(StandardCharsets.UTF_8);
        private static final byte[] optionKeyPrefix =",\"option\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] optionKey = "option".getBytes(StandardCharsets.UTF_8);
        private static final byte[] styleKeyPrefix =",\"style\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] styleKey = "style".getBytes(StandardCharsets.UTF_8);
        private static final byte[] colorKeyPrefix =",\"color\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] colorKey = "color".getBytes(StandardCharsets.UTF_8);
        private static final byte[] supplierKeyPrefix =",\"supplier\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] supplierKey = "supplier".getBytes(StandardCharsets.UTF_8);
        private static final byte[] categoryKeyPrefix =",\"category\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] categoryKey = "category".getBytes(StandardCharsets.UTF_8);
        private static final byte[] genderKeyPrefix =",\"gender\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] genderKey = "gender".getBytes(StandardCharsets.UTF_8);
        private static final byte[] skuCodeKeyPrefix =",\"sku_code\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] skuCodeKey = "sku_code".getBytes(StandardCharsets.UTF_8);
        private static final byte[] optionCodeKeyPrefix =",\"option_code\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] optionCodeKey = "option_code".getBytes(StandardCharsets.UTF_8);
        private static final byte[] ageGroupKeyPrefix =",\"age_group\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] ageGroupKey = "age_group".getBytes(StandardCharsets.UTF_8);
        private static final byte[] refillCategoryKeyPrefix =",\"refill_category\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] refillCategoryKey = "refill_category".getBytes(StandardCharsets.UTF_8);
        /**
         * This key pair is written with the hasImage value in both write methods. There is no
         * separate image URL field on the read side: readContent stores the matching property into
         * hasImage.
         */
        private static final byte[] imageUrlKeyPrefix =",\"image_url\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] imageUrlKey = "image_url".getBytes(StandardCharsets.UTF_8);
        private static final byte[] rfidTaggedKeyPrefix =",\"rfid_tagged\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] rfidTaggedKey = "rfid_tagged".getBytes(StandardCharsets.UTF_8);
        private static final byte[] departmentKeyPrefix =",\"department\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] departmentKey = "department".getBytes(StandardCharsets.UTF_8);
        private static final byte[] fabricKeyPrefix =",\"fabric\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] fabricKey = "fabric".getBytes(StandardCharsets.UTF_8);
        private static final byte[] gs1CompanyPrefixLengthKeyPrefix =",\"gs1_company_prefix_length\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] gs1CompanyPrefixLengthKey = "gs1_company_prefix_length".getBytes(StandardCharsets.UTF_8);
        private static final byte[] customLabelField1KeyPrefix =",\"custom_label_field1\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] customLabelField1Key = "custom_label_field1".getBytes(StandardCharsets.UTF_8);
        private static final byte[] customLabelField2KeyPrefix =",\"custom_label_field2\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] customLabelField2Key = "custom_label_field2".getBytes(StandardCharsets.UTF_8);
        private static final byte[] customLabelField3KeyPrefix =",\"custom_label_field3\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] customLabelField3Key = "custom_label_field3".getBytes(StandardCharsets.UTF_8);
        private static final byte[] barcodesKeyPrefix =",\"barcodes\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] barcodesKey = "barcodes".getBytes(StandardCharsets.UTF_8);
        private static final byte[] sizesKeyPrefix =",\"sizes\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] sizesKey = "sizes".getBytes(StandardCharsets.UTF_8);
        private static final byte[] pricesKeyPrefix =",\"prices\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] pricesKey = "prices".getBytes(StandardCharsets.UTF_8);

        /**
         * Nested converters start as null and are set by the find methods on the first successful
         * lookup. After that the cached value is reused for every call.
         */
        private JsonReader.ReadObject sizesReader;
        private JsonWriter.WriteObject sizesWriter;
        private JsonReader.ReadObject pricesReader;
        private JsonWriter.WriteObject pricesWriter;
        private JsonReader.ReadObject barcodeReader;
        private JsonWriter.WriteObject barcodeWriter;


        /**
         * True when the DslJson was not configured to omit defaults. write then emits every
         * property, including nulls and a false hasImage.
         */
        private final boolean writeDefaults;
        /**
         * Kept only so the find methods can resolve nested converters later against the same
         * DslJson that registered this one.
         */
        private final DslJson dslJson;

        public ObjectFormatConverter(final DslJson json) {
            // The mode is read once here, so every write through this converter instance uses the
            // same full-or-minimal choice.
            this.writeDefaults = !json.omitDefaults;
            this.dslJson = json;
        }


        /**
         * Resolves the BarcodeDto reader on first need and caches it in barcodeReader. If the
         * lookup returns null, nothing is cached and a ConfigurationException is thrown, so every
         * later call repeats the lookup and throws again until a reader is available. This method
         * is first called only when a barcodes key is actually read.
         */
        private JsonReader.ReadObject findBarcodeReader() {
            if (barcodeReader == null) {
                barcodeReader = dslJson.tryFindReader((Type) BarcodeDto.class);
                if (barcodeReader == null) {
                    throw new ConfigurationException("Unable to find reader for " + BarcodeDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return barcodeReader;
        }

        /**
         * Same lazy, cached lookup as findBarcodeReader, but for BrateTraDto. It is reached only
         * when the input contains a prices key.
         */
        private JsonReader.ReadObject findPricesReader() {
            if (pricesReader == null) {
                pricesReader = dslJson.tryFindReader((Type) BrateTraDto.class);
                if (pricesReader == null) {
                    throw new ConfigurationException("Unable to find reader for " + BrateTraDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return pricesReader;
        }

        /**
         * Same lazy, cached lookup for TallaNixDto. It is reached only when the input contains a
         * sizes key.
         */
        private JsonReader.ReadObject findSizesReader() {
            if (sizesReader == null) {
                sizesReader = dslJson.tryFindReader((Type) TallaNixDto.class);
                if (sizesReader == null) {
                    throw new ConfigurationException("Unable to find reader for " + TallaNixDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return sizesReader;
        }

        /**
         * Resolves and caches the BarcodeDto writer. Both write methods call it whenever the
         * barcodes list is non-null, and the call happens even for an empty list. An ArticleDto
         * read from JSON that has no barcodes key therefore still needs this writer when it is
         * written back, because readContent gives it an empty list rather than null.
         */
        private JsonWriter.WriteObject findBarcodeWriter() {
            if (barcodeWriter == null) {
                barcodeWriter = dslJson.tryFindWriter((Type) BarcodeDto.class);
                if (barcodeWriter == null) {
                    throw new ConfigurationException("Unable to find writer for " + BarcodeDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return barcodeWriter;
        }

        /**
         * Lazy, cached BrateTraDto writer lookup, used only when an article's prices value is
         * non-null.
         */
        private JsonWriter.WriteObject findPricesWriter() {
            if (pricesWriter == null) {
                pricesWriter = dslJson.tryFindWriter((Type) BrateTraDto.class);
                if (pricesWriter == null) {
                    throw new ConfigurationException("Unable to find writer for " + BrateTraDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return pricesWriter;
        }

        /**
         * Lazy, cached TallaNixDto writer lookup, used only when an article's sizes value is
         * non-null.
         */
        private JsonWriter.WriteObject findSizesWriter() {
            if (sizesWriter == null) {
                sizesWriter = dslJson.tryFindWriter((Type) TallaNixDto.class);
                if (sizesWriter == null) {
                    throw new ConfigurationException("Unable to find writer for " + TallaNixDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return sizesWriter;
        }

        /**
         * Entry point when the reader sits on the first byte of a value. It accepts a JSON null or
         * an object and rejects anything else with a parse error.
         */
        @Override
        public ArticleDto read(final JsonReader reader) throws IOException {
            // A JSON null literal produces a null ArticleDto rather than an instance with default
            // fields.
            if (reader.wasNull()) return null;
            // Any other non-object value, such as a string or an array, fails here before any
            // field is touched.
            if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
            // Moves past the '{' so readContent starts on the first name's quote, or on '}' for an
            // empty object, which is the position readContent requires.
            reader.getNextToken();
            return readContent(reader);
        }

        /**
         * Requires the reader to be positioned just after '{'. It reads at most one value per
         * property and keeps the last value seen when a key repeats. The result is built only
         * after the closing brace is confirmed, so a parse failure never yields a partly filled
         * ArticleDto.
         */
        @Override
        public ArticleDto readContent(final JsonReader reader) throws IOException {
            // Each local starts at the value an absent property ends up with: null for the
            // strings, the Integer and the nested objects, and false for hasImage.
            String gtin = null;
            String code = null;
            String brand = null;
            String season = null;
            String name = null;
            String option = null;
            String style = null;
            String color = null;
            String supplier = null;
            String category = null;
            String gender = null;
            String skuCode = null;
            String optionCode = null;
            String ageGroup = null;
            String refillCategory = null;
            boolean hasImage = false;
            String rfidTagged = null;
            String department = null;
            String fabric = null;
            Integer gs1CompanyPrefixLength = null;
            String customLabelField1 = null;
            String customLabelField2 = null;
            String customLabelField3 = null;
            // Barcodes start as an empty list rather than null. An article whose JSON has no
            // barcodes key therefore still gets a usable list, and that list will be written back
            // as an empty array.
            List<BarcodeDto> barcodes = new ArrayList<>();
            TallaNixDto sizes = null;
            BrateTraDto prices = null;

            // For {} the only token after '{' is '}', so the method returns all defaults without
            // calling fillName.
            if (reader.last() == '}') return new ArticleDto(gtin, code, brand, season, name, option, style, color, supplier, category, gender, skuCode, optionCode, ageGroup, refillCategory, hasImage, rfidTagged, department, fabric, gs1CompanyPrefixLength, customLabelField1, customLabelField2, customLabelField3, barcodes, sizes, prices);
            // keys are matched by the hash of the property name computed by fillName
            switch (reader.fillName()) {
                // Every case follows the same pattern. fillName has consumed the quoted name, the
                // first getNextToken steps onto the value, the value reader consumes it, and the
                // second getNextToken steps onto the following ',' or '}', which the while loop
                // below tests. Matching uses only the hash value in the case label, so the name's
                // bytes are not compared again here.
                case -905634407:
                    reader.getNextToken();
                    gtin = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -114201356:
                    reader.getNextToken();
                    code = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -1692271626:
                    reader.getNextToken();
                    brand = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -865957544:
                    reader.getNextToken();
                    season = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -1925595674:
                    reader.getNextToken();
                    name = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -404644972:
                    reader.getNextToken();
                    option = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -1406107946:
                    reader.getNextToken();
                    style = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1031692888:
                    reader.getNextToken();
                    color = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -1256443639:
                    reader.getNextToken();
                    supplier = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -818986383:
                    reader.getNextToken();
                    category = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1587320192:
                    reader.getNextToken();
                    gender = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -416039378:
                    reader.getNextToken();
                    skuCode = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -802454824:
                    reader.getNextToken();
                    optionCode = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -144908304:
                    reader.getNextToken();
                    ageGroup = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1114061378:
                    reader.getNextToken();
                    refillCategory = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                // hasImage uses ArticleHasImageConverter instead of a plain boolean reader. Its
                // reader returns Object, and the (boolean) cast unboxes it, so that reader must
                // yield a non-null Boolean for this line to succeed.
                case 398642072:
                    reader.getNextToken();
                    hasImage = (boolean) ArticleHasImageConverter.INSTANCE.getJSON_READER().read(reader);
                    reader.getNextToken();
                    break;
                case -773390151:
                    reader.getNextToken();
                    rfidTagged = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -818043577:
                    reader.getNextToken();
                    department = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1743038524:
                    reader.getNextToken();
                    fabric = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                // The nullable reader keeps a JSON null as a null Integer instead of turning it
                // into 0. Absent and explicit null are therefore indistinguishable after reading.
                case -1930328804:
                    reader.getNextToken();
                    gs1CompanyPrefixLength = NumberConverter.NULLABLE_INT_READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1750624547:
                    reader.getNextToken();
                    customLabelField1 = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1767402166:
                    reader.getNextToken();
                    customLabelField2 = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1784179785:
                    reader.getNextToken();
                    customLabelField3 = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                // The BarcodeDto reader is resolved only now, at the first barcodes key. An input
                // with a barcodes key fails with ConfigurationException if no reader is
                // registered, while inputs without the key never need one.
                case 944865196:
                    reader.getNextToken();
                    barcodes = reader.readCollection(findBarcodeReader());
                    reader.getNextToken();
                    break;
                case 1161159933:
                    reader.getNextToken();
                    // The looked-up reader returns Object, so whatever is registered for
                    // TallaNixDto must produce that type, or this cast throws
                    // ClassCastException.
                    sizes = (TallaNixDto)findSizesReader().read(reader);
                    reader.getNextToken();
                    break;
                case 360262427:
                    reader.getNextToken();
                    // Same cast rule as for sizes: the registered reader must return an
                    // BrateTraDto.
                    prices = (BrateTraDto)findPricesReader().read(reader);
                    reader.getNextToken();
                    break;
                // An unrecognised name is tolerated. The reader steps onto its value and skips the
                // whole value, nested objects and arrays included, before continuing with the next
                // property.
                default:
                    reader.getNextToken();
                    reader.skip();
                    break;
            }
            // The first property was handled above because it has no leading comma. Each further
            // property must be preceded by ',', and the loop ends on any other byte.
            while (reader.last() == ',') {
                // Steps from the comma onto the next name's opening quote, which fillName expects.
                reader.getNextToken();
                // This switch repeats the first one case for case. Adding, removing or changing a
                // property means editing both switches, the constructor calls, and both write
                // methods.
                switch (reader.fillName()) {
                    case -905634407:
                        reader.getNextToken();
                        gtin = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -114201356:
                        reader.getNextToken();
                        code = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -1692271626:
                        reader.getNextToken();
                        brand = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -865957544:
                        reader.getNextToken();
                        season = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -1925595674:
                        reader.getNextToken();
                        name = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -404644972:
                        reader.getNextToken();
                        option = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -1406107946:
                        reader.getNextToken();
                        style = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1031692888:
                        reader.getNextToken();
                        color = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -1256443639:
                        reader.getNextToken();
                        supplier = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -818986383:
                        reader.getNextToken();
                        category = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1587320192:
                        reader.getNextToken();
                        gender = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -416039378:
                        reader.getNextToken();
                        skuCode = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -802454824:
                        reader.getNextToken();
                        optionCode = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -144908304:
                        reader.getNextToken();
                        ageGroup = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1114061378:
                        reader.getNextToken();
                        refillCategory = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    // Same unboxing rule as the first hasImage case: the converter's reader must
                    // return a non-null Boolean.
                    case 398642072:
                        reader.getNextToken();
                        hasImage = (boolean) ArticleHasImageConverter.INSTANCE.getJSON_READER().read(reader);
                        reader.getNextToken();
                        break;
                    case -773390151:
                        reader.getNextToken();
                        rfidTagged = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -818043577:
                        reader.getNextToken();
                        department = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1743038524:
                        reader.getNextToken();
                        fabric = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    // A repeated key overwrites the earlier value. For example,
                    // {"gs1_company_prefix_length":7,"gs1_company_prefix_length":null} ends with
                    // null.
                    case -1930328804:
                        reader.getNextToken();
                        gs1CompanyPrefixLength = NumberConverter.NULLABLE_INT_READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1750624547:
                        reader.getNextToken();
                        customLabelField1 = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1767402166:
                        reader.getNextToken();
                        customLabelField2 = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1784179785:
                        reader.getNextToken();
                        customLabelField3 = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    // A second barcodes key replaces the whole list read earlier rather than
                    // appending to it.
                    case 944865196:
                        reader.getNextToken();
                        barcodes = reader.readCollection(findBarcodeReader());
                        reader.getNextToken();
                        break;
                    case 1161159933:
                        reader.getNextToken();
                        sizes = (TallaNixDto)findSizesReader().read(reader);
                        reader.getNextToken();
                        break;
                    case 360262427:
                        reader.getNextToken();
                        prices = (BrateTraDto)findPricesReader().read(reader);
                        reader.getNextToken();
                        break;
                    // Unknown names after the first property are skipped the same way. Because
                    // this is the last branch, no break is needed.
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // Catches malformed input that stops the loop early. In {"gtin":"1" "code":"2"}, the
            // byte after the first value is '"', not ',', so the loop exits and this check fails.
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
            // Arguments are passed by position, and most of them are Strings. Two swapped
            // arguments would still compile but would silently store values in the wrong fields,
            // so this order must match ArticleDto's constructor and the call at the empty-object
            // return.
            final ArticleDto instance = new ArticleDto(gtin, code, brand, season, name, option, style, color, supplier, category, gender, skuCode, optionCode, ageGroup, refillCategory, hasImage, rfidTagged, department, fabric, gs1CompanyPrefixLength, customLabelField1, customLabelField2, customLabelField3, barcodes, sizes, prices);
            return instance;
        }

        /**
         * Writes null, or an object in one of two layouts, and always appends complete JSON
         * including both braces. A failure in a nested writer can leave a partial object in the
         * writer's buffer.
         */
        @Override
        public final void write(final JsonWriter writer, final ArticleDto instance) {
            // A null article is written as the JSON null literal, which read turns back into null.
            if (instance == null) {
                writer.writeNull();
                return;
            }
            // The opening brace is written here, so both content methods write only the
            // properties.
            writer.writeByte(JsonWriter.OBJECT_START);
            // Full mode ends with a value that has no trailing comma, so a closing brace can
            // simply be appended.
            if (writeDefaults) {
                writeContentFull(writer, instance);
                writer.writeByte(JsonWriter.OBJECT_END);
            } else if (writeContentMinimal(writer, instance)){
                // replace the trailing comma with the closing brace
                byte[] buffer = writer.getByteBuffer();
                // Minimal mode ends every property with a comma, so the last byte in the buffer is
                // that comma and is overwritten in place. For example, with only gtin "A" set, the
                // buffer holds {"gtin":"A", and after this line it holds {"gtin":"A"}.
                buffer[writer.size() - 1] = JsonWriter.OBJECT_END;
            } else {
                // Nothing was written, so the output is just {}. Overwriting the last byte here
                // would replace the opening brace.
                writer.writeByte(JsonWriter.OBJECT_END);
            }
        }

        /**
         * Writes all properties in a fixed order, with no trailing comma. Null values are written
         * as null and hasImage is always present, so the output has the same set of keys whatever
         * the article holds.
         */
        @Override
        public void writeContentFull(JsonWriter writer, ArticleDto instance) {
            // gtin is written first because its prefix is the only one without a leading comma.
            // Any property moved in front of it would need its own prefix without a comma, and
            // gtin would need one with a comma.
            writer.writeAscii(gtinKeyPrefix);
            if (instance.getGtin() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getGtin(), writer);
            }
            writer.writeAscii(codeKeyPrefix);
            if (instance.getCode() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getCode(), writer);
            }
            writer.writeAscii(brandKeyPrefix);
            if (instance.getBrand() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getBrand(), writer);
            }
            writer.writeAscii(seasonKeyPrefix);
            if (instance.getSeason() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getSeason(), writer);
            }
            writer.writeAscii(nameKeyPrefix);
            if (instance.getName() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getName(), writer);
            }
            writer.writeAscii(optionKeyPrefix);
            if (instance.getOption() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getOption(), writer);
            }
            writer.writeAscii(styleKeyPrefix);
            if (instance.getStyle() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getStyle(), writer);
            }
            writer.writeAscii(colorKeyPrefix);
            if (instance.getColor() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getColor(), writer);
            }
            writer.writeAscii(supplierKeyPrefix);
            if (instance.getSupplier() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getSupplier(), writer);
            }
            writer.writeAscii(categoryKeyPrefix);
            if (instance.getCategory() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getCategory(), writer);
            }
            writer.writeAscii(genderKeyPrefix);
            if (instance.getGender() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getGender(), writer);
            }
            writer.writeAscii(skuCodeKeyPrefix);
            if (instance.getSkuCode() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getSkuCode(), writer);
            }
            writer.writeAscii(optionCodeKeyPrefix);
            if (instance.getOptionCode() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getOptionCode(), writer);
            }
            writer.writeAscii(ageGroupKeyPrefix);
            if (instance.getAgeGroup() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getAgeGroup(), writer);
            }
            writer.writeAscii(refillCategoryKeyPrefix);
            if (instance.getRefillCategory() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getRefillCategory(), writer);
            }
            // The hasImage value is always emitted in full mode, even when false, through the same
            // converter that readContent uses for this property.
            writer.writeAscii(imageUrlKeyPrefix);
            ArticleHasImageConverter.INSTANCE.getJSON_WRITER().write(writer, instance.getHasImage());
            writer.writeAscii(rfidTaggedKeyPrefix);
            if (instance.getRfidTagged() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getRfidTagged(), writer);
            }
            writer.writeAscii(departmentKeyPrefix);
            if (instance.getDepartment() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getDepartment(), writer);
            }
            writer.writeAscii(fabricKeyPrefix);
            if (instance.getFabric() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getFabric(), writer);
            }
            writer.writeAscii(gs1CompanyPrefixLengthKeyPrefix);
            if (instance.getGs1CompanyPrefixLength() == null) {
                writer.writeNull();
            } else {
                // A non-null Integer is unboxed and written as a plain JSON number. For example, 7
                // becomes "gs1_company_prefix_length":7.
                NumberConverter.serialize(instance.getGs1CompanyPrefixLength().intValue(), writer);
            }
            writer.writeAscii(customLabelField1KeyPrefix);
            if (instance.getCustomLabelField1() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getCustomLabelField1(), writer);
            }
            writer.writeAscii(customLabelField2KeyPrefix);
            if (instance.getCustomLabelField2() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getCustomLabelField2(), writer);
            }
            writer.writeAscii(customLabelField3KeyPrefix);
            if (instance.getCustomLabelField3() == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.getCustomLabelField3(), writer);
            }
            // A null list becomes null, while an empty list becomes an empty JSON array.
            writer.writeAscii(barcodesKeyPrefix);
            if (instance.getBarcodes() == null) {
                writer.writeNull();
            } else {
                // findBarcodeWriter runs before serialize even for an empty list, so an
                // unresolvable BarcodeDto writer fails here whenever barcodes is non-null.
                writer.serialize(instance.getBarcodes(), findBarcodeWriter());
            }
            writer.writeAscii(sizesKeyPrefix);
            if (instance.getSizes() == null) {
                writer.writeNull();
            } else {
                // The sizes writer is looked up only when a non-null value is present, so articles
                // without sizes never need a registered TallaNixDto writer.
                findSizesWriter().write(writer, instance.getSizes());
            }
            // As with sizes, the BrateTraDto writer is looked up only for a non-null value, so
            // articles without prices never trigger that lookup.
            writer.writeAscii(pricesKeyPrefix);
            if (instance.getPrices() == null) {
                writer.writeNull();
            } else {
                findPricesWriter().write(writer, instance.getPrices());
            }
        }

        /**
         * Writes only properties whose getter returns non-null, plus hasImage when true. Each one
         * is written as quote, key, quote, separator, value and comma. It returns whether anything
         * was written, so write knows whether there is a trailing comma to replace.
         */
        @Override
        public boolean writeContentMinimal(JsonWriter writer, ArticleDto instance) {
            // Stays false when every field is at its default, which tells write to append '}'
            // instead of overwriting the last byte.
            boolean hasWritten = false;
            // Skipping null strings is lossless on the read side, because readContent leaves
            // absent string properties null.
            if (instance.getGtin() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(gtinKey);
                writer.writeByte(JsonWriter.QUOTE);
                // SEMI is the name/value separator byte, written between the quoted key and the
                // value.
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getGtin(), writer);
                // The trailing comma is unconditional. write removes the final one by overwriting
                // it with '}'.
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getCode() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(codeKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getCode(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getBrand() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(brandKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getBrand(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getSeason() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(seasonKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getSeason(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getName() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(nameKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getName(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getOption() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(optionKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getOption(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getStyle() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(styleKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getStyle(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getColor() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(colorKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getColor(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getSupplier() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(supplierKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getSupplier(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getCategory() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(categoryKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getCategory(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getGender() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(genderKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getGender(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getSkuCode() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(skuCodeKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getSkuCode(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getOptionCode() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(optionCodeKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getOptionCode(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getAgeGroup() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(ageGroupKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getAgeGroup(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getRefillCategory() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(refillCategoryKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getRefillCategory(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // false counts as a default and is omitted. Reading the output back leaves hasImage at
            // readContent's default of false, so the value survives the round trip.
            if (instance.getHasImage()) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(imageUrlKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                ArticleHasImageConverter.INSTANCE.getJSON_WRITER().write(writer, instance.getHasImage());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getRfidTagged() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(rfidTaggedKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getRfidTagged(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getDepartment() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(departmentKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getDepartment(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getFabric() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(fabricKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getFabric(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // The test is for null, not zero. A prefix length of 0 is still written, as
            // "gs1_company_prefix_length":0.
            if (instance.getGs1CompanyPrefixLength() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(gs1CompanyPrefixLengthKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                NumberConverter.serialize(instance.getGs1CompanyPrefixLength().intValue(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getCustomLabelField1() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(customLabelField1Key);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getCustomLabelField1(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getCustomLabelField2() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(customLabelField2Key);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getCustomLabelField2(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.getCustomLabelField3() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(customLabelField3Key);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.getCustomLabelField3(), writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // Only a null list is skipped, so an empty list still produces "barcodes":[] and still
            // requires the BarcodeDto writer to resolve. An article read without barcodes
            // therefore gains this key when written in minimal mode.
            if (instance.getBarcodes() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(barcodesKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.getBarcodes(), findBarcodeWriter());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // The sizes writer is resolved only when there is a value, as in writeContentFull.
            if (instance.getSizes() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(sizesKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                findSizesWriter().write(writer, instance.getSizes());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // prices is written last, and its trailing comma is the byte that write replaces when
            // prices is set.
            if (instance.getPrices() != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(pricesKey);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                findPricesWriter().write(writer, instance.getPrices());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // True means at least one property and its trailing comma were appended after the
            // opening brace.
            return hasWritten;
        }
    }
}
