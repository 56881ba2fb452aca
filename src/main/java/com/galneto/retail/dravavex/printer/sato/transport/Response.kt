/*
 * Memberless marker type that bounds the result type of RequestReply.
 */
package com.galneto.retail.dravavex.printer.sato.transport

interface Response
