/*
 * Shows country-code models whose names start with the typed text. The superclass gets no items
 * from the constructor, so the adapter starts empty. Rows appear only after the filter publishes
 * matches taken from the separate countries list, and each publish replaces the shown items.
 * getView draws each shown item's name and tags the row with its model.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.models.CountryCodeModel;

import java.util.ArrayList;

public final class CountryCodeAdapter extends ArrayAdapter<CountryCodeModel> {
    public final ArrayList<CountryCodeModel> countries;
    public final int layoutResId;
    /**
     * Matching is a case-insensitive prefix test on the name and keeps the source list's order:
     * "in" matches "India" and "Indonesia" but not "British Indian Ocean Territory".
     */
    public final Filter filter = new Filter() {
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            if (charSequence != null) {
                ArrayList arrayList = new ArrayList();
                for (CountryCodeModel next : CountryCodeAdapter.this.countries) {
                    if (next.getName().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                        arrayList.add(next);
                    }
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
                return filterResults;
            }
            // A null constraint yields empty results with count 0, so publishResults clears the
            // list and shows nothing rather than every country.
            return new Filter.FilterResults();
        }

        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Clearing first means a search with no match leaves the list empty instead of still
            // showing the previous matches.
            CountryCodeAdapter.this.clear();
            if (filterResults != null && filterResults.count > 0) {
                CountryCodeAdapter.this.addAll((ArrayList) filterResults.values);
            }
            CountryCodeAdapter.this.notifyDataSetChanged();
        }

        // Gives the text a filtering view writes back into its input when a row is chosen.
        public CharSequence convertResultToString(Object obj) {
            return ((CountryCodeModel) obj).getName();
        }
    };

    public Filter getFilter() {
        return this.filter;
    }

    public CountryCodeAdapter(Context context, int i, ArrayList<CountryCodeModel> arrayList) {
        super(context, i);
        this.layoutResId = i;
        this.countries = arrayList;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row handed back by the list is reused, and a new one is inflated only when none is
        // given.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
        }
        CountryCodeModel countryCodeModel = getItem(i);
        ((TextView) view.findViewById(R.id.text_country_name_row)).setText(countryCodeModel.getName());
        // The tag lets code that handles a row read back its CountryCodeModel.
        view.setTag(countryCodeModel);
        return view;
    }
}
