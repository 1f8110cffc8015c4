/*
 * Binds a TokenInfoModel to an INSERT OR REPLACE on token_info, so a row that clashes on a key is
 * overwritten instead of raising an error.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public final class TokenInfoInsertAdapter extends EntityInsertionAdapter {
  public TokenInfoInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `token_info` (`customerId`,`chestId`,`effectiveToken`,`totalToken`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement,
      final Object object) {
    final TokenInfoModel entity = (TokenInfoModel) object;
    // Null strings are bound as SQL NULL, and the two longs are bound directly into slots 3 and 4,
    // following the column order of the query.
    if (entity.customerId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.customerId);
    }
    if (entity.chestId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.chestId);
    }
    statement.bindLong(3, entity.effectiveToken);
    statement.bindLong(4, entity.totalToken);
  }
}
