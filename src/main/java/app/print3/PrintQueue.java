package app.print3;

import androidx.lifecycle.D_2;

import com.galneto.retail.domain.print.model.PrintTaskInput;

import mm.N_2;

public interface PrintQueue {

    /**
     * Varargs: callers may pass zero, one or many tasks.
     */
    void submitJobs(PrintTaskInput... jobs);

    void clear();

    void refresh();

    N_2 getErrorsFlow();

    N_2 getJobsFlow();

    D_2 getJobsLiveData();
}
