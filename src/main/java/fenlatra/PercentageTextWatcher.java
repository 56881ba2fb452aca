/*
 * Keeps an edit field holding a whole number from 0 to 100. Before each change it records the
 * current text's value. After the change, text that does not parse into that range is replaced
 * with the recorded value, and a warning is passed to toastMaker.
 */
package fenlatra;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class PercentageTextWatcher implements TextWatcher {
    private final AppCompatEditText editText;
    /**
     * The last valid value seen, or null when the text held none; getPercentage reads null as 100.
     */
    private Integer percentage;
    private final Function1 toastMaker;

    public PercentageTextWatcher(AppCompatEditText editText, Function1 toastMaker) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(toastMaker, "toastMaker");
        this.editText = editText;
        this.toastMaker = toastMaker;
    }

    private final Integer parsePercentage(CharSequence sequence) {
        Integer parsed;
        Integer fallback = null;
        if (sequence != null) {
            try {
                String text = sequence.toString();
                parsed = text != null ? Integer.parseInt(text) : null;
            } catch (NumberFormatException e) {
                parsed = null;
            }
        } else {
            parsed = null;
        }
        // Returns null for null text, for text that is not an integer such as "" or "5a", and for
        // integers outside 0..100 inclusive.
        return parsed != null && new IntRange(0, 100).contains(parsed.intValue()) ? parsed : fallback;
    }

    public final int getPercentage() {
        Integer recorded = this.percentage;
        return recorded != null ? recorded.intValue() : 100;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.percentage = parsePercentage(s);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing a third zero after 100 gives 1000, which is out of range, so the
        // recorded 100 is written back and the warning is shown.
        Integer parsed = parsePercentage(s);
        if (parsed != null) {
            this.percentage = parsed;
            return;
        }
        AppCompatEditText editText = this.editText;
        Integer recorded = this.percentage;
        String restored = recorded != null ? recorded.toString() : null;
        if (restored == null) {
            restored = "";
        }
        // When nothing valid was recorded, the text is cleared. setText runs this watcher again,
        // and in that nested call the text already equals the restored one, so this test stops a
        // second reset and a repeated warning.
        if (!restored.equals(String.valueOf(s))) {
            editText.setText(restored);
            this.toastMaker.invoke("Ensure percentage is in range [0..100]");
        }
    }
}
