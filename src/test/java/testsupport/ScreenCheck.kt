package testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What keeps a user from reading or reaching the screen under [root]: a shown text or a control a
 * user taps with no size, lying outside the window with no parent that scrolls it into view, or a
 * shown text lying on another one; a control a user taps that holds no word and no image. Empty
 * when the screen can be read and used.
 */
fun screenFaults(root: View): List<String> {
    val faults = mutableListOf<String>()
    val window = Rect(0, 0, root.width, root.height)
    val texts = mutableListOf<Pair<View, Rect>>()
    for (view in viewsBelow(root).filter { it.isShown }) {
        val text = (view as? TextView)?.text?.toString().orEmpty()
        if (text.isEmpty() && !view.isClickable) continue
        // An empty container with no background (a helper overlay whose tap hides it) draws nothing to read or tap.
        if (view is ViewGroup && view.childCount == 0 && view.background == null) continue
        val name = describe(view)
        if (view.width == 0 || view.height == 0) {
            faults += "$name has no size (${view.width}x${view.height})"
            continue
        }
        if (view.isClickable && holdsNothing(view)) faults += "$name $HOLDS_NOTHING"
        val rect = placeOf(view)
        val outside = !window.contains(rect)
        if (outside && !scrolls(view, rect, window)) faults += "$name lies outside the window ($rect in $window)"
        if (text.isEmpty()) continue
        // What of the text shows: the parts its parents (a scrolling list, say) cut off are not on screen.
        val shown = generateSequence(view.parent as? View) { it.parent as? View }.fold(Rect(rect).apply { if (!intersect(window)) setEmpty() }) { part, parent ->
            part.apply { if (!intersect(placeOf(parent))) setEmpty() }
        }
        if (shown.isEmpty) continue
        texts.firstOrNull { Rect.intersects(it.second, shown) }?.let { faults += "$name lies on ${describe(it.first)}" }
        texts += view to shown
    }
    return faults
}

/**
 * Fails with [screenFaults] of the screen [root] belongs to, once the screen has drawn its next frame
 * and the images it loads in the background (an article photo or its placeholder) have had a moment to come.
 * The screen is drawn twice, as a device draws its frames, so that a fault raised while drawing fails too.
 */
fun checkScreen(root: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
    val frame = Canvas(Bitmap.createBitmap(root.rootView.width.coerceAtLeast(1), root.rootView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    repeat(2) { root.rootView.draw(frame) }
    var faults = screenFaults(root.rootView)
    for (i in 0 until 30) {
        if (faults.none { it.endsWith(HOLDS_NOTHING) }) break
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        faults = screenFaults(root.rootView)
    }
    check(faults.isEmpty()) { "the screen can't be read or used:\n" + faults.joinToString("\n") }
}

private const val HOLDS_NOTHING = "holds no word and no image"

/** A control that shows a user nothing to tell what it does: no word, no image, nothing shown inside it. */
private fun holdsNothing(view: View): Boolean = when (view) {
    is EditText, is AdapterView<*>, is RecyclerView, is RootForTest -> false
    // A switch draws its thumb and track.
    is Switch -> view.thumbDrawable == null
    is SwitchCompat -> view.thumbDrawable == null
    is TextView -> view.text.isEmpty() && view.compoundDrawables.all { it == null } && (view as? CompoundButton)?.buttonDrawable == null
    is ImageView -> view.drawable == null && (view is ImageButton || view.background == null)
    is ViewGroup -> viewsBelow(view).none { (it !is ViewGroup || it is RootForTest) && it.isShown && !holdsNothing(it) } && tabBackground(view) == null
    else -> view.javaClass == View::class.java && view.background == null
}

/** What a tab draws beneath what it holds: its tab layout's tab background (a pager's page dot, say). */
private fun tabBackground(view: View): Drawable? = (view as? TabLayout.TabView)?.let {
    TabLayout.TabView::class.java.getDeclaredField("baseBackgroundDrawable").apply { isAccessible = true }.get(it) as Drawable?
}

private fun placeOf(view: View): Rect {
    val place = IntArray(2).also { view.getLocationInWindow(it) }
    return Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
}

private fun scrolls(view: View, rect: Rect, window: Rect): Boolean {
    var parent = view.parent
    while (parent is View) {
        // A Compose list answers canScroll only where a finger has touched it: its scroll action tells.
        if (parent is RootForTest && parent.semanticsOwner.getAllSemanticsNodes(true).any { SemanticsActions.ScrollBy in it.config }) return true
        if ((rect.top < window.top || rect.bottom > window.bottom) && (parent.canScrollVertically(1) || parent.canScrollVertically(-1))) return true
        if ((rect.left < window.left || rect.right > window.right) && (parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1))) return true
        parent = parent.parent
    }
    return false
}

private fun describe(view: View): String {
    val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    val owner = generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }?.javaClass?.simpleName
    val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
    return "${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${(view.tag as? String)?.let { " [$it]" } ?: ""}$text in ${owner ?: "?"}"
}
