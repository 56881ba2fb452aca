/*
 * Turns the team info stream into a sorted list of display rows. Each emitted TeamInfoModel is
 * mapped through Transformations.map to one row per client, with a sort code, a text resource, an
 * icon resource and an animation flag, each derived from the client's status, online flag and
 * counted flag. Icons for online members depend on the reader form factor, which starts from the
 * constructor's guess and is replaced whenever readerDetails emits. A form factor change only
 * shows in rows built from the next team info emission. The reader observer is added in the
 * constructor and removed in onCleared.
 */
package teamstatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.galneto.retail.domain.count.models.ClientModel;

import app.configuration.ConfigurationDetails;

import com.galneto.retail.domain.count.models.CurrentStatus;
import app.count.model.TeamInfoModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import reader2.ReaderConstants;

import resources.Drawables;
import resources.Strings;

public final class TeamStatusListViewModel extends ViewModel {
    /**
     * Read only while rows are being built; onReaderDetails overwrites it.
     */
    private ReaderConstants.ScanTarget bestGuessFormFactor;
    private final LiveData<ConfigurationDetails> readerDetails;
    /**
     * Kept in a field so onCleared can remove the same observer instance that observeForever
     * registered.
     */
    private final Observer<ConfigurationDetails> readerObserver;
    /**
     * Transformations.map runs TeamInfoMapper only while this LiveData has active observers, so
     * rows are not built when nothing observes.
     */
    private final LiveData<List<TeamStatusListItemModel>> teamStatusItems;

    // Sort order of a team member; lower codes come first in the list
    private enum ListStatus {
        DID_NOT_COUNT(5),
        CLIENT_FINISHED(4),
        CURRENTLY_COUNTING(3),
        DID_NOT_FINISH_YET(2),
        OFFLINE_DID_NOT_FINISH_PROPERLY(1);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int code;

