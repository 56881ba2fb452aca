package app.analytics

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Registers the application with Firebase, whose analytics connector and crash reporting look up
 * the default app. Without Firebase options in the resources no app is made and nothing is sent.
 */
object AppAnalytics {
    @JvmStatic
    fun register(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
