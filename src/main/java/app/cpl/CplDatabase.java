/*
 * Builds three SQLDelight queries over the cpl and prefix_comment tables. The first fetches
 * lengths for a set of prefixes. The second finds the comment whose start/end range holds a number
 * with a given count of preceding zeroes. The third takes the comment with the highest
 * precedingZeroes not above a given count. Each public factory method pairs its query with a row
 * mapper singleton, and the caller runs the result with executeAsList or executeAsOneOrNull. Every
 * statement goes to the driver held by the TransacterImpl base, reached through driverOf, and
 * listeners register on the table the query reads.
 */
package app.cpl;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.cash.sqldelight.Query;
import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.text.StringsKt;

import java.util.Collection;

/**
 * Queries over the cpl and prefix_comment tables. Each query object keeps its arguments and binds
 * them inside execute() when it runs.
 */
public final class CplDatabase extends TransacterImpl {

    /**
     * The SQL is rebuilt on every execute because the IN list needs one placeholder per prefix.
     * For example, three prefixes give a list of three placeholders and three binds at indexes 0
     * to 2.
     */
    private final class SelectByLengthsQuery extends Query {
        private final Collection prefixes;

        public SelectByLengthsQuery(Collection prefixes, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(prefixes, "prefix");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.prefixes = prefixes;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            String placeholders = CplDatabase.placeholders(CplDatabase.this, prefixes.size());
            // Binds each prefix to its placeholder of the IN clause.
            final class BindPrefixes extends Lambda implements Function1 {
                BindPrefixes() {
                    super(1);
                }

                public final void invoke(SqlPreparedStatement sqlPreparedStatement) {
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    CplDatabase.SelectByLengthsQuery selectByLengthsQuery = CplDatabase.SelectByLengthsQuery.this;
                    int index = 0;
                    for (Object prefix : selectByLengthsQuery.getPrefixes()) {
                        int nextIndex = index + 1;
                        // index starts at 0 and only grows, so it turns negative only after int
                        // overflow past Integer.MAX_VALUE elements. The Kotlin helper then throws
                        // instead of binding at a negative index.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        // Each element is cast to String, so a non-String element throws
                        // ClassCastException here at execute time, not when the query is created.
                        sqlPreparedStatement.bindString(index, (String) prefix);
                        index = nextIndex;
                    }
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SqlPreparedStatement) o);
                    return Unit.INSTANCE;
                }
            }
            // The same prefixes.size() sets both the placeholder count and the parameter count, so
            // the two agree. No statement identifier is given, unlike the two fixed queries,
            // because this SQL text changes with the prefix count. trimMargin removes the text up
            // to each '|' margin, so the statement reads SELECT length FROM cpl WHERE prefix IN
            // followed by the placeholders.
            return driverOf(CplDatabase.this).executeQuery(null, StringsKt.trimMargin("\n          |SELECT length FROM cpl\n          |WHERE prefix IN " + placeholders + "\n          ", "|"), mapper, prefixes.size(), new BindPrefixes());
        }

        public final Collection getPrefixes() {
            return prefixes;
        }

        public String toString() {
            return "CplDatabase.sq:selectByLengths";
        }

        @Override
        public void addListener(Query.Listener listener) {
            // Listens on the cpl table only, the one table this query reads.
            driverOf(CplDatabase.this).addListener(new String[]{"cpl"}, listener);
        }

        @Override
        public void removeListener(Query.Listener listener) {
            driverOf(CplDatabase.this).removeListener(new String[]{"cpl"}, listener);
        }
    }


    /**
     * The number is bound first and the zero count second, matching the order of the two ? in the
     * SQL. A row matches when the number lies in [startRange, endRange], since BETWEEN includes
     * both ends, and its precedingZeroes equals the count. For example, prefix 4915 with 0 zeroes
     * matches a row with range 4900 to 4999 and precedingZeroes 0.
     */
    private final class SelectCommentByPrefixQuery extends Query {
        private final long prefix;
        private final long precedingZeroes;

        public SelectCommentByPrefixQuery(long prefix, long precedingZeroes, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.prefix = prefix;
            this.precedingZeroes = precedingZeroes;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            final class BindPrefix extends Lambda implements Function1 {
                BindPrefix() {
                    super(1);
                }

                public final void invoke(SqlPreparedStatement sqlPreparedStatement) {
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    sqlPreparedStatement.bindLong(0, CplDatabase.SelectCommentByPrefixQuery.this.getPrefix());
                    sqlPreparedStatement.bindLong(1, CplDatabase.SelectCommentByPrefixQuery.this.getPrecedingZeroes());
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SqlPreparedStatement) o);
                    return Unit.INSTANCE;
                }
            }
            // The constant identifier lets the driver reuse the prepared statement across
            // executions of this fixed SQL.
            return driverOf(CplDatabase.this).executeQuery(711930376, "SELECT comment FROM prefix_comment\nWHERE ? BETWEEN startRange AND endRange\nAND ? = precedingZeroes", mapper, 2, new BindPrefix());
        }

        public final long getPrecedingZeroes() {
            return precedingZeroes;
        }

        public final long getPrefix() {
            return prefix;
        }

        public String toString() {
            return "CplDatabase.sq:selectCommentByPrefix";
        }

        @Override
        public void addListener(Query.Listener listener) {
            driverOf(CplDatabase.this).addListener(new String[]{"prefix_comment"}, listener);
        }

        @Override
        public void removeListener(Query.Listener listener) {
            driverOf(CplDatabase.this).removeListener(new String[]{"prefix_comment"}, listener);
        }
    }


    /**
     * Picks the row with the largest precedingZeroes not above the argument. Given rows with 1, 3
     * and 5, an argument of 4 keeps 1 and 3, the sort puts 3 first, and LIMIT 1 returns it. An
     * argument of 0 finds no row unless a row has precedingZeroes 0 or below. When two rows tie,
     * the database decides which one comes first.
     */
    private final class SelectCommentByZeroPrefixQuery extends Query {
        private final long zeroPrefix;

        public SelectCommentByZeroPrefixQuery(long zeroPrefix, Function1 mapper) {
            super(mapper);
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.zeroPrefix = zeroPrefix;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            final class BindZeroPrefix extends Lambda implements Function1 {
                BindZeroPrefix() {
                    super(1);
                }

                public final void invoke(SqlPreparedStatement sqlPreparedStatement) {
                    Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$executeQuery");
                    sqlPreparedStatement.bindLong(0, CplDatabase.SelectCommentByZeroPrefixQuery.this.getZeroPrefix());
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SqlPreparedStatement) o);
                    return Unit.INSTANCE;
                }
            }
            return driverOf(CplDatabase.this).executeQuery(387240912, "SELECT comment FROM prefix_comment\nWHERE ? >= precedingZeroes\nORDER BY precedingZeroes DESC\nLIMIT 1", mapper, 1, new BindZeroPrefix());
        }

        public final long getZeroPrefix() {
            return zeroPrefix;
        }

        public String toString() {
            return "CplDatabase.sq:selectCommentByZeroPrefix";
        }

        @Override
        public void addListener(Query.Listener listener) {
            driverOf(CplDatabase.this).addListener(new String[]{"prefix_comment"}, listener);
        }

        @Override
        public void removeListener(Query.Listener listener) {
            driverOf(CplDatabase.this).removeListener(new String[]{"prefix_comment"}, listener);
        }
    }


    public CplDatabase(SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
    }

    /**
     * Used by the inner query classes to get the placeholder list and the driver of the enclosing
     * CplDatabase.
     */
    public static final String placeholders(CplDatabase database, int count) {
        return database.createArguments(count);
    }

    public static final SqlDriver driverOf(CplDatabase database) {
        return database.getDriver();
    }

    /**
     * The collection is held by reference and read only when the query executes. Changes made to
     * it before then alter what is bound.
     */
    public final Query selectByLengths(Collection prefixes) {
        Intrinsics.checkNotNullParameter(prefixes, "prefix");
        return new SelectByLengthsQuery(prefixes, LengthMapper.INSTANCE);
    }


    public final Query selectCommentByPrefix(long prefix, long precedingZeroes) {
        return new SelectCommentByPrefixQuery(prefix, precedingZeroes, CommentMapper.INSTANCE);
    }

    /**
     * The row mapper here is ZeroPrefixCommentMapper, so a matched comment that is SQL NULL throws
     * instead of coming back as null.
     */
    public final Query selectCommentByZeroPrefix(long precedingZeroes) {
        return new SelectCommentByZeroPrefixQuery(precedingZeroes, ZeroPrefixCommentMapper.INSTANCE);
    }
}
