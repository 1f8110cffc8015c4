/*
 * Handles a tap on a VOD search result row. The row's click callback runs first, and then one of
 * two screens may open. A true status in the maintenance config opens the on-demand deep link.
 * Otherwise the CTA app link opens only when vod_sunset is stored as false.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.maintenance.MaintenanceVODResponse;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import kotlin.jvm.functions.Function0;

/**
 * MultiClickListener's case 3, the click of VodSearchResultItem's row, moved out of it with the
 * row.
 */
public final class VodSearchResultClick implements View.OnClickListener {
    /**
     * Both fields are typed Object and are cast in onClick to VodSearchResultItem and
     * VodItemBinding, so any other type throws ClassCastException there.
     */
    public final Object item;
    public final Object binding;

    public VodSearchResultClick(Object item, Object binding) {
        this.item = item;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        VodSearchResultItem vodSearchResultItem = (VodSearchResultItem) this.item;
        final VodItemBinding vodItemBinding = (VodItemBinding) this.binding;
        Intrinsics.checkNotNullParameter(vodSearchResultItem, "this$0");
        Intrinsics.checkNotNullParameter(vodItemBinding, "$this_apply");
        Function0<UnitValue> function0 = vodSearchResultItem.clickListener;
        if (function0 != null) {
            function0.invoke();
        }
        // The second argument is a JSON text whose status is false; a status of true sends the tap
        // to maintenance ahead of the item link.
        if (GsonInstrumentation.fromJson(new Gson(), StringFormats.getString("maintenance_vod_android",
                "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we're performing some maintenance at the moment. We will back soon.\", \"button_en\": \"Let's watch live shows\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\", \"button_id\": \"Nonton acara live dulu\"}"),
                MaintenanceVODResponse.class).getStatus()) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("goplay://ondemand"));
            intent.putExtra("KEY_IS_FROM_SEARCH_ACTIVITY", true);
            vodItemBinding.getRoot().getContext().startActivity(intent);
        } else if (!GoPlay.AppHolder.getInstance2().getPreferences().getBoolean("vod_sunset", true)) {
            // The preference defaults to true when unset, so a missing flag opens nothing.
            Intent intent2 = new Intent(vodItemBinding.getRoot().getContext(), HomeActivity2.class);
            // The item's CTA app link becomes the data of an explicit VIEW intent to
            // HomeActivity2, unlike the maintenance intent, which names no component.
            intent2.setData(Uri.parse(vodSearchResultItem.data.getCta().getAppLink()));
            intent2.setAction("android.intent.action.VIEW");
            intent2.putExtra("KEY_IS_FROM_SEARCH_ACTIVITY", true);
            vodItemBinding.getRoot().getContext().startActivity(intent2);
        }
    }
}
