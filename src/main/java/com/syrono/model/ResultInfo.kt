/*
 * Serializable request result: a status plus either optional extra string data on success or an
 * error type and message on failure, normally built through the companion factories.
 */
package com.syrono.model

import java.io.Serializable

data class ResultInfo (
    val status: RequestStatus,
    val extraData: Map<String, String>? = null,
    val errorType: ErrorType? = null,
    val message: String? = null,
) : Serializable {
    /**
     * Names the keys for extraData entries, with description holding the key string, such as
     * "errorType".
     */
    enum class ExtraData(val description: String) {
        PICTURES("pictures"),
        MESSAGE("message"),
        ERROR_TYPE("errorType")

    }

    companion object {
        /**
         * Leaves errorType and message null.
         */
        fun success(extraData: Map<String, String>? = null): ResultInfo{
            return ResultInfo(RequestStatus.SUCCESS, extraData)
        }
        /**
         * Leaves extraData null, so an error carries its details only in errorType and message.
         */
        fun error(errorType: ErrorType? = null, message: String? = null): ResultInfo {
            return ResultInfo(RequestStatus.ERROR, errorType = errorType, message = message)
        }
    }
}
