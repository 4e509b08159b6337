/*
 * Abstract base exception carrying an ErrorType beside the optional message.
 */
package com.syrono.data.transactions.exceptions

import com.syrono.model.ErrorType

abstract class TransactionsException(
    open val errorType: ErrorType,
    open override val message: String?
) : Exception(message)
