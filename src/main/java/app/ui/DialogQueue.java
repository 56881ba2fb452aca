/*
 * Keeps a first-in, first-out queue of reader controllers tied to a lifecycle owner. On create it
 * builds the controllers from a coroutine scope derived from the owner's lifecycle, subscribes to
 * each controller's status and error data, and starts them. A status emission queues that
 * controller, and an error emission drops the queue head. After either change, the head is stopped
 * only when no controller is running and the tracked screen is not one of the excluded activities.
 * Callers can also trigger that check through onDialogDismissed.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.alerts.ReaderController;

import com.galneto.retail.dravavex.firmware.FirmwareUpdateActivity;
import com.galneto.retail.dravavex.register.RegisterActivity;
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity;
import com.galneto.retail.dravavex.register.onboarding.step2.OnboardingStep2Activity;
import com.galneto.retail.dravavex.selectsite.SelectSiteActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlinx.coroutines.CoroutineScope;

public final class DialogQueue implements DefaultLifecycleObserver {
    /**
     * Holds every controller created in onCreate; it is checked to see whether any of them is
     * running.
     */
    private final List<ReaderController> activeDialogs = new ArrayList();
    private final Function1<? super CoroutineScope, ? extends List<? extends ReaderController>> createList;
    private final Function1<? super Class<?>[], Boolean> ignoreReaderInteractionScreen;
    /**
     * Controllers waiting their turn. The head is the one acted on, and enqueue keeps at most one
     * entry per controller class.
     */
    private final Queue<ReaderController> pendingQueue = new LinkedList();
    private final Function1<? super Lifecycle, ? extends CoroutineScope> scope;

    // Queues the controller unless one of the same class is already waiting.
    private final void enqueue(ReaderController readerController) {
        boolean notQueued;
        Queue<ReaderController> queue = this.pendingQueue;
        // An empty queue skips the scan. Otherwise the class of each waiting entry is compared
        // with the new controller's class, and a match leaves the queue untouched with no show
        // attempt. Example: with a controller of class A waiting, a second A is dropped, while a B
        // is appended behind it.
        if ((queue instanceof Collection) && queue.isEmpty()) {
            notQueued = true;
        } else {
            Iterator<ReaderController> it = queue.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(((ReaderController) it.next()).getClass(), readerController != null ? readerController.getClass() : null)) {
                        notQueued = false;
                        break;
                    }
                } else {
                    notQueued = true;
                    break;
                }
            }
        }
        if (notQueued) {
            this.pendingQueue.add(readerController);
            showNextDialog();
        }
    }

    private final void showNextDialog() {
        // All three conditions must hold: no controller reports running, the tracked screen is not
        // excluded, and something is waiting. Otherwise the head stays queued until the next
        // enqueue, error or dismissal.
        if (!hasActiveDialog() && !isOnDialogScreen() && !this.pendingQueue.isEmpty()) {
            // The head is only peeked here, not removed; it leaves the queue when an error
            // emission arrives.
            ReaderController peek = this.pendingQueue.peek();
            if (peek != null) {
                peek.stop();
            }
        }
    }

    // Screens on which no queued dialog may be shown.
    private final boolean isOnDialogScreen() {
        // The five classes go to the predicate in one array, so it answers for all of them at
        // once. With the default checker, the match is on the exact class of the current activity.
        return ((Boolean) ((Function1) this.ignoreReaderInteractionScreen).invoke(new Class[]{OnboardingStep1Activity.class, OnboardingStep2Activity.class, RegisterActivity.class, SelectSiteActivity.class, FirmwareUpdateActivity.class})).booleanValue();
    }

    private final boolean hasActiveDialog() {
        Iterable<ReaderController> iterable = this.activeDialogs;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (ReaderController readerController : iterable) {
            if (readerController.isRunning()) {
                return true;
            }
        }
        return false;
    }

    private final void observeFinished(final ReaderController readerController, LifecycleOwner lifecycleOwner) {
        readerController.getError().observe(lifecycleOwner, new ObserverAdapter<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                handle(unit);
                return Unit.INSTANCE;
            }

            public final void handle(Unit unit) {
                // Removes the current head, whichever controller emitted. On an empty queue,
                // remove throws NoSuchElementException.
                pendingQueue.remove();
                showNextDialog();
            }
        }));
    }

    private final void observeStarted(final ReaderController readerController, LifecycleOwner lifecycleOwner) {
        readerController.getStatus().observe(lifecycleOwner, new ObserverAdapter<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                handle(unit);
                return Unit.INSTANCE;
            }

            public final void handle(Unit unit) {
                enqueue(readerController);
            }
        }));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        // The scope comes from the injected mapper, which by default is the lifecycle's coroutine
        // scope, and every controller that createList builds shares it.
        CoroutineScope coroutineScope = this.scope.invoke(owner.getLifecycle());
        this.activeDialogs.addAll(this.createList.invoke(coroutineScope));
        // Each controller is observed on the same owner, and it is started only after both of its
        // observers are attached.
        for (ReaderController readerController : this.activeDialogs) {
            observeStarted(readerController, owner);
            observeFinished(readerController, owner);
            readerController.start();
        }
    }

    public final void onDialogDismissed() {
        showNextDialog();
    }

    /**
     * Default-argument path: bit 2 of the mask substitutes the lifecycle-scope mapper for scope,
     * and bit 4 substitutes the activity-class checker for the screen predicate. Example: mask 6
     * replaces both, while mask 2 keeps the given predicate.
     */
    public /* synthetic */ DialogQueue(Function1 createList, Function1 scope, Function1 ignoreReaderInteractionScreen, int mask, DefaultConstructorMarker marker) {
        this(createList, (mask & 2) != 0 ? ViewModelStoreMapper.INSTANCE : scope, (mask & 4) != 0 ? ActivityClassChecker.INSTANCE : ignoreReaderInteractionScreen);
    }

    public DialogQueue(Function1<? super CoroutineScope, ? extends List<? extends ReaderController>> createList, Function1<? super Lifecycle, ? extends CoroutineScope> scope, Function1<? super Class<?>[], Boolean> ignoreReaderInteractionScreen) {
        Intrinsics.checkNotNullParameter(createList, "createList");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(ignoreReaderInteractionScreen, "ignoreReaderInteractionScreen");
        this.createList = createList;
        this.scope = scope;
        this.ignoreReaderInteractionScreen = ignoreReaderInteractionScreen;
    }
}
