package com.syrono.data.transactions.datasource.impl.local

import com.syrono.data.transactions.datasource.impl.local.entities.CallingCode

import java.util.Comparator

internal class TransactionsLocalDataSourceImplStoreInitialConfigurationInlinedSortedByClosure2 : Comparator<CallingCode> {
    override fun compare(a: CallingCode, b: CallingCode): Int = compareValues(a.name, b.name)
}
