package com.galneto.retail.dravavex.printer;

import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.dravavex.domain.model.PrintJobStatus;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;

/**
 * A PrintQueue is responsible for all communication with the print queue.
 */
public interface PrintQueue {

   /**
    * Value of 0 for the timestamp argument of the since-queries.
    */
   long START_TIMESTAMP = 0;

   /**
    * Jobs are identified by start number in queueing, status updates and deletion.
    */
   Completable queuePrintJobs(final Collection<Long> startNumbers);

   Completable putPrintJobs(final List<PrintJob> jobs);
   Completable setPrintJobStatus(final long startNumber, final PrintJobStatus status);
   Completable deletePrintJobs(final Collection<Long> startNumbers);

   /**
    * Get the jobs since the supplied timestamp, categorized by status.
    */
   Observable<Map<PrintJobStatus, List<PrintJob>>> getPrintJobsMapSince(long timestamp);

   Observable<List<PrintJob>> getPrintJobsSince(long timestamp);
   Observable<PrintJob> getNextQueuedPrintJob();

   void stop();
}
