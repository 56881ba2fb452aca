/*
 * Media at a url. Its Uri is built once, at construction, and its signature is given by the
 * caller.
 */
package com.galneto.retail.dravavex.mainmenu.background

import android.net.Uri

class RemoteBackgroundMedia(uriFactory: UriFactory, url: String, type: BackgroundMedia.Type, override val signature: String) :
    BackgroundMedia(type) {

    override val uri: Uri = uriFactory.create(url)
}
