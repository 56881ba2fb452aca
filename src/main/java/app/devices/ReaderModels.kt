package app.devices

import app.rfid8.SupportedModels

/** Whether a reader model name starts with one of the supported model families (RFD8500, RFD40, RFD90). */
fun String.isSupportedReaderModel(): Boolean =
    SupportedModels.getSupportedModels().any { startsWith(it as String) }
