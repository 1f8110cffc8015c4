/*
 * Inserts WorkProgress rows, binding each entity's id and serialized progress data to the two
 * placeholders of its insert statement.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public final class WorkProgressInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key replace it instead of
        // failing.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    public WorkProgressInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement positionedSource, Object obj) {
        // The entity must be a WorkRequestParams, or the cast throws.
        WorkRequestParams workProgress = (WorkRequestParams) obj;
        // The actionId field supplies the work_spec_id column, bound to placeholder 1.
        String workSpecId = workProgress.actionId;
        if (workSpecId == null) {
            positionedSource.bindNull(1);
        } else {
            positionedSource.bindString(1, workSpecId);
        }
        // The byte array produced from inputData goes in the progress column, or NULL when none is
        // produced.
        byte[] progressBytes = androidx.work.b.f(workProgress.inputData);
        if (progressBytes == null) {
            positionedSource.bindNull(2);
        } else {
            positionedSource.bindBlob(2, progressBytes);
        }
    }
}
