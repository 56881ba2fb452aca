/*
 * Singleton factory that builds a ReaderDestroyController for kill commands. It joins the shared
 * TDT module, the connected reader's LiveData and only the KILL passwords from the supplied set.
 */
package app.destroy;

import kotlin.jvm.internal.Intrinsics;

import app.passwords.PasswordSet;
import app.tag.TagAction;
import app.tdt.TdtModuleProvider;

import androidx.lifecycle.LiveData;

/**
 * Create a reader session for destroy commands
 *
 */
public final class ReaderSessionFactory {
    public static final ReaderSessionFactory INSTANCE = new ReaderSessionFactory();

    //------------------------------------------------------------------------------------------------------------------
    private ReaderSessionFactory() {}

    //------------------------------------------------------------------------------------------------------------------
    public ReaderDestroyController createSession(LiveData connectedReader, PasswordSet passwordSettings) {
        Intrinsics.checkNotNullParameter(connectedReader, "connectedReader");
        Intrinsics.checkNotNullParameter(passwordSettings, "passwordSettings");
        // filterByType(TagAction.KILL) narrows passwordSettings before the controller sees it, so
        // other password types never reach a destroy session.
        return new ReaderDestroyController(TdtModuleProvider.Companion.getModuleLazy().getModule(), connectedReader, passwordSettings.filterByType(TagAction.KILL), null, 8, null);
    }
}
