package com.galneto.retail.dravavex.load

import android.app.Application
import android.os.Parcelable

/**
 * Work that LoadActivity runs after its syncs are done and before it opens the destination, such
 * as opening the session of the next screens. Created by class name, so it needs a no-argument
 * constructor.
 */
interface Loadable {
    suspend fun invoke(application: Application, payload: Parcelable?)
}
