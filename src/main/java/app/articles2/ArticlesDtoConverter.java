/*
 * Registers a single object with DslJson that both writes and reads ArticlesDto as a JSON object.
 * configure creates that object and registers it for both directions, so its cached ArticleDto
 * reader and writer are shared. Writing emits five keys in a fixed order from precomputed byte
 * prefixes. Each article goes to the ArticleDto writer found in the same DslJson, and each deleted
 * id and the token go to the string converter. Reading checks the opening brace in read, then
 * readArticlesDto walks the name/value pairs in any order, matching names by hash, and fills in
 * defaults for whatever is absent.
 */
package app.articles2;

import com.dslplatform.json.BoolConverter;
import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;

import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.ParsingException;
import com.galneto.retail.data.article.api.dto.ArticleDto;
import com.galneto.retail.data.article.api.dto.ArticlesDto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ArticlesDtoConverter implements Configuration {

    @Override
    public void configure(DslJson settings) {
        // One instance is registered as both reader and writer, so each ArticleDto lookup result
        // is cached once for both directions.
        final ArticlesDtoReader reader = new ArticlesDtoReader(settings);
        settings.registerReader(ArticlesDto.class, reader);
        settings.registerWriter(ArticlesDto.class, reader);
    }

    public static final class ArticlesDtoReader implements JsonWriter.WriteObject, JsonReader.ReadObject {

        /**
         * Each prefix is a quoted key plus its colon. Every prefix after this first one begins
         * with a comma, so write can append them back to back and the keys always come out in this
         * order.
         */
        private static final byte[] articlesKeyPrefix = "\"articles\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] articlesKey = "articles".getBytes(StandardCharsets.UTF_8);

        private static final byte[] deletedArticlesKeyPrefix = ",\"deleted_articles\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] deletedArticlesKey = "deleted_articles".getBytes(StandardCharsets.UTF_8);

        private static final byte[] tokenKeyPrefix = ",\"token\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] tokenKey = "token".getBytes(StandardCharsets.UTF_8);

        private static final byte[] hasMoreKeyPrefix = ",\"has_more\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] hasMoreKey = "has_more".getBytes(StandardCharsets.UTF_8);

        private static final byte[] remainingUpdatesKeyPrefix = ",\"estimated_remaining_updates\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] remainingUpdatesKey = "estimated_remaining_updates".getBytes(StandardCharsets.UTF_8);

        private final DslJson settings;
        private final boolean strict;

        private final JsonWriter.WriteObject stringWriter;
        private final JsonReader.ReadObject deletedIdReader;
        private JsonReader.ReadObject articleReader;

        public ArticlesDtoReader(DslJson settings) {
            this.strict = !settings.omitDefaults;
            this.settings = settings;
            // Deleted ids and the token are plain strings, so both directions use the library's
            // string converters directly instead of a lookup in settings.
            this.deletedIdReader = StringConverter.READER;
            this.stringWriter = StringConverter.WRITER;
        }

        /**
         * Looks up the ArticleDto reader on the first call and caches it in articleReader, so
         * later calls return the cached one. The lookup waits until a read needs it, so the
         * ArticleDto converter only has to be registered by then. If it is absent, the
         * ConfigurationException is thrown at that point rather than in configure.
         */
        private JsonReader.ReadObject articleDtoReader() {
            if (articleReader == null) {
                articleReader = settings.tryFindReader(ArticleDto.class);
                if (articleReader == null)
                    throw new ConfigurationException("Unable to find reader for " + ArticleDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return articleReader;
        }

        private JsonWriter.WriteObject<ArticleDto> articleWriter;

        /**
         * Uses the same lazy lookup and caching as articleDtoReader, but for the writer, so a
         * missing ArticleDto writer fails on the first write.
         */
        private JsonWriter.WriteObject<ArticleDto> articleDtoWriter() {
            if (articleWriter == null) {
                articleWriter = settings.tryFindWriter(ArticleDto.class);
                if (articleWriter == null)
                    throw new ConfigurationException("Unable to find writer for " + ArticleDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return articleWriter;
        }

        @Override
        public void write(JsonWriter writer, Object object) {
            ArticlesDto value = (ArticlesDto) object;
            // A null value is written as JSON null and nothing else.
            if (value == null) {
                writer.writeNull();
                return;
            }
            // For example, empty article and deleted lists, a null token, false and 0 come out as
            // {"articles":[],"deleted_articles":[],"token":null,"has_more":false,"estimated_remaining_updates":0}.
            writer.writeByte(JsonWriter.OBJECT_START);
            writer.writeAscii(articlesKeyPrefix);
            writer.serialize(value.getArticles(), articleDtoWriter());
            writer.writeAscii(deletedArticlesKeyPrefix);
            writer.serialize(value.getDeletedArticles(), stringWriter);
            writer.writeAscii(tokenKeyPrefix);
            // The token is the only field written with an explicit null check: a null token
            // becomes JSON null and a non-null one becomes a JSON string.
            if (value.getToken() == null) writer.writeNull();
            else stringWriter.write(writer, value.getToken());
            writer.writeAscii(hasMoreKeyPrefix);
            BoolConverter.serialize(value.getHasMore(), writer);
            writer.writeAscii(remainingUpdatesKeyPrefix);
            NumberConverter.serialize(value.getEstimatedRemainingUpdates(), writer);
            writer.writeByte(JsonWriter.OBJECT_END);
        }

        @Override
        @SneakyThrows
        public ArticlesDto read(JsonReader __dsljson_reader__) {
            // When wasNull() is true, no object is read and null is returned instead of an ArticlesDto.
            if (__dsljson_reader__.wasNull()) return null;
            // read starts with the reader on the value's first token, and anything but '{' there,
            // such as '[' or a digit, is a parse error.
            byte nextToken = __dsljson_reader__.last();
            if (nextToken != '{') throw __dsljson_reader__.newParseError("Expecting '{' for object start");
            // Stepping past '{' leaves the reader on the first name's quote or on '}', which is
            // where readArticlesDto expects to start.
            __dsljson_reader__.getNextToken();
            return readArticlesDto(__dsljson_reader__);
        }

        /**
         * Expects the reader just past '{' and leaves it on the closing '}'. Duplicate keys are
         * accepted, and the last value read wins.
         */
        public ArticlesDto readArticlesDto(JsonReader reader) throws java.io.IOException {
            List<ArticleDto> articles = new ArrayList<ArticleDto>();
            List<String> articlesDeleted = new ArrayList<String>();
            String token = null;
            boolean hasMore = false;
            int estimatedUpdates = 0;

            // An empty object returns the defaults at once, before fillName() is called.
            if (reader.last() == '}') return new ArticlesDto(articles, articlesDeleted, null, false, 0);

            // Fields are matched by the hash of their name.
            int fk = reader.fillName();

            if (fk == -1803949518) {
                // Each matched branch steps the same way. getNextToken moves from the name onto
                // the value, the converter reads it, and a second getNextToken moves onto the ','
                // or '}' that last() is checked against below.
                reader.getNextToken();
                token = (String) StringConverter.READER.read(reader);
                reader.getNextToken();
            } else if (fk == -1067911772) {
                reader.getNextToken();
                // readCollection reads a JSON array with the given element reader, and its result
                // replaces the list rather than adding to it.
                articlesDeleted = reader.readCollection(deletedIdReader);
                reader.getNextToken();
            } else if (fk == -74060881) {
                reader.getNextToken();
                estimatedUpdates = NumberConverter.deserializeInt(reader);
                reader.getNextToken();
            } else if (fk == 2100811421) {
                reader.getNextToken();
                hasMore = BoolConverter.deserialize(reader);
                reader.getNextToken();
            } else if (fk == 29845278) {
                reader.getNextToken();
                // The ArticleDto reader is fetched only here, so input without this field never
                // triggers its lookup or its ConfigurationException.
                articles = reader.readCollection(articleDtoReader());
                reader.getNextToken();
            } else {
                // Keys matching none of the five hashes go to skip() and leave every result field as
                // it was.
                reader.getNextToken();
                reader.skip();
            }

            // The first pair is read before the loop because each later pair starts with a comma.
            // The loop consumes one ',' per pair and stops on any other byte.
            byte nextToken = reader.last();
            while (nextToken == ',') {
                reader.getNextToken();
                {
                    fk = reader.fillName();

                    if (fk == -1803949518) {
                        reader.getNextToken();
                        token = (String) StringConverter.READER.read(reader);
                        reader.getNextToken();
                    } else if (fk == -1067911772) {
                        reader.getNextToken();
                        articlesDeleted = reader.readCollection(deletedIdReader);
                        reader.getNextToken();
                    } else if (fk == -74060881) {
                        reader.getNextToken();
                        estimatedUpdates = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                    } else if (fk == 2100811421) {
                        reader.getNextToken();
                        hasMore = BoolConverter.deserialize(reader);
                        reader.getNextToken();
                    } else if (fk == 29845278) {
                        reader.getNextToken();
                        articles = reader.readCollection(articleDtoReader());
                        reader.getNextToken();
                    } else {
                        reader.getNextToken();
                        reader.skip();
                    }
                }
                nextToken = reader.last();
            }
            // When a pair is followed by anything but ',' or '}', such as a second quoted name
            // with no comma between, the loop ends on that byte and this error is thrown.
            if (nextToken != '}') throw reader.newParseError("Expecting '}' for object end");
            ArticlesDto _res_ = new ArticlesDto(articles, articlesDeleted, token, hasMore, estimatedUpdates);
            return _res_;
        }
    }
}
