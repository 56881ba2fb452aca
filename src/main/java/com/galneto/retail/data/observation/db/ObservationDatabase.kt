package com.galneto.retail.data.observation.db

import A1.r_2
import app.observation.ObservationDaoBase

abstract class ObservationDatabase : r_2() {

    /**
     * Abstract so that the concrete subclass supplies the observation DAO.
     */
    abstract val observationDao: ObservationDaoBase

    companion object
}
