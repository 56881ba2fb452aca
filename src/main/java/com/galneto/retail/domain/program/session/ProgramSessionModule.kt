/*
 * Creates a ProgramSession for a location and registers it through the inherited
 * ActivityScopedModule registration before returning it, passing along the application and the set
 * of activity classes in scope.
 */
package com.galneto.retail.domain.program.session

import android.app.Activity
import android.app.Application

import com.galneto.retail.architecture.util.di.ActivityScopedModule

import kotlin.reflect.KClass

object ProgramSessionModule : ActivityScopedModule<ProgramSession>() {
    suspend fun createProgramSessionModule(config: Config): ProgramSession =
        ProgramSession(config.locationId)
            .also {
                // Registration runs before the session is returned, so it is already in place when
                // the caller receives it.
                register(
                    config.application,
                    it,
                    config.scope,
                )
            }

    data class Config(
        val application: Application,
        val scope: Set<KClass<out Activity>>,
        val locationId: String,
    )
}
