package com.galneto.retail.dravavex.printstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.BaseFourTextBinding;

/**
 * Fragment to allow selecting the amount of labels which should be printed for the scanned label.
 * The click callback of the amount buttons is implemented in this fragment.
 */
public class PrintStationLabelAmountFragment extends Fragment {
    private BaseFourTextBinding binding;

    private void onAmountButtonClick(View view) {
        String tag = (String) view.getTag();
        // Each button tag holds a signed integer offset as text. A tag that is not a number throws
        // NumberFormatException.
        int offset = Integer.parseInt(tag);
        int amount = binding.getPosition() + offset;

        // Clamps the amount to 1..100. For example, 95 + 10 becomes 100, and 3 - 5 becomes 1.
        amount = amount >= 100 ? 100 : amount;
        amount = amount <= 1 ? 1 : amount;

        setAmount(amount);
    }

    private void setAmount(int amount) {
        // Increasing is disabled at 100, and setEnabled is false only at the minimum of 1.
        binding.setIncreaseEnabled(amount < 100);
        binding.setEnabled(amount > 1);
        binding.setPosition(amount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BaseFourTextBinding.inflate(inflater, container, false);
        binding.setClickListener(this::onAmountButtonClick);
        resetAmount();
        return binding.getRoot();
    }

    /**
     * Get the amount of labels ordered.
     * @return the amount of labels ordered.
     */
    public int getAmount() {
        // The binding position holds the current amount.
        return binding.getPosition();
    }

    /**
     * Reset the amount to one.
     */
    public void resetAmount() {
        setAmount(1);
    }
}
