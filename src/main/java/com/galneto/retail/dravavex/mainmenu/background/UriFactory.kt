/*
 * Builds Uris from a url string or a resource id for the media classes.
 */
package com.galneto.retail.dravavex.mainmenu.background

import android.net.Uri

interface UriFactory {

    fun create(url: String): Uri

    fun create(resourceId: Int): Uri
}
