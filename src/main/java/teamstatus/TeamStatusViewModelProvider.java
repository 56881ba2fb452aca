package teamstatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist.TeamStatusListWidgetFragment;

import app.count.model.TeamInfoModel;

import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;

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
        // Assumes the module instance is a StockCountViewModel; any other type throws
        // ClassCastException.
        return ((StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance()).getTeamCountLiveData();
    }

    public final TeamStatusListViewModel createViewModel(TeamStatusListWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Scoped to the fragment: the factory runs only on the first request, and later calls
        // return the same view model.
        return (TeamStatusListViewModel) new ViewModelProvider(fragment, new ViewModelFactory(fragment)).get(TeamStatusListViewModel.class);
    }
}
