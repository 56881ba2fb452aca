/*
 * Turns per-group stock count data into a sorted list of display models and reports the group a
 * user picks. A DifferenceListInfoModel set on sourceGroups flows through GroupsTransform and
 * computeGroups into buildGroupModels. That method derives progress figures for each GroupNode,
 * filters them by the hideCompleted and showRemainder flags, and sorts them via sortGroups, and
 * liveGroups publishes the result. selectGroup posts the chosen group's names to events.
 */
package app.groupview;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent;
import app.resources.ResourceIds2;
import app.resources5.StringResources;
import app.stock2.GroupNode;
import app.stockcount.DifferenceListInfoModel;
import app.text.Locales;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel;

public final class GroupViewModel extends ViewModel {
    /**
     * Every value placed here, directly or from added sources, drives one rebuild of liveGroups.
     */
    private final MediatorLiveData<DifferenceListInfoModel> sourceGroups = new MediatorLiveData<>();
    /**
     * Built once; as with any Transformations.map result, it recomputes only while it has an
     * active observer.
     */
    private final LiveData liveGroups;
    private final boolean sortByCount;
    private final boolean hideCompleted;
    private final StringResources textProvider;
    private final NumberFormat percentageFormat;
    private final SingleLiveEvent events = new SingleLiveEvent<DifferenceListSelectedGroupModel>();
    private final boolean showRemainder;

    public GroupViewModel(StringResources textProvider, boolean sortByCount, boolean hideCompleted,
                          NumberFormat percentageFormat, boolean showRemainder) {
        Intrinsics.checkNotNullParameter(textProvider, "textProvider");
        Intrinsics.checkNotNullParameter(percentageFormat, "percentageFormatter");
        this.textProvider = textProvider;
        this.sortByCount = sortByCount;
        this.hideCompleted = hideCompleted;
        this.percentageFormat = percentageFormat;
        this.showRemainder = showRemainder;
        // Wraps the build step in the Function1 form that Transformations.map takes; invoke casts
        // its argument, so sourceGroups must carry only DifferenceListInfoModel values.
        final class GroupsTransform extends Lambda implements Function1 {
            GroupsTransform() {
                super(1);
            }

            public final List<DifferenceListGroupModel> buildGroups(DifferenceListInfoModel info) {
                return computeGroups(GroupViewModel.this, info.getGroupNodesPerGroupName());
            }

            @Override
            public Object invoke(Object o) {
                return buildGroups((DifferenceListInfoModel) o);
            }
        }
        this.liveGroups = Transformations.map(this.sourceGroups, new GroupsTransform());
    }

    /**
     * Static bridge from the mapping function to the private buildGroupModels.
     */
    public static final List computeGroups(GroupViewModel groupViewModel, ConcurrentHashMap map) {
        return groupViewModel.buildGroupModels(map);
    }

    /**
     * Example: with count 8, countInclOvers 10 and showRemainder set, label L becomes L (+2),
     * where the 2 is formatted by Locales.formatInt; without an overcount the label is returned
     * unchanged.
     */
    private final String appendRemainder(GroupNode groupNode, String label) {
        String remainderText = "(+" + Locales.formatInt(groupNode.getCountInclOvers() - groupNode.getCount()) + ")";
        return this.showRemainder && groupNode.getCountInclOvers() > groupNode.getCount() ?
                (label + " " + remainderText) : label;
    }

