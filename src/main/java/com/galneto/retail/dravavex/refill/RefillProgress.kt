package com.galneto.retail.dravavex.refill

import com.galneto.retail.domain.refill.model.RefillProgressUnitModel

/**
 * Represents refill progress status
 *
 * @property selected the number of selected items
 * @property total the total number of items
 * @property unit the refill progress unit model type
 */
data class RefillProgress(val selected: Int, val total: Int, val unit: RefillProgressUnitModel)
