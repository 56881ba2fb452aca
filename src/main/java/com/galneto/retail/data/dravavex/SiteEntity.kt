/*
 * Holds one site record as plain fields: its parent id, its nested child and foreign sites, and
 * its address.
 */
package com.galneto.retail.data.dravavex

import androidx.annotation.Keep
import com.galneto.retail.dravavex.domain.model.Site

@Keep
data class SiteEntity(
        val id: String,
        val type: Site.Type? = Site.Type.SITE,
        val subtype: Site.SubType?,
        val name: String?,
        val storeCode: String?,
        val children: List<Site>?,
        val foreignLocations: List<Site>?,
        val address: Site.Address?,
        val parent_id: String?
) {
    companion object {
        const val SITE_ID = "id"
    }
}
