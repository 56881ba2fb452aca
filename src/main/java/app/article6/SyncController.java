/*
 * Declares the contract for an article synchronization component and the value types it reports.
 * Each suspending operation takes a Continuation and returns Object, so it can either hand back
 * its result directly or suspend and deliver the result later through that continuation. Sync
 * progress is modelled by the SyncState hierarchy: a shared not-ready singleton, an idle state,
 * and active states for preparing, downloading, indexing, completion and failure. SyncInfo is an
 * immutable snapshot holding two timestamps, an exit status, a path, five file sizes and two
 * counts, and clearCache completes with one.
 */
package app.article6;

import kotlin.coroutines.Continuation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlinx.coroutines.flow.StateFlow;

public interface SyncController  {

    /**
     * Takes a BarcodeQuery and completes with a list of Barcode values. Like every method here
     * that takes a Continuation, it must be called from a coroutine or be given a continuation by
     * hand.
     */
    public Object startSync(app.article6.BarcodeQuery query, Continuation<? super java.util.List<com.galneto.retail.domain.article.model.Barcode>> continuation);

    /**
     * Completes with Unit and carries no result back to the caller.
     */
    public Object stopSync(Continuation<? super kotlin.Unit> continuation);

    /**
     * Also completes with Unit, so the caller gets no return value from the check.
     */
    public Object checkUpdates(Continuation<? super kotlin.Unit> continuation);

    /**
     * Takes an ArticleSearch and completes with a list of Article or subtype values. The wildcard
     * element type means callers can read the list but cannot add to it without a cast.
     */
    public Object applyConfig(app.article6.ArticleSearch search, Continuation<? super java.util.List<? extends com.galneto.retail.domain.article.model.Article>> continuation);

    /**
     * The only method here whose result is a SyncInfo snapshot.
     */
    public Object clearCache(Continuation<? super SyncInfo> continuation);

    /**
     * Same result type as applyConfig, but it takes an ArticleQuery instead of an ArticleSearch.
     */
    public Object applyFilter(app.article6.ArticleQuery query, Continuation<? super java.util.List<? extends com.galneto.retail.domain.article.model.Article>> continuation);

    /**
     * Completes with a boxed Integer, because a suspending result is always delivered as an
     * object.
     */
    public Object refreshState(Continuation<? super Integer> continuation);

    /**
     * Returns a raw-typed StateFlow, so its value comes back as Object and the reader must cast
     * it.
     */
    public StateFlow getState();

    /**
     * Base of the sync state hierarchy. It stores ready and articleCount, but every concrete
     * subclass except NotReadyState keeps its own copies and overrides isReady, equals, hashCode
     * and toString to read those copies.
     */
    public static abstract class SyncState {

        private final boolean ready;
        private final int articleCount;

        /**
         * The marker argument is ignored, and every caller shown passes null. Its only role is to
         * select this public overload.
         */
        public SyncState(boolean ready, int articleCount, DefaultConstructorMarker marker) {
            this(ready, articleCount);
        }

        /**
         * Stores both values without validation, so articleCount can be any int, including a
         * negative one.
         */
        private SyncState(boolean ready, int articleCount) {
            this.ready = ready;
            this.articleCount = articleCount;
        }


        /**
         * NotReadyState is the only subclass that uses this base version, and it always reports
         * false.
         */
        public boolean isReady() {
            return this.ready;
        }

        /**
         * A single shared instance means "not ready, zero articles". It keeps Object identity for
         * equals, so only the instance itself compares equal.
         */
        public static final class NotReadyState extends SyncState {

            /**
             * Eagerly created when the class loads, so every reference to the not-ready state is
             * the same object.
             */
            public static final NotReadyState instance = new NotReadyState();

            private NotReadyState() {
                super(false, 0, null);
            }
        }

        public static final class IdleState extends SyncState {

            /**
             * These shadow the base fields of the same name. The base copies are private, so this
             * class reads its own.
             */
            private final boolean ready;
            private final int articleCount;

            /**
             * Passes the same values to the base and also keeps local copies, which are what its
             * equals, hashCode and toString read.
             */
            public IdleState(boolean ready, int articleCount) {
                super(ready, articleCount, null);
                this.ready = ready;
                this.articleCount = articleCount;
            }

            @Override
            public boolean isReady() {
                return this.ready;
            }

            @Override
            public String toString() {
                return "Idle(ready=" + this.ready + ", articleCount=" + this.articleCount + ")";
            }

