/*
 * Connection states a web socket goes through, as its listener reports them.
 */
package com.galneto.retail.data.count.ws

enum class SocketState { CLOSED, CLOSING, OPEN }
