package articledb;

import Nk.a_2;

import Ok.q_2;

import android.content.Context;

/**
 * Creates a fresh helper for article-ng.db at version 3, the same version needsUpgrade checks
 * against.
 */
final class DatabaseHelperFactory extends q_2 implements a_2 {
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
