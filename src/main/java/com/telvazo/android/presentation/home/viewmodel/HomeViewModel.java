/*
 * Holds the home screen's state: a flat item list with named section offsets, two derived live
 * results, and repositories supplied by the nested factory. Changes to searchQuery and pageNumber
 * each drive a MediatorLiveData through a SwitchMapObserver built around a mapper that holds this
 * view model. insertMyRentals splices rental rows into the shared item list and records where they
 * landed. The factory assigns the repositories only after construction, so they are null while the
 * constructor and mappers are being set up.
 */
package com.telvazo.android.presentation.home.viewmodel;

import app.support.Intrinsics;

import app.support.HomeFeedRepository;
import app.support.ApplicationViewModel;
import app.support.ListItem;
import app.support.LogHub;
import app.support.MutableLiveValue;
import app.support.SearchMapper;
import app.support.SwitchMapObserver;
import app.support.TabMapper;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.brightcove.player.model.Video;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.order.MobileOrderRepo;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.token.TokenRepository;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class HomeViewModel extends ApplicationViewModel {

    public HomeFeedRepository appSettings;
    public ProfileRepo profileRepo;
    public PlayRepo playRepo;
    public TokenRepository tokenRepo;
    public final MutableLiveValue<String> searchQuery = new MutableLiveValue<>();
    public final MutableLiveValue<Integer> pageNumber = new MutableLiveValue<>();
    public MediatorLiveData tabResults;
    public MediatorLiveData searchResults;
    public HashMap<String, Video> videoCache = new HashMap<>();
    public MutableLiveValue<List<ListItem>> rentalItems;
    public HashMap<ListItem, Integer> itemPositions = new HashMap<>();


    public final CopyOnWriteArrayList<ListItem> items = new CopyOnWriteArrayList<>();
    public final LinkedHashMap<String, Pair<Integer, Integer>> sectionOffsets = new LinkedHashMap<>();


    public HomeViewModel(Application application) {
        super(application);
        new MutableLiveValue<>();
        new MutableLiveValue<>();

        // search results follow the search query
        SearchMapper searchMapper = new SearchMapper(HomeViewModel.this);

        MediatorLiveData tempSearchResult = new MediatorLiveData<>();

        // The mediator has searchQuery as its only source, and its observer gets both the mapper
        // and the mediator, so results are pushed back into the same mediator that searchResults
        // exposes.
        tempSearchResult.addSource(searchQuery, new SwitchMapObserver(searchMapper, tempSearchResult));

        searchResults = tempSearchResult;

        // tab content follows the selected page
        TabMapper tabMapper = new TabMapper(HomeViewModel.this);
        MediatorLiveData tabLiveData = new MediatorLiveData<>();
        // Same wiring as the search branch, keyed on pageNumber; a MediatorLiveData only follows
        // its sources while something observes tabResults.
        tabLiveData.addSource(pageNumber, new SwitchMapObserver(tabMapper, tabLiveData));

        tabResults = tabLiveData;


        this.rentalItems = new MutableLiveValue<>();
    }

    /**
     * Inserts at index top when it lies inside the list, otherwise appends, and records the pair
     * (start index, row count). Example: with 5 items, top 3 and 2 rentals, the pair is (3, 2) and
     * the rows sit at 3 and 4; with top 5 or more it appends and records (5, 2). A negative top
     * passes the first test, and addAll then throws IndexOutOfBoundsException.
     */
    public final void insertMyRentals(int top, List rentalItem) {
        int itemCount = this.items.size();
        int initalOffset;
        if (itemCount > top) {
            LogHub.verbose("adding myrentals at " + top);
            // The offset is stored before the insert; a later call replaces the "myrentals" pair
            // but keeps its original place in the map's iteration order.
            this.sectionOffsets.put("myrentals", new Pair<>(top, rentalItem.size()));
            this.items.addAll(top, rentalItem);
        } else {
            LogHub.verbose("adding myrentals at end");
            if (this.items.size() > 0) {
                initalOffset = this.items.size();
            } else {
                initalOffset = 0;
            }

            this.sectionOffsets.put("myrentals", new Pair<>(initalOffset, rentalItem.size()));
            this.items.addAll(rentalItem);
        }
    }

    public final LiveData playVideo(String str) {
        // The play call lives in HomeMainViewModel.play; it gets this model's PlayRepo.
        HomeMainViewModel player = new HomeMainViewModel(getApplication());
        player.setPlayRepo(playRepo);
        return player.play(str);
    }


    public static final class HomeViewModelFactory implements ViewModelProvider.Factory {

        public final GoPlay goPlay;
        public final HomeFeedRepository appSettings;
        public final ProfileRepo profileRepo;
        public final PlayRepo playRepo;
        public final TokenRepository tokenRepo;

        public HomeViewModelFactory(GoPlay goPlay, HomeFeedRepository appCache, MobileOrderRepo mobileOrderRepo, PlayRepo playRepo, ProfileRepo profileRepo, TokenRepository tokenRepo
        ) {
            this.goPlay = goPlay;
            this.appSettings = appCache;
            this.profileRepo = profileRepo;
            this.playRepo = playRepo;
            this.tokenRepo = tokenRepo;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Only the exact HomeViewModel class is accepted; subclasses and other view models
            // fall through to the exception.
            if (Intrinsics.areEqual(modelClass, HomeViewModel.class)) {
                HomeViewModel viewModel = new HomeViewModel(this.goPlay);
                viewModel.appSettings = this.appSettings;
                viewModel.profileRepo = this.profileRepo;
                viewModel.playRepo = this.playRepo;
                viewModel.tokenRepo = this.tokenRepo;
                return (T) viewModel;
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }

        @Override
        public final ViewModel create(Class modelClass, CreationExtras extras) {
            return create(modelClass);
        }
    }
}
