/*
 * Creates the team status widget's view model for a fragment through ViewModelProvider and
 * ViewModelFactory. It also gives that factory the team info LiveData from the current team count
 * session.
 */
package teamstatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.count.models.TeamInfoModel;
import com.galneto.retail.domain.count.session.TeamCountSessionModule;
import com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist.TeamStatusListWidgetFragment;
import com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist.TeamStatusListWidgetViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TeamStatusViewModelProvider {
    public static final TeamStatusViewModelProvider INSTANCE = new TeamStatusViewModelProvider();

    private TeamStatusViewModelProvider() {
    }

    /**
     * Bridge that lets ViewModelFactory reach the private fetchTeamInfo.
     */
    public static final LiveData<TeamInfoModel> access$fetchTeamInfo(TeamStatusViewModelProvider provider) {
        return provider.fetchTeamInfo();
    }

    private final LiveData<TeamInfoModel> fetchTeamInfo() {
        // The running team count's session; throws when no team count session exists.
        return TeamCountSessionModule.INSTANCE.getInstance().getTeamInfo();
    }

    public static final TeamStatusListWidgetViewModel createViewModel(TeamStatusListWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The provider is scoped to the fragment's store, so it returns an existing view model
        // when there is one, and the factory runs only on the first request.
        return (TeamStatusListWidgetViewModel) new ViewModelProvider(fragment, new ViewModelFactory(fragment)).get(TeamStatusListWidgetViewModel.class);
    }
}
