package com.syrono.identification.parser

/**
 * Each part starts as an empty string but may be set to null.
 */
data class Names(
    /** First name */
    var firstName: String? = "",
    /** Middle name */
    var middleName: String? = "",
    /** Last name */
    var lastName: String? = ""
)
