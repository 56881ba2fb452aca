/*
 * Exception that carries a name and a ptc value along with an optional message.
 */
package com.galneto.retail.domain.shipments.lanvaria

class LanvaRiaException(val name: String, val ptc: String, message: String?) :
    Exception(message)
