/*
 * Installs DependencyHolder on the application and starts two activities. It then ties one Session
 * to a scope made of both activity classes. The activities are destroyed one at a time: while one
 * is alive the holder keeps the instance unstopped, and once the last is gone it has called stop()
 * and no longer holds it.
 */
package com.galneto.retail.architecture.util.di

import android.app.Activity
import com.galneto.retail.architecture.util.Stoppable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DependencyHolderTest {

    class LoadActivity : Activity()
    class ScanActivity : Activity()

    /**
     * Records whether stop() ran, so the test can tell when the holder ended the instance.
     */
    class Session : Stoppable {
        var stopped = false
        override fun stop() {
            stopped = true
        }
    }

    /**
     * A singleton holder, so hasInstance() reads the same state that limitInstanceLifetimeToScope
     * set.
     */
    object SessionModule : DependencyHolder<Session>()

    @Test
    fun instanceIsStoppedAndDroppedWhenTheLastActivityOfItsScopeIsDestroyed() {
        val app = RuntimeEnvironment.getApplication()
        /**
         * Installed before any activity of the scope is built.
         */
        DependencyHolder.install(app)
        val load = Robolectric.buildActivity(LoadActivity::class.java).setup()
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup()
        val session = Session()
        SessionModule.limitInstanceLifetimeToScope(app, session, setOf(LoadActivity::class, ScanActivity::class))

        /**
         * ScanActivity is still alive, so the instance must remain and stay unstopped.
         */
        load.pause().stop().destroy()
        assertTrue(SessionModule.hasInstance())
        assertFalse(session.stopped)

        /**
         * The last activity of the scope is destroyed; only now does the holder stop and drop the
         * session.
         */
        scan.pause().stop().destroy()
        assertFalse(SessionModule.hasInstance())
        assertTrue(session.stopped)
    }
}