            /**
             * Equal only to another IdleState with the same ready and articleCount. An
             * IndexingState or PreparingState holding identical values is never equal, even though
             * its hash is the same.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SyncState.IdleState)) {
                    return false;
                } else {
                    SyncState.IdleState idleState = (SyncState.IdleState)other;
                    if (this.ready != idleState.ready) {
                        return false;
                    } else if (this.articleCount != idleState.articleCount) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Example: Idle(true, 5) hashes to 1231 * 31 + 5 = 38166, since
                // Boolean.hashCode(true) is 1231.
                int result = Boolean.hashCode(this.ready);
                return result * 31 + Integer.hashCode(this.articleCount);
            }
        }

        /**
         * Groups Completed, Downloading, Failed, Indexing and Preparing so that one instanceof
         * check can test for any of them. It adds no fields or behavior of its own.
         */
        public static abstract class ActiveSyncState extends SyncState {

            /**
             * Forwards to the base marker constructor. Subclasses reach it through the public
             * marker overload below by passing null.
             */
            private ActiveSyncState(boolean ready, int articleCount) {
                super(ready, articleCount, null);
            }

            public ActiveSyncState(boolean ready, int articleCount, DefaultConstructorMarker marker) {
                this(ready, articleCount);
            }

            /**
             * Completion state that adds an isMutated flag next to ready and articleCount.
             */
            public static final class CompletedState extends ActiveSyncState {

                private final boolean ready;
                private final int articleCount;
                private final boolean isMutated;

                /**
                 * Note the parameter order: isMutated comes first, ahead of ready and
                 * articleCount. The other states start with ready, so positional arguments must
                 * not be shifted when switching between them.
                 */
                public CompletedState(boolean isMutated, boolean ready, int articleCount) {
                    super(ready, articleCount, null);
                    this.isMutated = isMutated;
                    this.ready = ready;
                    this.articleCount = articleCount;
                }

                @Override
                public boolean isReady() {
                    return this.ready;
                }


                public final boolean isMutated() {
                    return this.isMutated;
                }

                /**
                 * Compares isMutated, ready and articleCount in that order and returns false at
                 * the first difference.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof ActiveSyncState.CompletedState)) {
                        return false;
                    } else {
                        SyncState.ActiveSyncState.CompletedState completedState = (SyncState.ActiveSyncState.CompletedState)other;
                        if (this.isMutated != completedState.isMutated) {
                            return false;
                        } else if (this.ready != completedState.ready) {
                            return false;
                        } else if (this.articleCount != completedState.articleCount) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }

                @Override
                public int hashCode() {
                    // Example: Completed(false, true, 3) starts at Boolean.hashCode(false) = 1237.
                    // Next comes 1231 + 1237 * 31 = 39578, and the result is 3 + 39578 * 31 =
                    // 1226921.
                    int result = Boolean.hashCode(this.isMutated);
                    result = Boolean.hashCode(this.ready) + result * 31;
                    return Integer.hashCode(this.articleCount) + result * 31;
                }

                @Override
                public java.lang.String toString() {
                    return "Completed(isMutated=" + this.isMutated + ", ready=" + this.ready + ", articleCount=" + this.articleCount + ")";
                }
            }

            /**
             * Carries a progress value and an isSlow flag in addition to ready and articleCount.
             * Progress is stored as given, with no range check.
             */
            public static final class DownloadingState extends ActiveSyncState {

                private final boolean ready;
                private final int articleCount;
                private final int progress;
                private final boolean isSlow;

                public DownloadingState(boolean ready, int articleCount, int progress, boolean isSlow) {
                    super(ready, articleCount, null);
                    this.ready = ready;
                    this.articleCount = articleCount;
                    this.progress = progress;
                    this.isSlow = isSlow;
                }

                @Override
                public boolean isReady() {
                    return this.ready;
                }
                public final int getProgress() {
                    return this.progress;
                }

                public final boolean isSlow() {
                    return this.isSlow;
                }

                @Override
                public java.lang.String toString() {
                    return "Downloading(ready=" + this.ready + ", articleCount=" + this.articleCount + ", progress=" + this.progress + ", isSlow=" + this.isSlow + ")";
                }


