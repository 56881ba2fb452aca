/*
 * Builds the team status widget view model from three inputs: the session's team info LiveData,
 * the reader's configuration details LiveData, and a default reader form factor. The last two are
 * taken from the fragment's context.
 */
package teamstatus;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist.TeamStatusListWidgetFragment;
import com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist.TeamStatusListWidgetViewModel;

import app.bindings.list.ReaderFormFactors;

import app.reader2.ReaderHub;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Read only inside create, so the fragment must be attached whenever a new view model has to
     * be built.
     */
    final TeamStatusListWidgetFragment fragment;

    public ViewModelFactory(TeamStatusListWidgetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores modelClass and always builds a TeamStatusListWidgetViewModel.
     */
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        return new TeamStatusListWidgetViewModel(TeamStatusViewModelProvider.access$fetchTeamInfo(TeamStatusViewModelProvider.INSTANCE), ReaderHub.getInstance(context).getCore().getDetails(), ReaderFormFactors.getDefaultReaderFormFactor(context));
    }
}
