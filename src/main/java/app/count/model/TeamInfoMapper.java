/*
 * Converts an Info message into a TeamInfoModel. The payload's ids and start time are copied
 * across, each Client becomes a ClientModel with its status translated by toClientStatus, and the
 * payload's filter is flattened into four separate fields. The clientId argument marks which
 * client entry is the caller's own.
 */
package app.count.model;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.count.ws.messages.Info;
import com.galneto.retail.data.count.ws.messages.payloads.Client;
import com.galneto.retail.data.count.ws.messages.payloads.CurrentStatus;
import com.galneto.retail.data.count.ws.messages.payloads.FilterType;
import com.galneto.retail.domain.count.models.ClientModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public abstract class TeamInfoMapper {
    /**
     * Maps the payload status to the domain status of the same name; a constant outside the three
     * listed throws NoWhenBranchMatchedException, and a null status throws NullPointerException at
     * the switch.
     */
    private static final com.galneto.retail.domain.count.models.CurrentStatus toClientStatus(CurrentStatus currentStatus) {
        com.galneto.retail.domain.count.models.CurrentStatus clientCountStatus;
        switch (currentStatus) {
            case NOT_COUNTING:
                clientCountStatus = com.galneto.retail.domain.count.models.CurrentStatus.NOT_COUNTING;
                break;
            case COUNTING:
                clientCountStatus = com.galneto.retail.domain.count.models.CurrentStatus.COUNTING;
                break;
            case FINISHED:
                clientCountStatus = com.galneto.retail.domain.count.models.CurrentStatus.FINISHED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return clientCountStatus;
    }

    public static final TeamInfoModel toTeamInfoModel(Info info, String clientId) {
        // Both arguments must be non-null; a null info or clientId throws before the payload is
        // read.
        Intrinsics.checkNotNullParameter(info, "<this>");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        String teamCountId = info.getPayload().getTeamCountId();
        String organisationId = info.getPayload().getOrganisationId();
        Date startedAt = info.getPayload().getStartedAt();
        List<Client> clients = info.getPayload().getClients();
        // Presizes the list to the client count when clients is a Collection, falling back to
        // capacity 10 otherwise.
        ArrayList clientModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(clients, 10));
        Iterator iterator = clients.iterator();

        while (iterator.hasNext()) {
            Client client = (Client) iterator.next();
            // The seventh argument is true only for a client whose id equals clientId, so with
            // clients a and b and clientId b just the second model is flagged; duplicate ids would
            // flag each match.
            clientModels.add(new ClientModel(client.getId(), client.getDeviceName(), client.getEmoji(), client.getCountLocationId(), toClientStatus(client.getCurrentStatus()), client.isOnline(), Intrinsics.areEqual(client.getId(), clientId), client.getHasCounted()));
        }

        // Copies into a read-only list; an empty client list yields an empty list.
        List clientList = CollectionsKt.toList(clientModels);

        boolean inactive = info.getPayload().isInactive();
        FilterType type = info.getPayload().getFilter().getType();
        Map entriesPerGroup = info.getPayload().getFilter().getFilterEntriesPerGroup();
        String hash = info.getPayload().getFilter().getHash();
        String filterClientId = info.getPayload().getFilter().getClientId();
        // The filter's client id is passed on as the model's filterAuthorClientId.
        return new TeamInfoModel(teamCountId, organisationId, startedAt, clientList, inactive, type, entriesPerGroup, hash, filterClientId);
    }
}
