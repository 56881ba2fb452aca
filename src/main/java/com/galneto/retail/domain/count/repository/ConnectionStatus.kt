/*
 * Four connection states, ranging from disconnected to able to send.
 */
package com.galneto.retail.domain.count.repository

enum class ConnectionStatus {
    DISCONNECTED,HANDSHAKE_NEEDED,WAIT,CAN_SEND
}
