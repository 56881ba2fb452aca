/*
 * Stand-in for androidx.compose.ui.viewinterop.AndroidViewBinding of
 * androidx.compose.ui:ui-viewbinding, which no registry here serves. Written on the served Compose
 * ui (AndroidView) and fragment libraries from what the project calls: AndroidViewBinding(factory,
 * modifier, update).
 */
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

/**
 * Shows the layout that factory inflates, and runs update on its binding when composed. Fragments
 * that the layout's FragmentContainerViews hold are removed when the layout leaves the
 * composition.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val localView = LocalView.current
    val localContext = LocalContext.current
    // Inside a fragment, its inflater and child fragment manager host the layout's fragments.
    val parentFragment = remember(localView) {
        try {
            localView.findFragment<Fragment>()
        } catch (notInFragment: IllegalStateException) {
            null
        }
    }
    val holder = remember { BindingHolder<T>() }
    // Filled when the view is made, after this composition; a state list composes them then.
    val containers = remember { mutableStateListOf<FragmentContainerView>() }
    val viewBlock: (Context) -> View = remember(localView) {
        { context ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            val binding = factory(inflater, FrameLayout(context), false)
            holder.binding = binding
            containers.clear()
            (binding.root as? ViewGroup)?.let { findFragmentContainerViews(it, containers) }
            binding.root
        }
    }
    AndroidView(factory = viewBlock, modifier = modifier, update = { holder.binding?.update() })
    for (container in containers) {
        DisposableEffect(localContext, container) {
            val fragmentManager = parentFragment?.childFragmentManager
                ?: (localContext as? FragmentActivity)?.supportFragmentManager
            val fragment = fragmentManager?.findFragmentById(container.id)
            onDispose {
                if (fragment != null && !fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction().remove(fragment).commitNow()
                }
            }
        }
    }
}

private class BindingHolder<T : ViewBinding> {
    var binding: T? = null
}

private fun findFragmentContainerViews(group: ViewGroup, into: MutableList<FragmentContainerView>) {
    if (group is FragmentContainerView) {
        into.add(group)
        return
    }
    for (i in 0 until group.childCount) {
        (group.getChildAt(i) as? ViewGroup)?.let { findFragmentContainerViews(it, into) }
    }
}
