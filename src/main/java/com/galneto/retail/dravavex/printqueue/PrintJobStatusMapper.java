package com.galneto.retail.dravavex.printqueue;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.domain.model.PrintJobStatus;

/**
 * Maps a {@link PrintJobStatus} to the texts and colour the print queue shows for it.
 */
final class PrintJobStatusMapper {

	private PrintJobStatusMapper() {
	}

	/**
	 * The label of a job's status; 0 (no text) for a job without a status.
	 */
	@StringRes
	static int getStatusLabel(@Nullable PrintJobStatus status) {
		if (status == null) {
			return 0;
		}
		switch (status) {
			case QUEUED:
				return R.string.print_job_status_queued;
			case PRINTING:
				return R.string.print_job_status_printing;
			case FAILED:
				return R.string.print_job_status_failed;
			case DONE:
			default:
				return R.string.print_job_status_done;
		}
	}

	/**
	 * The colour of a job's status label: active while printing, red when failed; 0 (none) for a
	 * job without a status.
	 */
	@ColorRes
	static int getStatusColor(@Nullable PrintJobStatus status) {
		if (status == null) {
			return 0;
		}
		switch (status) {
			case PRINTING:
				return R.color.print_queue_active;
			case FAILED:
				return R.color.darker_red;
			case QUEUED:
			case DONE:
			default:
				return R.color.print_queue_inactive;
		}
	}

	/**
	 * The title of the queue's section that holds the jobs with this status.
	 */
	@StringRes
	static int getTitleRes(PrintJobStatus status) {
		switch (status) {
			case QUEUED:
				return R.string.print_job_status_queued;
			case PRINTING:
				return R.string.print_queue_now_printing;
			case FAILED:
				return R.string.print_job_status_failed;
			case DONE:
			default:
				return R.string.print_queue_recently_finished;
		}
	}
}
