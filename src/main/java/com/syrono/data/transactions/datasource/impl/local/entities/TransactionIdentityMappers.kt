/*
 * Turns Room identity projections into domain VerificationData. toVerificationData maps the stored
 * identity through toIdentityModel, then adds its phone numbers, emails and documents with their
 * liveness attempts, and attaches filtered business metadata and an optional location.
 * toVerificationDataBiometrics keeps only the documents, placed on a fresh default Identity.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.data.transactions.model.Location
import com.syrono.data.transactions.model.TransactionMetadata
import com.syrono.data.transactions.model.VerificationData
import com.syrono.data.transactions.model.addDocument
import com.syrono.data.transactions.model.addEmail
import com.syrono.data.transactions.model.addPhoneNumber

/** Converts a Room [TransactionIdentity] projection to a domain [VerificationData]. */
internal fun TransactionIdentity.toVerificationData(): VerificationData {
    // The scalar fields come from toIdentityModel, and the child lists below are added to this
    // same instance, so it has to exist first.
    val identityModel = identity.toIdentityModel()

    phoneNumbers.forEach { identityModel.addPhoneNumber(it.phoneNumber) }
    emails.forEach { identityModel.addEmail(it.email) }
    // Liveness attempts are attached to each mapped document inside apply, before it is added.
    documentWithLiveness.forEach { documentWithLiveness ->
        identityModel.addDocument(documentWithLiveness.document.toIdentityDocument().apply {
            // A null or empty attempt list leaves livenessActionAttempts as toIdentityDocument set
            // it. Otherwise each attempt becomes a one-entry map, and a null isValid counts as
            // false. For example, attempts (A, true) and (B, null) give [{A=true}, {B=false}].
            documentWithLiveness.livenessActionAttempt
                ?.takeIf { it.isNotEmpty() }
                ?.let { attempts ->
                    this.livenessActionAttempts = LivenessActionAttempts().also { result ->
                        attempts.forEach { attempt ->
                            result.add(mutableMapOf(attempt.action to (attempt.isValid == true)))
                        }
                    }
                }
        })
    }

    // The two internal keys are dropped, and a map left empty becomes null. A location is built
    // only when lat is non-null, and lon is passed through as it is.
    return VerificationData(
        identity = identityModel,
        metadata = businessMetadata.toMap()
            .filterNot { (key, _) -> key == "TRANSACTION_ID_KEY" || key == "ID_TYPE_KEY" }
            .toMutableMap()
            .takeIf { it.isNotEmpty() },
        transactionId = identity.id,
        transactionMetadata = TransactionMetadata(
            location = identity.lat?.let { Location(lat = it, lon = identity.lon) },
        ),
    )
}

/**
 * Converts a Room [TransactionIdentity] projection to [VerificationData]
 * containing only a default [com.syrono.data.transactions.model.Identity] with documents — no phone numbers,
 * emails, or metadata.
 */
internal fun TransactionIdentity.toVerificationDataBiometrics(): VerificationData {
    // toIdentityModel is not used here, so the scalar identity fields keep the Identity()
    // defaults.
    val identityModel = com.syrono.data.transactions.model.Identity()

    documentWithLiveness.forEach { aggregate ->
        identityModel.addDocument(
            aggregate.document.toIdentityDocument().apply {
                // This is the same attempt conversion as in toVerificationData.
                aggregate.livenessActionAttempt
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { attempts ->
                        livenessActionAttempts = LivenessActionAttempts().also { result ->
                            attempts.forEach { attempt ->
                                result.add(mutableMapOf(attempt.action to (attempt.isValid == true)))
                            }
                        }
                    }
            },
        )
    }

    // metadata and transactionMetadata are left at the constructor's defaults.
    return VerificationData(identity = identityModel, transactionId = identity.id)
}

/** Converts a Room [Identity] entity to a domain [com.syrono.data.transactions.model.Identity]. */
internal fun Identity.toIdentityModel(): com.syrono.data.transactions.model.Identity =
    com.syrono.data.transactions.model.Identity(
        investorType = investorType,
        isAccreditedInvestor = isAccreditedInvestor,
        isPhoneValidated = isPhoneValidated,
        firstName = firstName,
        lastName = lastName,
        middleName = middleName,
        alias = alias,
        clientGuid = clientGuid,
        gender = gender,
        countryCode = countryCode,
        birthDate = birthDate,
        deathDate = deathDate,
        birthLocation = birthLocation,
        medicalLicense = medicalLicense,
        ssn = ssn,
        tin = tin,
    )
