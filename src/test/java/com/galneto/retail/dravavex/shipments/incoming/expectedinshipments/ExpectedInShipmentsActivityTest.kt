/*
 * Builds the expected-in-shipments activity from the intent that its own createIntent makes for
 * one model, with an incoming count already started for the store. It then checks the article name
 * on screen and the GTIN passed to the nested list fragment.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.garderen.ExpectedInShipmentModel
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentsFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentsListFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The article screen the incoming count opens for a tapped option: it reads the count screen's
 * model from the intent, shows the article, and hands its GTIN to the notice list below it.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class ExpectedInShipmentsActivityTest {

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "st-0101" })

    @Test
    fun showsTheTappedArticleAndListsItsNotices() {
        // The article line is built from the second, third and fourth fields: here Red, M and 123
        // give "Red M (123)".
        val model = ExpectedInShipmentModel("08712345678906", "Red", "M", "123", 4)
        val intent = ExpectedInShipmentsActivity.createIntent(RuntimeEnvironment.getApplication(), model)
        store.startIncomingCount("st-0101", ExpectedInShipmentsActivity::class)
        val activity = Robolectric.buildActivity(ExpectedInShipmentsActivity::class.java, intent).setup().get()
        store.idle()

        // single() requires the activity's manager to hold exactly one fragment. The list sits in
        // that fragment's child manager instead.
        val screen = activity.supportFragmentManager.fragments.single() as ExpectedInShipmentsFragment
        val binding = DataBindingUtil.getBinding<ShipmentsIncomingExpectedInShipmentsFragmentBinding>(screen.requireView())!!
        assertEquals("Red M (123)", binding.articleName.text.toString())
        val list: Fragment = screen.childFragmentManager.fragments.single { it is ExpectedInShipmentsListFragment }
        val listBinding = DataBindingUtil.getBinding<ShipmentsIncomingExpectedInShipmentsListFragmentBinding>(list.requireView())!!
        // The GTIN reaches the child list's view model exactly as it came in the intent's model.
        assertEquals("08712345678906", listBinding.viewModel!!.articleGtin.value)
    }
}
