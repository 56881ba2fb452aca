/*
 * Static helpers that map a SyncState onto a ProgressBar or a text view, one property per method.
 * Each one accepts a null state: the bar methods take their non-matching branch, and bindText
 * leaves the text unchanged.
 */
package sync;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ProgressBar;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SyncStatusViews {

	public final static void bindIndeterminate(@NonNull ProgressBar progressView, SyncState state) {
		Intrinsics.checkNotNullParameter(progressView, "progressView");

		// ProgressCount also spins, so only ProgressPercentage shows measured progress; Failed and
		// Done give a determinate bar that bindAlpha hides anyway.
		progressView.setIndeterminate(state instanceof SyncState.Indeterminate || state instanceof SyncState.ProgressCount);
	}

	public final static void bindAlpha(@NonNull ProgressBar progressView, SyncState state) {
		Intrinsics.checkNotNullParameter(progressView, "progressView");

		// Every other state, including null, shows the bar fully opaque.
		progressView.setAlpha(state instanceof SyncState.Failed || state instanceof SyncState.Done ? 0f : 1f);
	}

	public final static void bindProgress(@NonNull ProgressBar progressView, SyncState state) {
		Intrinsics.checkNotNullParameter(progressView, "progressView");

		// Any state that is not a percentage resets the bar, so a ProgressCount of 3 of 10 shows
		// 0.
		int currentProgress = state instanceof SyncState.ProgressPercentage ? ((SyncState.ProgressPercentage) state).getPercentageComplete() : 0;
		progressView.setProgress(currentProgress);
	}


	public final static void bindText(@NonNull TypeFacedTextView textView, SyncState state) {
		Intrinsics.checkNotNullParameter(textView, "textView");

		if (state != null) {
			// Each branch supplies the arguments its message resource formats: the percentage,
			// then the count and total, or else the generic parameter list.
			if (state instanceof SyncState.ProgressPercentage) {
				String localizedMessage = textView.getContext().getString(
								state.getMessageId(),
								((SyncState.ProgressPercentage) state).getPercentageComplete()
				);
				textView.setText(localizedMessage);
			} else if (state instanceof SyncState.ProgressCount) {
				String localizedMessage = textView.getContext().getString(
								state.getMessageId(),
								((SyncState.ProgressCount) state).getCount(),
								((SyncState.ProgressCount) state).getTotal()
				);
				textView.setText(localizedMessage);
			} else {
				// Done keeps an empty parameter list, so its message is formatted with no
				// arguments.
				String localizedMessage = textView.getContext().getString(
								state.getMessageId(),
								state.getParameters().toArray()
				);
				textView.setText(localizedMessage);
			}
		}
	}
}
