/*
 * Holds a business's settings as a Serializable data class with mutable properties.
 */
package com.syrono.model

import java.io.Serializable

/**
 * Every parameter has a default; only isGeolocationEnabled is non-null, and idRequiredFields
 * starts as an empty list.
 */
data class BusinessConfiguration(
    var name: String? = null,
    var identificationId: String? = null,
    var welcomeMessage: String? = null,
    var logoLight: String? = null,
    var idRequiredFields: List<IdRequiredField>? = emptyList(),
    var minimumAppVersion: String? = null,
    var phonePinTimeout: Int? = null,
    var phoneRetryAttemptLimit: Int? = null,
    var phoneUseAutomaticBypass: Boolean? = null,
    var clientGuid: String? = null,
    var redirectBackLink: String? = null,
    var completedMessage: String? = null,
    var isGeolocationEnabled: Boolean = false,
) : Serializable
