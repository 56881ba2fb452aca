/*
 * Presenter behind the GTIN entry view: it forwards text changes, starts resolving submitted text
 * through its listener, and turns the result into a valid or invalid callback. The view arrives
 * later through setView and may be absent, in which case clear and submitEntry do nothing.
 */
package com.galneto.retail.dravavex.entry;

import androidx.annotation.NonNull;

import com.galneto.retail.domain.mellemex.MelleMexResult;

class EntryGtinPresenter {

    public interface OnGTINChangedListener {
        void onGTINChanged(@NonNull String gtin);
        void onInvalidGTINEntered(@NonNull MelleMexResult result);
        void onValidGTINEntered(@NonNull String gtin);

        void observeForGtinResolve(@NonNull String code);
    }

    private final OnGTINChangedListener listener;

    private EntryGtinView view;

    EntryGtinPresenter(OnGTINChangedListener listener) {
        this.listener = listener;
    }

    void clear() {
        if(view == null)
            return;

        view.clearText();
    }

    void handleResult(MelleMexResult result) {
        if(result instanceof MelleMexResult.Success) {
            listener.onValidGTINEntered(((MelleMexResult.Success)result).getGtin());

            if (view != null) {
                view.hideSoftInput();
            }
        } else {
            // Every result that is not a Success, whatever its type, is reported as invalid.
            listener.onInvalidGTINEntered(result);
        }
    }

    void submitEntry() {
        if(view == null)
            return;

        String text = view.getText();

        // Only null or zero-length text is skipped; whitespace-only text is still submitted.
        if(text == null || text.isEmpty()) {
            return;
        }

        listener.observeForGtinResolve(view.getText());
    }

    void setView(EntryGtinView view) {
        this.view = view;
        if(this.view != null) {
            view.setPresenter(this);
        }
    }

    void onTextChanged(CharSequence s) {
        listener.onGTINChanged(s.toString());
    }
}
