package com.galneto.retail.dravavex.readers.status

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that read with the active RFID reader (search results, program write). The
 * screens observe the reader themselves and add NavigateToConnectReaderBehaviour where a missing
 * reader must lead to the reader selection.
 */
abstract class BaseReaderActiveActivity : AppCompatActivity()
