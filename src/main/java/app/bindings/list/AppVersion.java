package app.bindings.list;

import Ak.Lazy;
import Ak.LazyKt;

public abstract class AppVersion {
    /**
     * getVersion reads this holder on every call; VersionProvider supplies its value.
     */
    private static final Lazy<String> versionLazy = LazyKt.b(VersionProvider.INSTANCE);

    public static final String getVersion() {
        return (String) versionLazy.getValue();
    }
}
