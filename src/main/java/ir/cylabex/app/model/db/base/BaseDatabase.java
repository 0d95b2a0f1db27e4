package ir.cylabex.app.model.db.base;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import ir.cylabex.app.model.db.AppDatabaseKt;

public abstract class BaseDatabase extends RoomDatabase {

    /**
     * Stays empty until the database is known to exist; nothing here ever sets it back to false.
     */
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    public final void setDatabaseCreated(){
        // Called from worker threads too, where only postValue may set a LiveData.
        mIsDatabaseCreated.postValue(true);
    }

    // mark the database as created if its file already exists
    public final void updateDatabaseCreated(final Context context) {
        if (context.getDatabasePath(AppDatabaseKt.getDATABASE_NAME()).exists()) {
            this.setDatabaseCreated();
        }
    }
}
