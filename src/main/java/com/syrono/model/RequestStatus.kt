/*
 * Two-way request outcome, which ResultInfo.isSuccessful compares against SUCCESS.
 */
package com.syrono.model

enum class RequestStatus {
    SUCCESS, ERROR
}
