package testsupport

import androidx.databinding.DataBindingUtil
import app.databinding.FragmentHostBindingBase
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.changestatus.scan.ScanFragment
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import org.junit.Assert.assertTrue
import standin.Trigger

/**
 * Add or remove display as a user does it with the reader connected: the displays menu's [item]
 * (the store's one sales floor is taken), each of [labels] (hex) held to the reader alone and read
 * on a trigger pull until its article [names] shows, then the footer confirms.
 */
fun MainMenuActivity.changeDisplayOf(item: Int, labels: List<String>, names: List<String>) {
    tap(tiles().presentation)
    tap(menuItems(follow())[item])
    val scan = awaitScreen(ScanActivity::class.java)
    labels.zip(names).forEach { (label, name) ->
        System.setProperty("dravavex.simulated.tags", label)
        Trigger.pull()
        waitForText(scan, name)
    }
    // Every row is laid out, in the sub-location the picker took.
    assertTrue(shownTexts(scan.window.decorView).containsAll(listOf("Sales floor", "${labels.size}") + names))
    val screen = scan.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
    tap(DataBindingUtil.getBinding<FragmentHostBindingBase>(screen.requireView())!!.footer)
}
