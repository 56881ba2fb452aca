package app.articles2;

import R2.c_2;
import R2.d_2;
import R2.e_2;
import R2.k_2;
import R2.l_2;
import R2.n_2;
import R2.q_2;

import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.ParsingException;
import com.galneto.retail.data.article.api.dto.ArticleDto;
import com.galneto.retail.data.article.api.dto.ArticlesDto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ArticlesDtoConverter implements d_2 {

    @Override
    public void a(e_2 settings) {
        // One reader instance is given to both s and t for ArticlesDto, so the two share it.
        final ArticlesDtoReader reader = new ArticlesDtoReader(settings);
        settings.s(ArticlesDto.class, reader);
        settings.t(ArticlesDto.class, reader);
    }

    public static final class ArticlesDtoReader implements l_2.a_2, k_2.f_2 {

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

        private final e_2 settings;
        private final boolean strict;

        private final l_2.a_2 stringWriter;
        private final k_2.f_2 deletedIdReader;
        private k_2.f_2 articleReader;

        public ArticlesDtoReader(e_2 settings) {
            this.strict = !settings.b;
            this.settings = settings;
            this.deletedIdReader = q_2.a;
            this.stringWriter = q_2.b;
        }

        /**
         * Looked up on first use and cached, so a missing ArticleDto reader only fails payloads
         * that reach the articles branch. A null result is not cached: every later call looks it
         * up again and throws again.
         */
        private k_2.f_2 articleDtoReader() {
            if (articleReader == null) {
                articleReader = settings.v(ArticleDto.class);
                if (articleReader == null)
                    throw new ConfigurationException("Unable to find reader for " + ArticleDto.class + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return articleReader;
        }

        @Override
        @SneakyThrows
        public ArticlesDto a(k_2 __dsljson_reader__) {
            // When Q() is true, no object is read and null is returned instead of an ArticlesDto.
            if (__dsljson_reader__.Q()) return null;
            byte nextToken = __dsljson_reader__.o();
            if (nextToken != '{') throw __dsljson_reader__.q("Expecting '{' for object start");
            __dsljson_reader__.k();
            return readArticlesDto(__dsljson_reader__);
        }

        /**
         * Fields absent from the input keep these defaults: empty lists, null token, false and 0.
         * A field given twice keeps its last value.
         */
        public ArticlesDto readArticlesDto(k_2 reader) throws ParsingException {
            List<ArticleDto> articles = new ArrayList<ArticleDto>();
            List<String> articlesDeleted = new ArrayList<String>();
            String token = null;
            boolean hasMore = false;
            int estimatedUpdates = 0;

            // An empty object returns the defaults at once, before i() is called.
            if (reader.o() == '}') return new ArticlesDto(articles, articlesDeleted, null, false, 0);

            // Fields are matched by the hash of their name.
            int fk = reader.i();

            // The first field has no leading comma, so it is handled before the loop. The same
            // five branches are repeated inside the loop, and both copies must change together.
            if (fk == -1803949518) {
                reader.k();
                token = (String) q_2.a.a(reader);
                reader.k();
            } else if (fk == -1067911772) {
                reader.k();
                articlesDeleted = reader.F(deletedIdReader);
                reader.k();
            } else if (fk == -74060881) {
                reader.k();
                estimatedUpdates = n_2.h(reader);
                reader.k();
            } else if (fk == 2100811421) {
                reader.k();
                hasMore = c_2.a(reader);
                reader.k();
            } else if (fk == 29845278) {
                reader.k();
                articles = reader.F(articleDtoReader());
                reader.k();
            } else {
                // Keys matching none of the five hashes go to N() and leave every result field as
                // it was.
                reader.k();
                reader.N();
            }

            byte nextToken = reader.o();
            // Each ',' brings one more field. The loop stops at the first other token, and that
            // token must be '}'.
            while (nextToken == ',') {
                reader.k();
                {
                    fk = reader.i();

                    if (fk == -1803949518) {
                        reader.k();
                        token = (String) q_2.a.a(reader);
                        reader.k();
                    } else if (fk == -1067911772) {
                        reader.k();
                        articlesDeleted = reader.F(deletedIdReader);
                        reader.k();
                    } else if (fk == -74060881) {
                        reader.k();
                        estimatedUpdates = n_2.h(reader);
                        reader.k();
                    } else if (fk == 2100811421) {
                        reader.k();
                        hasMore = c_2.a(reader);
                        reader.k();
                    } else if (fk == 29845278) {
                        reader.k();
                        articles = reader.F(articleDtoReader());
                        reader.k();
                    } else {
                        reader.k();
                        reader.N();
                    }
                }
                nextToken = reader.o();
            }
            if (nextToken != '}') throw reader.q("Expecting '}' for object end");
            ArticlesDto _res_ = new ArticlesDto(articles, articlesDeleted, token, hasMore, estimatedUpdates);
            return _res_;
        }
    }
}
