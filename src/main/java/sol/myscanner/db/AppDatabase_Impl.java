/*
 * Room's concrete database for schema version 2, with the single table general_info. scanDao
 * lazily builds one GeneralInfoDaoImpl bound to this database, and the invalidation tracker
 * watches general_info for changes. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite helper factory. Room calls createAllTables and onCreate for a new file;
 * onPreMigrate, the migrations, onValidateSchema and onPostMigrate on upgrade; dropAllTables on a
 * destructive migration; and onOpen each time the file opens. clearAllTables empties the table and
 * then compacts the file.
 */
package sol.myscanner.db;

import androidx.room.InvalidationTracker;

import app.scan.dao.GeneralInfoDaoImpl;
import app.scan.dao.ScanDao;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

/**
 * SQLite database creation and schema details.
 */

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked read in scanDao sees a fully built DAO once another thread has set
     * it.
     */
    private volatile ScanDao scanDao;

    @Override
    public ScanDao scanDao() {
        // Fast path without locking once the DAO exists.
        if (scanDao != null) {
            return scanDao;
        } else {
            synchronized (this) {
                // Checked again inside the lock, because another thread may have created the DAO
                // between the first check and taking the lock.
                if (scanDao == null) {
                    // The DAO is bound to this database and runs its queries through it.
                    scanDao = new GeneralInfoDaoImpl(AppDatabase_Impl.this);
                }
                return scanDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are tracked; general_info is the only table whose changes
        // notify observers.
        final HashMap tables = new HashMap<>(0);
        HashMap views = new HashMap<>(0);
        return new InvalidationTracker(this, tables, views,"general_info");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version. The two hash strings after the
        // delegate are the identity hash and the legacy hash, which RoomOpenHelper compares with
        // the one stored in room_master_table when the file opens, failing if neither matches.
        final RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column, its type and its NOT NULL flag must match the map built in onValidateSchema()
                // below, or validation rejects the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS `general_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `email_id` TEXT, `org_name` TEXT, `web_link` TEXT, `title` TEXT, `url` TEXT, `summary` TEXT, `description` TEXT, `location` TEXT, `organizer` TEXT, `status` TEXT, `start` INTEGER, `end` INTEGER, `addressCity` TEXT, `addressState` TEXT, `addressStreet` TEXT, `addressZip` TEXT, `birthDate` TEXT, `documentType` TEXT, `firstName` TEXT, `gender` TEXT, `issueDate` TEXT, `expiryDate` TEXT, `issuingCountry` TEXT, `lastName` TEXT, `middleName` TEXT, `licenseNumber` TEXT, `body` TEXT, `subject` TEXT, `type` INTEGER NOT NULL, `lat` REAL, `lng` REAL, `text` TEXT, `message` TEXT, `ssid` TEXT, `password` TEXT, `encryptionType` INTEGER NOT NULL, `scanType` INTEGER, `phoneNumber` TEXT, `isScanned` INTEGER NOT NULL)");
                // room_master_table records the identity hash of the schema that created the file;
                // the value written below must equal the identity hash given to the helper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id, whether or not one
                // existed before.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51f6d25b41c8172bd56b023377cae67e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only general_info is dropped here; callbacks are told of the destructive
                // migration after the drop.
                db.execSQL("DROP TABLE IF EXISTS `general_info`");
                // May be null when no callbacks exist, hence the check before each loop.
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Order matters here. The database field is set first, then the invalidation
                // tracker sets itself up on this connection, and only then are the callbacks told
                // the file is open.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onOpen(db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before the migrations and removes any full-text sync triggers Room keeps.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity 42 matches the number of columns in general_info. Each Column gives
                // the name, type affinity, NOT NULL flag and primary-key position, which is 1 for
                // id and 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsGeneralInfo = new HashMap<String, TableInfo.Column>(42);
                _columnsGeneralInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGeneralInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("org_name", new TableInfo.Column("org_name", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("web_link", new TableInfo.Column("web_link", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("organizer", new TableInfo.Column("organizer", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
                _columnsGeneralInfo.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
                _columnsGeneralInfo.put("addressCity", new TableInfo.Column("addressCity", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("addressState", new TableInfo.Column("addressState", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("addressStreet", new TableInfo.Column("addressStreet", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("addressZip", new TableInfo.Column("addressZip", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("documentType", new TableInfo.Column("documentType", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("issueDate", new TableInfo.Column("issueDate", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("issuingCountry", new TableInfo.Column("issuingCountry", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("licenseNumber", new TableInfo.Column("licenseNumber", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                // Besides id, only type, encryptionType and isScanned are NOT NULL, matching the
                // CREATE statement; any migrated table has to carry the same flags to pass.
                _columnsGeneralInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsGeneralInfo.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
                _columnsGeneralInfo.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, 1));
                _columnsGeneralInfo.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                _columnsGeneralInfo.put("encryptionType", new TableInfo.Column("encryptionType", "INTEGER", true, 0, null, 1));
                _columnsGeneralInfo.put("scanType", new TableInfo.Column("scanType", "INTEGER", false, 0, null, 1));
                _columnsGeneralInfo.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                // isScanned is the column the 1 to 2 migration adds, so an upgraded file passes
                // only if that ALTER made it INTEGER NOT NULL.
                _columnsGeneralInfo.put("isScanned", new TableInfo.Column("isScanned", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indices are expected on the table.
                final HashSet _foreignKeysGeneralInfo = new HashSet<>(0);
                final HashSet _indicesGeneralInfo = new HashSet<>(0);
                final TableInfo _infoGeneralInfo = new TableInfo("general_info", _columnsGeneralInfo, _foreignKeysGeneralInfo, _indicesGeneralInfo);
                // Reads the columns, foreign keys and indices that the file actually has.
                final TableInfo _existingGeneralInfo = TableInfo.read(db, "general_info");
                // A false result makes Room throw, with this message holding both the expected and
                // the found table description.
                if (!_infoGeneralInfo.equals(_existingGeneralInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "general_info(sol.myscanner.db.tables.GeneralData).\n Expected:\n" + _infoGeneralInfo + "\n Found:\n" + _existingGeneralInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "51f6d25b41c8172bd56b023377cae67e", "b0c21ec11fa35e3657b6198ca20c933e");
        // The helper becomes the SQLite callback, so SQLite's create, upgrade and open events
        // reach the delegate above; a null name from the configuration opens an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        // The factory from the configuration builds the actual helper; the file is only opened
        // when a readable or writable database is first requested.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto migrations are declared, so a new empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes it needs provided; Room checks that the
        // builder supplied them.
        HashMap dependencies = new HashMap<>();
        // ScanDao is registered with the list GeneralInfoDaoImpl.getRequiredConverters() returns.
        dependencies.put(ScanDao.class, GeneralInfoDaoImpl.getRequiredConverters());
        return dependencies;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so endTransaction rolls it back if execSQL throws
            // before setTransactionSuccessful.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `general_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves write-ahead-log pages into the main file; the cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when this call is
            // nested in an outer one, and the freed space then stays in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

}
