/*
 * Wires together the concrete refill repository. It takes the API from the shared ApiClient
 * instance, the refill database and its DAO from AppDatabases, and an article repository from
 * ArticleStore, then adds a suggestion mapper that uses ISO dates and the IO dispatcher.
 */
package app.refill;

import android.content.Context;

import com.galneto.retail.data.refill.db.RefillDatabase;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;

import app.database.AppDatabases;

import app.refill3.RefillApi;

import refill5.RefillStore;

import client.ApiClient;

import refill.mapping.RefillSuggestionMapper;

public final class RefillRepositoryFactory {
    public static final RefillRepositoryFactory INSTANCE = new RefillRepositoryFactory();

    private RefillRepositoryFactory() {}

    /**
     * Each call builds a new mapper and repository, while the API client and databases come from
     * shared instances.
     */
    public static final RefillRepository createRefillRepository(Context context) {
        RefillApi refillApi = ApiClient.Companion.getInstance().getRefillApi();
        RefillDatabase database = AppDatabases.Companion.getInstance(context).getRefillDatabase();
        RefillStore refillStore = database.refillDao();
        RefillSuggestionMapper mapper = new RefillSuggestionMapper(new app.text.IsoDateFormat());
        ArticleRepositoryImpl articleRepository = ArticleStore.INSTANCE.getDatabase(context);
        // Passes Dispatchers.IO, which is the dispatcher RefillRepository2 is given for its work.
        return new RefillRepository2(refillApi, database, refillStore, mapper, articleRepository, kotlinx.coroutines.Dispatchers.getIO());
    }
}
