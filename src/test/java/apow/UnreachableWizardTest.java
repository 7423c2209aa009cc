package apow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The wizard database cannot be reached: the import fails with Error 102 (and sets APOW's error flag for this JVM).
public class UnreachableWizardTest {

    @Test
    public void importFailsWithError102() throws Exception {
        System.setProperty("apow.mysql.url", "jdbc:mysql://127.0.0.1:1/setup_db");
        assertFalse(Main.main(new String[]{"demo_restaurant", PosDb.copy()}));
        String log = new Main().getGuiLog();
        assertTrue(log, log.contains("Error 102: Cannot Connect to remote database"));
    }
}
