/*
 * Holds an upload result: a URL and an optional key.
 */
package com.syrono.data.transactions.model

data class UploadResponse(
    val url: String,
    val key: String? = null,
)
