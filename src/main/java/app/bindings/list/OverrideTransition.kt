package app.bindings.list

import android.app.Activity
import androidx.annotation.AnimRes

/**
 * Replaces the window animations of the activity start or finish that was just requested; 0 means
 * no animation.
 */
fun Activity.overrideTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    overridePendingTransition(enterAnim, exitAnim)
}
