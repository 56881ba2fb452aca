/*
 * Builds the lobby view from a data binding tied to the view model that LobbyModule returns. It
 * then links the module to the host's Contract, sends back presses to the view model and turns
 * view-model events into dialogs. The single `dialog` field holds whichever dialog is open: each
 * new one replaces it, and onDestroyView closes it. Reset confirmations call onResetConfirmed. The
 * fragment also feeds two child widgets: presentClients goes to the team widget and countProgress
 * to the progress bar.
 */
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
import androidx.lifecycle.MutableLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.lifecycle.observeSourceOnMain
import app.resources.R
import app.resources.ResourceIds2
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyFragmentBinding
import com.galneto.retail.dravavex.solvotra2.widget.garnoren.GarnoRenState
import com.galneto.retail.dravavex.solvotra2.widget.garnoren.GarnoRenWidgetFragment
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The team-count lobby, run by [LobbyModule] and its [LobbyViewModel]: the team widget shows the
 * members present, the progress bar the count, and reset asks first (alone, with a team, or not
 * connected).
 */
class LobbyFragment : Fragment(), GarnoRenWidgetFragment.GarnoRenListener,
	CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks {

	/** What LobbyModule needs from the hosting activity. */
	interface Contract {
		fun connectNavigateToCheckEvent(event: LiveData<Unit>)

		fun connectCloseEvent(event: LiveData<Unit>)
	}

	/**
	 * Never set back to null, so later dismiss calls may land on a dialog that is already closed.
	 */
	private var dialog: AlertDialog? = null

	/**
	 * Looked up through LobbyModule on every read rather than cached, using this fragment as the
	 * key.
	 */
	private val viewModel get() = LobbyModule.currentViewModel(this)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = Solvotra2LobbyFragmentBinding.inflate(inflater, container, false)
		binding.setViewModel(viewModel)
		// Bound expressions follow the view's lifecycle, so they stop updating once the view is
		// destroyed.
		binding.lifecycleOwner = viewLifecycleOwner
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs on every view creation, after the binding has been inflated.
		LobbyModule.connectToContract(this)
		requireActivity().onBackPressedDispatcher
			.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() = viewModel.onBackPressed()
			})
		observeViewModel(viewModel)
	}
	
	override fun onDestroyView() {
		// Dismissed before super so no dialog window outlives the fragment's view.
		dialog?.dismiss()
		super.onDestroyView()
	}
	
	private fun observeViewModel(viewModel: LobbyViewModel) {
		// All these observers share `dialog`. Each dismisses the dialog shown before and replaces
		// it, so at most one is visible. They are tied to viewLifecycleOwner, so a recreated view
		// does not add duplicates.
		viewModel.showAloneResetConfirmationDialog.observe(this.viewLifecycleOwner) { _ ->
			confirmReset(viewModel, R.string.team_dialog_title_single_member,
				R.string.team_dialog_confirm_single_member, R.string.team_dialog_button_single_member)
		}
		viewModel.showWithTeamResetConfirmationDialog.observe(this.viewLifecycleOwner) { _ ->
			confirmReset(viewModel, R.string.team_dialog_title_multi_member,
				R.string.team_dialog_confirm_multi_member, R.string.team_dialog_button_multi_member)
		}
		viewModel.showNoConnectedDialog.observe(this.viewLifecycleOwner) { _ ->
			inform(R.string.team_dialog_title_disconnected, R.string.team_dialog_warning_disconnected)
		}
		viewModel.showChooseSubLocationDialogEvent.observe(this.viewLifecycleOwner) { _ ->
			inform(R.string.count_lobby_alert_choose_sublocation_title, R.string.count_lobby_alert_choose_sublocation_text)
		}
		viewModel.showResetInProgressDialog.observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
			// Not cancelable, so the user cannot close it. It stays until the reset is done,
			// another event's dialog or onDestroyView dismisses it.
			dialog = MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.team_dialog_title_counting)
				.setMessage(R.string.team_dialog_content_counting)
				.setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog, null))
				.setCancelable(false)
				.show()
		}
		// Closes whatever dialog is current. If another event replaced the progress dialog, that
		// newer dialog is the one closed here.
		viewModel.hideResetInProgressDialog.observe(this.viewLifecycleOwner) { _ ->
			dialog?.dismiss()
		}
	}
	
	/**
	 * The OK handler is empty; pressing it only closes the dialog. This dialog stays cancelable.
	 */
	private fun inform(title: Int, message: Int) {
		dialog?.dismiss()
		dialog = MaterialAlertDialogBuilder(requireActivity())
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.atom_ok) { d: DialogInterface?, which: Int -> }
			.show()
	}
	
	/**
	 * Only the positive button starts the reset. Cancel, or dismissing the dialog, leaves the view
	 * model untouched.
	 */
	private fun confirmReset(viewModel: LobbyViewModel, title: Int, message: Int, button: Int) {
		dialog?.dismiss()
		dialog = MaterialAlertDialogBuilder(requireActivity())
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(button) { d: DialogInterface?, which: Int -> viewModel.onResetConfirmed() }
			.setNegativeButton(R.string.atom_cancel) { d: DialogInterface?, which: Int -> }
			.show()
	}
	
	override fun showState(state: MutableLiveData<GarnoRenState>) {
		// Observed with the fragment, not its view, as owner. It keeps copying present clients
		// into the widget state until the fragment is destroyed.
		viewModel.presentClients.observe(this) { state.value = it }
	}

	/**
	 * The progress widget starts from a model built with the default progress text.
	 */
	override fun getProgressSource() = StockCountModel(ResourceIds2.defaultProgressText)

	override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
		// Each countProgress value is posted to the widget input. postValue delivers it later on
		// the main thread, so values that arrive quickly may collapse into the last one.
		input.observeSourceOnMain(viewModel.countProgress) { input.postValue(it) }
	}
}