                /**
                 * Equal only when all four fields match, so any change in progress produces a
                 * state unequal to the previous one. This matters for a StateFlow, which skips a
                 * new value that equals its current one.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof DownloadingState)) {
                        return false;
                    } else {
                        DownloadingState downloadingState = (DownloadingState)other;
                        if (this.ready != downloadingState.ready) {
                            return false;
                        } else if (this.articleCount != downloadingState.articleCount) {
                            return false;
                        } else if (this.progress != downloadingState.progress) {
                            return false;
                        } else if (this.isSlow != downloadingState.isSlow) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }

                @Override
                public int hashCode() {
                    // Example: Downloading(true, 10, 50, false) goes 1231, then 10 + 1231 * 31 =
                    // 38171, then 50 + 38171 * 31 = 1183351, and finally 1237 + 1183351 * 31 =
                    // 36685118.
                    int result = Boolean.hashCode(this.ready);
                    result = Integer.hashCode(this.articleCount) + result * 31;
                    result = Integer.hashCode(this.progress) + result * 31;
                    return Boolean.hashCode(this.isSlow) + result * 31;
                }

            }

            /**
             * Holds the failure cause. It passes 0 as articleCount to the base and keeps no count
             * of its own, so its toString and equals involve no count at all.
             */
            public static final class FailedState extends ActiveSyncState {

                private final boolean ready;
                private final Throwable throwable;

                /**
                 * Rejects a null throwable before storing anything, though the base constructor
                 * has already run by that point.
                 */
                public FailedState(boolean ready, Throwable throwable) {
                    super(ready, 0, null);
                    Intrinsics.checkNotNullParameter(throwable, "throwable");

                    this.ready = ready;
                    this.throwable = throwable;
                }

                @Override
                public boolean isReady() {
                    return this.ready;
                }

                @Override
                public java.lang.String toString() {
                    return "Failed(ready=" + this.ready + ", throwable=" + this.throwable + ")";
                }


                /**
                 * Unless the throwable's class overrides equals, Throwable equality is identity.
                 * Two failed states then match only when they hold the very same throwable
                 * instance and the same ready flag.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof SyncState.ActiveSyncState.FailedState)) {
                        return false;
                    } else {
                        SyncState.ActiveSyncState.FailedState failedState = (SyncState.ActiveSyncState.FailedState)other;
                        if (this.ready != failedState.ready) {
                            return false;
                        } else if (Intrinsics.areEqual(this.throwable, failedState.throwable)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

                @Override
                public int hashCode() {
                    // The throwable is non-null after the constructor check, so this call cannot
                    // throw a NullPointerException.
                    int result = Boolean.hashCode(this.ready);
                    return result * 31 + this.throwable.hashCode();
                }

            }

            /**
             * Same two fields as IdleState. Because it is an ActiveSyncState, it matches
             * instanceof checks for active states.
             */
            public static final class IndexingState extends ActiveSyncState {

                private final boolean ready;
                private final int articleCount;

                public IndexingState(boolean ready, int articleCount) {
                    super(ready, articleCount, null);
                    this.ready = ready;
                    this.articleCount = articleCount;
                }


                @Override
                public boolean isReady() {
                    return this.ready;
                }

                @Override
                public java.lang.String toString() {
                    return "Indexing(ready=" + this.ready + ", articleCount=" + this.articleCount + ")";
                }

                /**
                 * The instanceof check limits equality to IndexingState, so the same values in any
                 * other state type compare unequal.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof ActiveSyncState.IndexingState)) {
                        return false;
                    } else {
                        ActiveSyncState.IndexingState indexingState = (ActiveSyncState.IndexingState)other;
                        if (this.ready != indexingState.ready) {
                            return false;
                        } else if (this.articleCount != indexingState.articleCount) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }

                @Override
                public int hashCode() {
                    // Uses the same formula as IdleState, so Indexing(true, 5) also hashes to
                    // 38166. Only equals tells the two apart.
                    int result = Boolean.hashCode(this.ready);
                    return Integer.hashCode(this.articleCount) + result * 31;
                }

            }

            /**
             * Also shaped like IdleState, with ready and articleCount, but it belongs to the
             * active group.
             */
            public static final class PreparingState extends ActiveSyncState {

                private final boolean ready;
                private final int articleCount;

                public PreparingState(boolean ready, int articleCount) {
                    super(ready, articleCount, null);
                    this.ready = ready;
                    this.articleCount = articleCount;
                }


                @Override
                public boolean isReady() {
                    return this.ready;
                }

