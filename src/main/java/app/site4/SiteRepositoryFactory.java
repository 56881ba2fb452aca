package app.site4;

import android.app.Application;

import app.database.AppDatabases;
import app.database.SiteDao;

import com.galneto.retail.data.dravavex.SiteEntityMapper;

import org.jetbrains.annotations.NotNull;

public final class SiteRepositoryFactory {
    @NotNull
    public static final SiteRepositoryFactory INSTANCE = new SiteRepositoryFactory();


    private SiteRepositoryFactory() {
    }

    /**
     * Opens the site DAO from the application's databases on every call, so callers should keep
     * the returned repository.
     */
    @NotNull
    public final SiteRepository createRepository(@NotNull Application application) {
        SiteEntityMapper siteMapper = SiteEntityMapper.INSTANCE;
        AppDatabases.Companion companion = AppDatabases.Companion;
        SiteDao siteDao = companion.get(application).getDravaVexDatabase().getSiteDao();
        // Mask 4 (binary 100) marks the third constructor parameter as defaulted, so the null
        // passed for it is replaced.
        return new SiteRepository(siteDao, siteMapper, null, 4, null);
    }
}
