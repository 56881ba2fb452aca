package com.galneto.retail.dravavex.printqueue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.dravavex.databinding.ActivityPrintQueueBinding;
import com.galneto.retail.dravavex.permissions.PermissionsActivity;

/**
 * Activity for the print queue.
 */
public class PrintQueueActivity extends PermissionsActivity
	implements PrintQueueFragment.PrintQueueFragmentContract {

	/**
	 * Start the print queue with parameter to determine if the app is in a mode where the print from another feature.
	 *
	 * @param context The context.
	 */
	public static void startActivityInPrintFromAnotherFeatureMode(Context context) {
		Intent intent = new Intent(context, PrintQueueActivity.class);
		// The key must match the one read in getIsPrintFromAnotherFeatureEnabled; a mismatch
		// silently reads as false.
		intent.putExtra("EXTRA_IS_PRINT_FROM_ANOTHER_FEATURE_ENABLED", true);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fails early if this activity stops implementing the contract that PrintQueueFragment
		// casts requireActivity() to.
		Preconditions.assertContract(this, PrintQueueFragmentContract.class);
		ActivityPrintQueueBinding binding = ActivityPrintQueueBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setSupportActionBar(binding.printQueueWidgetToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle("");
		}
	}

	/**
	 * Start the printqueue
	 *
	 * @param context The context.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, PrintQueueActivity.class));
	}

	@Override
	public boolean getIsPrintFromAnotherFeatureEnabled() {
		// Defaults to false, so activities started through startActivity never show the fragment's
		// continue button.
		return getIntent().getBooleanExtra("EXTRA_IS_PRINT_FROM_ANOTHER_FEATURE_ENABLED", false);
	}
}
