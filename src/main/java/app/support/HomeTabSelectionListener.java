/*
 * Switches the home screen's child fragments when a tab is selected and reports the selection. In
 * one transaction it hides every child and looks up the tab's fragment by a tag built from the tab
 * position. If none is found, it creates one with arguments drawn from that tab's TabObject and
 * adds it to the tabs container; it then shows the fragment and commits. Afterwards it builds a
 * tracking event from the tab, sends it to the fragment's listener if one is set, and refreshes
 * the tab typefaces. The fragment's tabs list must hold an entry at each selected position, or get
 * throws.
 */
package app.support;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.telvazo.android.data.models.home.Md;
import com.telvazo.android.data.models.home.TabObject;
import com.telvazo.android.presentation.home.fragment.HomeFragment2;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;

import kotlin.Pair;

public final class HomeTabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final HomeFragment2 homeFragment;

    @Override
    public final void onTabSelected(TabLayout.Tab tab2) {
        // A null tab is logged as null and then ignored.
        LogHub.verbose("onTabSelected: " + (tab2 != null ? Integer.valueOf(tab2.getPosition()) : null));
        if (tab2 == null) {
            return;
        }
        FragmentTransaction t;
        String tag;
        Fragment fragment = null;
        com.telvazo.android.presentation.home.fragment.HomeFragment2 homeFragment = this.homeFragment;
        int OTHER_VALUE = com.telvazo.android.presentation.home.fragment.HomeFragment2.DEFAULT_VALUE;
        // The hides, any add and the show all go into this single transaction, so the switch is
        // applied together at commit.
        t = homeFragment.getChildFragmentManager().beginTransaction();
        // Hide every child fragment before showing the one for the selected tab
        for (Fragment fragment2 : homeFragment.getChildFragmentManager().getFragments()) {
            t.hide(fragment2);
        }
        // The tag depends only on the fragment class and tab position, so reselecting a position
        // finds the fragment added for it earlier instead of creating another.
        tag = HomeFragment2.buildTag(com.telvazo.android.presentation.home.fragment.HomeTabFragment2.class, tab2.getPosition());
        fragment = homeFragment.getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            TabObject tabObject = homeFragment.getTabs().get(tab2.getPosition());
            FragmentFactory fragFactory = homeFragment.getChildFragmentManager().getFragmentFactory();
            ClassLoader classLoader = com.telvazo.android.presentation.home.fragment.HomeTabFragment2.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            // The new fragment is instantiated by class name through the child manager's
            // FragmentFactory.
            fragment = fragFactory.instantiate(classLoader, com.telvazo.android.presentation.home.fragment.HomeTabFragment2.class.getName());
            Intrinsics.checkNotNullExpressionValue(fragment, "childFragmentManager.fra\u2026va.name\n                )");
            Boolean fetchRentals;
            Md md = tabObject.getMd();
            // fetchRentals is false when the tab has no Md or its fetchRentals value is null.
            boolean pair2 = (md != null && (fetchRentals = md.getFetchRentals()) != null) ? fetchRentals.booleanValue() : false;
            Pair[] pairArr = new Pair[3];
            pairArr[0] = new Pair("tabObjectKey", tabObject);
            pairArr[1] = new Pair("fetchRentals", pair2);
            pairArr[2] = new Pair("TabIndex", tab2.getPosition());
            Bundle bundle = CommonUtils2.bundleOf(pairArr);
            // defaultSelectedTab must be set on the fragment, or creating any new tab fragment
            // throws. nestedDeepLink is read, and must be set, only when the tab's id equals
            // defaultSelectedTab; it then goes into the arguments.
            String defaultSelectedTab = homeFragment.defaultSelectedTab;
            if (defaultSelectedTab != null) {
                if (Intrinsics.areEqual(defaultSelectedTab, tabObject.getId())) {
                    String nestedDeepLink = homeFragment.nestedDeepLink;
                    if (nestedDeepLink != null) {
                        bundle.putString("nestedDeepLink", nestedDeepLink);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nestedDeepLink");
                        throw null;
                    }
                }
                fragment.setArguments(bundle);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("defaultSelectedTab");
                throw null;
            }
        }
        homeFragment = this.homeFragment;
        String tag2 = HomeFragment2.buildTag(com.telvazo.android.presentation.home.fragment.HomeTabFragment2.class, tab2.getPosition());
        // The same tag is looked up again. A fragment already in the manager is only shown, while
        // a newly created one is not there yet and is added under a tag built from its own class.
        if (homeFragment.getChildFragmentManager().findFragmentByTag(tag2) != null) {
            t.show(fragment);
        } else {
            com.telvazo.android.presentation.home.fragment.HomeFragment2 homeFragment2 = this.homeFragment;

            HomeTabBinding binding = homeFragment2.getBinding();
            Intrinsics.checkNotNull(binding);
            int id = binding.homeTabsContainer.getId();
            tag2 = HomeFragment2.buildTag(fragment.getClass(), tab2.getPosition());

            t.add(id, fragment, tag2);
            t.show(fragment);
        }
        // FragmentTransaction.commit schedules the transaction on the main thread rather than
        // applying it at once.
        t.commit();
        int position = tab2.getPosition();
        // The tracking event carries the tab's query, its English title, the position and the
        // constant 3.
        final TabObject homeTabDTO = this.homeFragment.getTabs().get(position);
        tag = homeTabDTO.getQuery();
        String homeEvent = homeTabDTO.getTitles().getEn();
        TrackedEvent2 trackEvent = new TrackedEvent2(homeEvent, tag, position, 3);
        EventSink eventSink = this.homeFragment.getListener();
        // With no listener set, the event is dropped.
        if (eventSink != null) {
            eventSink.send(trackEvent);
        }

        // Typefaces are refreshed after every selection, including one that reuses an existing
        // fragment.
        this.homeFragment.applyTabTypefaces();
    }

    public HomeTabSelectionListener(HomeFragment2 fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
