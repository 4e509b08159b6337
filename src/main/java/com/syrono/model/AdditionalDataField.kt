/*
 * Lists additional-data fields, each paired with a snake_case string, and maps a string back to
 * its field through a table built once from every entry.
 */
package com.syrono.model

/**
 * Enum containing all defined fields for additional data
 * Each item is associated with its description
 */
enum class AdditionalDataField(val description: String) {
    INVESTOR_TYPE("investor_type"),
    IS_ACCREDITED_INVESTOR("is_accredited_investor"),
    IS_PHONE_VALIDATED("is_phone_validated"),
    FIRST_NAME("first_name"),
    LAST_NAME("last_name"),
    MIDDLE_NAME("middle_name"),
    ALIAS("alias"),
    CLIENT_GUID("client_guid"),
    GENDER("gender"),
    COUNTRY_CODE("country_code"),
    BIRTH_DATE("birth_date"),
    DEATH_DATE("death_date"),
    BIRTH_LOCATION("birth_location"),
    PHONE_NUMBER("phone_number"),
    EMAIL("email"),
    MEDICAL_LICENSE("medical_license"),
    SSN("ssn"),
    TIN("tin"),
    DUI_NUMBER("dui_number");

    companion object {
        /**
         * Keys are the descriptions, which are all distinct here; on a clash, associateBy would
         * keep the last entry.
         */
        private val mapping = AdditionalDataField.values().associateBy(AdditionalDataField::description)

        /**
         * The lookup is case-sensitive, so unknown input such as "First_Name" returns null.
         */
        fun fromDescription(description: String) = mapping[description]
    }
}
