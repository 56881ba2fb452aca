/*
 * Contract for observing, setting, refreshing, filtering, looking up by id and defaulting the
 * selected site, with raw LiveData and List types that callers must cast themselves.
 */
package app.location;

import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.domain.model.Site;

import java.util.List;

public interface LocationRepository {
    LiveData getSiteLiveData();
    void setSite(Site site);
    Site getSelectedSite();
    String getLocationId();

    void refresh();
    List filterSites(List sites);
    Site findSite(String id);
    Site getDefaultSite();
}
