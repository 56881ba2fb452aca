package com.galneto.retail.idreader.listeners;

/**
 * Common type of all device listeners; a listener receives the packets of each listener
 * interface it implements.
 */
public interface BaseListener {
}
