/*
 * Maps ScanRecord objects to and from rows of the `general_info` table through Room's SQLite
 * layer. Writes go through insertionAdapter, which inserts a batch of records inside one
 * transaction, and through deleteByIdStatement, which removes a single row by id. Reads build
 * their SQL on each call from pooled RoomSQLiteQuery objects. They either return a COUNT(*) over
 * equality matches on one to three columns, or rebuild whole ScanRecord objects column by column.
 * Every method works against the one RoomDatabase given to the constructor, and each read closes
 * its cursor and releases its query object in a finally block. Only `start` and `end` pass through
 * DateConverters, in both directions; the other columns map straight to strings, numbers or a 0/1
 * flag.
 */
package app.scan.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import td.ScanRecord;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * All state lives in the four final fields set by the constructor. Each method reads or writes
 * only through those fields and through statements or cursors that it acquires and gives back
 * itself, so no call leaves state behind for the next one.
 */
public final class GeneralInfoDaoImpl implements ScanDao {
  /**
   * The one database that every adapter, shared statement and query in this class runs against. It
   * also supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that
   * insertAll and deleteById wrap around their writes.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT text and the bind step that maps one ScanRecord onto its 42 placeholders.
   * insertAll hands it the whole varargs array in a single call.
   */
  private final EntityInsertionAdapter<ScanRecord> insertionAdapter;

