/*
 * Exercises the Room database through AppDatabase's singleton: the builder's result and file name,
 * and whether each duplicate-count query matches only on its exact columns. It also covers the
 * scanned/created split of listAll, reading back and deleting by id, and the upgrade of a
 * hand-made version 1 file. Every DAO call goes through off, which runs it on a fresh
 * single-thread executor and blocks for the result. closeDatabase resets the singleton after each
 * test so the next test opens the database again.
 */
package sol.myscanner.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.scan.dao.ScanDao;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import td.ScanRecord;

/** The Room database the view models save to and the History screen reads, through AppDatabase's own builder. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses queries on the main thread (the test thread), as the app's view models run them on a dispatcher. */
    private static <T> T off(Callable<T> call) throws Exception {
        // A new executor is used for each call; get blocks the test until the call finishes and
        // rethrows any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private ScanDao dao() {
        // Opens, or reuses, the singleton database for the application context.
        return AppDatabase.companion.getDatabase(context).scanDao();
    }

    @After
    public void closeDatabase() {
        // Without clearing the instance, the next test would get this test's closed database back.
        if (AppDatabase.getInstance() != null) AppDatabase.getInstance().close();
        AppDatabase.setInstance(null);
    }

    /**
     * A record with only its type set; every other column stays unset, which the findById test
     * shows for end and scanType.
     */
    private static ScanRecord record(int type) {
        ScanRecord r = new ScanRecord();
        r.setType(type);
        return r;
    }

    @Test
    public void opensThroughTheBuilderAndFindsTheImplementation() {
        AppDatabase db = AppDatabase.companion.getDatabase(context);
        assertTrue(db instanceof AppDatabase_Impl);
        assertEquals("mycode_scanner_db", db.getOpenHelper().getDatabaseName());
        // getInstance with a context hands back the same object getDatabase built.
        assertTrue(AppDatabase.getInstance(context) == db);
    }

    @Test
    public void duplicateCountsMatchEachRuleColumnsExactly() throws Exception {
        ScanRecord text = record(7); text.setText("hello");
        ScanRecord licence = record(12); licence.setLicenseNumber("L-1");
        ScanRecord wifi = record(9); wifi.setSsid("home");
        ScanRecord url = record(8); url.setUrl("https://x.org"); url.setScanType(8);
        ScanRecord phone = record(4); phone.setPhoneNumber("123"); phone.setScanType(4);
        ScanRecord sms = record(6); sms.setMessage("hi"); sms.setPhoneNumber("555"); sms.setScanType(6);
        ScanRecord email = record(2); email.setAddress("a@b.c"); email.setSubject("s"); email.setBody("b");
        ScanRecord geo = record(10); geo.setLat(1.5); geo.setLng(2.5);
        ScanRecord event = record(11); event.setStart(new Date(1000L)); event.setEnd(new Date(2000L));
        ScanDao dao = dao();
        // One row of each kind, each carrying just the columns its count query compares.
        off(() -> { dao.insertAll(text, licence, wifi, url, phone, sms, email, geo, event); return null; });

        List<Integer> found = off(() -> Arrays.asList(
                dao.countByText("hello"), dao.countByLicenseNumber("L-1"), dao.countBySsid("home"),
                dao.countByUrlAndScanType("https://x.org", 8), dao.countByPhoneNumberAndScanType("123", 4), dao.countByContactPhoneAndScanType("123", 4),
                dao.countByMessagePhoneNumberAndScanType("hi", "555", 6), dao.countByAddressSubjectAndBody("a@b.c", "s", "b"),
                dao.countByLatLng(1.5, 2.5), dao.countByStartAndEnd(new Date(1000L), new Date(2000L))));
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 1), found);

        // One differing value, or a null (bound as NULL, never equal), and nothing matches.
        List<Integer> missed = off(() -> Arrays.asList(
                dao.countByText("Hello"), dao.countByText(null), dao.countByUrlAndScanType("https://x.org", null),
                dao.countByPhoneNumberAndScanType("123", 1), dao.countByAddressSubjectAndBody("a@b.c", "s", "other"),
                dao.countByLatLng(1.5, 2.5000001), dao.countByStartAndEnd(new Date(1001L), new Date(2000L))));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0), missed);
    }

    @Test
    public void listAllSplitsScannedFromCreatedRecords() throws Exception {
        ScanRecord scanned = record(7); scanned.setText("scanned");
        // Only the created record clears the flag; the other keeps the default of scanned.
        ScanRecord created = record(7); created.setText("created"); created.setScanned(false);
        ScanDao dao = dao();
        off(() -> { dao.insertAll(scanned, created); return null; });

        // listAll takes the flag and returns only the rows whose scanned state matches it.
        List<ScanRecord> scannedList = off(() -> dao.listAll(true));
        List<ScanRecord> createdList = off(() -> dao.listAll(false));
        assertEquals(1, scannedList.size());
        assertEquals("scanned", scannedList.get(0).getText());
        assertEquals(1, createdList.size());
        assertEquals("created", createdList.get(0).getText());
    }

    @Test
    public void findByIdReadsTheRowBackAndDeleteByIdRemovesIt() throws Exception {
        ScanRecord event = record(11);
        event.setSummary("Meeting"); event.setStart(new Date(1234L)); event.setLat(48.85);
        ScanRecord other = record(7); other.setText("keep");
        ScanDao dao = dao();
        off(() -> { dao.insertAll(event, other); return null; });
        // The generated id is not known in advance, so it is looked up among the listed rows by
        // type.
        int id = off(() -> dao.listAll(true)).stream().filter(r -> r.getType() == 11).findFirst().get().getId();

        ScanRecord back = off(() -> dao.findById(id));
        assertEquals("Meeting", back.getSummary());
        assertEquals(new Date(1234L), back.getStart());
        assertEquals(Double.valueOf(48.85), back.getLat());
        // Fields that were never set come back null, and the scanned flag comes back true.
        assertNull(back.getEnd());
        assertNull(back.getScanType());
        assertTrue(back.isScanned());

        off(() -> { dao.deleteById(id); return null; });
        // After the delete, findById answers null for the id while the other row remains.
        assertNull(off(() -> dao.findById(id)));
        assertEquals(1, off(() -> dao.listAll(true)).size());
    }

    @Test
    public void migrationFromVersionOneAddsIsScannedDefaultingToScanned() throws Exception {
        // This is the same file name the builder opens, so Room finds this version 1 file.
        File file = context.getDatabasePath("mycode_scanner_db");
        // The databases directory may not exist yet, before anything has opened a database.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version 1 table has every column except the scanned flag.
        v1.execSQL("CREATE TABLE `general_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, "
                + "`email_id` TEXT, `org_name` TEXT, `web_link` TEXT, `title` TEXT, `url` TEXT, `summary` TEXT, `description` TEXT, "
                + "`location` TEXT, `organizer` TEXT, `status` TEXT, `start` INTEGER, `end` INTEGER, `addressCity` TEXT, "
                + "`addressState` TEXT, `addressStreet` TEXT, `addressZip` TEXT, `birthDate` TEXT, `documentType` TEXT, "
                + "`firstName` TEXT, `gender` TEXT, `issueDate` TEXT, `expiryDate` TEXT, `issuingCountry` TEXT, `lastName` TEXT, "
                + "`middleName` TEXT, `licenseNumber` TEXT, `body` TEXT, `subject` TEXT, `type` INTEGER NOT NULL, `lat` REAL, "
                + "`lng` REAL, `text` TEXT, `message` TEXT, `ssid` TEXT, `password` TEXT, `encryptionType` INTEGER NOT NULL, "
                + "`scanType` INTEGER, `phoneNumber` TEXT)");
        v1.execSQL("INSERT INTO general_info (type, encryptionType, text) VALUES (7, 0, 'from version 1')");
        // Marking the file as version 1 makes Room migrate it when the singleton opens it in
        // dao().
        v1.setVersion(1);
        v1.close();

        ScanDao dao = dao();
        // The row that existed before the upgrade shows up in the scanned list, so the added
        // column defaults to scanned.
        List<ScanRecord> scanned = off(() -> dao.listAll(true));
        assertEquals(1, scanned.size());
        assertEquals("from version 1", scanned.get(0).getText());
        assertEquals(1, (int) off(() -> dao.countByText("from version 1")));
    }
}
