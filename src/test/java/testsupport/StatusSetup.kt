package testsupport

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding
import app.databinding.RfidPrinterStatusBinding
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.FragmentStatusConnectionBinding
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding
import com.galneto.retail.dravavex.databinding.StatusFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTasksListFragmentBinding
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.settings.SettingsActivity
import com.galneto.retail.dravavex.status.StatusActivity
import org.robolectric.RuntimeEnvironment

/** The data binding of the first fragment of [activity] whose view is bound with a [T]. */
inline fun <reified T : ViewDataBinding> FragmentActivity.fragmentBinding(): T =
    supportFragmentManager.fragments.firstNotNullOf { f ->
        f.view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }
    }

/**
 * The main menu's status button, tapped, and the status screen it opens. The network is up, as a
 * device reports it (the sticky connectivity broadcast).
 */
fun MainMenuActivity.openStatusScreen(): StatusActivity {
    RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    tap(fragmentBinding<MainMenuFragmentBinding>().leftView)
    return follow() as StatusActivity
}

/** Status → Synchronization → the task list that [button] of the overview opens, once its rows show. */
fun MainMenuActivity.syncTaskRows(button: (FragmentActivity) -> View): RecyclerView {
    tap(viewWithText(openStatusScreen().fragmentBinding<FragmentStatusConnectionBinding>().root, "Synchronization"))
    tap(button(follow() as FragmentActivity))
    val rows = (follow() as FragmentActivity).fragmentBinding<SynchronizationTasksListFragmentBinding>().recyclerViewTasksList
    idleUntil { rows.childCount > 0 }
    return rows
}

/** The details of the task named [name], its row tapped. */
fun openTask(rows: RecyclerView, name: String): FragmentActivity {
    tap((0 until rows.childCount).map(rows::getChildAt).first { name in shownTexts(it) })
    return follow() as FragmentActivity
}

/** The status screen's settings button, tapped, and the settings screen it opens. */
fun MainMenuActivity.openSettings(): SettingsActivity {
    tap(openStatusScreen().fragmentBinding<StatusFragmentBinding>().settingsTv)
    return follow() as SettingsActivity
}

/** The status screen's printer selection, opened, its rows listed, the first tapped; the status screen after it. */
fun MainMenuActivity.connectFirstPrinter(): Pair<List<String>, StatusActivity> {
    val status = openStatusScreen()
    val printer = status.findViewById<ViewGroup>(R.id.status_rfid_printer_fragment).getChildAt(0)
    tap(DataBindingUtil.getBinding<RfidPrinterStatusBinding>(printer)!!.readTagButton)
    val selection = follow() as FragmentActivity
    val rows = selection.fragmentBinding<RecyclerBinding>().recyclerView
    idleUntil { rows.childCount == 2 }
    val listed = shownTexts(rows)
    tap(rows.getChildAt(0))
    idleUntil { selection.isFinishing }
    return listed to status
}

/** The first view under [root] showing [text]. */
fun viewWithText(root: View, text: String): View {
    val found = ArrayList<View>()
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    return found.firstOrNull() ?: error("no view shows \"$text\"; shown: ${shownTexts(root)}")
}
