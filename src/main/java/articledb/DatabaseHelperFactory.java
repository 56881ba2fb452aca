/*
 * Default helper factory for ArticleDatabase. Each invoke builds a new ArticleDatabaseHelper for
 * the file article-ng.db at schema version 3, using the captured context.
 */
package articledb;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class DatabaseHelperFactory extends Lambda implements Function0 {
    final Context context;

    DatabaseHelperFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ArticleDatabaseHelper invoke() {
        return new ArticleDatabaseHelper(this.context, "article-ng.db", 3);
    }
}
