/*
 * Converts between the two task-type enums, TaskItemType and TaskType, and from them to title and
 * description string ids. It also maps a task2 TaskStatus onto this package's TaskStatus and onto
 * an ActionIcons id. Each method rejects null with checkNotNullParameter and throws
 * NoWhenBranchMatchedException for a constant it does not list. toItemKind and toItemType are
 * inverses, so a round trip returns the starting constant. toStateLabelRes and toTaskStatus share
 * one branch order and must be changed together.
 */
package app.synchronization;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ActionIcons;
import app.resources.StringIds;
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType;
import app.task2.TaskType;

import kotlin.NoWhenBranchMatchedException;

public final class TaskItemMapper {
    /**
     * Keyed by TaskItemType, so a TaskType must first go through toItemType. Every case returns,
     * and SEARCH_LISTS gives searchListsTitle.
     */
    public final int toTitleRes(TaskItemType taskItemType) {
        Intrinsics.checkNotNullParameter(taskItemType, "type");
        switch (taskItemType) {
            case ARTICLES: {
                return StringIds.articlesTitle;
            }
            case EXPECTED_STOCK: {
                return StringIds.expectedStockTitle;
            }
            case SEARCH_LISTS: {
                return StringIds.searchListsTitle;
            }
            case OUTGOING_SHIPMENTS: {
                return StringIds.outgoingShipmentsTitle;
            }
            case TEAM_COUNT_MESSAGES: {
                return StringIds.teamCountMessagesTitle;
            }
            case MOVE: {
                return StringIds.moveTitle;
            }
            case DESTROY: {
                return StringIds.destroyTitle;
            }
            case PROGRAM: {
                return StringIds.programTitle;
            }
            case PRINT: {
                return StringIds.printTitle;
            }
            case MANAGED_SETTINGS: {
                return StringIds.managedSettingsTitle;
            }
            case INCOMING_SHIPMENTS: {
                return StringIds.incomingShipmentsTitle;
            }
            case OFFSITE: {
                return StringIds.offsiteTitle;
            }
        }
        // Reached only for a TaskItemType with no case above, so adding a constant to that enum
        // without a case here makes this method throw at run time.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * SEARCH_LISTS maps to the singular TaskType.SEARCH_LIST, and all other constants keep their
     * name. MANAGED_SETTINGS has an empty case that leaves the switch and reaches the final
     * return, while an unlisted constant hits default and throws.
     */
    public final TaskType toItemKind(TaskItemType taskItemType) {
        Intrinsics.checkNotNullParameter(taskItemType, "type");
        switch (taskItemType) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case INCOMING_SHIPMENTS: {
                return TaskType.INCOMING_SHIPMENTS;
            }
            case OFFSITE: {
                return TaskType.OFFSITE;
            }
            case PRINT: {
                return TaskType.PRINT;
            }
            case PROGRAM: {
                return TaskType.PROGRAM;
            }
            case DESTROY: {
                return TaskType.DESTROY;
            }
            case MOVE: {
                return TaskType.MOVE;
            }
            case EXPECTED_STOCK: {
                return TaskType.EXPECTED_STOCK;
            }
            case ARTICLES: {
                return TaskType.ARTICLES;
            }
            case TEAM_COUNT_MESSAGES: {
                return TaskType.TEAM_COUNT_MESSAGES;
            }
            case OUTGOING_SHIPMENTS: {
                return TaskType.OUTGOING_SHIPMENTS;
            }
            case SEARCH_LISTS: {
                return TaskType.SEARCH_LIST;
            }
            case MANAGED_SETTINGS: 
        }
        return TaskType.MANAGED_SETTINGS;
    }

