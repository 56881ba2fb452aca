package com.galneto.retail.dravavex.readerdisconnected

import androidx.fragment.app.FragmentActivity
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

/**
 * Module that provides behaviour to navigate with the given activity to [RfidReaderSelectionActivity].
 */
object NavigateToConnectReaderBehaviourModule {
    @JvmStatic
    fun provideBehaviour(activity: FragmentActivity): NavigateToConnectReaderBehaviour {
        // Taken from the process-wide module, so every behaviour observes the same connector
        // LiveData.
        val rfidReaderConnectorV2 =
            RfidReaderManagerModule.get(activity).rfidReaderManager.rfidReaderConnectorV2
        return NavigateToConnectReaderBehaviour(rfidReaderConnectorV2, activity)
    }
}