    private final List<DifferenceListGroupModel> buildGroupModels(ConcurrentHashMap<String, GroupNode> groupNodesPerGroupName) {
        List groupModels = new ArrayList();
        // values() of a ConcurrentHashMap has no defined order, hence the final sort.
        for (GroupNode groupNode : groupNodesPerGroupName.values()) {
            String name = groupNode.getName();
            // Only the shown name is localised; groupNameInternal keeps the raw key for
            // selectGroup.
            if (Intrinsics.areEqual(name, "__UNCATEGORIZED__")) {
                name = this.textProvider.getText(ResourceIds2.uncategorized).toString();
            }
            // This is double division, so a zero countExpected yields NaN or Infinity rather than
            // an exception; that case is carried by unexpectedAmountOver instead.
            double progress = ((double) groupNode.getCount()) / ((double) groupNode.getCountExpected());
            String progressText = this.percentageFormat.format(progress);
            // Floored: 2 of 3 gives 0.666..., so 66.
            int progressPercentage = (int) Math.floor(progress * ((double) 100));
            double overProgress = ((double) groupNode.getCountInclOvers()) / ((double) groupNode.getCountExpected());
            String progressOverText = this.percentageFormat.format(overProgress);
            int progressPercentageOver = (int) Math.floor(((double) 100) * overProgress);
            // Non-zero only when nothing was expected: expected 0 with 3 counted including overs
            // gives 3, shown as +3.
            int unexpectedAmountOver = groupNode.getCountExpected() == 0 ? groupNode.getCountInclOvers() : 0;
            String unexpectedAmountOverText = ("+" + Locales.formatInt(unexpectedAmountOver));
            if (!isComplete(progress, overProgress)) {
                String groupNameInternal = groupNode.getName();
                Intrinsics.checkNotNull(groupNode);
                Intrinsics.checkNotNull(progressText);
                String progressTextWithRemainder = appendRemainder(groupNode, progressText);
                Intrinsics.checkNotNull(progressOverText);
                DifferenceListGroupModel groupModel = new DifferenceListGroupModel(
                        name, groupNameInternal, progressPercentage, progressPercentageOver,
                        progressTextWithRemainder, progressOverText, unexpectedAmountOver > 0,
                        unexpectedAmountOver, unexpectedAmountOverText);
                // Models reporting isUnexpected() are listed only when showRemainder is set.
                if (!groupModel.isUnexpected() || (groupModel.isUnexpected() && this.showRemainder)) {
                    groupModels.add(groupModel);
                }
            }
        }
        return sortGroups(groupModels);
    }

    /**
     * The ratios are compared exactly. Complete means exactly 100%, and with showRemainder also
     * exactly 100% including overs, so any overcount keeps a group listed. Always false when
     * hideCompleted is off.
     */
    private final boolean isComplete(double progress, double overProgress) {
        if (this.showRemainder) {
            return this.hideCompleted && progress == 1.0 && overProgress == 1.0;
        }
        return this.hideCompleted && progress == 1.0;
    }

    /**
     * Each wrapper decides only when the comparator it wraps ties, so the innermost isUnexpected
     * check comes first and the group name last.
     */
    private final List<DifferenceListGroupModel> sortGroups(List<DifferenceListGroupModel> groups) {
        List sorted;
        if (this.sortByCount) {
            Iterable items = (Iterable) groups;
            // Middle keys here: progressPercentage, progressPercentageOver and
            // unexpectedAmountOver, all descending.
            sorted = CollectionsKt.sortedWith(items,
                    new ThenByKeyComparator(new ThenByTotalDescComparator(
                            new ThenByDepthDescComparator(new ThenByCountDescComparator(new TitleComparator())))));
        } else {
            Iterable items = (Iterable) groups;
            // Middle keys here: progressPercentage and progressPercentageOver ascending,
            // unexpectedAmountOver descending.
            sorted = CollectionsKt.sortedWith(items,
                    new ThenByKeyFallbackComparator(new ThenByTotalDescFallbackComparator(
                            new ThenByDepthComparator(new ThenByCountComparator(new TitleOrderComparator())))));
        }
        return sorted;
    }

    public final LiveData<List<DifferenceListGroupModel>> getLiveGroups() {
        return this.liveGroups;
    }

    public final MediatorLiveData<DifferenceListInfoModel> getSourceGroups() {
        return this.sourceGroups;
    }

    public final SingleLiveEvent<DifferenceListSelectedGroupModel> getEvents() {
        return this.events;
    }

    public final void selectGroup(DifferenceListGroupModel groupModel) {
        Intrinsics.checkNotNullParameter(groupModel, "groupModel");
        // Internal name first, displayed and possibly localised name second.
        this.events.setValue(new DifferenceListSelectedGroupModel(groupModel.getGroupNameInternal(), groupModel.getGroupName()));
    }
}
