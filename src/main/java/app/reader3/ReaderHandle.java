/*
 * Contract for a reader connection: it can attach or close a reader, exposes three Rx streams and
 * returns the provider it belongs to.
 */
package app.reader3;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

import rx.Observable;

public interface ReaderHandle {

    void close();

    Observable getEmptyFlow();

    Observable getStatusFlow();

    Observable getVerified();

    void setReader(RfidReader reader);

    ReaderProvider getSource();

}