    /**
     * Returns an ActionIcons id, not a string id. Any Running value, matched by type, gives
     * stateRunning, and so does the CancelledState instance. DoneState gives stateFinished,
     * IdleState gives stateFailed, and any other TaskStatus throws. For example, a CancelledState
     * input returns ActionIcons.stateRunning.
     */
    public final int toStateLabelRes(app.task2.TaskStatus taskState) {
        int n;
        Intrinsics.checkNotNullParameter(taskState, "state");
        if (taskState instanceof app.task2.TaskStatus.Running ? true : Intrinsics.areEqual(taskState, app.task2.TaskStatus.CancelledState.instance)) {
            n = ActionIcons.stateRunning;
        } else if (Intrinsics.areEqual(taskState, app.task2.TaskStatus.DoneState.instance)) {
            n = ActionIcons.stateFinished;
        } else if (Intrinsics.areEqual(taskState, app.task2.TaskStatus.IdleState.instance)) {
            n = ActionIcons.stateFailed;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return n;
    }

    /**
     * Uses the same branches as toStateLabelRes, ending in RUNNING, FINISHED or FAILED, so the
     * icon and the status a caller gets for one state agree. For example, DoneState yields
     * FINISHED here and stateFinished there.
     */
    public final TaskStatus toTaskStatus(app.task2.TaskStatus taskState) {
        TaskStatus taskStatus;
        Intrinsics.checkNotNullParameter(taskState, "state");
        if (taskState instanceof app.task2.TaskStatus.Running ? true : Intrinsics.areEqual(taskState, app.task2.TaskStatus.CancelledState.instance)) {
            taskStatus = TaskStatus.RUNNING;
        } else if (Intrinsics.areEqual(taskState, app.task2.TaskStatus.DoneState.instance)) {
            taskStatus = TaskStatus.FINISHED;
        } else if (Intrinsics.areEqual(taskState, app.task2.TaskStatus.IdleState.instance)) {
            taskStatus = TaskStatus.FAILED;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return taskStatus;
    }

    /**
     * Inverse of toItemKind: SEARCH_LIST becomes SEARCH_LISTS, and ARTICLES falls through its
     * empty case to the final return. For example, toItemType(toItemKind(SEARCH_LISTS)) yields
     * SEARCH_LISTS again.
     */
    public final TaskItemType toItemType(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "type");
        switch (taskType) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case OFFSITE: {
                return TaskItemType.OFFSITE;
            }
            case INCOMING_SHIPMENTS: {
                return TaskItemType.INCOMING_SHIPMENTS;
            }
            case PRINT: {
                return TaskItemType.PRINT;
            }
            case PROGRAM: {
                return TaskItemType.PROGRAM;
            }
            case DESTROY: {
                return TaskItemType.DESTROY;
            }
            case MOVE: {
                return TaskItemType.MOVE;
            }
            case MANAGED_SETTINGS: {
                return TaskItemType.MANAGED_SETTINGS;
            }
            case TEAM_COUNT_MESSAGES: {
                return TaskItemType.TEAM_COUNT_MESSAGES;
            }
            case OUTGOING_SHIPMENTS: {
                return TaskItemType.OUTGOING_SHIPMENTS;
            }
            case SEARCH_LIST: {
                return TaskItemType.SEARCH_LISTS;
            }
            case EXPECTED_STOCK: {
                return TaskItemType.EXPECTED_STOCK;
            }
            case ARTICLES: 
        }
        return TaskItemType.ARTICLES;
    }

    /**
     * Unlike toTitleRes, this takes a TaskType, so a TaskItemType must first go through
     * toItemKind. SEARCH_LIST maps to searchListsDescription, and an unlisted constant reaches the
     * throw after the switch.
     */
    public final int toDescriptionRes(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "type");
        switch (taskType) {
            case ARTICLES: {
                return StringIds.articlesDescription;
            }
            case EXPECTED_STOCK: {
                return StringIds.expectedStockDescription;
            }
            case SEARCH_LIST: {
                return StringIds.searchListsDescription;
            }
            case OUTGOING_SHIPMENTS: {
                return StringIds.outgoingShipmentsDescription;
            }
            case TEAM_COUNT_MESSAGES: {
                return StringIds.teamCountMessagesDescription;
            }
            case MANAGED_SETTINGS: {
                return StringIds.managedSettingsDescription;
            }
            case MOVE: {
                return StringIds.moveDescription;
            }
            case DESTROY: {
                return StringIds.destroyDescription;
            }
            case PROGRAM: {
                return StringIds.programDescription;
            }
            case PRINT: {
                return StringIds.printDescription;
            }
            case INCOMING_SHIPMENTS: {
                return StringIds.incomingShipmentsDescription;
            }
            case OFFSITE: {
                return StringIds.offsiteDescription;
            }
        }
        throw new NoWhenBranchMatchedException();
    }
}
