package com.syrono.data.transactions.impl

import com.syrono.model.IdCountry

class AvailableCountriesComparator<T> : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as IdCountry).name, (o2 as IdCountry).name)
    }
}
