package apow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// A fresh copy of the stand-in POS database, an account imported into one, and its tables read back through UCanAccess.
class PosDb {

    static String copy() throws IOException {
        Path mdb = Files.createTempFile("pos", ".mdb");
        Files.copy(Paths.get("stubs/pos.mdb"), mdb, StandardCopyOption.REPLACE_EXISTING);
        return mdb.toString();
    }

    // Imports the account into a fresh copy as the POS program calls the import, and checks that it finished with no error.
    static String imported(String userName) throws IOException {
        String mdb = copy();
        assertTrue(Main.main(new String[]{userName, mdb}));
        String log = new Main().getGuiLog();
        assertFalse(log, log.contains("Error"));
        assertTrue(log, log.endsWith("The import has successfully finished\n"));
        return mdb;
    }

    // The rows that the query gives, each its columns joined by " | ".
    static List<String> rows(String mdb, String query) throws SQLException {
        try (Connection conn = DriverManager.getConnection("jdbc:ucanaccess://" + mdb);
             ResultSet res = conn.createStatement().executeQuery(query)) {
            List<String> rows = new ArrayList<String>();
            while (res.next()) {
                List<String> columns = new ArrayList<String>();
                for (int i = 1; i <= res.getMetaData().getColumnCount(); i++) {
                    columns.add(res.getString(i));
                }
                rows.add(String.join(" | ", columns));
            }
            return rows;
        }
    }
}
