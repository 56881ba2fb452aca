/*
 * Shows a CountWarning with the number of other active clients each time the observed
 * TeamInfoModel changes, and removes it when that number is zero. Each update drops this user's
 * own entry from the client list, counts the rest that are COUNTING or are NOT_COUNTING but have
 * counted, then posts or unregisters. onStart attaches the stored observer. onStop detaches it and
 * also unregisters the warning, so nothing stale is left on the bar while the owner is stopped.
 */
package app.teamstatus;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.galneto.retail.domain.count.models.CurrentStatus;
import app.count.model.TeamInfoModel;
import app.lifecycle.LiveDataExtensions;
import app.message.CountWarning;
import app.message.MessageBus;
import com.galneto.retail.domain.count.models.ClientModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TeamInfoObserver implements DefaultLifecycleObserver {

    private final LiveData teamInfoModel;

    private final Observer teamInfoObserver;
    private final MessageBus messageBarRepository;
    public TeamInfoObserver(LiveData teamInfoModel, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(teamInfoModel, "teamInfoModel");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.teamInfoModel = teamInfoModel;
        this.messageBarRepository = messageBarRepository;
        this.teamInfoObserver = (value) -> updateTeamInfo(this, (TeamInfoModel) value);
    }

    // Counts the other clients that are counting or have finished counting
    private final int countActiveClients(List list) {
        // Works in two passes: first it copies clients other than this user into a new list, then
        // it counts. Example: self COUNTING, A COUNTING, B NOT_COUNTING with hasCounted true and C
        // NOT_COUNTING with hasCounted false gives 2, and self is left out even though it is
        // counting. Any other status never counts, and an empty list gives 0.
        Iterable clients = (Iterable) list;
        ArrayList otherClients = new ArrayList();
        Iterator iterator = clients.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ClientModel it = (ClientModel) element;
            if (!it.isThisUser()) {
                otherClients.add(element);
            }
        }

        int count = 0;
        iterator = otherClients.iterator();

        while (iterator.hasNext()) {
            ClientModel client = (ClientModel) iterator.next();
            boolean hasUploadedDataToPrinter = client.getCurrentStatus() == CurrentStatus.NOT_COUNTING && client.getHasCounted();
            if (client.getCurrentStatus() == CurrentStatus.COUNTING || hasUploadedDataToPrinter) {
                ++count;
            }
        }

        return count;
    }

    private static final void updateTeamInfo(TeamInfoObserver this$0, TeamInfoModel teamInfo) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(teamInfo, "teamInfo");
        List clients = teamInfo.getClients();
        if (this$0.countActiveClients(clients) > 0) {
            // The count is computed again here rather than reused from the test, and both calls
            // read the same list.
            this$0.messageBarRepository.post(new CountWarning(this$0.countActiveClients(clients)), false);
        } else {
            this$0.messageBarRepository.unregister(CountWarning.class);
        }

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        LiveDataExtensions.observeOnMainAsync(this.teamInfoModel, this.teamInfoObserver);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        LiveDataExtensions.removeObserverOnMain(this.teamInfoModel, this.teamInfoObserver);
        // Clearing here means the warning disappears when the owner stops and is rebuilt from the
        // next delivered value after onStart.
        this.messageBarRepository.unregister(CountWarning.class);
    }
}
