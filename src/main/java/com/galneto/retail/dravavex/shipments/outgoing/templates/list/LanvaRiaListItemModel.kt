/*
 * Row model holding only the template name, which is displayed and searched.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list

data class LanvaRiaListItemModel(
    val name: String
)
