/*
 * Converts a data-layer database details record into the domain DatabaseDetailsModel by copying
 * its five fields by name, with no conversion or checks.
 */
package com.galneto.retail.domain.diagnostics.mapper

import com.galneto.retail.data.diagnostics.db.model.DatabaseDetailsDataModel
import com.galneto.retail.domain.diagnostics.model.DatabaseDetailsModel

class DatabaseDetailsMapper {

    /**
     * The mapper holds no state, so the result depends only on dataModel and one instance can map
     * any number of records.
     */
    fun mapDataModelToModel(dataModel: DatabaseDetailsDataModel): DatabaseDetailsModel {
        return DatabaseDetailsModel(
                absolutePath = dataModel.absolutePath,
                status = dataModel.status,
                version = dataModel.version,
                sizeKb = dataModel.sizeKb,
                lastModified = dataModel.lastModified
        )
    }
}
