/*
 * Groups setting keys and their accepted string values for Zebra reader options in nested sealed
 * classes that serve only as namespaces, such as ZebraSettings.RfidReader.Generic.BatchMode.KEY
 * with one of its Values constants. Each option keeps its KEY in a companion object, next to a
 * Values class that lists its strings.
 */
package com.galneto.retail.drivers.rfid.zebra

sealed class ZebraSettings {
    sealed class RfidReader {
        sealed class Generic {
            sealed class BatchMode {
                companion object {
                    const val KEY = "rfidreader.zebra.generic.batch_mode"
                }

                sealed class Values {
                    companion object {
                        const val AUTO = "auto"
                        const val DISABLE = "disable"
                        const val ENABLE = "enable"
                    }
                }
            }
            sealed class Dpo {
                companion object {
                    const val KEY = "rfidreader.zebra.generic.pdo"
                }

                sealed class Values {
                    companion object {
                        const val DISABLE = "disable"
                        const val ENABLE = "enable"
                    }
                }
            }
        }
        sealed class Rfd8500 {
            /**
             * Values lists two strings for this key, barcode and rfid.
             */
            sealed class ModeButton {
                companion object {
                    const val KEY = "rfidreader.zebra.rfd8500.mode_button"
                }

                sealed class Values {
                    companion object {
                        const val BARCODE = "barcode"
                        const val RFID = "rfid"
                    }
                }
            }
        }
    }
}
