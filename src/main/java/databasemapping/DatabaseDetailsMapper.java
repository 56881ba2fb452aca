/*
 * Copies the path, status, version, size in kilobytes and last-modified value, field by field,
 * from the app.database3 details into the app.printdb DatabaseDetails type.
 */
package databasemapping;

import kotlin.jvm.internal.Intrinsics;

import app.printdb.DatabaseDetails;

public final class DatabaseDetailsMapper {
    public final DatabaseDetails map(app.database3.DatabaseDetails dataModel) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        return new DatabaseDetails(dataModel.getAbsolutePath(), dataModel.getStatus(), dataModel.getVersion(), dataModel.getSizeKb(), dataModel.getLastModified());
    }
}
