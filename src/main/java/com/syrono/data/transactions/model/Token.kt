/*
 * Holds an access and refresh token pair, each null by default.
 */
package com.syrono.data.transactions.model

data class Token(val access: String? = null, val refresh: String? = null)
