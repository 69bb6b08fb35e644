/*
 * Declares the operations on stored ScanRecord values: listing by the scanned flag, counting rows
 * that match given field values, finding and deleting by id, and inserting.
 */
package app.scan.dao;

import java.util.Date;
import java.util.List;

import td.ScanRecord;

public interface ScanDao {
    List<ScanRecord> listAll(boolean isScanned);

    int countByLicenseNumber(String licenseNumber);

    int countByContactPhoneAndScanType(String phoneNumber, Integer scanType);

    int countByMessagePhoneNumberAndScanType(String message, String phoneNumber, Integer scanType);

    int countByPhoneNumberAndScanType(String phoneNumber, Integer scanType);

    int countByUrlAndScanType(String url, Integer scanType);

    int countByLatLng(Double lat, Double lng);

    int countByAddressSubjectAndBody(String address, String subject, String body);

    int countByStartAndEnd(Date start, Date end);

    int countByText(String text);

    int countBySsid(String ssid);

    ScanRecord findById(int id);

    /**
     * Varargs, so one call inserts any number of records, including none.
     */
    void insertAll(ScanRecord... records);

    void deleteById(int id);
}
