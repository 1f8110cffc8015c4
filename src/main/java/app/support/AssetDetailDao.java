/*
 * Room-backed source for asset details. Writes go through the insert adapter inside a transaction,
 * and reads return LiveData that reruns a query by uid whenever the asset_detail table is
 * invalidated.
 */
package app.support;

import androidx.room.RoomDatabase;

import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.details.AssetDetail;

public final class AssetDetailDao extends AssetDetailSource {


	public final RoomDatabase database;
	public final AssetDetailInsertAdapter insertAdapter;
	public final GsonHolder converter = new GsonHolder();

	public AssetDetailDao(GoPlayDB __db) {
		this.database = __db;
		insertAdapter = new AssetDetailInsertAdapter(__db);
	}



	@Override
	public void bindAssetDetail(final AssetDetail assetDetail) {
		// Begin, success mark and end must pair, so if the insert throws, setTransactionSuccessful
		// is skipped and the finally block ends the transaction without committing.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			insertAdapter.insert(assetDetail);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public androidx.lifecycle.LiveData fetchAsset(final String id) {
		// A null id is bound as SQL NULL, which "uid = ?" never matches.
		final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from asset_detail WHERE uid = ?", 1);
		int _argIndex = 1;
		if(id == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, id);
		}
		// The true flag runs the loader inside a transaction; AssetDetailLoader receives this DAO
		// and the bound statement.
		return database.getInvalidationTracker().createLiveData(new String[] {"asset_detail"}, true, new AssetDetailLoader(this, _statement));
	}


}
