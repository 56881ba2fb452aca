/*
 * Shows the main menu screen. onCreateView binds the menu view model to the layout and checks the
 * system setting that finishes activities as soon as the user leaves them; when that setting is
 * on, it offers to open developer settings. Once the view exists, the fragment passes itself to
 * MainMenuModule.connectToContract. Through its two callback interfaces it then supplies a fixed
 * list of message classes for the message bar and the selected site for the location bar. A
 * synchronization message manager observes the lifecycle only between onStart and onStop, and each
 * onStart also refreshes the view model's features.
 */
package com.galneto.retail.dravavex.mainmenu

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.site4.SiteRepositoryProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding as MenuBinding
import io.Logger
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.AbstractCountMessage
import app.message.AbstractNoticeMessage
import app.message.ReaderNameNotice
import app.message.TappableWarningA
import app.message.TappableWarningB
import app.message.WarningWithPrinterFilter
import resources.ResourceIds
import com.galneto.retail.dravavex.mainmenu.messages.SynchronizationMessageManager

class MainMenuFragment : Fragment(), LocationBarViewModels.StateReceiver,
    MessageBarWidgetFragment.MessageBarActions {
    /**
     * Assigned in every onStart and removed in onStop, so onStop depends on onStart having run;
     * reading it before the first onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var synchronizationMessageManager: SynchronizationMessageManager
    /**
     * Stays null until onMessageReceived stores the mediator, so postMenuEntries does nothing
     * before then.
     */
    private var inputLiveData: MediatorLiveData<List<Class<*>>>? = null
    /**
     * These message classes are sent together, in this order, as one list to the message bar's
     * mediator.
     */
    private val menuEntries = listOf(
        ReaderNameNotice::class.java,
        WarningWithPrinterFilter::class.java,
        TappableWarningB::class.java,
        TappableWarningA::class.java,
        AbstractNoticeMessage::class.java,
        AbstractCountMessage::class.java
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireActivity()
        val viewModel = MainMenuModule.currentViewModel(context)
        val binding = MenuBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        // Tying bindings to viewLifecycleOwner stops their observation when the view is destroyed,
        // even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // Runs each time the view is created, so the dialog can return on every rebuild while the
        // setting stays on.
        checkAlwaysFinishActivities()

        return binding.root
    }

    private fun checkAlwaysFinishActivities() {
        try {
            // getInt without a default throws SettingNotFoundException when the key is absent;
            // only the value 1 shows the dialog, and any other value is ignored.
            if (Settings.Global.getInt(
                    requireActivity().contentResolver,
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES
                ) == 1
            ) {
                showDeveloperSettingsDialog()
            }
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is only logged, and no dialog appears.
            Logger.warn("ALWAYS_FINISH_ACTIVITIES setting not found!")
        }

    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // The mediator is kept so that later posts reach it, and the list is posted at once.
        inputLiveData = input
        postMenuEntries()
    }

    private fun postMenuEntries() {
        Logger.debug("posting $menuEntries")
        // postValue may be called from any thread and delivers on the main thread; if several
        // posts arrive before delivery, only the last one is seen.
        inputLiveData?.postValue(menuEntries)
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Each call adds another observer tied to the fragment's lifecycle rather than the view's,
        // so it forwards site changes until the fragment is destroyed; each site becomes a single
        // selection holding its id.
        SiteRepositoryProvider.getInstance().createSiteRepository().selectedSite()
            .observe(this) { site -> input.postValue(LocationSelection.Single(site.id)) }
    }

    override fun onStop() {
        // Removing before super.onStop mirrors onStart adding after super.onStart, so the manager
        // observes only while the fragment is started.
        lifecycle.removeObserver(synchronizationMessageManager)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        synchronizationMessageManager =
            MainMenuModule.provideSynchronizationMessageManager(requireActivity().application)
        lifecycle.addObserver(synchronizationMessageManager)

        // Runs on every start, so features are refreshed whenever the menu returns to the
        // foreground.
        MainMenuModule.currentViewModel(requireActivity()).updateFeatures()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainMenuModule.connectToContract(this)
    }

    private fun showDeveloperSettingsDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(ResourceIds.resourceId2131886758)
            .setMessage(ResourceIds.resourceId2131886692)
            .setNegativeButton(ResourceIds.resourceId2131886683, null)
            .setPositiveButton(ResourceIds.resourceId2131886693) { _, _ ->
                onDeveloperSettingsClicked()
            }
            .show()
    }

    private fun onDeveloperSettingsClicked() {
        val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
        startActivity(intent)
    }

    /**
     * Navigation callbacks, one per menu destination; each one receives the LiveData<Unit> event
     * stream for its destination and decides how to observe it.
     */
    interface MenuEventListener {
        fun openTargetLabel(event: LiveData<Unit>)

        fun openPrintMenu(event: LiveData<Unit>)

        fun openPrintStationLoad(event: LiveData<Unit>)

        fun openAvailability(event: LiveData<Unit>)

        fun openSearch(event: LiveData<Unit>)

        fun openStatus(event: LiveData<Unit>)

        fun openShipments(event: LiveData<Unit>)

        fun openReserved(event: LiveData<Unit>)

        fun openLoadArticles(event: LiveData<Unit>)

        fun openInStore(event: LiveData<Unit>)

        fun openRefill(event: LiveData<Unit>)

        fun openDisplays(event: LiveData<Unit>)

        fun openRfidTools(event: LiveData<Unit>)

        fun openDeviceManager(event: LiveData<Unit>)

        fun openOffsiteCheck(event: LiveData<Unit>)

        fun openProgramMenu(event: LiveData<Unit>)

        fun openCount(event: LiveData<Unit>)

        fun openPrepareLoad(event: LiveData<Unit>)

        fun openMoveLocations(event: LiveData<Unit>)

        fun openBarcodeTest(event: LiveData<Unit>)

        fun openTutorial(event: LiveData<Unit>)

        fun openHelp(event: LiveData<Unit>)

        fun openBarcodeScanner(event: LiveData<Unit>)
    }
}
