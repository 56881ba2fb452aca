/*
 * Turns a list of ClientModel into a GarnoRenWidgetModel and acts as the mapping function
 * GarnoRenViewModel hands to Transformations.map. The first client flagged isThisUser supplies the
 * self emoji. The remaining clients, in list order, fill up to four member slots. The count text
 * is "+" followed by the list size minus one, floored at zero.
 */
package garnoren;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.ranges.RangesKt;

import com.galneto.retail.domain.count.models.ClientModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ModelMapper extends Lambda implements Function1 {

    public static final ModelMapper INSTANCE = new ModelMapper();

    ModelMapper() {
        super(1);
    }

    /**
     * list must be non-null. It is walked twice: first to find the self client, then to collect
     * every other client.
     */
    public final GarnoRenWidgetModel toModel(List<? extends ClientModel> list) {
        Object next;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((ClientModel) next).isThisUser()) {
                break;
            }
        }
        ClientModel self = (ClientModel) next;
        Iterable<? extends ClientModel> clients = list;
        ArrayList otherClients = new ArrayList();
        for (ClientModel client : clients) {
            if (!client.isThisUser()) {
                otherClients.add(client);
            }
        }
        String selfEmoji = self != null ? self.getEmoji() : null;
        // This counts the whole list, self included, so sizes 0 and 1 both give true.
        boolean isAlone = list.size() < 2;
        StringBuilder sb = new StringBuilder();
        sb.append('+');
        // Example: five clients give "+4", and an empty list gives -1 coerced to 0, so "+0". It
        // counts list entries, not otherClients, so the text stays size minus one even when no
        // client, or more than one, is flagged as this user.
        sb.append(RangesKt.coerceAtLeast(list.size() - 1, 0));
        String teamMembersCount = sb.toString();
        // getOrNull returns null past the end, so with fewer than four others the trailing slots
        // stay null, and a fifth or later other client is not shown.
        ClientModel member1 = (ClientModel) CollectionsKt.getOrNull(otherClients, 0);
        String member1Emoji = member1 != null ? member1.getEmoji() : null;
        ClientModel member2 = (ClientModel) CollectionsKt.getOrNull(otherClients, 1);
        String member2Emoji = member2 != null ? member2.getEmoji() : null;
        ClientModel member3 = (ClientModel) CollectionsKt.getOrNull(otherClients, 2);
        String member3Emoji = member3 != null ? member3.getEmoji() : null;
        ClientModel member4 = (ClientModel) CollectionsKt.getOrNull(otherClients, 3);
        return new GarnoRenWidgetModel(selfEmoji, isAlone, teamMembersCount, member1Emoji, member2Emoji, member3Emoji, member4 != null ? member4.getEmoji() : null);
    }

    /**
     * The value is cast unchecked, so a non-List value in the LiveData throws ClassCastException
     * here.
     */
    @Override
    public Object invoke(Object items) {
        return toModel((List) items);
    }
}
