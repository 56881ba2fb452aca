/*
 * Robolectric helpers for Compose tests. composeOnActivity sets up a ComponentActivity, hands the
 * body to ViewsKt.content, idles the main looper, then reads the semantics tree of the
 * ComposeView. texts flattens the text of those nodes.
 */
package ui.sticky

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Puts [body] on a fresh activity through ViewsKt.content and returns the semantics nodes drawn. */
fun composeOnActivity(body: (Composer) -> Unit): List<SemanticsNode> {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    ViewsKt.content(activity, object : Function2<Composer, Int, Unit> {
        // content takes a Function2 of Composer and Int; the Int is dropped and only the Composer
        // goes to body.
        override fun invoke(composer: Composer, changed: Int) = body(composer)
    })
    // Idling runs the pending composition and layout, so the semantics tree exists when it is
    // read.
    shadowOf(Looper.getMainLooper()).idle()
    val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
    // Passing true reads the merged tree, so texts of merged children are reported on the node
    // that merges them.
    return (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
}

/**
 * A node without a Text property adds nothing, and a node with several texts adds them all in
 * order.
 */
fun List<SemanticsNode>.texts(): List<String> =
    flatMap { node -> if (SemanticsProperties.Text in node.config) node.config[SemanticsProperties.Text].map { it.text } else emptyList() }
