/*
 * Lazily builds one Room AppDatabase per builder and hands it out, then flags it as created
 * through the BaseDatabase LiveData. The flag is set from Room's onCreate callback when the file
 * is first made, or at once when the file already exists from an earlier run.
 */
package ir.cylabex.app.model.db.base;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.AppDatabaseKt;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseInstanceBuilder {

    private volatile AppDatabase instance;

    // fetch/create database instance in a thread-safe manner
    public final AppDatabase getInstance(Context context) {
        // The unlocked check skips synchronization once the field is set; volatile makes the
        // assigned instance visible to other threads.
        if (this.instance == null) {
            synchronized (AppDatabase.class) {
                if (this.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    this.instance = buildDatabase(applicationContext, executor);
                    AsyncKt.doAsync(this, null, asyncContext -> {
                        AppDatabase database = this.instance;
                        System.out.print(database);
                        return Unit.INSTANCE;
                    });

                    // onCreate fires only when the file is first made, so a file that already
                    // exists must set the flag here.
                    instance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return this.instance;
    }

    private final AppDatabase buildDatabase(final Context appContext, final Executor executor) {
        // With a missing migration, fallbackToDestructiveMigration drops and recreates the tables,
        // losing stored rows.
        RoomDatabase build = Room.databaseBuilder(appContext, AppDatabase.class, AppDatabaseKt.getDATABASE_NAME())
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Runs on the single-thread executor, away from the thread that opened the
                        // database.
                        executor.execute(() -> {
                            AppDatabase database = getInstance(appContext);
                            // notify that the database was created and it's ready to be used
                            database.setDatabaseCreated();
                        });
                    }
                }).fallbackToDestructiveMigration()
                .build();
        return (AppDatabase)build;
    }

}
