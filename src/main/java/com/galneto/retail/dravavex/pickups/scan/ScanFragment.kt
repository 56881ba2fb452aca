/*
 * Shows the pickups scan screen and serves as the callback for its location bar, message bar,
 * option list and item count widgets. It fills each widget's LiveData from a view model obtained
 * through ScanModule. View-model events drive five dialogs that share one dialog field, so each
 * new dialog first dismisses the current one. Back presses go to the view model, and a
 * long-pressed option cancels the pickups before ScanModule.postEvent passes it on. Without a
 * pickups session, the fragment returns a blank view and sets up no dialog observers.
 */
package com.galneto.retail.dravavex.pickups.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.databinding.PickupsScanFragmentBinding
import app.difference.DifferenceListOptionModel
import app.difference.DifferenceListOptionResourceConfig
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.resources.ColorIds
import app.lifecycle.MediatorSources
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import app.resources3.CounterItem
import resources.R
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.pickups.session.PickupsSessionModule
import resources.StringIds
import com.galneto.retail.dravavex.pickups.scan.ScanFragmentHelper.INSTANCE as ScanModule

class ScanFragment : Fragment(),
	LocationBarViewModels.StateReceiver,
	MessageBarWidgetFragment.MessageBarActions,
	DifferenceListOptionWidgetFragment.OptionWidgetCallbacks,
	ItemCountWidgetFragment.ItemCountActions {

	/**
	 * Shared by all five dialog observers. Each observer dismisses the current dialog before
	 * replacing it, so at most one of these dialogs is open at a time.
	 */
	private var dialog: AlertDialog? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Registered with this fragment as lifecycle owner, so the callback goes away with the
		// fragment. The view model decides whether to run the action that finishes the task.
		requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				viewModel.onBack { requireActivity().finishAffinity() }
			}
		})
	}

	/**
	 * A getter rather than a stored value: every access calls ScanModule.createViewModel again,
	 * and that factory decides whether the same instance comes back.
	 */
	private val viewModel get() = ScanModule.createViewModel(this)

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Mirrors the activity's session check. The activity is already finishing the task, so a
		// blank view is returned and nothing is observed.
		if (!PickupsSessionModule.hasInstance()) {
			return View(requireContext())
		}

		// viewLifecycleOwner already exists inside onCreateView, so these observers stop with this
		// view rather than with the fragment.
		observeConfirmDialog()
		observeRetryDialog()
		observeWarningDialog()
		observeFinishDialog()
		observeErrorDialog()

		val binding = PickupsScanFragmentBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner
		return binding.root
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, including the return from the identify screen.
		viewModel.onScreenShown()
	}

	override fun getOptionState(): CounterItem = ScanModule.createDefaultParams()

	override fun getOptionStyle(): DifferenceListOptionResourceConfig =
		DifferenceListOptionResourceConfig(R.string.pickups_option_title, R.string.pickups_option_title, StringIds.differenceOversTitle)

	override fun getCountModel(): ItemCountConfig {
		return ItemCountConfig(R.plurals.pickups_count)
	}

	override fun onOptionInput(input: MediatorLiveData<DifferenceListInfoModel>) {
		if (!PickupsSessionModule.hasInstance()) {
			return
		}

		// Copies each pickupList value into the widget's mediator, on the main thread.
		MediatorSources.observeSourceOnMain(input, ScanModule.createViewModel(this).pickupList) {
			input.value = it
		}
	}

	override fun onOptionChanged(event: LiveData<*>) {
		// Observed with the fragment's lifecycle, not the view's. The cast requires the widget to
		// pass a MutableLiveData.
		viewModel.overlayEvent.observe(this) {
			@Suppress("UNCHECKED_CAST")
			(event as MutableLiveData<CounterItem>).value = it
		}
	}

	override fun onScanned(event: LiveData<*>) {
		// Any scan event shows the loading state, whatever value it carries.
		event.observe(viewLifecycleOwner) { viewModel.showLoading() }
	}

	override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
		// Limits the message bar to reader-name and critical notices.
		input.value = listOf(ReaderNameNotice::class.java, CriticalNotice::class.java)
	}

	override fun onOptionDrop(event: LiveData<*>) {
		// The widget's option event (a long press) carries the DifferenceListOptionModel. The map
		// block runs only while the mapped LiveData is observed. Each selected option cancels the
		// pickups before it is passed on.
		@Suppress("UNCHECKED_CAST")
		ScanModule.postEvent(this, (event as LiveData<DifferenceListOptionModel>).map { differenceListOptionModel ->
			viewModel.onCancelPickups()
			differenceListOptionModel
		})
	}

	/**
	 * Fixed widget settings: groups are always expanded, swiping is off and options show as
	 * checked.
	 */
	override fun isGroupExpanded(): Boolean = true

	override fun isSwipeEnabled(): Boolean = false

	override fun isOptionChecked(): Boolean = true

	override fun onCountUpdated(input: MutableLiveData<ItemCountModel>) {
		// The widget's input is a plain MutableLiveData, so the count is observed with this
		// fragment's lifecycle.
		viewModel.pickupCount.observe(this) { input.value = ItemCountModel(it, null, ColorIds.defaultQuantityColor) }
	}

	override fun deliverState(input: MutableLiveData<LocationSelection>) {
		// Pins the location bar to the session's single location. getInstance here has no session
		// check before it.
		input.value = LocationSelection.Single(PickupsSessionModule.getInstance().locationId)
	}

	private fun observeConfirmDialog() {
		// Only the Leave button calls onLeave; Cancel just closes the dialog.
		viewModel.clearEvent.observe(viewLifecycleOwner) {
			dialog?.dismiss()

			dialog = MaterialAlertDialogBuilder(requireContext())
				.setTitle(R.string.pickups_confirm_title)
				.setMessage(R.string.pickups_confirm_message)
				.setPositiveButton(R.string.leave) { _, _ ->
					viewModel.onLeave()
				}
				.setNegativeButton(R.string.cancel, null)
				.show()
		}
	}

	private fun observeRetryDialog() {
		viewModel.backEvent
			.observe(viewLifecycleOwner) {
				dialog?.dismiss()

				// Not cancelable, so the user must pick one button: Close finishes the task, and
				// Cancel reopens the screen through the view model.
				dialog = MaterialAlertDialogBuilder(requireContext())
					.setTitle(R.string.pickups_retry_title)
					.setMessage(R.string.pickups_retry_message)
					.setPositiveButton(R.string.close) { _, _ ->
						requireActivity().finishAffinity()
					}
					.setNegativeButton(R.string.cancel) { _, _ ->
						viewModel.onScreenReopened()
					}
					.setCancelable(false)
					.show()
			}
	}

	private fun observeWarningDialog() {
		viewModel.closeEvent
			.observe(viewLifecycleOwner) {
				dialog?.dismiss()

				// Has no buttons and cannot be cancelled, so it stays open until the next dialog
				// event dismisses it through the shared field.
				dialog = MaterialAlertDialogBuilder(requireContext())
					.setTitle(R.string.pickups_warning_title)
					.setMessage(R.string.pickups_warning_message)
					.setView(R.layout.dialog_pickups_warning)
					.setCancelable(false)
					.show()
			}
	}

	private fun observeErrorDialog() {
		viewModel.errorEvent
			.observe(viewLifecycleOwner) {
				dialog?.dismiss()

				// Unlike the others, this dialog can be cancelled; OK only dismisses it.
				dialog = MaterialAlertDialogBuilder(requireContext())
					.setTitle(R.string.pickups_error_title)
					.setMessage(R.string.pickups_error_message)
					.setView(R.layout.dialog_pickups_error)
					.setPositiveButton(R.string.ok, null)
					.show()
			}
	}

	private fun observeFinishDialog() {
		viewModel.pickupEvent
			.observe(viewLifecycleOwner) {
				dialog?.dismiss()

				// OK ends the whole task once the pickups are finished.
				dialog = MaterialAlertDialogBuilder(requireContext())
					.setTitle(R.string.pickups_finish_title)
					.setMessage(R.string.pickups_finish_message)
					.setView(R.layout.dialog_pickups_finish)
					.setPositiveButton(R.string.ok) { _, _ ->
						requireActivity().finishAffinity()
					}
					.setCancelable(false)
					.show()
			}
	}

	/**
	 * ScanActivity implements this and opens the identify screen for each option the event emits.
	 */
	interface Callback {

		fun onOptionSelected(event: LiveData<DifferenceListOptionModel>)
	}
}
