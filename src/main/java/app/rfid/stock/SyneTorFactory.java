/*
 * Singleton that builds a new SyneTorRepository on each create call, backed by the shared API
 * client's files API and the coroutine IO dispatcher.
 */
package app.rfid.stock;

import client.ApiClient;

import com.galneto.retail.domain.synetor.SyneTorRepository;

public final class SyneTorFactory {
    public static final SyneTorFactory INSTANCE = new SyneTorFactory();

    private SyneTorFactory() {
    }

    public final SyneTorRepository create() {
        return new SyneTorRepository(ApiClient.Companion.getInstance().getFilesApi(), kotlinx.coroutines.Dispatchers.getIO());
    }
}
