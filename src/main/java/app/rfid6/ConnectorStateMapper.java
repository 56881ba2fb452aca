/*
 * Turns a ReaderProvider into the LiveData of its reader state, as a stateless one-argument
 * function; ReaderConnector hands the shared INSTANCE to Transformations.switchMap so each emitted
 * provider switches observers to that provider's state.
 */
package app.rfid6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;

import app.reader3.ReaderProvider;

final class ConnectorStateMapper extends Lambda implements Function1 {
    public static final ConnectorStateMapper INSTANCE = new ConnectorStateMapper();

    ConnectorStateMapper() {
        super(1);
    }

    public final LiveData toConnectionStates(ReaderProvider readerProvider) {
        return readerProvider.getReaderStateLiveData();
    }

    @Override
    public Object invoke(Object o) {
        return toConnectionStates((ReaderProvider) o);
    }
}
