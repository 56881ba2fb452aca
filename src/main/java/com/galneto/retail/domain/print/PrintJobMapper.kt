/*
 * Copies print jobs between the stored entity form and the in-memory model, one field at a time in
 * each direction.
 */
package com.galneto.retail.domain.print

import com.galneto.retail.data.dravavex.PrintJobEntity

/**
 * Converts between [PrintJob] model objects and [PrintJobEntity] objects.
 */
object PrintJobMapper {

    @JvmStatic
    fun mapEntityListToModel(entityList: List<PrintJobEntity>) : MutableList<PrintJob> {
        // Maps through a sequence but materializes at once into a new mutable list; an empty input
        // gives an empty list.
        return entityList.asSequence()
                .map(PrintJobMapper::mapEntityToModel)
                .toMutableList()
    }

    @JvmStatic
    fun mapEntityToModel(entity: PrintJobEntity): PrintJob {
        return PrintJob().apply {
            _id = entity._id
            gtin = entity.gtin
            serial = entity.serial ?: 0L
            groupId = entity.groupId ?: ""
            groupName = entity.groupName ?: ""
            status = entity.status
            createdDate = entity.createdDate
            updatedDate = entity.updatedDate
            shipmentExternRef = entity.shipmentExternRef
        }
    }

    @JvmStatic
    fun mapModelToEntity(model: PrintJob): PrintJobEntity {
        return PrintJobEntity(
                _id = model._id,
                gtin = model.gtin,
                serial = model.serial,
                groupId = model.groupId,
                groupName = model.groupName,
                status = model.status,
                createdDate = model.createdDate,
                updatedDate = model.updatedDate,
                shipmentExternRef = model.shipmentExternRef
        )
    }
}
