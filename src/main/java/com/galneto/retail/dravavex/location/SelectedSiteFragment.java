/*
 * Shows the selected site's name as a title: onCreateView inflates a TitleBinding, and Y2 builds
 * an rx chain that reads the site through a repository from LocationProvider and writes its name
 * into the binding. The chain's Subscription is kept in one field, which S2 calls l() on before
 * its superclass call.
 */
package com.galneto.retail.dravavex.location;

import rx.Subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.databinding.TitleBinding;

import rx.subscriptions.Subscriptions;

import timber.log.Timber;

import app.location.LocationProvider;

public class SelectedSiteFragment extends Fragment {

    /**
     * Starts as an empty subscription so the field is never null, even when S2 runs before Y2 has
     * stored a real one.
     */
    private Subscription disposable = Subscriptions.empty();

    private TitleBinding binding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The parent is passed only for layout parameters; false leaves attaching the view to the
        // fragment framework.
        binding = TitleBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void S2() {
        disposable.l();
        super.S2();
    }

    @Override
    public void Y2() {
        // The superclass call comes before the chain, and createRepository() runs eagerly on the
        // calling thread, since Java evaluates the argument of just before the chain is built.
        super.Y2();
        // Loads the selected site off the main thread and shows its name as the title
        disposable = rx.Observable.just(LocationProvider.getInstance().createRepository())
                .t0(rx.schedulers.Schedulers.io())
                .Q(siteRepository -> siteRepository.getSelectedSite().name)
                .X(rx.android.schedulers.AndroidSchedulers.mainThread())
                .r0(title -> binding.setTitle(title), e -> {
                    Timber.e(e, "Unable to display the selected site");
                });
    }
}