                @Override
                public java.lang.String toString() {
                    return "Preparing(ready=" + this.ready + ", articleCount=" + this.articleCount + ")";
                }

                /**
                 * Matches only another PreparingState with equal ready and articleCount.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof SyncState.ActiveSyncState.PreparingState)) {
                        return false;
                    } else {
                        SyncState.ActiveSyncState.PreparingState preparingState = (SyncState.ActiveSyncState.PreparingState)other;
                        if (this.ready != preparingState.ready) {
                            return false;
                        } else if (this.articleCount != preparingState.articleCount) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }

                @Override
                public int hashCode() {
                    // Example: Preparing(false, 0) hashes to 1237 * 31 + 0 = 38347.
                    int result = Boolean.hashCode(this.ready);
                    return Integer.hashCode(this.articleCount) + result * 31;
                }
            }
        }
    }

    /**
     * Immutable snapshot made of two timestamps, an exit status, a path, five file sizes and two
     * counts. It has no getter for dbPath, so that value shows up only through toString and
     * equals.
     */
    public static final class SyncInfo {

        private final Date timestampLastSynchronization;
        private final Date timestampLastUpdatedArticle;
        private final app.article6.SyncController.SyncInfo.ExitStatus exitStatusLastSynchronization;
        private final java.lang.String dbPath;
        private final long dbTotalFileSize;
        private final long dbDbFileSize;
        private final long dbWalFileSize;
        private final long dbShmFileSize;
        private final long dbJournalFileSize;
        private final int dbArticleCount;
        private final int dbBarcodeCount;

        // Bit 2 of the mask means timestampLastUpdatedArticle defaults to the current time.
        public SyncInfo(Date timestampLastSynchronization, Date timestampLastUpdatedArticle, app.article6.SyncController.SyncInfo.ExitStatus exitStatusLastSynchronization, java.lang.String dbPath, long dbTotalFileSize, long dbDbFileSize, long dbWalFileSize, long dbShmFileSize, long dbJournalFileSize, int dbArticleCount, int dbBarcodeCount, int mask, DefaultConstructorMarker marker) {
            // Only the 2 bit of the mask is read; other bits have no effect. When that bit is set,
            // the passed timestamp is replaced even if it is null, so a null never reaches the
            // check in the main constructor.
            this(timestampLastSynchronization, (mask & 2) != 0 ? new Date() : timestampLastUpdatedArticle, exitStatusLastSynchronization, dbPath, dbTotalFileSize, dbDbFileSize, dbWalFileSize, dbShmFileSize, dbJournalFileSize, dbArticleCount, dbBarcodeCount);
        }

        /**
         * Rejects null for both dates, the exit status and dbPath. Sizes and counts are primitives
         * stored without range checks, so negative values pass through.
         */
        public SyncInfo(Date timestampLastSynchronization, Date timestampLastUpdatedArticle, app.article6.SyncController.SyncInfo.ExitStatus exitStatusLastSynchronization, java.lang.String dbPath, long dbTotalFileSize, long dbDbFileSize, long dbWalFileSize, long dbShmFileSize, long dbJournalFileSize, int dbArticleCount, int dbBarcodeCount) {

            super();
            Intrinsics.checkNotNullParameter(timestampLastSynchronization, "timestampLastSynchronization");
            Intrinsics.checkNotNullParameter(timestampLastUpdatedArticle, "timestampLastUpdatedArticle");
            Intrinsics.checkNotNullParameter(exitStatusLastSynchronization, "exitStatusLastSynchronization");
            Intrinsics.checkNotNullParameter(dbPath, "dbPath");
            this.timestampLastSynchronization = timestampLastSynchronization;
            this.timestampLastUpdatedArticle = timestampLastUpdatedArticle;
            this.exitStatusLastSynchronization = exitStatusLastSynchronization;

            this.dbPath = dbPath;
            this.dbTotalFileSize = dbTotalFileSize;
            this.dbDbFileSize = dbDbFileSize;
            this.dbWalFileSize = dbWalFileSize;
            this.dbShmFileSize = dbShmFileSize;

            this.dbJournalFileSize = dbJournalFileSize;

            this.dbArticleCount = dbArticleCount;

            this.dbBarcodeCount = dbBarcodeCount;

        }

        /**
         * Exit status of the last synchronization. As with any enum constant, equality is by
         * identity.
         */
        public enum ExitStatus {
            UNKNOWN,
            SUCCESS,
            FAILED,
            STOPPED;
            private static final EnumEntries entries;

