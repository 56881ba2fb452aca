package app.print;

import Rn.AccessResponseThread;
import Rn.PrintSettings;

import com.galneto.retail.domain.print.model.PrintJobModel;

import java.util.List;

/**
 * Print operations; print and createJobs return an AccessResponseThread rather than a direct
 * result.
 */
public interface PrintService {
    PrintSettings getSettings();

    AccessResponseThread print(PrintJobModel printJobModel, PrintJobModel.JobStatus jobStatus);

    void stop();

    AccessResponseThread createJobs(List list);
}
