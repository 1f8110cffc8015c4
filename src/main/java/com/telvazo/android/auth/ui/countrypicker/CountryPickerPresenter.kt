/*
 * Builds and filters the country picker's lists and hands the results to CountryPickerView.
 * getCountryList zips the rank-sorted popular countries and the remaining ones around the
 * allCountries group entry. getSearchResult filters by name prefix or dial-code substring. Both
 * keep their subscriptions in one shared composite, so unSubscribe cancels all pending work at
 * once.
 */
package com.telvazo.android.auth.ui.countrypicker

import com.telvazo.android.auth.common.extension.oldObservableComputation
import com.telvazo.android.auth.ui.countrypicker.model.Country
import com.telvazo.android.auth.ui.countrypicker.model.CountryGroup
import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class CountryPickerPresenter(private val view: CountryPickerView) {
    val subscriptions = CompositeSubscription()
    private var searchSubscription: Subscription? = null

    /**
     * For countries A (popular, rank 2), B (popular, rank 1) and C, the view receives [B, A,
     * allCountries, C], with the group entry separating the two sections.
     */
    fun getCountryList(countryList: List<Country>, allCountries: CountryGroup) {
        val popularSub = popularObservable(countryList)
        val nonPopularSub = nonPopularObservable(countryList)
        val zipResult = Observable.zip<List<Country>, List<Country>, List<ICountry>>(popularSub, nonPopularSub) { popular: List<Country>, nonPopular: List<Country> ->
            val results = mutableListOf<ICountry>()
            results.addAll(popular)
            results.add(allCountries)
            results.addAll(nonPopular)
            results
        }.let { oldObservableComputation<List<ICountry>>().call(it) }
            .subscribe { list -> view.showDefaultCountry(list) }

        subscriptions.add(zipResult)
    }

    fun getSearchResult(countryList: List<Country>, query: String?) {
        // Removing the previous search from the composite also unsubscribes it, so an earlier
        // query still in flight cannot overwrite the results of the newer one.
        searchSubscription?.let { subscriptions.remove(it) }
        when {
            query.isNullOrEmpty() -> view.showDefaultCountryList()
            else -> {
                val subscription = Observable.from(countryList)
                    .filter { it.name.startsWith(query, true) || it.dialCode.contains(query, true) }
                    .toList()
                    .let { oldObservableComputation<List<Country>>().call(it) }
                    .subscribe {
                        when {
                            it.isEmpty() -> view.showCountryNoSearchResult()
                            else -> view.showCountrySearchResult(it)
                        }
                    }

                subscriptions.add(subscription)
                searchSubscription = subscription
            }
        }
    }

    fun nonPopularObservable(countryList: List<Country>): Observable<List<Country>> = Observable.from(countryList)
        .filter { country -> !country.isPopularCountry }
        .toList()

    /**
     * Sorts ascending by popularityRank, so ranks 3, 1, 2 come out as 1, 2, 3.
     */
    fun popularObservable(countryList: List<Country>): Observable<List<Country>> =
        Observable.from(countryList)
            .filter { country -> country.isPopularCountry }
            .toSortedList { country1: Country, country2: Country -> country1.popularityRank - country2.popularityRank }

    fun unSubscribe() {
        subscriptions.unsubscribe()
    }
}
