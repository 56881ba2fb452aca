/*
 * Connects a message bar widget fragment to a host and supplies its list adapter. The host is
 * searched first in the parent fragment scope and then in the activity. bindState passes the
 * messages of a fragment-scoped MessageBarViewModel to the host's onMessageReceived. The model's
 * source is not taken from the host; it is a MessageBus requested from MessageBarModule's shared
 * instance when a new model is built.
 */
package com.galneto.retail.dravavex.widget.messagebar;

import kotlin.jvm.internal.Intrinsics;

import app.message.MessageBus;
import app.message.MessageBarModule;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.messagebar.MessageBarWidgetListAdapter;
import app.messagebar.MessageBarViewModel;

import lookup.ViewModelLookup;

public final class MessageBarWidgetBinder {

    public static final MessageBarWidgetBinder INSTANCE = new MessageBarWidgetBinder();

    private MessageBarWidgetBinder() {
    }

    private final MessageBarWidgetFragment.MessageBarActions getHost(
            MessageBarWidgetFragment fragment
    ) {
        // Tries the fragment.requireParentFragment() scope first and falls back to the activity only on
        // IllegalStateException. A failure in the activity lookup propagates.
        try {
            return ViewModelLookup.fromFragment(
                    fragment.requireParentFragment(), MessageBarWidgetFragment.MessageBarActions.class);
        } catch (IllegalStateException ignore) {
            return ViewModelLookup.fromActivity(
                    fragment.requireActivity(), MessageBarWidgetFragment.MessageBarActions.class);
        }
    }

    /**
     * A new adapter is created on every call and is not kept by the binder.
     */
    public final MessageBarWidgetListAdapter createRenderer() {
        return new MessageBarWidgetListAdapter();
    }

    public final void bindState(MessageBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The host is resolved before the model, so a failed activity lookup stops binding before
        // a view model is created.
        final MessageBarWidgetFragment.MessageBarActions host = getHost(fragment);
        final MessageBarViewModel model = getViewModel(fragment);

        host.onMessageReceived(model.getMessages());
    }

    public final MessageBarViewModel getViewModel(final MessageBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The factory runs only when no MessageBarViewModel is stored for this fragment yet;
        // otherwise get returns the stored one.
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // The variable is typed as MessageBarViewModel, so release() is called on it
                // directly, with no instanceof check.
                final MessageBarViewModel viewModel = new MessageBarViewModel(
                            INSTANCE.createMessageBarSource());
                viewModel.release();
                return modelClass.cast(viewModel);
            }
        }).get(MessageBarViewModel.class);
    }

    private final MessageBus createMessageBarSource() {
        // One repository is requested for each model the factory creates, which means one per
        // fragment scope.
        return MessageBarModule.Companion.getInstance().createRepository();
    }
}
