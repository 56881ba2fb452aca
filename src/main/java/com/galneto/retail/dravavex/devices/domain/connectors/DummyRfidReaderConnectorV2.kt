package com.galneto.retail.dravavex.devices.domain.connectors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.devices.domain.ConnectionError
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import timber.log.Timber

abstract class DummyRfidReaderConnectorV2 : RfidReaderConnectorV2 {

    override fun getConnectionStatus(): MutableLiveData<Boolean> {
        val result: MutableLiveData<Boolean> = MutableLiveData()
        result.postValue(false)
        return result
    }

    override fun getConnectionError(): LiveData<ConnectionError> {
        val result: MutableLiveData<ConnectionError> = MutableLiveData()
        // Posts an explicit null so that observers get a "no error" update.
        result.postValue(null)
        return result
    }

    override fun getCurrentRfidReader(): MutableLiveData<RfidReaderV2> {
        return MutableLiveData()
    }

    override fun setCurrentRfidReader(reader: RfidReaderV2) {
        Timber.w(javaClass.simpleName, "Cannot set reader")
    }
}
