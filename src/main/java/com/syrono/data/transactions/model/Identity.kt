package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class Identity(
        @SerializedName("investor_type")
        var investorType: String? = null,
        @SerializedName("is_accredited_investor")
        var isAccreditedInvestor: String? = null,
        @SerializedName("is_phone_validated")
        var isPhoneValidated: Boolean? = null,

        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null,
        @SerializedName("middle_name")
        var middleName: String? = null,
        var alias: String? = null,
        @SerializedName("client_guid")
        var clientGuid: String? = null,
        var gender: String? = null,
        @SerializedName("country_code")
        var countryCode: String? = null,

        @SerializedName("birth_date")
        var birthDate: String? = null,
        @SerializedName("death_date")
        var deathDate: String? = null,
        @SerializedName("birth_location")
        var birthLocation: String? = null,

        // Professionals identities
        @SerializedName("medical_license")
        var medicalLicense: String? = null,

        // Tax identification information
        @SerializedName("ssn")
        var ssn: String? = null,
        @SerializedName("tin")
        var tin: String? = null,

        @SerializedName("identity_phone_numbers")
        var identityPhoneNumbers: MutableList<IdentityPhoneNumber>? = null,
        @SerializedName("identity_emails")
        var identityEmails: MutableList<IdentityEmail>? = null,
        @SerializedName("identity_addresses")
        var identityAddresses: MutableList<IdentityAddress>? = null,
        @SerializedName("identity_documents")
        var identityDocuments: MutableList<IdentityDocument>? = null
)
