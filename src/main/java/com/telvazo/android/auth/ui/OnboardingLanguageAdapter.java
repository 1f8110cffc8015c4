/*
 * RecyclerView adapter listing the default onboarding languages with a flag, name and check mark
 * per row. The list is built once in the constructor, and the selected state lives on each
 * Language object; a click rewrites those flags so only the clicked row is selected, refreshes
 * every row and passes the clicked language to the listener. Row ids come from each language's
 * icon resource.
 */
package com.telvazo.android.auth.ui;

import app.support.CommonUtils;
import app.support.CountryItemBinding;
import app.support.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OnboardingLanguageAdapter extends RecyclerView.Adapter<OnboardingLanguageAdapter.CountryView> {
    private final OnboardingLanguageChangeListener listener;

    /**
     * The adapter itself never adds or removes rows after construction.
     */
    private final List<Language> countries;

    public static final OnboardingLanguageAdapter.Companion Companion = new OnboardingLanguageAdapter.Companion(
            (DefaultConstructorMarker)null);

    public CountryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(parent, "parent",  R.layout.authui_onboard_country_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CountryView(view);
    }

    public void onBindViewHolder(CountryView holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindView(countries.get(position));
    }

    public long getItemId(int position) {
        // The icon resource doubles as the stable id, so two languages sharing an icon would share
        // an id.
        return countries.get(position).getIcon();
    }

    // Stable ids are always on, whatever is passed.
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    public int getItemCount() {
        return countries.size();
    }

    public final List<Language> getCountries() {
        return countries;
    }

    public final OnboardingLanguageChangeListener getListener() {
        return listener;
    }

    public OnboardingLanguageAdapter(OnboardingLanguageChangeListener listener, Language selectedCountry) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.listener = listener;
        countries = Companion.onBoardCountries(selectedCountry);
    }

    public final class CountryView extends RecyclerView.ViewHolder {
        private final CountryItemBinding binding;

        public final void bindView(final Language country) {
            Intrinsics.checkNotNullParameter(country, "country");
            CountryItemBinding binding = this.binding;
            OnboardingLanguageAdapter adapter = OnboardingLanguageAdapter.this;
            binding.countryFlag.setImageResource(country.getIcon());
            binding.countryName.setText(country.getName());
            // The check mark follows the isSelected flag of the list entry at the holder's adapter
            // position.
            if (adapter.getCountries().get(this.getAdapterPosition()).isSelected()) {
                binding.checkCountryIcon.setImageDrawable(ContextCompat.getDrawable(binding.rootView.getContext(), R.drawable.auth_ic_checkmark_enabled));
            } else {
                binding.checkCountryIcon.setImageDrawable(ContextCompat.getDrawable(binding.rootView.getContext(), R.drawable.auth_ic_checkmark_disabled));
            }

            // Rebinding replaces the click listener, so it always captures the country last bound
            // to this row.
            this.itemView.setOnClickListener(v -> handleCountryClick(OnboardingLanguageAdapter.this, country, this, v));
        }

        // Selects only the clicked row, refreshes every row and reports the chosen country.
        private final void handleCountryClick(OnboardingLanguageAdapter this$0, final Language country, final OnboardingLanguageAdapter.CountryView this$1, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(country, "$country");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            Iterable countries = (Iterable)this$0.getCountries();
            int index = 0;
            Iterator iterator = countries.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                int position = index++;
                // Only true after the int counter wraps past its maximum, so it guards against
                // overflow in very long lists.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                Language language = (Language)item;
                // Example: with three rows and a click on position 1, the flags become false,
                // true, false and rows 0, 1 and 2 are each notified. A holder without a position
                // (NO_POSITION, -1) matches no index, leaving every row unselected.
                language.setSelected(position == this$1.getAdapterPosition());
                this$0.notifyItemChanged(position);
            }

            // Called after all flags are updated, so the listener sees the new selection in
            // getCountries.
            this$0.getListener().onSelected(country);
        }

        public CountryView(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Binds the row's child views once; bindView reuses them for each language.
            binding = CountryItemBinding.bind(itemView);
        }
    }

    public static final class Companion {
        // Default countries, with the one matching the given language's code marked as selected.
        public final List<Language> onBoardCountries(Language selectedCountry) {
            List listPairs;
            if (selectedCountry == null) {
                // No selection given: the default list is returned unchanged, with whatever flags
                // its entries already carry.
                listPairs = Language.Companion.getDefaultCountries();
            } else {
                Iterable defaultCountries = (Iterable)Language.Companion.getDefaultCountries();
                // Initial capacity is the source size when it is a Collection, otherwise 10.
                Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(defaultCountries, 10)));
                Iterator iterator = defaultCountries.iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    Language language = (Language)item;
                    // areEqual handles null codes; every entry whose code matches is marked, so
                    // duplicate codes would mark several rows.
                    language.setSelected(Intrinsics.areEqual(language.getCode(), selectedCountry.getCode()));
                    destination.add(language);
                }

                listPairs = (List)destination;
            }

            return listPairs;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
