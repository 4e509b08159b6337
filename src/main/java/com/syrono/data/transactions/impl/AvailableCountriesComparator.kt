/*
 * Comparator that orders IdCountry values by their name using compareValues.
 */
package com.syrono.data.transactions.impl

import com.syrono.model.IdCountry

class AvailableCountriesComparator : Comparator<IdCountry> {

    override fun compare(o1: IdCountry, o2: IdCountry): Int {
        return compareValues(o1.name, o2.name)
    }
}