  /**
   * Deletes by matching `id` alone. Its bind step reads only getId, so every other field of the
   * ScanRecord passed to it has no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ScanRecord> deletionAdapter;

  /**
   * Reusable DELETE keyed by a plain int id. deleteById acquires it, binds the id, runs it and
   * releases it, so a caller needs only the id and not a whole ScanRecord, unlike deletionAdapter.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Only creates the adapter and statement objects and does no database work itself. Each object
   * supplies its SQL through createQuery when the library asks for a statement, and all of them
   * are tied to the same __db.
   */
  public GeneralInfoDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ScanRecord>(__db) {
      @Override
      protected String createQuery() {
        // The text lists 42 columns and 42 placeholders, and bind below must fill index N with the
        // value for the Nth column, so adding, removing or reordering a column means changing both
        // places together. nullif(?, 0) writes NULL instead of 0 into `id`, so a record whose id
        // is 0 is inserted without a key value of its own, while any other id is written as given.
        // OR ABORT makes a row that breaks a constraint throw, which inside insertAll undoes the
        // whole batch.
        return "INSERT OR ABORT INTO `general_info` (`id`,`name`,`address`,`email_id`,`org_name`,`web_link`,`title`,`url`,`summary`,`description`,`location`,`organizer`,`status`,`start`,`end`,`addressCity`,`addressState`,`addressStreet`,`addressZip`,`birthDate`,`documentType`,`firstName`,`gender`,`issueDate`,`expiryDate`,`issuingCountry`,`lastName`,`middleName`,`licenseNumber`,`body`,`subject`,`type`,`lat`,`lng`,`text`,`message`,`ssid`,`password`,`encryptionType`,`scanType`,`phoneNumber`,`isScanned`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls bind once for each record, just before executing the statement for that
      // record. Every index from 1 to 42 is set on every call, either to a value or to NULL, so
      // nothing carries over from the record that was bound before on the same reused statement.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ScanRecord value) {
        // The primitive id is always bound as a number. Together with the nullif in the INSERT
        // text, id 0 is stored as NULL and id 7 is stored as 7.
        stmt.bindLong(1, value.getId());
        // Each text column follows the same pattern: a null getter result binds NULL at that
        // index, and anything else is bound as text, including an empty string, which stays
        // distinct from NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailId());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrgName());
        }
        if (value.getWebLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSummary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getOrganizer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizer());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        // `start` and `end` are stored as the Long returned by DateConverters.toEpochMillis, and a
        // null result is written as SQL NULL. countByStartAndEnd goes through the same call, so both
        // sides of its comparison are produced the same way.
        final Long _tmp = DateConverters.toEpochMillis(value.getStart());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Long _tmp_1 = DateConverters.toEpochMillis(value.getEnd());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getAddressCity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddressCity());
        }
        if (value.getAddressState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddressState());
        }
        if (value.getAddressStreet() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddressStreet());
        }
        if (value.getAddressZip() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAddressZip());
        }
        // birthDate, issueDate and expiryDate are bound as plain strings and do not pass through
        // DateConverters. countByStartAndEnd therefore never looks at them.
        if (value.getBirthDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBirthDate());
        }
        if (value.getDocumentType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDocumentType());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFirstName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGender());
        }
        if (value.getIssueDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIssueDate());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getExpiryDate());
        }
        if (value.getIssuingCountry() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIssuingCountry());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getMiddleName());
        }
        if (value.getLicenseNumber() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLicenseNumber());
        }
        if (value.getBody() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBody());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSubject());
        }
        // type is a primitive int on ScanRecord, so it can never be NULL here and is bound as an
        // integer, for example 3 is stored as 3.
        stmt.bindLong(32, value.getType());
        // Coordinates are nullable Doubles. When present they are unboxed and bound with
        // bindDouble, the same way countByLatLng binds its arguments, so the two sides of that
        // later comparison are produced alike.
        if (value.getLat() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getLng());
        }
        if (value.getText() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getText());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMessage());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSsid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPassword());
        }
        // encryptionType is also a primitive int and is bound on every call, so the insert always
        // writes a number into this column.
        stmt.bindLong(39, value.getEncryptionType());
        // scanType is a nullable Integer, so it is stored as NULL when absent. A non-null value is
        // unboxed and widened to long, for example 4 becomes 4L.
        if (value.getScanType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getScanType());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPhoneNumber());
        }
        // The flag is stored as 1 for true and 0 for false. listAll binds its argument the same
        // way, and when reading back any nonzero value counts as true.
        final int _tmp_2 = value.isScanned() ? 1 : 0;
        stmt.bindLong(42, _tmp_2);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ScanRecord>(__db) {
      @Override
      protected String createQuery() {
        // Only `id` takes part in the match. It targets the same table that deleteByIdStatement
        // deletes from.
        return "DELETE FROM `general_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ScanRecord value) {
        // The single placeholder receives the record's id, so two records that differ in every
        // other field but share an id delete the same row.
        stmt.bindLong(1, value.getId());
      }
    };
    // A SharedSQLiteStatement hands out a compiled statement through acquire and takes it back
    // through release. That is why deleteById pairs the two calls in a finally block.
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL keywords are case-insensitive, so the lower-case `from` and the unquoted table name
        // refer to the same `general_info` table the adapters use.
        final String _query = "DELETE from general_info WHERE id = ?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() is immutable, so a caller that tries to add to the returned list
    // gets an UnsupportedOperationException.
    return Collections.emptyList();
  }

  /**
   * Writes every record of the varargs array in one transaction, so either all rows land or none
   * do. Calling it with no arguments still opens and commits an empty transaction.
   */
  @Override
  public void insertAll(final ScanRecord... records) {
    // Ordering: assertNotSuspendingTransaction() comes first, then beginTransaction(), and all the work happens inside the try.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter binds and executes each record in array order. If, for example, the third of
      // five records fails, the exception leaves here after two rows were written, and those two
      // are undone by endTransaction in the finally block because success was never marked.
      insertionAdapter.insert(records);
      // setTransactionSuccessful() is only reached when insert(records) returns without throwing. If any record fails, the
      // call is skipped while endTransaction() still runs.
      db.setTransactionSuccessful();
    } finally {
      // This runs on every path, including when insert or setTransactionSuccessful throws, so each beginTransaction() above is matched by
      // exactly one endTransaction().
      db.endTransaction();
    }
  }

  /**
   * Removes the row whose `id` equals the argument, inside a transaction of its own. An id that
   * matches nothing deletes zero rows and raises no error, because the affected-row count from
   * executeUpdateDelete is not checked.
   */
  @Override
  public void deleteById(final int id) {
    // Room's guard against running this blocking call inside a suspending transaction. It runs
    // before any statement is acquired, so a failed check leaves nothing to release.
    db.assertNotSuspendingTransaction();
    // The statement object comes from deleteByIdStatement and is handed back through release(_stmt) in
    // the outer finally below. It must not be used after that point.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // The id is bound before the transaction opens. Because the statement object is reused,
    // binding on every call replaces the id left from the previous call.
    _stmt.bindLong(1, id);
    try {
      // The inner try/finally pairs this beginTransaction with its endTransaction, while the outer
      // one only gives the statement back. Nesting them keeps the two clean-ups apart, so one
      // failing does not skip the other.
      db.beginTransaction();
      try {
        // This sits inside the inner try, so setTransactionSuccessful() only follows a call to executeUpdateDelete() that did not throw.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // The outer finally covers the case where beginTransaction(), executeUpdateDelete(), setTransactionSuccessful() or endTransaction() throws. The statement is
      // returned to deleteByIdStatement on every path.
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Counts rows whose `text` column exactly equals the argument. A COUNT(*) without GROUP BY
   * always yields one row, and the result is read from its column 0: two matching rows give 2,
   * none give 0.
   */
  @Override
  public int countByText(final String text) {
    final String _sql = "SELECT COUNT(*) from general_info WHERE text =?";
    // acquire hands out a pooled query object sized for one argument. The second argument must
    // equal the number of ? marks in _sql, and release() in the finally block returns the object
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument is bound as SQL NULL. Because `text = NULL` is never true in SQL, a null
    // text always yields a count of 0 here, even when rows with a NULL `text` exist. The same rule
    // applies to every null argument in the count methods below.
    if (text == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, text);
    }
    // Room's guard against blocking inside a suspending transaction, placed after binding and
    // before the query runs.
    db.assertNotSuspendingTransaction();
    // Passing false asks for the cursor as the database returns it, without copying it into
    // memory, and null passes no cancellation signal. The cursor therefore holds a database
    // resource until the finally block closes it.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces a row, so this branch is only a fallback that reports 0 for a
      // cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement. This runs whether reading
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByPhoneNumberAndScanType(final String phoneNumber, final Integer scanType) {
    // Filters on `phoneNumber` and `scanType` together. This is the same SQL that
    // countByContactPhoneAndScanType runs.
    final String _sql = "SELECT COUNT(*) from general_info WHERE phoneNumber =? and scanType =?";
    // Two placeholders, bound in WHERE order: index 1 takes phoneNumber and index 2 takes
    // scanType. For example, ("123", 2) counts rows holding both values, and a row with "123"
    // under scanType 3 is left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (phoneNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, phoneNumber);
    }
    // scanType arrives as an Integer, so null is possible and is bound as NULL. A non-null value
    // is unboxed and passed to bindLong.
    if (scanType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, scanType);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows where `message`, `phoneNumber` and `scanType` all equal the arguments. A row that
   * differs in any one of the three, for example the same message and number under another
   * scanType, is not counted.
   */
  @Override
  public int countByMessagePhoneNumberAndScanType(final String message, final String phoneNumber, final Integer scanType) {
    final String _sql = "SELECT COUNT(*) from general_info WHERE message =? and phoneNumber =? and scanType =?";
    // Three placeholders, bound in WHERE order: 1 is message, 2 is phoneNumber and 3 is scanType.
    // Swapping two bind calls would silently compare against the wrong columns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (message == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, message);
    }
    if (phoneNumber == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, phoneNumber);
    }
    if (scanType == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, scanType);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-column match on `licenseNumber`. The insert binds that column as text at index 29, and
   * this method binds its argument as text too, so both sides are strings.
   */
  @Override
  public int countByLicenseNumber(final String licenseNumber) {
    final String _sql = "SELECT COUNT(*) from general_info WHERE licenseNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (licenseNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, licenseNumber);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both the url and the scanType must match. The same url saved under different scanType values
   * is counted separately for each value: rows (u,1), (u,1) and (u,2) give 2 for the arguments
   * (u,1).
   */
  @Override
  public int countByUrlAndScanType(final String url, final Integer scanType) {
    final String _sql = "SELECT COUNT(*) from general_info WHERE url =? and scanType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    if (scanType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, scanType);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByContactPhoneAndScanType(final String phoneNumber, final Integer scanType) {
    // This query text and its bind order are identical to countByPhoneNumberAndScanType, so both methods
    // return the same count for the same arguments.
    final String _sql = "SELECT COUNT(*) from general_info WHERE phoneNumber =? and scanType =?";
    // The pooled object is sized for two arguments, matching the two ? marks in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (phoneNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, phoneNumber);
    }
    if (scanType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, scanType);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Compares `lat` and `lng` by exact floating-point equality, with no tolerance. A query for 12.5
   * matches a stored 12.5, but 12.5000001 does not, and both coordinates must match at once.
   */
  @Override
  public int countByLatLng(final Double lat, final Double lng) {
    final String _sql = "SELECT COUNT(*) from general_info WHERE lat =? and lng =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (lat == null) {
      _statement.bindNull(1);
    } else {
      // lat and lng are nullable Doubles, so each one is unboxed only in its non-null branch.
      _statement.bindDouble(1, lat);
    }
    if (lng == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindDouble(2, lng);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches on `ssid` only; `password` and `encryptionType` play no part. Two rows with the same
   * ssid and different passwords are both counted.
   */
  @Override
  public int countBySsid(final String ssid) {
    final String _sql = "SELECT COUNT(*) from general_info WHERE ssid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (ssid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ssid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByAddressSubjectAndBody(final String address, final String subject, final String body) {
    // Arguments are bound by position. `address` goes to `address`, `subject` goes to `subject`, and
    // `body` goes to `body`. All three must match.
    final String _sql = "SELECT COUNT(*) from general_info WHERE address =? and subject =? and body =?";
    // Three placeholders, in the order of the WHERE clause. For example, ("a","s","b") counts a
    // row holding ("a","s","b") but not one holding ("a","s","c"), because a change in any single
    // column leaves the row out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    if (subject == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subject);
    }
    if (body == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, body);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByStartAndEnd(final Date start, final Date end) {
    // `end` is backticked because END is an SQL keyword; `start` needs no quoting. Both columns
    // must match, so a row with the same start but a different end is not counted.
    final String _sql = "SELECT COUNT(*) from general_info WHERE start =? and `end` =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Each Date goes through DateConverters.toEpochMillis before binding. A null Long from that
    // call is bound as NULL, and a value is bound as an integer.
    final Long _tmp = DateConverters.toEpochMillis(start);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final Long _tmp_1 = DateConverters.toEpochMillis(end);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_1);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose isScanned flag matches the argument, each rebuilt as a new ScanRecord.
   * An empty result gives an empty list, never null. Row order is whatever the query yields,
   * because the SQL has no ORDER BY.
   */
  @Override
  public List<ScanRecord> listAll(final boolean isScanned) {
    final String _sql = "SELECT * FROM general_info WHERE isScanned =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Uses the same 1/0 encoding as the insert, so listAll(true) selects only rows stored as 1. A
    // row holding 2 would read back as true, yet the `isScanned =?` match would not select it
    // here.
    final int _tmp = isScanned ? 1 : 0;
    _statement.bindLong(1, _tmp);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws when a column is absent from the result, so a renamed column
      // fails here instead of filling records with wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
      final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCity");
      final int _cursorIndexOfAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "addressState");
      final int _cursorIndexOfAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "addressStreet");
      final int _cursorIndexOfAddressZip = CursorUtil.getColumnIndexOrThrow(_cursor, "addressZip");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIssuingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "issuingCountry");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseNumber");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionType");
      final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfIsScanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isScanned");
      // Sized from the cursor's row count so the list does not need to grow, and the loop adds
      // exactly one item per row.
      final List<ScanRecord> _result = new ArrayList<ScanRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext first moves to row one and returns
      // false once past the last row. With zero rows the loop body never runs.
      while (_cursor.moveToNext()) {
        final ScanRecord _item;
        final int _tmpId;
        // id, type and encryptionType are primitives on ScanRecord and are read directly. Every
        // nullable field checks isNull first, so SQL NULL becomes a Java null rather than a
        // default such as 0 or 0.0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        final String _tmpWebLink;
        if (_cursor.isNull(_cursorIndexOfWebLink)) {
          _tmpWebLink = null;
        } else {
          _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpOrganizer;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmpOrganizer = null;
        } else {
          _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Date _tmpStart;
        // The stored start value is read as a Long, left null when the column is NULL, and then
        // passed to DateConverters.toDate to become the Date set on the record.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = DateConverters.toDate(_tmp_1);
        final Date _tmpEnd;
        // end is handled the same way as start: read as a nullable Long, then converted by
        // DateConverters.toDate.
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEnd);
        }
        _tmpEnd = DateConverters.toDate(_tmp_2);
        final String _tmpAddressCity;
        if (_cursor.isNull(_cursorIndexOfAddressCity)) {
          _tmpAddressCity = null;
        } else {
          _tmpAddressCity = _cursor.getString(_cursorIndexOfAddressCity);
        }
        final String _tmpAddressState;
        if (_cursor.isNull(_cursorIndexOfAddressState)) {
          _tmpAddressState = null;
        } else {
          _tmpAddressState = _cursor.getString(_cursorIndexOfAddressState);
        }
        final String _tmpAddressStreet;
        if (_cursor.isNull(_cursorIndexOfAddressStreet)) {
          _tmpAddressStreet = null;
        } else {
          _tmpAddressStreet = _cursor.getString(_cursorIndexOfAddressStreet);
        }
        final String _tmpAddressZip;
        if (_cursor.isNull(_cursorIndexOfAddressZip)) {
          _tmpAddressZip = null;
        } else {
          _tmpAddressZip = _cursor.getString(_cursorIndexOfAddressZip);
        }
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final String _tmpDocumentType;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpIssueDate;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _tmpIssueDate = null;
        } else {
          _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpIssuingCountry;
        if (_cursor.isNull(_cursorIndexOfIssuingCountry)) {
          _tmpIssuingCountry = null;
        } else {
          _tmpIssuingCountry = _cursor.getString(_cursorIndexOfIssuingCountry);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLicenseNumber;
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpType;
        // type is read with getInt and no null check, matching the insert, which always binds a
        // number at index 32.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpEncryptionType;
        // encryptionType is read with getInt and no null check, because ScanRecord holds it as a
        // primitive int.
        _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
        final Integer _tmpScanType;
        // scanType keeps its null on the way out too, so a record stored without a scanType reads
        // back with a null Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfScanType)) {
          _tmpScanType = null;
        } else {
          _tmpScanType = _cursor.getInt(_cursorIndexOfScanType);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final boolean _tmpIsScanned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsScanned);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpIsScanned = _tmp_3 != 0;
        // Built with the no-argument constructor and filled by setters, one for each of the 42
        // columns read above, so a new column needs a lookup, a read and a setter here.
        _item = new ScanRecord();
        _item.setId(_tmpId);
        _item.setName(_tmpName);
        _item.setAddress(_tmpAddress);
        _item.setEmailId(_tmpEmailId);
        _item.setOrgName(_tmpOrgName);
        _item.setWebLink(_tmpWebLink);
        _item.setTitle(_tmpTitle);
        _item.setUrl(_tmpUrl);
        _item.setSummary(_tmpSummary);
        _item.setDescription(_tmpDescription);
        _item.setLocation(_tmpLocation);
        _item.setOrganizer(_tmpOrganizer);
        _item.setStatus(_tmpStatus);
        _item.setStart(_tmpStart);
        _item.setEnd(_tmpEnd);
        _item.setAddressCity(_tmpAddressCity);
        _item.setAddressState(_tmpAddressState);
        _item.setAddressStreet(_tmpAddressStreet);
        _item.setAddressZip(_tmpAddressZip);
        _item.setBirthDate(_tmpBirthDate);
        _item.setDocumentType(_tmpDocumentType);
        _item.setFirstName(_tmpFirstName);
        _item.setGender(_tmpGender);
        _item.setIssueDate(_tmpIssueDate);
        _item.setExpiryDate(_tmpExpiryDate);
        _item.setIssuingCountry(_tmpIssuingCountry);
        _item.setLastName(_tmpLastName);
        _item.setMiddleName(_tmpMiddleName);
        _item.setLicenseNumber(_tmpLicenseNumber);
        _item.setBody(_tmpBody);
        _item.setSubject(_tmpSubject);
        _item.setType(_tmpType);
        _item.setLat(_tmpLat);
        _item.setLng(_tmpLng);
        _item.setText(_tmpText);
        _item.setMessage(_tmpMessage);
        _item.setSsid(_tmpSsid);
        _item.setPassword(_tmpPassword);
        _item.setEncryptionType(_tmpEncryptionType);
        _item.setScanType(_tmpScanType);
        _item.setPhoneNumber(_tmpPhoneNumber);
        _item.setScanned(_tmpIsScanned);
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor. The records hold values
      // already read out of the cursor, so they stay usable after it is closed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the row with the given id as a ScanRecord, or returns null when no row has that id. Only
   * the first row of the result is read.
   */
  @Override
  public ScanRecord findById(final int id) {
    final String _sql = "SELECT * FROM general_info WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is bound with bindLong, so any int, negative values included, is accepted as the
    // match value.
    _statement.bindLong(1, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The column lookup mirrors listAll exactly. A change to the column list has to be made
      // here, in listAll and in the insert bind together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
      final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCity");
      final int _cursorIndexOfAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "addressState");
      final int _cursorIndexOfAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "addressStreet");
      final int _cursorIndexOfAddressZip = CursorUtil.getColumnIndexOrThrow(_cursor, "addressZip");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIssuingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "issuingCountry");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseNumber");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionType");
      final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfIsScanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isScanned");
      final ScanRecord _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. Otherwise
      // the first row is mapped with the same per-column steps as listAll.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        final String _tmpWebLink;
        if (_cursor.isNull(_cursorIndexOfWebLink)) {
          _tmpWebLink = null;
        } else {
          _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpOrganizer;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmpOrganizer = null;
        } else {
          _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Date _tmpStart;
        // As in listAll, start is read as a nullable Long and handed to DateConverters.toDate
        // before it reaches the record.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = DateConverters.toDate(_tmp);
        final Date _tmpEnd;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
        }
        _tmpEnd = DateConverters.toDate(_tmp_1);
        final String _tmpAddressCity;
        if (_cursor.isNull(_cursorIndexOfAddressCity)) {
          _tmpAddressCity = null;
        } else {
          _tmpAddressCity = _cursor.getString(_cursorIndexOfAddressCity);
        }
        final String _tmpAddressState;
        if (_cursor.isNull(_cursorIndexOfAddressState)) {
          _tmpAddressState = null;
        } else {
          _tmpAddressState = _cursor.getString(_cursorIndexOfAddressState);
        }
        final String _tmpAddressStreet;
        if (_cursor.isNull(_cursorIndexOfAddressStreet)) {
          _tmpAddressStreet = null;
        } else {
          _tmpAddressStreet = _cursor.getString(_cursorIndexOfAddressStreet);
        }
        final String _tmpAddressZip;
        if (_cursor.isNull(_cursorIndexOfAddressZip)) {
          _tmpAddressZip = null;
        } else {
          _tmpAddressZip = _cursor.getString(_cursorIndexOfAddressZip);
        }
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final String _tmpDocumentType;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpIssueDate;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _tmpIssueDate = null;
        } else {
          _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpIssuingCountry;
        if (_cursor.isNull(_cursorIndexOfIssuingCountry)) {
          _tmpIssuingCountry = null;
        } else {
          _tmpIssuingCountry = _cursor.getString(_cursorIndexOfIssuingCountry);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLicenseNumber;
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpEncryptionType;
        _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
        final Integer _tmpScanType;
        if (_cursor.isNull(_cursorIndexOfScanType)) {
          _tmpScanType = null;
        } else {
          _tmpScanType = _cursor.getInt(_cursorIndexOfScanType);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final boolean _tmpIsScanned;
        final int _tmp_2;
        // As in listAll, any nonzero value in isScanned becomes true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsScanned);
        _tmpIsScanned = _tmp_2 != 0;
        _result = new ScanRecord();
        _result.setId(_tmpId);
        _result.setName(_tmpName);
        _result.setAddress(_tmpAddress);
        _result.setEmailId(_tmpEmailId);
        _result.setOrgName(_tmpOrgName);
        _result.setWebLink(_tmpWebLink);
        _result.setTitle(_tmpTitle);
        _result.setUrl(_tmpUrl);
        _result.setSummary(_tmpSummary);
        _result.setDescription(_tmpDescription);
        _result.setLocation(_tmpLocation);
        _result.setOrganizer(_tmpOrganizer);
        _result.setStatus(_tmpStatus);
        _result.setStart(_tmpStart);
        _result.setEnd(_tmpEnd);
        _result.setAddressCity(_tmpAddressCity);
        _result.setAddressState(_tmpAddressState);
        _result.setAddressStreet(_tmpAddressStreet);
        _result.setAddressZip(_tmpAddressZip);
        _result.setBirthDate(_tmpBirthDate);
        _result.setDocumentType(_tmpDocumentType);
        _result.setFirstName(_tmpFirstName);
        _result.setGender(_tmpGender);
        _result.setIssueDate(_tmpIssueDate);
        _result.setExpiryDate(_tmpExpiryDate);
        _result.setIssuingCountry(_tmpIssuingCountry);
        _result.setLastName(_tmpLastName);
        _result.setMiddleName(_tmpMiddleName);
        _result.setLicenseNumber(_tmpLicenseNumber);
        _result.setBody(_tmpBody);
        _result.setSubject(_tmpSubject);
        _result.setType(_tmpType);
        _result.setLat(_tmpLat);
        _result.setLng(_tmpLng);
        _result.setText(_tmpText);
        _result.setMessage(_tmpMessage);
        _result.setSsid(_tmpSsid);
        _result.setPassword(_tmpPassword);
        _result.setEncryptionType(_tmpEncryptionType);
        _result.setScanType(_tmpScanType);
        _result.setPhoneNumber(_tmpPhoneNumber);
        _result.setScanned(_tmpIsScanned);
      } else {
        // A missing id produces null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on the found, not-found and failure paths alike, closing the cursor before the pooled
      // query object is released.
      _cursor.close();
      _statement.release();
    }
  }
}
