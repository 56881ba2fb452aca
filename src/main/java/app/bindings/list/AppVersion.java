/*
 * Builds the version label once through VersionProvider on the first getVersion call and returns
 * the cached string afterwards.
 */
package app.bindings.list;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AppVersion {
    private static final Lazy<String> versionLazy = LazyKt.lazy(VersionProvider.INSTANCE);

    public static final String getVersion() {
        return versionLazy.getValue();
    }
}
