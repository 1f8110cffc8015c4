/*
 * Loads the country list from the raw auth_countries JSON and gives each country a flag image cut
 * from a single tall sprite bitmap. The sprite is split into 219 rows of equal height. The country
 * at list index n gets row n, so the JSON order must match the sprite order. A row that would run
 * past the bitmap falls back to the id_flag drawable. countriesJson() returns the raw text,
 * getAllCountries() returns every country, and getCountry() returns the one whose dial code
 * matches.
 */
package com.telvazo.android.auth.common.extension;

import app.support.LogHub;
import app.support.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.countrypicker.model.Countries;
import com.telvazo.android.auth.ui.countrypicker.model.Country;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Instrumented
public final class AssetExtKt {

    public static final String countriesJson(Context $this$countriesJson) throws IOException {
        Intrinsics.checkNotNullParameter($this$countriesJson, "<this>");
        InputStream resourceStream = $this$countriesJson.getResources().openRawResource(R.raw.auth_countries);
        Intrinsics.checkNotNullExpressionValue(resourceStream, "resources.openRawResource(R.raw.auth_countries)");
        // Unlike the two methods below, a read failure here propagates as an IOException instead
        // of being logged.
        String json = new IOUtils().toString(resourceStream);
        Intrinsics.checkNotNullExpressionValue(json, "IOUtils().toString(resourceStream)");
        return json;
    }

    /**
     * Retrieve all the available countries from the raw countries resource
     */
    public static final List<Country> getAllCountries(Resources $this$getAllCountries, IOUtils ioUtils) {
        Intrinsics.checkNotNullParameter($this$getAllCountries, "<this>");
        Intrinsics.checkNotNullParameter(ioUtils, "ioUtils");
        InputStream resourceStream = $this$getAllCountries.openRawResource(R.raw.auth_countries);
        Intrinsics.checkNotNullExpressionValue(resourceStream, "this.openRawResource(R.raw.auth_countries)");
        ArrayList<Country> countryList = new ArrayList<>();

        try {
            String providedCountriesJson = ioUtils.toString(resourceStream);
            countryList.addAll(Countries.Companion.buildAll(providedCountriesJson).getCountryList());
        } catch (IOException ex) {
            LogHub.logThrowable(ex);
        }

        // The flags drawable holds 219 flags stacked vertically
        Bitmap bitmap=BitmapFactoryInstrumentation.decodeResource($this$getAllCountries,R.drawable.flags);
        // Integer division: a 4380 px sprite gives 20 px rows. The sprite must be at least 219 px
        // high for a row to have any height.
        int flag = bitmap.getHeight() / 219;

        int cutFrom = 0;
        Iterator<Country> iterator = countryList.iterator();

        while(iterator.hasNext()) {
            Country it = iterator.next();
            int cutTo = cutFrom + flag;
            // Example: with 20 px rows on a 4380 px sprite, index 218 takes y 4360 to 4380, and a
            // 220th country falls back. After the first fallback, cutFrom stops advancing, so
            // every later country falls back too.
            if (cutTo <= bitmap.getHeight()) {
                it.setImage(Bitmap.createBitmap(bitmap, 0, cutFrom, bitmap.getWidth(), flag));
                cutFrom = cutTo;
            } else {
                it.setImage(BitmapFactoryInstrumentation.decodeResource($this$getAllCountries,R.drawable.id_flag));
            }
        }

        return countryList;
    }

    public static final Country getCountry(Resources $this$getCountry, IOUtils ioUtils, String countryCode) {
        Intrinsics.checkNotNullParameter($this$getCountry, "<this>");
        Intrinsics.checkNotNullParameter(ioUtils, "iOUtils");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        InputStream resourceStream = $this$getCountry.openRawResource(R.raw.auth_countries);
        Intrinsics.checkNotNullExpressionValue(resourceStream, "this.openRawResource(R.raw.auth_countries)");
        ArrayList allCountries = new ArrayList();

        try {
            String providedCountriesJson = ioUtils.toString(resourceStream);
            allCountries.addAll(Countries.Companion.buildAll(providedCountriesJson).getCountryList());
        } catch (IOException ex) {
            LogHub.logThrowable(ex);
        }
        int position = 0;
        int index = 0;
        Iterator iterator = allCountries.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            // The overflow check guards the index counter. The loop does not break, so if several
            // countries share a dial code, the last one wins.
            int itr = index++;
            if (itr < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // An exact string comparison against each country's dial code.
            if (((Country)item).getDialCode().equals(countryCode)) {
                position = itr;
            }
        }

        // With no match, position stays 0 and the first country is returned. An empty list makes
        // get(0) throw IndexOutOfBoundsException.
        Object countryItem = allCountries.get(position);
        Intrinsics.checkNotNullExpressionValue(countryItem, "allCountries.get(position)");
        Country country = (Country) countryItem;
        Bitmap bitmap=BitmapFactoryInstrumentation.decodeResource($this$getCountry,R.drawable.flags);
        int flag = bitmap.getHeight() / 219;
        // Uses the same slicing and id_flag fallback as getAllCountries: position 3 with 20 px flags
        // starts at y = 60.
        if (position * flag + flag <= bitmap.getHeight()) {
            country.setImage(Bitmap.createBitmap(bitmap, 0, position * flag, bitmap.getWidth(), flag));
        } else {
            country.setImage(BitmapFactoryInstrumentation.decodeResource($this$getCountry,R.drawable.id_flag));
        }
        return country;
    }
}
