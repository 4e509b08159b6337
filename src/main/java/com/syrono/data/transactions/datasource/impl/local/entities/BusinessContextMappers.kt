/*
 * Turns a domain business context into its Room row, tagged with the transaction it belongs to.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * The model's id becomes the primary key business_context_id, and the transactionId argument fills
 * a column the model does not carry. Every other field is copied unchanged.
 */
fun com.syrono.data.transactions.model.BusinessContext.toBusinessContextEntity(transactionId: String): BusinessContext {
    return BusinessContext(
        businessContextId = this.id,
        transactionId = transactionId,
        created = this.created,
        updated = this.updated,
        isActive = this.isActive,
        name = this.name,
        status = this.status,
        isInvestorBusiness = this.isInvestorBusiness,
        isResellerClient = this.isResellerClient,
        businessType = this.businessType,
        implementationType = this.implementationType,
        email = this.email,
        countryCode = this.countryCode,
        defaultWorkflow = this.defaultWorkflow,
        minimumAppVersion = this.minimumAppVersion,
        isGeolocationEnabled = this.isGeolocationEnabled
    )
}
