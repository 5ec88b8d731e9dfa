import javax.microedition.rms.RecordStore;

/**
 * Keeps one string in one record of the "SaveGame" store; the first save adds it and later saves
 * overwrite it.
 */
public class SaveGame {
    static final String DBNAME = "SaveGame";

    // Keeps the Top Score table's string as the one record of its RecordStore.
    public static void saveGame(String data) {
        // A failure is only printed, so the caller cannot tell that nothing was saved.
        try {
            RecordStore rs = RecordStore.openRecordStore(DBNAME, true);
            byte[] b = data.getBytes("UTF-8");
            // The first record added to a store gets ID 1, so the setRecord below overwrites that
            // same record.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(b, 0, b.length);
            } else {
                rs.setRecord(1, b, 0, b.length);
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Here is an exception in saving Game settings" + ex);
        }
    }

    // The last string saved, or null while nothing is saved.
    public static String getGameData() {
        String data = null;
        try {
            // Opening with create set makes an empty store on first use, so a fresh phone reads
            // null.
            RecordStore rs = RecordStore.openRecordStore(DBNAME, true);
            if (rs.getNumRecords() > 0) {
                data = new String(rs.getRecord(1), "UTF-8");
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Here is an exception in reading Game settings" + ex);
        }
        return data;
    }
}
