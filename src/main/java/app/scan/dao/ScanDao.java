package app.scan.dao;

import java.util.Date;
import java.util.List;

import td.ScanRecord;

/**
 * Implemented by GeneralInfoDaoImpl, which AppDatabase_Impl creates lazily.
 */
public interface ScanDao {
    List<ScanRecord> listAll(boolean ascending);

    int countByValue(String text);

    int countByLabelAndKind(String text, Integer type);

    int countByLabelTypeAndCode(String scanText, String type, Integer scanType);

    int countByLabelAndCode(String text, Integer scanType);

    int countByTitleAndKind(String title, Integer type);

    int countByLatLng(Double lat, Double lng);

    int countByThreeFields(String firstName, String lastName, String documentType);

    int countByDateRange(Date date, Date end);

    int countByName(String nameText);

    int countByPhone(String phoneNumberText);

    ScanRecord findById(int id);

    /**
     * Varargs: several records can go in one call, and an empty call is allowed by Java.
     */
    void insertAll(ScanRecord... scanItems);

    void deleteById(int id);
}
