/*
 * Marker interface with no members.
 */
package com.galneto.retail.dravavex.printer.sato.transport

interface Request
