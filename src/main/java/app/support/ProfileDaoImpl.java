/*
 * Room data access for a single-row profile table that stores a ProfileModel with an embedded
 * Subscription. Writes go through an INSERT OR REPLACE adapter and three shared statements: the
 * locale update, the year-of-birth update keyed by customer_id, and the delete-all. Each runs
 * inside its own transaction on the shared RoomDatabase. Reads take the first row only, either
 * once through getProfile or as LiveData that reruns getProfile whenever the table changes. Event
 * details and subscription metadata are stored as JSON text and parsed back on read.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.telvazo.android.data.models.profile.EventDetails;
import com.telvazo.android.data.models.profile.Metadata;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.models.profile.Subscription;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;

public final class ProfileDaoImpl extends ProfileStore {

    public final RoomDatabase database;

    /**
     * Writes a whole ProfileModel; on a constraint conflict, the existing row is replaced instead
     * of the insert failing.
     */
    public final EntityInsertionAdapter insertAdapter;

    public final UpdateLocaleQuery updateLocaleQuery;

    public final UpdateYobQuery updateYobQuery;

    public final DeleteAllProfilesQuery deleteAllProfilesQuery;

    public final EventDetailsConverter eventDetailsConverter = new EventDetailsConverter();

    public final MetadataParser metadataParser = new MetadataParser();

    public ProfileDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Binding positions 1 to 15 must follow the column order in createQuery;
                // reordering one without the other stores values in the wrong columns.
                ProfileModel model = (ProfileModel) entity;
                if (model.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, model.getName());
                }
                if (model.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, model.getUsername());
                }
                if (model.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, model.getEmail());
                }
                if (model.getLocale() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, model.getLocale());
                }
                if (model.getYob() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, model.getYob());
                }
                if (model.getPhone() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, model.getPhone());
                }
                if (model.getCustomerId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, model.getCustomerId());
                }
                if (model.getUserId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, model.getUserId());
                }
                // Event details and metadata are stored as JSON text
                List<EventDetails> eventDetails = model.getEventDetails();
                // Column 9 is always bound with bindString, never with bindNull, whatever the list
                // holds.
                String eventDetailsJson = GsonInstrumentation.toJson(new Gson(), eventDetails);
                statement.bindString(9, eventDetailsJson);
                Subscription subscription = model.getSubscription();
                // A null subscription leaves columns 10 to 15 NULL, and getProfile reads that back
                // as a null subscription.
                if (subscription != null) {
                    if (subscription.getSubscriptionStatus() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, subscription.getSubscriptionStatus());
                    }
                    if (subscription.getSubscriptionValidity() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, subscription.getSubscriptionValidity());
                    }
                    if (subscription.getSubscriptionValidityDisplay() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, subscription.getSubscriptionValidityDisplay());
                    }
                    if (subscription.getAccessLevel() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, subscription.getAccessLevel());
                    }
                    Metadata metadata = subscription.getMetadata();
                    String metadataJson;
                    if (metadata == null) {
                        // Null metadata is stored as "" rather than NULL. A subscription whose
                        // other fields are all null therefore still reads back as a non-null
                        // Subscription, because column 14 is not NULL.
                        metadataJson = "";
                    } else {
                        metadataJson = GsonInstrumentation.toJson(new Gson(), metadata);
                    }
                    statement.bindString(14, metadataJson);
                    if (subscription.getSubscriptionPackage() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, subscription.getSubscriptionPackage());
                    }
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `profile` (`name`,`username`,`email`,`locale`,`yob`,`phone`,`customer_id`,`guid`,`event_details`,`subscriptionStatus`,`subscriptionValidity`,`subscriptionValidityDisplay`,`accessLevel`,`metadata`,`subscriptionPackage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateLocaleQuery = new UpdateLocaleQuery(__db);
        this.updateYobQuery = new UpdateYobQuery(__db);
        this.deleteAllProfilesQuery = new DeleteAllProfilesQuery(__db);
    }

    @Override
    public final ProfileModel getProfile() {
        // LIMIT 1 means only one row is ever read; if several rows exist, which one comes back
        // depends on the table's order.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from profile LIMIT 1", 0);
        RoomDatabase roomDatabase = this.database;
        // Room checks here that this blocking call is not made inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        ProfileModel profileModel = null;
        Cursor _cursor = androidx.room.util.DBUtil.query(roomDatabase, statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws before any row is read.
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            int _columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yob");
            int _columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
            int _columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            int _columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_details");
            int _columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionStatus");
            int _columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionValidity");
            int _columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionValidityDisplay");
            int _columnIndex13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            int _columnIndex14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            int _columnIndex15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackage");
            // For an empty table, moveToFirst fails and getProfile returns null.
            if (_cursor.moveToFirst()) {
                String tmpName = _cursor.isNull(_columnIndex) ? null : _cursor.getString(_columnIndex);
                String tmpUsername = _cursor.isNull(_columnIndex2) ? null : _cursor.getString(_columnIndex2);
                String tmpEmail = _cursor.isNull(_columnIndex3) ? null : _cursor.getString(_columnIndex3);
                String tmpLocale = _cursor.isNull(_columnIndex4) ? null : _cursor.getString(_columnIndex4);
                String tmpYob = _cursor.isNull(_columnIndex5) ? null : _cursor.getString(_columnIndex5);
                String tmpPhone = _cursor.isNull(_columnIndex6) ? null : _cursor.getString(_columnIndex6);
                String tmpCustomerId = _cursor.isNull(_columnIndex7) ? null : _cursor.getString(_columnIndex7);
                String tmpUserId = _cursor.isNull(_columnIndex8) ? null : _cursor.getString(_columnIndex8);
                String tmp = _cursor.isNull(_columnIndex9) ? null : _cursor.getString(_columnIndex9);
                List<EventDetails> eventDetails = EventDetailsConverter.fromJson(tmp);
                Subscription subscription = null;
                // The embedded subscription exists only if at least one of its columns is set
                if (!_cursor.isNull(_columnIndex10) || !_cursor.isNull(_columnIndex11) || !_cursor.isNull(_columnIndex12) || !_cursor.isNull(_columnIndex13) || !_cursor.isNull(_columnIndex14) || !_cursor.isNull(_columnIndex15)) {
                    String subscriptionStatus = _cursor.isNull(_columnIndex10) ? null : _cursor.getString(_columnIndex10);
                    String subscriptionValidity = _cursor.isNull(_columnIndex11) ? null : _cursor.getString(_columnIndex11);
                    String subscriptionValidityDisplay = _cursor.isNull(_columnIndex12) ? null : _cursor.getString(_columnIndex12);
                    String accessLevel = _cursor.isNull(_columnIndex13) ? null : _cursor.getString(_columnIndex13);
                    String tmp2 = _cursor.isNull(_columnIndex14) ? null : _cursor.getString(_columnIndex14);
                    subscription = new Subscription(subscriptionStatus, subscriptionValidity, subscriptionValidityDisplay, accessLevel, MetadataParser.parseMetadata(tmp2), _cursor.isNull(_columnIndex15) ? null : _cursor.getString(_columnIndex15));
                }
                // The constructor takes subscription before eventDetails, which differs from the
                // column order.
                profileModel = new ProfileModel(tmpName, tmpUsername, tmpEmail, tmpLocale, tmpYob, tmpPhone, tmpCustomerId, tmpUserId, subscription, eventDetails);
            }
            return profileModel;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public final androidx.lifecycle.LiveData getSettings() {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from profile LIMIT 1", 0);
        androidx.room.RoomSQLiteQuery statement2 = statement;
        // Same query as getProfile, not run here. The LiveData reruns getProfile whenever the
        // table "profile" changes.
        statement2.release();
        // The false flag runs getProfile outside a transaction on each recompute; the table name
        // "profile" is what triggers a rerun.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"profile"}, false, this::getProfile);
    }

    @Override
    public final void setProfile(ProfileModel data) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released only after
        // it ends, so it can be reused on the next clear.
        final SupportSQLiteStatement _stmt = this.deleteAllProfilesQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllProfilesQuery.release(_stmt);
        }
    }

    @Override
    public final void updateField(String locale, String customer_id) {
        // Changes only the row whose customer_id matches; if none matches, nothing is updated and
        // no error is raised.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateLocaleQuery.acquire();
        // Binding order follows the SQL: locale fills the first placeholder and customer_id the
        // second. Both must be non-null, because bindString rejects null.
        _stmt.bindString(1, locale);
        _stmt.bindString(2, customer_id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateLocaleQuery.release(_stmt);
        }
    }

    @Override
    public final void saveField(String yob, String customer_id) {
        // Same flow as updateField, but the year of birth is bound first and the match is again on
        // customer_id.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateYobQuery.acquire();
        _stmt.bindString(1, yob);
        _stmt.bindString(2, customer_id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateYobQuery.release(_stmt);
        }
    }
}
