/*
 * Drives the import dialog without showing it: its controller gets a fresh database copy, a user
 * name is typed, Start imports and Close disposes of the dialog and its owner frame.
 */
package apow;

import static apow.PosDb.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowListener;

import javax.swing.JFrame;

import org.junit.Test;

// The import dialog as a caller makes it: the database given to its window listener, a user name, Start, Close.
public class ImportDialogTest {

    @Test
    public void startImportsAndCloseDisposesTheDialog() throws Exception {
        String mdb = PosDb.copy();
        JFrame frame = new JFrame();
        GUI gui = new GUI(frame, true);
        gui.pack();
        // The dialog is never made visible, so the GUIController is found among its window
        // listeners and handed the path and the opened event directly.
        for (WindowListener listener : gui.getWindowListeners()) {
            if (listener instanceof GUIController) {
                ((GUIController) listener).dbPath = mdb;
                listener.windowOpened(null);
            }
        }
        GUI.getJTFCompanyName().setText("demo_restaurant");
        // The log checks right after this rely on Start finishing the import before doClick
        // returns.
        GUI.getStartButton().doClick();
        GUI.getCloseButton().doClick();

        String log = GUI.getLog().getText();
        assertTrue(log, log.startsWith("Connection to: " + mdb + " was successful"));
        assertTrue(log, log.endsWith("The import has successfully finished\n"));
        assertFalse(log, log.contains("Error"));
        assertEquals(asList("r3st4dmin"), rows(mdb, "SELECT [password] FROM apuser WHERE [user] = 'ADMIN'"));
        // Close must dispose the owner frame as well as the dialog.
        assertFalse(gui.isDisplayable());
        assertFalse(frame.isDisplayable());
    }
}
