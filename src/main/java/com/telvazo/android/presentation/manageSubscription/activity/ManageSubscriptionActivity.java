/*
 * Screen telling the user where to manage a subscription: it shows Play Store texts when the
 * billing client reports a purchase and web texts otherwise. onCreate binds the views and reads
 * the stored product list from preferences. It then builds a BillingClientLifecycle for those SKU
 * ids, attaches it to the activity lifecycle and sets up the toolbar and click handlers. Finally
 * it keeps the texts in step with the purchases LiveData. The view fields and billingClient are
 * null until onCreate sets them, so the text methods work only after that.
 */
package com.telvazo.android.presentation.manageSubscription.activity;

import app.support.ClickDispatcher7;
import app.support.ClickHandler4;
import app.support.CollectionUtils;
import app.support.AvailableSkuListType2;
import app.support.InjectedViewModel;
import app.support.Intrinsics;
import app.support.MenuConfig;
import app.support.SettingsStore;
import app.support.ToolbarBinder;
import androidx.lifecycle.Observer;
import app.support.ViewModelFactory2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvazo.android.GoPlay;
import com.telvazo.android.R;
import com.telvazo.android.billing.BillingClientLifecycle;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.presentation.inAppPurchase.models.AvailableSku;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

@Instrumented
public final class ManageSubscriptionActivity extends GoPlayBaseActivity {
    public static final int INITIAL_INDEX = 0;

    public FrameLayout actionButton;
    public TextView titleTextView;
    public TextView contentTextView;
    public TextView actionButtonTextView;
    public ImageView backButton;

    /**
     * Created in onCreate for the stored SKU ids; its purchases LiveData decides which texts are
     * shown.
     */
    public BillingClientLifecycle billingClient;

    /**
     * Must be injected before onCreate reaches the view model lookup, which otherwise throws an
     * uninitialized property exception.
     */
    @Inject
    public ViewModelFactory2<InjectedViewModel> viewModelProvider;

    public void showWebSubscriptionText() {
        titleTextView.setText(R.string.manage_subscription_web_title);
        contentTextView.setText(R.string.manage_subscription_web_content);
        actionButtonTextView.setText(R.string.manage_subscription_web_action);
    }

    /**
     * Only the first purchase in the current list is checked. A null or empty list shows the web
     * texts, while a list with one or more purchases shows the Play Store texts.
     */
    public void updateSubscriptionContent() {
        List list = (List) billingClient.purchases.getValue();
        Purchase purchase = list != null ? (Purchase) CollectionsKt.firstOrNull(list) : null;
        if (purchase != null) {
            titleTextView.setText(R.string.manage_subscription_playstore_title);
            contentTextView.setText(R.string.manage_subscription_playstore_content);
            actionButtonTextView.setText(R.string.manage_subscription_playstore_action);
        } else {
            showWebSubscriptionText();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_subscription);

        View view = findViewById(R.id.manageSubscriptionTitle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.manageSubscriptionTitle)");
        titleTextView = (TextView) view;

        view = findViewById(R.id.manageSubscriptionContent);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.manageSubscriptionContent)");
        contentTextView = (TextView) view;

        view = findViewById(R.id.btnProceedManageSubscription);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btnProceedManageSubscription)");
        actionButton = (FrameLayout) view;

        view = findViewById(R.id.btnProceedManageSubscriptionText);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btnPro…edManageSubscriptionText)");
        actionButtonTextView = (TextView) view;

        View backButton = findViewById(R.id.toolbar_back);
        Intrinsics.checkNotNullExpressionValue(backButton, "findViewById(R.id.toolbar_back)");
        this.backButton = (ImageView) backButton;

        // Fails fast, naming the property provider, if injection has not run.
        if (viewModelProvider == null) Intrinsics.throwUninitializedPropertyAccessException("provider");

        InjectedViewModel injectedViewModel = new ViewModelProvider(this, viewModelProvider).get(InjectedViewModel.class);

        GoPlay app = GoPlay.instance;
        SettingsStore preferences = GoPlay.AppHolder.getInstance2().getPreferences();
        // A missing key gives the empty JSON array, so no products. A null preferences store
        // passes a null string to the parser instead.
        String availableSkuJson = preferences != null
                ? preferences.getString("GooglePlayInApp_Purchase_Products", "[]") : null;
        TypeToken typeToken = new AvailableSkuListType2();
        Object parsedSkus = GsonInstrumentation.fromJson(new Gson(), availableSkuJson, typeToken.getType());
        // Throws if parsing produced null, so the loop below can iterate without a null check.
        Intrinsics.checkNotNullExpressionValue(parsedSkus, "Gson().fromJson(availabl…stAvailableSkuToken.type)");

        Iterable availableSkus = (List) parsedSkus;

        // The capacity argument only presizes the list; it still grows as SKU ids are added.
        List<String> productsList = new ArrayList<>(CollectionUtils.sizeOrDefault(availableSkus, 10));
        Iterator iterator = availableSkus.iterator();
        AvailableSku sku;
        // Keeps the stored order, so products stored as entries A then B give the id list [A, B].
        while (iterator.hasNext()) {
            sku = (AvailableSku) iterator.next();
            productsList.add(sku.getSku());
        }
        billingClient = new BillingClientLifecycle(this, productsList);

        Lifecycle lifecycle = getLifecycle();
        BillingClientLifecycle billingClientLifecycle = billingClient;
        if (billingClientLifecycle == null)
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        // As a lifecycle observer, the billing client receives this activity's lifecycle events
        // from here on.
        lifecycle.addObserver(billingClientLifecycle);

        MenuConfig.Builder builder = new MenuConfig.Builder();
        builder.menuResId = R.id.toolbar;
        builder.category = R.string.manage_subscription_toolbar_title;
        builder.enabled = true;
        // The toolbar config holds the activity weakly, so it does not keep a finished activity in
        // memory.
        builder.activity = new WeakReference<>(this);
        MenuConfig menuConfig = builder.build();
        View parentView = this.findViewById(R.id.parent_manage_subscription);
        Intrinsics.checkNotNullExpressionValue(parentView, "findViewById(R.id.parent_manage_subscription)");
        ToolbarBinder toolbarBinder =
                new ToolbarBinder(menuConfig, parentView);

        toolbarBinder.applyToolbar();
        if (actionButton == null)
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
        // Taps on the action button are handled by ClickDispatcher7, which is given this activity
        // and the value 4.
        actionButton.setOnClickListener(new ClickDispatcher7(this, 4));

        // Starts from the web texts; the update right after replaces them if a purchase is already
        // loaded.
        showWebSubscriptionText();
        updateSubscriptionContent();

        billingClientLifecycle = billingClient;
        if (billingClientLifecycle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        } else {
            // Reruns the update on every new purchases value while this activity is at least
            // started. The emitted list is not used directly because the update reads the same
            // LiveData.
            billingClientLifecycle.purchases.observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    List temp = (List) o;
                    updateSubscriptionContent();
                }
            });
            View backButtonView = this.backButton;
            if (backButtonView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backButton");
            }

            // Back taps go to ClickHandler4, which is given this activity and the value 5.
            backButtonView.setOnClickListener(new ClickHandler4(this, 5));
        }
    }

}
