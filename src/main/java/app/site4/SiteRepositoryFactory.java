/*
 * Builds a new SiteRepository on each call from three parts: the site DAO of the database
 * DataModule provides for the application, the shared SiteEntityMapper, and the default coroutine
 * dispatcher.
 */
package app.site4;

import android.app.Application;

import com.galneto.retail.data.db.DataModule;
import com.galneto.retail.data.dravavex.SiteDao;

import com.galneto.retail.data.dravavex.SiteEntityMapper;

import org.jetbrains.annotations.NotNull;

public final class SiteRepositoryFactory {
    @NotNull
    public static final SiteRepositoryFactory INSTANCE = new SiteRepositoryFactory();


    private SiteRepositoryFactory() {
    }

    @NotNull
    public final SiteRepository createRepository(@NotNull Application application) {
        SiteEntityMapper siteMapper = SiteEntityMapper.INSTANCE;
        // DataModule.Companion.getInstance is called again with the application on every
        // createRepository call.
        SiteDao siteDao = DataModule.Companion.getInstance(application).provideDravaVexLegacyDatabase().siteDao();
        // The third constructor parameter is the default dispatcher.
        return new SiteRepository(siteDao, siteMapper, kotlinx.coroutines.Dispatchers.getDefault());
    }
}
