/*
 * Contract for a print queue: callers submit, clear or refresh jobs and observe state through two
 * StateFlows and a Boolean LiveData.
 */
package app.print3;

import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.print.model.PrintTaskInput;

import app.printer4.PrinterStatus2;
import com.galneto.retail.dravavex.printer.RfidPrinter;

import kotlinx.coroutines.flow.StateFlow;

public interface PrintQueue {

    void submitJobs(PrintTaskInput... jobs);

    void clear();

    void refresh();

    StateFlow<RfidPrinter> getErrorsFlow();

    StateFlow<PrinterStatus2> getJobsFlow();

    LiveData<Boolean> getJobsLiveData();
}