            static {
             // Built in the static initializer after the constants exist, so values() is already
             // complete when it runs.
             entries = EnumEntriesKt.enumEntries(values());
            }
        }


        /**
         * Unlike the other getters it is not marked final, but SyncInfo itself is final, so
         * nothing can override it.
         */
        public int getDbArticleCount() {
            return this.dbArticleCount;
        }

        /**
         * Returns the stored Date object itself. Date is mutable, so a caller that changes it also
         * changes this snapshot.
         */
        public final Date getTimestampLastSynchronization() {
            return this.timestampLastSynchronization;
        }

        public final Date getTimestampLastUpdatedArticle() {
            return this.timestampLastUpdatedArticle;
        }

        public final app.article6.SyncController.SyncInfo.ExitStatus getExitStatusLastSynchronization() {
            return this.exitStatusLastSynchronization;
        }

        public final long getDbTotalFileSize() {
            return this.dbTotalFileSize;
        }

        public final long getDbDbFileSize() {
            return this.dbDbFileSize;
        }

        public final long getDbWalFileSize() {
            return this.dbWalFileSize;
        }

        public final long getDbShmFileSize() {
            return this.dbShmFileSize;
        }

        public final long getDbJournalFileSize() {
            return this.dbJournalFileSize;
        }

        /**
         * The name lacks the db prefix, but it returns dbBarcodeCount.
         */
        public final int getBarcodeCount() {
            return this.dbBarcodeCount;
        }

        @Override
        public String toString() {
            return "Info(timestampLastSynchronization=" + this.timestampLastSynchronization + ", timestampLastUpdatedArticle=" + this.timestampLastUpdatedArticle + ", exitStatusLastSynchronization=" + this.exitStatusLastSynchronization + ", dbPath=" + this.dbPath + ", dbTotalFileSize=" + this.dbTotalFileSize + ", dbDbFileSize=" + this.dbDbFileSize + ", dbWalFileSize=" + this.dbWalFileSize + ", dbShmFileSize=" + this.dbShmFileSize + ", dbJournalFileSize=" + this.dbJournalFileSize + ", dbArticleCount=" + this.dbArticleCount + ", dbBarcodeCount=" + this.dbBarcodeCount + ")";
        }

        /**
         * Compares all eleven fields. Date equality is by millisecond value, so two different Date
         * objects for the same instant count as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof app.article6.SyncController.SyncInfo)) {
                return false;
            } else {
                app.article6.SyncController.SyncInfo info = (app.article6.SyncController.SyncInfo)other;
                if (!Intrinsics.areEqual(this.timestampLastSynchronization, info.timestampLastSynchronization)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.timestampLastUpdatedArticle, info.timestampLastUpdatedArticle)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.exitStatusLastSynchronization, info.exitStatusLastSynchronization)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.dbPath, info.dbPath)) {
                    return false;
                } else if (this.dbTotalFileSize != info.dbTotalFileSize) {
                    return false;
                } else if (this.dbDbFileSize != info.dbDbFileSize) {
                    return false;
                } else if (this.dbWalFileSize != info.dbWalFileSize) {
                    return false;
                } else if (this.dbShmFileSize != info.dbShmFileSize) {
                    return false;
                } else if (this.dbJournalFileSize != info.dbJournalFileSize) {
                    return false;
                } else if (this.dbArticleCount != info.dbArticleCount) {
                    return false;
                } else if (this.dbBarcodeCount != info.dbBarcodeCount) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the first nine fields with the multiply-by-31 chain, letting int overflow wrap
            // silently. Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a size below 2^31, such as
            // 4096, contributes just 4096.
            int result = (((((((this.timestampLastSynchronization.hashCode() * 31 + this.timestampLastUpdatedArticle.hashCode()) * 31 + this.exitStatusLastSynchronization.hashCode()) * 31 + this.dbPath.hashCode()) * 31 + Long.hashCode(this.dbTotalFileSize)) * 31 + Long.hashCode(this.dbDbFileSize)) * 31 + Long.hashCode(this.dbWalFileSize)) * 31 + Long.hashCode(this.dbShmFileSize)) * 31 + Long.hashCode(this.dbJournalFileSize);
            // Adds the two counts last, in the same field order that equals checks them.
            return (result * 31 + Integer.hashCode(this.dbArticleCount)) * 31 + Integer.hashCode(this.dbBarcodeCount);
        }
    }

}
