/*
 * Fills a RecyclerView with countries, inflating one row per item and setting its flag, name and
 * code. Tapping a row passes that Country to the callback given at construction, which each
 * ViewHolder receives when it is created.
 */
package com.obvaria.asphalt.inputFields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.R

class CountryAdapter(
    private val countries: List<Country>,
    private var onCountrySelectedListener: (Country) -> Unit
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(countries[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.asphalt_item_country_phone, parent, false)
        return ViewHolder(view, onCountrySelectedListener)
    }

    override fun getItemCount(): Int = countries.size

    class ViewHolder(private val view: View, val onCountrySelectedListener: (Country) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bindView(country: Country) {
            view.findViewById<ImageView>(R.id.iv_item_country_flag).setImageBitmap(country.flag)
            view.findViewById<TextView>(R.id.tv_item_country_name).text = country.name
            view.findViewById<TextView>(R.id.tv_item_country_code).text = country.code
            // The click listener is set again on every bind, so a recycled row reports the country
            // it shows now, not the one it was first bound to.
            view.setOnClickListener {
                onCountrySelectedListener.invoke(country)
            }
        }
    }
}
