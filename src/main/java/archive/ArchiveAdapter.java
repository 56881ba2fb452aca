/*
 * Builds the archive section of a list overview. Each search list summary becomes a row model
 * dated by its finish time, or by its end time if it was never finished, and is marked FINISHED or
 * EXPIRED to match. buildRows keeps only those two statuses, sorts the rows newest first with ties
 * broken by title, and places one header row before the items. formatSummary then turns a row's
 * status and formatted date into its summary text.
 */
package archive;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import searchlist.SearchListModel;

import app.resources.StringIds;

import app.searchlist2.SelectedListViewModel;

import app.overview4.ListOverviewAdapter;
import app.overview4.OverviewListItemModel;
import app.overview4.OverviewListItemModel.ItemStatus;
import app.overview4.OverviewState.ItemState;
import app.overview4.OverviewState.PositionState;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ArchiveAdapter extends ListOverviewAdapter {
    /**
     * Supplied by the caller; turns a row's date into the text inserted into the summary strings.
     */
    private final Function1<Date, String> formatDate;
    private final Comparator<OverviewListItemModel> comparator;

    public ArchiveAdapter(SelectedListViewModel viewModel, Function1 formatDate) {
        super(viewModel);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(formatDate, "formatDate");
        this.formatDate = formatDate;
        // Rows are ordered by date descending first; only rows with equal dates fall through to
        // title order.
        this.comparator = new TieBreakingComparator(new DescendingDateComparator());
    }

    private final List<OverviewListItemModel> filterAndSortArchived(List<OverviewListItemModel> allSummaries) {
        List<OverviewListItemModel> list = allSummaries;
        Collection archived = new ArrayList();
        for (Object element : list) {
            OverviewListItemModel it = (OverviewListItemModel) element;
            if (it.getStatus() == ItemStatus.EXPIRED || it.getStatus() == ItemStatus.FINISHED) {
                archived.add(element);
            }
        }
        // Example: a later row, plus two earlier rows sharing a date with titles B and A, comes
        // out as the later row, then A, then B.
        return CollectionsKt.sortedWith(archived, this.comparator);
    }

    private final ItemStatus archiveStatus(SearchListModel client) {
        // A missing finish time means the list ended without being finished, so it is archived as
        // EXPIRED.
        return client.getFinished() == null ? ItemStatus.EXPIRED : ItemStatus.FINISHED;
    }

    @Override
    protected List buildRows(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        List archiveItems = filterAndSortArchived(mapSummaries(list));
        List rows = new ArrayList();
        // No header is added when the archive is empty, so the result is then an empty list.
        if (!archiveItems.isEmpty()) {
            rows.add(new PositionState(StringIds.archiveHeader));
            Iterator iterator = archiveItems.iterator();
            while (iterator.hasNext()) {
                OverviewListItemModel item = (OverviewListItemModel) iterator.next();
                rows.add(new ItemState(item));
            }
        }
        return rows;
    }

    @Override
    public String formatSummary(OverviewListItemModel clientModel, Resources resources) {
        String summary;
        Intrinsics.checkNotNullParameter(clientModel, "clientModel");
        Intrinsics.checkNotNullParameter(resources, "resources");
        String formattedDate = (String) this.formatDate.invoke(clientModel.getDate());
        switch (clientModel.getStatus()) {
            case EXPIRED:
                summary = resources.getString(StringIds.archiveExpiredSummary, formattedDate);
                Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
                break;
            case FINISHED:
                summary = resources.getString(StringIds.archiveFinishedSummary, formattedDate);
                Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
                break;
            default:
                // Any status other than EXPIRED or FINISHED ends up here and throws
                // IllegalStateException.
                throw new IllegalStateException("Should only have archived entries");
        }
        return summary;
    }

    @Override
    protected OverviewListItemModel toRow(SearchListModel summaryModel) {
        Intrinsics.checkNotNullParameter(summaryModel, "summaryModel");
        Date finished;
        // The row date prefers getFinished() and falls back to getEnds(). This is the same null
        // test archiveStatus uses, so FINISHED rows carry their finish time and EXPIRED rows carry
        // their end time.
        return new OverviewListItemModel(summaryModel.getSearchListId(), summaryModel.getName(), (finished = summaryModel.getFinished()) != null ? finished : summaryModel.getEnds(), archiveStatus(summaryModel), summaryModel.getType());
    }
}
