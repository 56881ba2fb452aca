/*
 * Stores articles in a SQLite table and keeps a full-text search table beside it. Schema creates
 * the article table and an FTS4 table that reads its text from article. The insert, query, count
 * and delete methods work on article rows. ensureSchema must run its steps in order: it removes
 * duplicate gtin rows, then creates indexes, then rebuilds the search data, then adds the triggers
 * that keep the search table in step with article. ArticleCursorReader is one reader held by the
 * DAO and reused for every query.
 */
package article.db;

import app.article.mapper.ArticleCursorReader;
import app.database.cleanup.ArticleGtinDeleter;
import app.database.cleanup.DuplicateRowRemover;
import app.database.cleanup.IndexExistenceChecker;
import app.database.cleanup.TriggerExistenceChecker;
import app.sqlite.batch.ArticleInsertStatement;
import article.query.builder.ArticleQueryBuilder;
import article.query.builder.CountQueryBuilder;
import cursor.CursorWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galneto.retail.data.article.api.dto.ArticleDto;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ArticleDao {

    public static final Schema Companion = new Schema();

    private final SQLiteDatabase database;
    private final ArticleCursorReader cache = new ArticleCursorReader(null, null, 3, null);

    public static final class Schema {
        private Schema() {
        }

        public final void createTables(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS article (gtin INTEGER NOT NULL,code TEXT,brand TEXT,season TEXT,name TEXT NOT NULL,option TEXT NOT NULL,style TEXT NOT NULL,color TEXT,supplier TEXT,category TEXT,gender TEXT,sku_code TEXT,option_code TEXT,age_group TEXT,refill_category TEXT,has_image INTEGER,rfid_tagged TEXT,department TEXT,fabric TEXT,gs1_company_prefix_length INTEGER,custom_label_field1 TEXT,custom_label_field2 TEXT,custom_label_field3 TEXT,sizes BLOB,prices BLOB)");
            // The content=article option makes this an external-content FTS4 table: it keeps only
            // its own index and looks up column text in article by rowid (docid). It therefore
            // stays in step only through the triggers created in createFtsTriggers or a 'rebuild'.
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS article_search USING FTS4 (option TEXT NOT NULL, code TEXT NOT NULL, season TEXT NOT NULL, age_group TEXT NOT NULL, style TEXT NOT NULL, content=article)");
        }
    }

    public ArticleDao(SQLiteDatabase db) {
        this.database = db;
    }

    public final void insertArticles(Collection<ArticleDto> articles) {
        // The iterator yields compiled statements built from the articles, and each one is run as
        // an insert. The method returns once the iterator has no more statements.
        Iterator iterator = new ArticleInsertStatement(this.database, articles, 0, 4, null);
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            ((SQLiteStatement) iterator.next()).executeInsert();
        }
    }

    public final List queryArticles(ArticleQueryBuilder query) {
        // try-with-resources closes the cursor as soon as readArticles returns, so the reader must
        // finish with the cursor before the list comes back. The builder's field set is passed to
        // the reader along with the cursor.
        try (Cursor cursor = this.database.rawQuery(query.toSql(), query.getArgs())) {
            ArticleCursorReader articleCursorReader = this.cache;
            List articles = articleCursorReader.readArticles(new CursorWrapper(cursor), query.getFieldSet());
            return articles;
        }
    }

    public final int countArticles() {
        try (Cursor cursor = this.database.rawQuery(new CountQueryBuilder().withTable("article").toSql(), (String[]) null)) {
            // The count is taken from column 0 of the first row, so the cursor must first be moved
            // onto that row.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            return count;
        }
    }

    /**
     * Duplicate gtin rows are removed before createIndexes builds the unique gtin index, which
     * could not be built while two rows shared a gtin. The rebuild runs before createFtsTriggers
     * because rebuildFtsIndex only works while the triggers are missing; after that the triggers
     * keep the search table current.
     */
    public final void ensureSchema() {
        ensureGtinIndex();
        createIndexes();
        rebuildFtsIndex();
        createFtsTriggers();
    }

    // The search table is only rebuilt while the content sync triggers are missing.
    private final void rebuildFtsIndex() {
        if (!hasFtsTriggers()) {
            this.database.execSQL("INSERT INTO article_search(article_search) VALUES('rebuild')");
        }
    }

    public final void deleteByGtins(List<Long> gtins) {
        // An empty list returns without touching the database.
        if (!gtins.isEmpty()) {
            new ArticleGtinDeleter(gtins).deleteBatches(this.database);
        }
    }

    private final void ensureGtinIndex() {
        // hasIndexes is false if any of the three indexes or any of the four triggers is missing.
        // In that case duplicate gtin rows are removed first.
        if (!hasIndexes()) {
            new DuplicateRowRemover("article", "gtin").removeDuplicates(this.database);
        }
    }

    public final boolean hasIndexes() {
        // The && chain stops at the first index or trigger it finds missing, so the later checks
        // are skipped.
        return new IndexExistenceChecker("article_gtin_idx").exists(this.database) && new IndexExistenceChecker("article_sku_code_idx").exists(this.database) && new IndexExistenceChecker("article_option_code_idx").exists(this.database) && hasFtsTriggers();
    }

    private final boolean hasFtsTriggers() {
        return new TriggerExistenceChecker("trigger_fts_content_sync_article_search_AFTER_INSERT").exists(this.database) && new TriggerExistenceChecker("trigger_fts_content_sync_article_search_AFTER_UPDATE").exists(this.database) && new TriggerExistenceChecker("trigger_fts_content_sync_article_search_BEFORE_DELETE").exists(this.database) && new TriggerExistenceChecker("trigger_fts_content_sync_article_search_BEFORE_UPDATE").exists(this.database);
    }

    /**
     * An update is handled in two steps: BEFORE UPDATE removes the search entry for OLD.rowid, and
     * AFTER UPDATE adds one for NEW.rowid. The delete triggers fire BEFORE, so the old text is
     * still in article when the search table drops its terms.
     */
    private final void createFtsTriggers() {
        this.database.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_fts_content_sync_article_search_AFTER_INSERT AFTER INSERT ON article BEGIN INSERT INTO article_search(docid, option, code, season, age_group, style) VALUES (NEW.rowid, NEW.option, NEW.code, NEW.season, NEW.age_group, NEW.style); END");
        this.database.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_fts_content_sync_article_search_AFTER_UPDATE AFTER UPDATE ON article BEGIN INSERT INTO article_search(docid, option, code, season, age_group, style) VALUES (NEW.rowid, NEW.option, NEW.code, NEW.season, NEW.age_group, NEW.style); END");
        this.database.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_fts_content_sync_article_search_BEFORE_DELETE BEFORE DELETE ON article BEGIN DELETE FROM article_search WHERE docid=OLD.rowid; END");
        this.database.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_fts_content_sync_article_search_BEFORE_UPDATE BEFORE UPDATE ON article BEGIN DELETE FROM article_search WHERE docid=OLD.rowid; END");
    }

    private final void createIndexes() {
        // IF NOT EXISTS makes repeat calls harmless. On a database that is already set up,
        // ensureSchema only re-runs these checks.
        this.database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS article_gtin_idx ON article (gtin)");
        this.database.execSQL("CREATE INDEX IF NOT EXISTS article_sku_code_idx ON article (sku_code)");
        this.database.execSQL("CREATE INDEX IF NOT EXISTS article_option_code_idx ON article (option_code)");
    }
}
