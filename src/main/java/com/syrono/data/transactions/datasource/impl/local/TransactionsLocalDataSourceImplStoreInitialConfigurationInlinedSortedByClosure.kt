package com.syrono.data.transactions.datasource.impl.local

import com.syrono.data.transactions.datasource.impl.local.entities.Country as EntityCountry

import java.util.Comparator

internal class TransactionsLocalDataSourceImplStoreInitialConfigurationInlinedSortedByClosure: Comparator<EntityCountry> {
    override fun compare(a: EntityCountry, b: EntityCountry): Int = compareValues(a.name, b.name)
}
