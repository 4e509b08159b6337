/*
 * Local-side TransactionsException that can also carry the underlying cause, null by default.
 */
package com.syrono.data.transactions.exceptions

import com.syrono.model.ErrorType

data class TransactionsLocalException(
    override val errorType: ErrorType,
    override val message: String?,
    override val cause: Throwable? = null,
) : TransactionsException(errorType, message)
