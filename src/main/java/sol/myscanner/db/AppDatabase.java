/*
 * Room database that exposes the scan DAO, kept as one lazily built instance per process.
 * getInstance(Context) goes through the companion, which double-checks the volatile field under a
 * lock on the class so that concurrent first callers build only one database. The build uses the
 * application context, the file name and the 1 to 2 migration, which adds isScanned as NOT NULL
 * with 1 for existing rows. The no-argument getInstance returns null until that first build.
 */
package sol.myscanner.db;

import android.content.Context;

import androidx.room.migration.Migration;

import app.scan.dao.ScanDao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
     * database.
     */
    private static volatile AppDatabase instance;
    public static final Companion companion = new Companion(null);

    public static final AppDatabase getInstance() {
        return instance;
    }

    /** What the view models call: the database, built on first use. */
    public static final AppDatabase getInstance(Context context) {
        return companion.getDatabase(context);
    }

    public static final Migration getMigration1To2() {
        return MIGRATION_1_2;
    }

    public static final void setInstance(AppDatabase database) {
        instance = database;
    }


    public abstract ScanDao scanDao();

    public static final class Companion {
        // Builds the single database instance on first use, guarded by the class lock
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (AppDatabase.getInstance() == null) {
                // The class object serves both as the lock and as Room's database class argument,
                // from which Room finds the generated AppDatabase_Impl.
                Class<AppDatabase> lock = AppDatabase.class;

                synchronized (lock){
                    if (AppDatabase.getInstance() == null) {
                        // The application context keeps a passed-in Activity from being retained
                        // by the singleton.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        AppDatabase.setInstance(
                                Room.databaseBuilder(
                                        applicationContext
                                        ,lock
                                        ,"mycode_scanner_db"
                                )
                                        .addMigrations(AppDatabase.companion.getMigration())
                                        .build()
                        );
                    }
                }
            }
            return AppDatabase.getInstance();
        }

        public final Migration getMigration() {
            return AppDatabase.getMigration1To2();
        }


        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // SQLite requires a non-null default when a NOT NULL column is added, which is why
            // DEFAULT 1 is given.
            database.execSQL("ALTER TABLE general_info ADD COLUMN isScanned INTEGER NOT NULL DEFAULT 1");
        }
    };
}
