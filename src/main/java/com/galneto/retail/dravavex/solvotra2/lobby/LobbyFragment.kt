package com.galneto.retail.dravavex.solvotra2.lobby

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.databinding.ComposeContainerBinding
import app.expectedstock5.ExpectedStockModule
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.lifecycle.MediatorSources
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import app.message.WarningWithClassFilter
import app.resources.R
import app.teamcount3.TeamCountViewModel
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import app.teamstatus.TeamCountSessionObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import solvotra.ui.SolvoTraFactory
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetBinder.INSTANCE as FinishWidgetBinder
import com.galneto.retail.dravavex.solvotra2.widget.garnoren.GarnoRenWidgetFragment
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyFragmentHelper.INSTANCE as LobbyFragmentHelper

class LobbyFragment : Fragment(), GarnoRenWidgetFragment.GarnoRenListener,
	CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
	ItemCountWidgetFragment.ItemCountActions, LocationBarViewModels.StateReceiver,
	MessageBarWidgetFragment.MessageBarActions {
	private var session: TeamCountSessionObserver? = null
	private var dialog: AlertDialog? = null
	// region Lifecycle
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Leaving early keeps session null, which observeSession checks before detaching it.
		if (!ExpectedStockModule.hasInstance()) {
			return
		}
		
		session = MessageBarObserverFactory.createSessionObserver()
		lifecycle.addObserver(session!!)
		lifecycle.addObserver(
			SolvoTraFactory.createDialogWrapper(requireActivity())
		)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Placeholder view when no ExpectedStockModule instance exists. The binding, dialog
		// observers, back handler and finish hook are then never registered.
		if (!ExpectedStockModule.hasInstance()) {
			return View(requireContext())
		}
		
		val viewModel = LobbyFragmentHelper.getViewModel(this)
		val binding: ComposeContainerBinding =
			ComposeContainerBinding.inflate(inflater, container, false)
		binding.setContent(viewModel)
		// Bindings follow the view's lifecycle, not the fragment's, so they stop when the view is
		// destroyed.
		binding.setLifecycleOwner(viewLifecycleOwner)
		observeViewModel(viewModel)
		registerBackHandler()
		observeSession()
		return binding.getRoot()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		LobbyFragmentHelper.bindLobby(this)
	}
	
	override fun onDestroyView() {
		// Dismissed before the view goes away so a shown dialog does not outlive it.
		dialog?.dismiss()
		super.onDestroyView()
	}
	
	// endregion
	// region Functions
	private fun observeViewModel(viewModel: TeamCountViewModel) {
		// All five observers share `dialog`. Each dismisses the dialog shown before and replaces
		// it, so at most one is visible. They are tied to viewLifecycleOwner, so a recreated view
		// does not add duplicates.
		observeErrorDialog(viewModel)
		observeConfirmDialog(viewModel)
		observeWarning(viewModel)
		observeInfoDialog(viewModel)
		observeCountState(viewModel)
	}
	
	private fun observeErrorDialog(viewModel: TeamCountViewModel) {
		viewModel.getSingleMemberEvent().observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
			dialog = MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.team_dialog_title_single_member)
				.setMessage(R.string.team_dialog_confirm_single_member)
				.setPositiveButton(R.string.team_dialog_button_single_member) { d: DialogInterface?, which: Int -> viewModel.stopAndFinish() }
				.setNegativeButton(R.string.atom_cancel) { d: DialogInterface?, which: Int -> }
				.show()
		}
	}
	
	private fun observeConfirmDialog(viewModel: TeamCountViewModel) {
		viewModel.getMultiMemberEvent().observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
			dialog = MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.team_dialog_title_multi_member)
				.setMessage(R.string.team_dialog_confirm_multi_member)
				.setPositiveButton(R.string.team_dialog_button_multi_member) { d: DialogInterface?, which: Int -> viewModel.stopAndFinish() }
				.setNegativeButton(R.string.atom_cancel) { d: DialogInterface?, which: Int -> }
				.show()
		}
	}
	
	private fun observeWarning(viewModel: TeamCountViewModel) {
		viewModel.getDisconnectedEvent().observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
			dialog = MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.team_dialog_title_disconnected)
				.setMessage(R.string.team_dialog_warning_disconnected)
				.setPositiveButton(R.string.atom_ok) { d: DialogInterface?, which: Int -> }
				.show()
		}
	}
	
	private fun observeInfoDialog(viewModel: TeamCountViewModel) {
		viewModel.getFailureEvent().observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
			dialog = MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.team_dialog_title_failure)
				.setMessage(R.string.team_dialog_info_failure)
				.setPositiveButton(R.string.atom_ok) { d: DialogInterface?, which: Int -> }
				.show()
		}
	}
	
	private fun observeCountState(viewModel: TeamCountViewModel) {
		viewModel.getStopEvent().observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
			// Not cancelable, so the user cannot close it. It stays until the finish event,
			// another event's dialog or onDestroyView dismisses it.
			dialog = MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.team_dialog_title_counting)
				.setMessage(R.string.team_dialog_content_counting)
				.setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog, null))
				.setCancelable(false)
				.show()
		}
		viewModel.getFinishEvent().observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
		}
	}
	
	private fun observeSession() {
		val view = FinishWidgetBinder.provideViewModel(requireActivity())
		view.finishRequested().observe(viewLifecycleOwner) {
			// Once finishing is requested, the session observer is detached from the lifecycle and
			// stopped, so it no longer reacts to lifecycle changes. It is null when onCreate
			// returned early.
			if (session != null) {
				lifecycle.removeObserver(session!!)
				session?.stopObserving()
			}
		}
	}
	
	private fun registerBackHandler() {
		requireActivity().onBackPressedDispatcher
			.addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					LobbyFragmentHelper.getViewModel(this@LobbyFragment).reload()
				}
			})
	}
	
	override fun bindTeamList(input: MediatorLiveData<Any?>) {
		MediatorSources.observeSourceOnMain(
			input,
			LobbyFragmentHelper.getViewModel(this).teamMembers
		) { teamMembers -> input.value = teamMembers }
	}
	
	override fun onMessageReceived(input: MediatorLiveData<Any?>) {
		// The message bar gets this fixed list of message classes, which does not change with
		// state.
		input.value = listOf(
			PrinterOfflineWarning::class.java,
			ReaderNameNotice::class.java,
			WarningWithClassFilter::class.java
		)
	}
	
	override fun bindItemCount(input: MediatorLiveData<Any?>) {
		MediatorSources.observeSourceOnMain(
			input,
			LobbyFragmentHelper.getViewModel(this).countFlow
		) { value -> input.value = value }
	}
	
	override fun deliverState(input: MediatorLiveData<Any?>) {
		MediatorSources.observeSourceOnMain(
			input,
			LobbyFragmentHelper.getService().currentLocation()
		) { site -> input.value = LocationSelection.Single(site.id) }
	}
	
	override val countModel: ItemCountConfig
		get() = ItemCountConfig(R.plurals.atom_title_subscript_plural)
	
	override fun onCountUpdated(input: MediatorLiveData<Any?>) {
		MediatorSources.observeSourceOnMain(
			input,
			LobbyFragmentHelper.getLocationData()
		) { locationData -> input.value = ItemCountModel(locationData.count) }
	}
	
	// endregion
	interface NavigationListener {
		fun onCheckRequested(event: LiveData<Unit>)
		
		fun onCloseRequested(event: LiveData<Unit>)
	}
}
