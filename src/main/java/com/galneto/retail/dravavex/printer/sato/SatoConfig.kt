package com.galneto.retail.dravavex.printer.sato

/**
 * Fixed network settings. SatoPrinter and its adapter report the TCP port as both port and
 * statusPort.
 */
internal object SatoConfig {
    // Used for sending discovery requests to the network
    const val DISCOVERY_PORT_UDP = 19541

    // Used for sending SBPL commands
    const val SBPL_PORT_TCP = 9100

    const val IO_TIMEOUT = 6000
}
