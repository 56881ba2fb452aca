package com.galneto.retail.dravavex.printqueue;

import com.galneto.retail.domain.print.PrintJob;

/**
 * Print queue item listener interface to describe all possible actions on a
 * {@link PrintJob} in the print queue.
 */
public interface PrintQueueItemListener {

	/**
	 * Called when the print job is tapped.
	 *
	 * @param printJob the {@link PrintJob}.
	 */
	void onPrintJobTapped(PrintJob printJob);

	/**
	 * Called when the selection changed.
	 *
	 * @param printJob  the {@link PrintJob}.
	 */
	void onChangeSelection(PrintJob printJob);

	/**
	 * Called when multi selection mode started.
	 *
	 * @param printJob the {@link PrintJob}.
	 * @return <code>true</code> if the selection mode should continue.
	 */
	boolean onStartSelectionMode(PrintJob printJob);
}
