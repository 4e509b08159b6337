package com.syrono.data.transactions.datasource.impl.local

import com.syrono.data.transactions.model.Country

import java.util.Comparator

internal class TransactionsLocalDataSourceImplGetCountryListInlinedSortedByClosure : Comparator<Country>{
    override fun compare(a: Country, b: Country): Int = compareValues(a.name, b.name)
}
