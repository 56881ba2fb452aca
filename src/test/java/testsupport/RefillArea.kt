package testsupport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviour.NavigationWrapper.Companion.NAVIGATE_TO_CONNECT_REQUEST_CODE
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, with its clock going on as a device's does (the app's screens wait a
 * moment before they move on), until [done] holds; at most about 30 s.
 */
fun idleOn(done: () -> Boolean) {
    for (i in 0 until 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
}

/** Connects the simulated reader as the status screen's reader entry does: the reader selection opens and closes on it. */
fun MainMenuActivity.connectReader() {
    RfidReaderSelectionActivity.launchForResult(this, NAVIGATE_TO_CONNECT_REQUEST_CODE)
    val selection = follow()
    val reader = RfidReaderManagerModule.get(application).currentRfidReaderV2.apply { observeForever {} }
    idleUntil { selection.isFinishing && reader.value != null }
}

/** Waits, the clock going on, for the app to start an activity of [type] and follows it there. */
fun <T : Activity> awaitScreen(type: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    var next: Activity? = null
    idleOn {
        if (shadowOf(app).peekNextStartedActivity() != null) next = follow()
        type.isInstance(next)
    }
    return type.cast(next ?: error("no ${type.simpleName} was started"))
}

/** The first binding of type [T] shown under [activity]'s window. */
inline fun <reified T : ViewDataBinding> Activity.shownBinding(): T =
    bindingsUnder(window.decorView).filterIsInstance<T>().firstOrNull()
        ?: error("no ${T::class.java.simpleName} on ${javaClass.simpleName}")

fun bindingsUnder(view: View): List<ViewDataBinding> = viewsBelow(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }

private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
    is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
    is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.texts(): List<String> =
    (if (SemanticsProperties.Text in config) config[SemanticsProperties.Text].map { it.text } else emptyList()) +
        (if (SemanticsProperties.ContentDescription in config) config[SemanticsProperties.ContentDescription] else emptyList())

/** The texts (and icon descriptions) the Compose parts of [activity] show. */
fun composeTexts(activity: Activity): List<String> = composeNodes(activity.window.decorView).flatMap { it.texts() }

/** Taps the Compose element of [activity] that is clickable and shows [text] (or holds it). */
fun tapCompose(activity: Activity, text: String) = tapComposeNode(activity, text) { node ->
    text in node.texts() || node.children.any { text in it.texts() } && node.children.none { SemanticsActions.OnClick in it.config }
}

/** Taps the clickable Compose element of [activity] that shows nothing itself but stands beside [text] (an icon button). */
fun tapComposeBeside(activity: Activity, text: String) = tapComposeNode(activity, "beside $text") { node ->
    node.texts().isEmpty() && node.parent?.children.orEmpty().any { text in it.texts() }
}

/** Scrolls the Compose list of [activity] to its item [index], as the user's swipe would. */
fun scrollCompose(activity: Activity, index: Int) {
    val list = composeNodes(activity.window.decorView).first { SemanticsActions.ScrollToIndex in it.config }
    list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
    shadowOf(Looper.getMainLooper()).idle()
}

private fun tapComposeNode(activity: Activity, what: String, pick: (SemanticsNode) -> Boolean) {
    val node = composeNodes(activity.window.decorView).filter { SemanticsActions.OnClick in it.config }.firstOrNull(pick)
        ?: error("nothing to tap $what on ${activity.javaClass.simpleName}")
    Thread.sleep(310)
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
