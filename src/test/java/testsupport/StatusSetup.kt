package testsupport

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.status.StatusActivity
import org.robolectric.RuntimeEnvironment

/** The data binding of the first fragment of [activity] whose view is bound with a [T]. */
inline fun <reified T : ViewDataBinding> FragmentActivity.fragmentBinding(): T =
    supportFragmentManager.fragments.firstNotNullOf { f ->
        f.view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }
    }

/**
 * The main menu's status button, tapped, and the status screen it opens. The network is up, as a
 * device reports it (the sticky connectivity broadcast), and the printer service answers its binding.
 */
fun MainMenuActivity.openStatusScreen(): StatusActivity {
    RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    answerPrinterServiceBinding()
    tap(fragmentBinding<MainMenuFragmentBinding>().leftView)
    return follow() as StatusActivity
}

/** The first view under [root] showing [text]. */
fun viewWithText(root: View, text: String): View {
    val found = ArrayList<View>()
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    return found.firstOrNull() ?: error("no view shows \"$text\"; shown: ${shownTexts(root)}")
}
