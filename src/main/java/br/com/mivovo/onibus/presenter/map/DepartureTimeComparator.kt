/*
 * Orders stop arrivals by departure time, ascending, via compareValues.
 */
package br.com.mivovo.onibus.presenter.map

import transit.route.StopArrival

class DepartureTimeComparator : Comparator<StopArrival> {
    override fun compare(a: StopArrival, b: StopArrival): Int = compareValues(a.departureTime, b.departureTime)
}
