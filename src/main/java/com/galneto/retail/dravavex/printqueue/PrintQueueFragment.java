/*
 * Shows the print queue held by the printer connector service. On start it binds to the service,
 * keeps its binder, and hands each emitted map of jobs by status to PrintQueueAdapter; on stop the
 * updates end. As the adapter's listener, it opens a label preview for a tapped job when simulated
 * devices are enabled. It also runs a contextual action mode whose items select all jobs, queue
 * the selected jobs for printing, or delete them. The host activity must implement
 * PrintQueueFragmentContract, which supplies the continue-button flag and starts the action mode.
 */
package com.galneto.retail.dravavex.printqueue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.FragmentPrintQueueBinding;
import com.galneto.retail.dravavex.domain.model.PrintJobStatus;
import com.galneto.retail.dravavex.log.ReportingLogger;
import com.galneto.retail.dravavex.print.labelpreview.LabelPreviewActivity;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;
import com.galneto.retail.dravavex.widget.MultipleDividerDecoration;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.OnErrorFailedException;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class PrintQueueFragment extends Fragment
	implements PrintQueueAdapter.PrintQueueAdapterListener {

	/**
	 * Starts as an empty subscription so onStop has something to unsubscribe even if onStart has
	 * not subscribed yet.
	 */
	private Subscription subscription = Subscriptions.empty();
	/**
	 * Set when the service binder is emitted in onStart; the print and delete actions go through
	 * it.
	 */
	private RfidPrinterConnectorService.InnerBinder binder;
	private FragmentPrintQueueBinding binding;

	/**
	 * Uses the inner divider for a job whose next entry is another job, and the regular divider
	 * for every other position. It reads adapter, so it depends on onViewCreated having created
	 * the adapter before the list is drawn.
	 */
	private final RecyclerView.ItemDecoration itemDecoration = new MultipleDividerDecoration() {
		@Override
		public Drawable getDividerForPosition(int position) {
			boolean isLastInSection = adapter.isLastInSection(position);
			if (isLastInSection) {
				return innerDivider;
			} else {
				return divider;
			}
		}
	};
	private Drawable innerDivider;
	private Drawable divider;
	private PrintQueueAdapter adapter;
	private ActionMode actionMode;

	@Override
	public void onAttach(@NotNull Context context) {
		super.onAttach(context);
		// The dividers are loaded when the fragment attaches, before any view exists, so the
		// decoration already has them when the list is first drawn.
		innerDivider = ContextCompat.getDrawable(context, R.drawable.list_separator_inner);
		divider = ContextCompat.getDrawable(context, R.drawable.list_separator);
	}

	@Nullable
	@Override
	public View onCreateView(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState
	) {
		binding = FragmentPrintQueueBinding.inflate(inflater, container, false);
		// Shows progress until the first map of jobs reaches the subscriber in onStart.
		binding.setProgress(true);
		return binding.getRoot();
	}

	@Override
	public void onPrintJobTapped(PrintJob printJob) {

		// Tapping a job does nothing unless the simulated devices setting is on; when it is, the
		// job and its GTIN open the label preview.
		if (SettingsRepositoryModule.provideRepository(requireContext()).get(Settings.IsSimulatedDevicesEnabled.INSTANCE)) {
			String gtin = printJob.getGtin();
			startActivity(LabelPreviewActivity.Companion.createIntent(requireContext(), printJob, gtin));
		}
	}

	@Override
	public void onSelectionModeEnded() {
		if (actionMode != null) {
			actionMode.finish();
			actionMode = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each emitted map replaces the adapter's whole list, and an empty map (no status has
		// jobs) switches to the empty state. Errors are rethrown wrapped in OnErrorFailedException
		// rather than shown.
		subscription = RfidPrinterConnectorService.getBinder(requireContext().getApplicationContext())
			.flatMap(new Func1<RfidPrinterConnectorService.InnerBinder, Observable<Map<PrintJobStatus, List<PrintJob>>>>() {
				@Override
				public Observable<Map<PrintJobStatus, List<PrintJob>>> call(RfidPrinterConnectorService.InnerBinder innerBinder) {
					binder = innerBinder;
					return innerBinder.getPrintQueue().getPrintJobsMapSince(0);
				}
			})
			.subscribe(new Action1<Map<PrintJobStatus, List<PrintJob>>>() {
				@Override
				public void call(Map<PrintJobStatus, List<PrintJob>> printJobs) {
					binding.setProgress(false);
					binding.setEmpty(printJobs.size() == 0);
					adapter.setPrintJobs(printJobs);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					throw new OnErrorFailedException(throwable);
				}
			});
	}

	@Override
	public void onStop() {
		// Ends the queue updates when the fragment stops; onStart subscribes again.
		subscription.unsubscribe();
		super.onStop();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.fragmentPrintQueueRv.addItemDecoration(itemDecoration);


		// The adapter reports taps and selection changes back to this fragment; the decoration and
		// the onStart subscriber also use this instance.
		adapter = new PrintQueueAdapter(this);

		binding.fragmentPrintQueueRv.setAdapter(adapter);

		// The continue button appears only when the activity was started with the
		// print-from-another-feature extra set to true.
		binding.setShowContinueButton(getContract().getIsPrintFromAnotherFeatureEnabled());

		binding.continueButton.setOnClickListener(this::onContinueClicked);
	}

	private PrintQueueFragmentContract getContract() {
		// Throws ClassCastException if the host activity does not implement the contract.
		return (PrintQueueFragmentContract) requireActivity();
	}

	private void onContinueClicked(View view) {
		// Finishes this activity and the activities below it in the task that share its affinity.
		requireActivity().finishAffinity();
	}

	@Override
	public void onSelectionChanged(PrintJob printJob) {
		updateActionModeTitle();
	}


	@Override
	public void onSelectionModeStarted() {
		actionMode = getContract().startSupportActionMode(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Menu item ids 0, 1 and 2 are matched by the switch in onActionItemClicked, so
				// the two must stay in step.
				MenuItem selectAll = menu.add(Menu.NONE, 0, 0,
					R.string.general_select_all);
				selectAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				MenuItem print = menu.add(Menu.NONE, 1, 1,
					R.string.print_queue_toolbar_print);
				print.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				MenuItem delete = menu.add(Menu.NONE, 2, 2,
					R.string.print_queue_toolbar_delete);
				delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Returning false reports that the menu was not changed.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
					case 0:
						adapter.selectAll();
						updateActionModeTitle();
						break;
					case 1:
						// Queues the selected ids; once that completes, the service prints the
						// queue if its binder is still alive. Failures are only logged.
						binder.getPrintQueue().queuePrintJobs(adapter.getSelectedIds()).subscribe(new Action0() {
							@Override
							public void call() {
								if (binder.isBinderAlive()) {
									binder.printQueue();
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								ReportingLogger.Factory.get().w("Error queueing print jobs", throwable);
							}
						});
						// The selection is cleared and the action mode closed at once, without
						// waiting for the queue call to finish.
						adapter.clearSelection();
						onSelectionModeEnded();
						break;
					case 2:
						// A successful delete has no callback; failures are only logged.
						binder.getPrintQueue().deletePrintJobs(adapter.getSelectedIds())
							.subscribe(Actions.empty(), new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									ReportingLogger.Factory.get().w("Error deleting print jobs", throwable);
								}
							});
						adapter.clearSelection();
						onSelectionModeEnded();
						break;
				}
				// Returns false for every item, including the ones handled above.
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Also runs when onSelectionModeEnded finishes the mode, so the selection is
				// cleared however the mode closes.
				adapter.clearSelection();
			}
		});
	}

	private void updateActionModeTitle() {
		if (actionMode != null) {
			// The title is only the number of selected jobs, for example "3".
			actionMode.setTitle(String.valueOf(adapter.getSelectedCount()));
		}
	}

	public interface PrintQueueFragmentContract {
		boolean getIsPrintFromAnotherFeatureEnabled();

		ActionMode startSupportActionMode(ActionMode.Callback callback);
	}

}
