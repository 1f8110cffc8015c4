/*
 * Room shared statement that empties the token_info table when executed.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class TokenInfoClearStatement extends SharedSQLiteStatement {
  public TokenInfoClearStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM token_info";
  }
}