        private ListStatus(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    public TeamStatusListViewModel(LiveData<TeamInfoModel> teamInfoModel, LiveData<ConfigurationDetails> readerDetails, ReaderConstants.ScanTarget bestGuessFormFactor) {
        Intrinsics.checkNotNullParameter(teamInfoModel, "teamInfoModel");
        Intrinsics.checkNotNullParameter(readerDetails, "readerDetails");
        Intrinsics.checkNotNullParameter(bestGuessFormFactor, "bestGuessFormFactor");
        this.readerDetails = readerDetails;
        this.bestGuessFormFactor = bestGuessFormFactor;
        final class TeamInfoMapper extends Lambda<List<TeamStatusListItemModel>> implements Function1<TeamInfoModel, List<TeamStatusListItemModel>> {
            TeamInfoMapper() {
                super(1);
            }

            @Override
            public final List<TeamStatusListItemModel> invoke(TeamInfoModel teamInfoModel) {
                Intrinsics.checkNotNullParameter(teamInfoModel, "teamInfoModel");
                return access$toListItems(TeamStatusListViewModel.this, teamInfoModel.getClients());
            }
        }
        // Each emission is rebuilt in full from its client list; the mapper reads
        // bestGuessFormFactor at that moment.
        this.teamStatusItems = Transformations.map(teamInfoModel, new TeamInfoMapper());
        this.readerObserver = details -> onReaderDetails(this, details);
        // observeForever has no lifecycle owner and must be called on the main thread; LiveData
        // delivers its current value, if it has one, to the new observer right away.
        readerDetails.observeForever(this.readerObserver);
    }

    /**
     * Reached only for online members whose status is not FINISHED: COUNTING maps straight to
     * statusCounting, NOT_COUNTING defers to hasCountedStatusText, and any other status throws
     * NoWhenBranchMatchedException.
     */
    private final int countStatusText(ClientModel clientModel) {
        CurrentStatus currentStatus = clientModel.getCurrentStatus();
        int statusText;
        switch (currentStatus) {
            case NOT_COUNTING:
                statusText = hasCountedStatusText(clientModel);
                break;
            case COUNTING:
                statusText = Strings.statusCounting;
                break;
            case FINISHED:
                statusText = Strings.statusFinished;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return statusText;
    }

    /**
     * Reached only for online members whose status is not FINISHED: COUNTING uses the form-factor
     * counting icon, and NOT_COUNTING depends on whether the member has counted.
     */
    private final int countingStatusIcon(ClientModel clientModel) {
        CurrentStatus currentStatus = clientModel.getCurrentStatus();
        int statusIcon;
        switch (currentStatus) {
            case NOT_COUNTING:
                statusIcon = hasCountedStatusIcon(clientModel);
                break;
            case COUNTING:
                statusIcon = guessFormFactorCountingIcon();
                break;
            case FINISHED:
                statusIcon = Drawables.finishedIcon;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return statusIcon;
    }

    /**
     * Offline takes precedence over count state; e.g. an offline COUNTING member shows
     * statusOffline.
     */
    private final int countingStatusText(ClientModel clientModel) {
        boolean online = clientModel.isOnline();
        int statusText;
        if (online) {
            statusText = countStatusText(clientModel);
        } else if (!online) {
            statusText = Strings.statusOffline;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return statusText;
    }

    /**
     * GUN gets the gun icon; every other form factor gets the handheld icon.
     */
    private final int guessFormFactorIcon() {
        int icon;
        switch (this.bestGuessFormFactor) {
            case GUN:
                icon = Drawables.gunIcon;
                break;
            default:
                icon = Drawables.handheldIcon;
                break;
        }
        return icon;
    }

    /**
     * Same split as guessFormFactorIcon, using the counting variants of the icons.
     */
    private final int guessFormFactorCountingIcon() {
        int icon;
        switch (this.bestGuessFormFactor) {
            case GUN:
                icon = Drawables.gunCountingIcon;
                break;
            default:
                icon = Drawables.handheldCountingIcon;
                break;
        }
        return icon;
    }

    /**
     * Reached only for online NOT_COUNTING members: one who never counted gets the transparent
     * color as icon, and one who has counted gets the form-factor icon through onlineStatusIcon.
     */
    private final int hasCountedStatusIcon(ClientModel clientModel) {
        boolean hasCounted = clientModel.getHasCounted();
        int statusIcon;
        if (hasCounted) {
            statusIcon = onlineStatusIcon(clientModel);
        } else if (!hasCounted) {
            statusIcon = android.R.color.transparent;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return statusIcon;
    }

    /**
     * Reached only for online NOT_COUNTING members: never counted gives statusDidNotCount, and
     * counted gives statusDidNotFinishYet through onlineStatusText.
     */
    private final int hasCountedStatusText(ClientModel clientModel) {
        boolean hasCounted = clientModel.getHasCounted();
        int statusText;
        if (hasCounted) {
            statusText = onlineStatusText(clientModel);
        } else if (!hasCounted) {
            statusText = Strings.statusDidNotCount;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return statusText;
    }

    /**
     * Animation needs both conditions; an offline COUNTING member gets false.
     */
    private final boolean isStatusIconAnimated(ClientModel clientModel) {
        if (clientModel.getCurrentStatus() == CurrentStatus.COUNTING && clientModel.isOnline()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores connectivity except for NOT_COUNTING members who have counted; e.g. an offline
     * COUNTING member still gets 3, an online counted NOT_COUNTING member gets 2, and an offline
     * one gets 1.
     */
    private final int listStatusFor(ClientModel clientModel) {
        CurrentStatus currentStatus = clientModel.getCurrentStatus();
        int listStatus;
        switch (currentStatus) {
            case NOT_COUNTING:
                listStatus = listStatusForCounted(clientModel);
                break;
            case COUNTING:
                listStatus = ListStatus.CURRENTLY_COUNTING.getCode();
                break;
            case FINISHED:
                listStatus = ListStatus.CLIENT_FINISHED.getCode();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return listStatus;
    }

    private final int listStatusForCounted(ClientModel clientModel) {
        boolean hasCounted = clientModel.getHasCounted();
        int listStatus;
        if (hasCounted) {
            listStatus = listStatusForOnline(clientModel);
        } else if (!hasCounted) {
            listStatus = ListStatus.DID_NOT_COUNT.getCode();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return listStatus;
    }

    private final int listStatusForOnline(ClientModel clientModel) {
        boolean online = clientModel.isOnline();
        int listStatus;
        if (online) {
            listStatus = ListStatus.DID_NOT_FINISH_YET.getCode();
        } else if (!online) {
            listStatus = ListStatus.OFFLINE_DID_NOT_FINISH_PROPERLY.getCode();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return listStatus;
    }

    private final int onlineStatusIcon(ClientModel clientModel) {
        boolean online = clientModel.isOnline();
        int statusIcon;
        if (online) {
            statusIcon = guessFormFactorIcon();
        } else if (!online) {
            statusIcon = Drawables.offlineIcon;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return statusIcon;
    }

    private final int onlineStatusText(ClientModel clientModel) {
        boolean online = clientModel.isOnline();
        int statusText;
        if (online) {
            statusText = Strings.statusDidNotFinishYet;
        } else if (!online) {
            statusText = Strings.statusOffline;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return statusText;
    }

    /**
     * Runs on every readerDetails emission; it only swaps the form factor and leaves rows that
     * were already emitted unchanged.
     */
    private static final void onReaderDetails(TeamStatusListViewModel viewModel, ConfigurationDetails configurationDetails) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(configurationDetails, "it");
        viewModel.bestGuessFormFactor = configurationDetails.getReaderFormFactor();
    }

    /**
     * FINISHED shows the finished icon even when offline. Other statuses go through
     * statusIconForCount; e.g. an online, counted, NOT_COUNTING member with form factor GUN ends
     * at the gun icon.
     */
    private final int statusIconFor(ClientModel clientModel) {
        CurrentStatus currentStatus = clientModel.getCurrentStatus();
        int statusIcon;
        switch (currentStatus) {
            case FINISHED:
                statusIcon = Drawables.finishedIcon;
                break;
            default:
                statusIcon = statusIconForCount(clientModel);
                break;
        }
        return statusIcon;
    }

    private final int statusIconForCount(ClientModel clientModel) {
        boolean online = clientModel.isOnline();
        int statusIcon;
        if (online) {
            statusIcon = countingStatusIcon(clientModel);
        } else if (!online) {
            statusIcon = Drawables.offlineIcon;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return statusIcon;
    }

    /**
     * FINISHED shows statusFinished regardless of connectivity; every other status goes through
     * countingStatusText.
     */
    private final int statusTextFor(ClientModel clientModel) {
        CurrentStatus currentStatus = clientModel.getCurrentStatus();
        int statusText;
        switch (currentStatus) {
            case FINISHED:
                statusText = Strings.statusFinished;
                break;
            default:
                statusText = countingStatusText(clientModel);
                break;
        }
        return statusText;
    }

    /**
     * Builds one row per client and returns a new sorted list; an empty client list gives an empty
     * list. The comparator puts this client first, then orders by ascending status code, then by
     * device name; e.g. two other members with codes 5 and 2 end up with the code 2 row first.
     */
    private final List<TeamStatusListItemModel> toListItems(List<ClientModel> list) {
        ArrayList<TeamStatusListItemModel> items = new ArrayList<>();
        for (ClientModel clientModel : list) {
            // All four derivations read the same client; the icon choice also reads the current
            // bestGuessFormFactor.
            items.add(new TeamStatusListItemModel(listStatusFor(clientModel), clientModel.getDeviceName(), clientModel.getEmoji(), clientModel.getCountLocationId(), clientModel.isThisUser(), statusTextFor(clientModel), statusIconFor(clientModel), isStatusIconAnimated(clientModel)));
        }
        return CollectionsKt.sortedWith(items, ComparisonsKt.compareBy(ThisClientKeySelector.INSTANCE, SortOrderKeySelector.INSTANCE, DeviceNameKeySelector.INSTANCE));
    }

    /**
     * Static bridge that TeamInfoMapper calls to reach the private toListItems.
     */
    public static final List<TeamStatusListItemModel> access$toListItems(TeamStatusListViewModel viewModel, List<ClientModel> list) {
        return viewModel.toListItems(list);
    }

    @Override
    protected void onCleared() {
        // Without this, readerDetails would keep holding the observer, and through it this
        // ViewModel, after the ViewModel is cleared.
        this.readerDetails.removeObserver(this.readerObserver);
        super.onCleared();
    }

    public final LiveData<List<TeamStatusListItemModel>> getTeamStatusItems() {
        return this.teamStatusItems;
    }
}
