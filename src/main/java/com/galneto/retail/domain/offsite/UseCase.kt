/*
 * The three offsite workflows; UseCaseMapper maps each one to an ObservationType.
 */
package com.galneto.retail.domain.offsite

enum class UseCase {
    COUNT,
    SEND,
    RECEIVE
}
