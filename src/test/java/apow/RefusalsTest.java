/*
 * Each refusal returns false and leaves a message in the log.
 */
package apow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The imports that are refused before anything is written. None of them sets APOW's error flag.
public class RefusalsTest {

    /**
     * Reads the log through a new Main, so the log must outlive the instance that ran the import.
     */
    private static void assertRefused(String userName, String mdb, String message) {
        assertFalse(Main.main(new String[]{userName, mdb}));
        String log = new Main().getGuiLog();
        assertTrue(log, log.contains(message));
    }

    @Test
    public void emptyUserName() throws Exception {
        assertRefused("", PosDb.copy(), "Please enter a username.");
    }

    @Test
    public void userNameTheWizardDoesNotKnow() throws Exception {
        assertRefused("no_such_shop", PosDb.copy(), "Please enter a valid username.");
    }

    @Test
    public void databaseFileThatDoesNotExist() {
        // A missing path needs no database copy.
        assertRefused("demo_restaurant", "no/such/pos.mdb", "Import File does not exist.");
    }
}
