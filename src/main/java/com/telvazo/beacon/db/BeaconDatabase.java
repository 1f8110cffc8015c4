/*
 * Abstract Room database whose only accessor, pendingEventDao, returns a CarouselRepository. Its
 * companion object holds no members.
 */
package com.telvazo.beacon.db;

import app.support.CarouselRepository;

import androidx.room.RoomDatabase;

public abstract class BeaconDatabase extends RoomDatabase {
    public static final BeaconDatabaseCompanion Companion = new BeaconDatabaseCompanion();

    public abstract CarouselRepository pendingEventDao();

    public static final class BeaconDatabaseCompanion {}
}
