package app.tagging;

import kotlin.coroutines.Continuation;

import app.client.Client;
import app.device.NamedItem;
import app.remote.RemoteStore;

import java.io.IOException;

import kotlinx.coroutines.flow.Flow;

public interface DataSource extends NamedItem {
    Client getClient();

    Flow getLocalStore();

    RemoteStore getRemoteStore();

    /**
     * Callers must handle IOException. This interface does not fix what the returned Object holds.
     */
    Object execute(String first, String second, Continuation continuation) throws IOException;
}
