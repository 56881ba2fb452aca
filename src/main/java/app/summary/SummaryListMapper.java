/*
 * Turns search list summaries into an overview list with an upcoming section followed by a started
 * section. toRow classifies each summary by comparing its start with the injected clock and picks
 * which date the row shows. buildRows splits the inherited mapSummaries output by status, sorts
 * each part by that date and then by title, and adds a section header only above a non-empty part.
 * formatSummary renders the row date through the injected formatter into the matching subtitle.
 */
package app.summary;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import android.content.res.Resources;
import app.overview4.ListOverviewAdapter;
import app.overview4.OverviewListItemModel;
import app.overview4.OverviewState;
import app.resources.ResourceIds;
import app.searchlist2.SelectedListViewModel;
import searchlist.SearchListModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class SummaryListMapper extends ListOverviewAdapter {
    /**
     * Supplies the current Date on each invoke. It is read once per row in statusOf, so rows
     * mapped in one pass can see slightly different clocks.
     */
    private final kotlin.jvm.functions.Function0 currentDate;
    private final Function1 formatDate;

    // Orders by date first, then by title.
    private final Comparator<OverviewListItemModel> comparator;

    public SummaryListMapper(SelectedListViewModel viewModel, kotlin.jvm.functions.Function0 currentDate, Function1 formatDate) {
        super(viewModel);
        this.currentDate = currentDate;
        this.formatDate = formatDate;
        this.comparator = new TieBreakingComparator(new StartTimeComparator());
    }

    private Date selectDate(OverviewListItemModel.ItemStatus itemStatus, SearchListModel summary) {
        Date date;
        // Upcoming rows show when the list starts and started rows show when it ends. With starts
        // at 08:00, ends at 18:00 and the clock at 10:00, the row is STARTED and carries 18:00.
        switch (itemStatus) {
            case UPCOMING:
                date = summary.getStarts();
                break;
            case STARTED:
                date = summary.getEnds();
                break;
            default:
                // Not reached from toRow, since statusOf only returns UPCOMING or STARTED.
                throw new IllegalArgumentException("current list can only contain started and upcoming lists");
        }
        return date;
    }

    private OverviewListItemModel.ItemStatus statusOf(Date date) {
        // A start exactly equal to now is not after it, so it counts as STARTED.
        return date.after((Date) currentDate.invoke())
                ? OverviewListItemModel.ItemStatus.UPCOMING
                : OverviewListItemModel.ItemStatus.STARTED;
    }

    private List<OverviewListItemModel> startedSorted(List<OverviewListItemModel> list) {
        List<OverviewListItemModel> filtered = new ArrayList<>();
        for (OverviewListItemModel item : list) {
            if (item.getStatus() == OverviewListItemModel.ItemStatus.STARTED) {
                filtered.add(item);
            }
        }
        // sortedWith returns a new sorted list and is stable, so rows with the same date and title
        // keep their input order.
        return CollectionsKt.sortedWith(filtered, comparator);
    }

    private List<OverviewListItemModel> upcomingSorted(List<OverviewListItemModel> list) {
        List<OverviewListItemModel> filtered = new ArrayList<>();
        for (OverviewListItemModel item : list) {
            if (item.getStatus() == OverviewListItemModel.ItemStatus.UPCOMING) {
                filtered.add(item);
            }
        }
        return CollectionsKt.sortedWith(filtered, comparator);
    }

    @Override
    protected List buildRows(List list) {
        List<OverviewState> state = new ArrayList<>();
        List<OverviewListItemModel> currentList = mapSummaries(list);
        List<OverviewListItemModel> upcomingPlannings = upcomingSorted(currentList);
        List<OverviewListItemModel> unrelatedAssignments = startedSorted(currentList);

        // For example, two upcoming rows and no started rows give [upcoming header, row, row] with
        // no started header.
        if (!upcomingPlannings.isEmpty()) {
            state.add(
                    new OverviewState.PositionState(
                            ResourceIds.label_upcoming_lists_section_title
                    )
            );
        }

        for (OverviewListItemModel summary : upcomingPlannings) {
            state.add(new OverviewState.ItemState(summary));
        }

        if (!unrelatedAssignments.isEmpty()) {
            state.add(new OverviewState.PositionState(ResourceIds.label_started_lists_section_title));
        }

        for (OverviewListItemModel summary : unrelatedAssignments) {
            state.add(new OverviewState.ItemState(summary));
        }

        return state;
    }

    @Override
    public String formatSummary(OverviewListItemModel clientModel, Resources resources) {

        // Any status other than UPCOMING uses the started subtitle. Both subtitles receive the
        // formatted row date, which for started rows is the end date.
        String date = (String) formatDate.invoke(clientModel.getDate());
        if (clientModel.getStatus() == OverviewListItemModel.ItemStatus.UPCOMING) {
            return resources.getString(ResourceIds.upcoming_list_subtitle, date);
        } else {
            return resources.getString(ResourceIds.started_list_subtitle, date);
        }

    }

    @Override
    protected OverviewListItemModel toRow(SearchListModel summaryModel) {
        // Status is computed before the date because selectDate uses it to choose between starts
        // and ends.
        OverviewListItemModel.ItemStatus status = statusOf(summaryModel.getStarts());
        Date date = selectDate(status, summaryModel);
        return new OverviewListItemModel(
                summaryModel.getSearchListId(),
                summaryModel.getName(),
                date,
                status,
                summaryModel.getType()
        );
    }

    private static final class StartTimeComparator implements Comparator<OverviewListItemModel> {
        @Override
        public int compare(OverviewListItemModel left, OverviewListItemModel right) {
            // Compares whatever date the row holds, so started rows are ordered by end date
            // despite this class's name. compareValues puts a null date before any non-null one.
            return ComparisonsKt.compareValues(left.getDate(), right.getDate());
        }
    }

    private static final class TieBreakingComparator implements Comparator<OverviewListItemModel> {
        private final Comparator<OverviewListItemModel> primaryComparator;

        TieBreakingComparator(Comparator<OverviewListItemModel> primaryComparator) {
            this.primaryComparator = primaryComparator;
        }

        @Override
        public int compare(OverviewListItemModel left, OverviewListItemModel right) {
            int result = primaryComparator.compare(left, right);
            // Titles decide only when dates are equal; a null title sorts before any non-null one.
            return result == 0 ? ComparisonsKt.compareValues(left.getTitle(), right.getTitle()) : result;
        }
    }
}
