/*
 * Hosts the GTIN entry view and relays its presenter's events to the host activity. The host must
 * implement OnGTINEnteredListener, which onAttach checks. onCreate makes the presenter and
 * onCreateView hands it the inflated view, so clear and onOkClicked need onCreate to have run. On
 * submit the presenter calls observeForGtinResolve, which asks the MelleMex adapter to resolve the
 * code and feeds each result to presenter.handleResult. The outcome returns to the host through
 * the three callbacks below.
 */
package com.galneto.retail.dravavex.entry;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.galneto.retail.domain.mellemex.MelleMexModule;
import com.galneto.retail.domain.mellemex.MelleMexResult;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.FragmentEntryGtinBinding;

public class EntryGtinFragment extends Fragment implements EntryGtinPresenter.OnGTINChangedListener {

    public interface OnGTINEnteredListener {
        void onGTINChanged(@NonNull String gtin);
        void onInvalidGTINEntered(@NonNull MelleMexResult result);
        void onValidGTINEntered(@NonNull String gtin);
    }

    private OnGTINEnteredListener listener;
    private EntryGtinPresenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing here stops a host without the callbacks from attaching at all.
        if(!(context instanceof OnGTINEnteredListener)) {
            throw new IllegalStateException(
                    context.getClass().getCanonicalName() + " does not implement " +
                            OnGTINEnteredListener.class.getCanonicalName());
        }

        listener = (OnGTINEnteredListener) context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EntryGtinPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentEntryGtinBinding binding = FragmentEntryGtinBinding.inflate(inflater, container, false);

        // The layout's root must be an EntryGtinView, or this cast throws ClassCastException.
        EntryGtinView view = (EntryGtinView) binding.getRoot();
        view.setBinding(binding);
        presenter.setView(view);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that presenter events arriving after detachment are dropped by the null
        // checks below.
        listener = null;
    }

    @Override
    public void onGTINChanged(@NonNull String gtin) {
        if(listener != null) {
            listener.onGTINChanged(gtin);
        }
    }

    @Override
    public void onInvalidGTINEntered(@NonNull MelleMexResult result) {
        if(listener != null) {
            listener.onInvalidGTINEntered(result);
        }
    }

    @Override
    public void onValidGTINEntered(@NonNull String gtin) {
        if(listener != null) {
            listener.onValidGTINEntered(gtin);
        }
    }

    public void clear() {
        presenter.clear();
    }

    public void onOkClicked() {
        presenter.submitEntry();
    }

    @Override
    public void observeForGtinResolve(@NonNull String code) {
        // Observes with this fragment as lifecycle owner and passes every emitted result to the
        // presenter; requireActivity throws if the fragment is not attached.
        MelleMexModule.provideMelleMexAdapter(requireActivity().getApplication()).resolveFromUnknownCode(code)
                .observe(this, new Observer<MelleMexResult>() {
                    @Override
                    public void onChanged(MelleMexResult melleMexResult) {
                        presenter.handleResult(melleMexResult);
                    }
                });
    }
}
