package app.print;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import com.galneto.retail.domain.print.model.PrintJobModel;
import com.galneto.retail.domain.print.model.PrintTaskInput;

import java.util.List;

/**
 * Print operations; print and createJobs return a Completable rather than a direct
 * result.
 */
public interface PrintService {
    Maybe<PrintJobModel> getSettings();

    Completable print(PrintJobModel printJobModel, PrintJobModel.JobStatus jobStatus);

    void stop();

    Completable createJobs(List<PrintTaskInput> list);
}
