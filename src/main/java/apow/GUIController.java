/*
 * Responds to the dialog's buttons and window events and drives the import through the APOW
 * instance. Opening a database sets file and an Access connection; Start, or startImport on the
 * scripted path, validates the user name through MySQL and requires a chosen file, then runs a
 * fixed sequence of APOW update and insert steps and logs whether an exception was reported.
 * Progress and errors go to the GUI log, and startImport also stores the outcome in result for
 * GUI.createAndShowGUI.
 */
package apow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.JFileChooser;

public class GUIController implements WindowListener, ActionListener {

	private APOW apowInstance;
	/**
	 * Null means no database has been chosen; assertDbAndUserConnection refuses to import in that
	 * case.
	 */
	private File file = null;

	private static final String NEWLINE = "\n";
	/**
	 * Only startImport changes this, setting it in every branch.
	 */
	public boolean result = true;
	public String dbPath = "";

	public GUIController() {
		this.apowInstance = APOW.getInstance();
	}

	/**
	 * Runs when the dialog first becomes visible.
	 */
	public void windowOpened(WindowEvent we) {
		file = new File(dbPath);
		if (file.exists()) {
			apowInstance.openAccessConnection(file.getAbsolutePath());
		} else {
			// No file at dbPath, so the user picks one; cancelling clears file so a later Start
			// reports that no database was chosen.
			int returnVal = GUI.getFc().showOpenDialog(GUI.getFc());

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = GUI.getFc().getSelectedFile();
				apowInstance.openAccessConnection(file.getAbsolutePath());
			} else {
				file = null;
				GUI.getLog().append("Open command cancelled by user." + NEWLINE);
			}
			// Moves the caret to the end so the log scrolls to the newest line.
			GUI.getLog().setCaretPosition(GUI.getLog().getDocument().getLength());
		}
	}

	public void windowClosing(WindowEvent we) {
		apowInstance.closeConnection();
	}

	public void windowClosed(WindowEvent we) {
		//Do nothing
	}

	public void windowIconified(WindowEvent we) {
		//Do nothing
	}

	public void windowDeiconified(WindowEvent we) {
		//Do nothing
	}

	public void windowActivated(WindowEvent we) {
		//Do nothing
	}

	public void windowDeactivated(WindowEvent we) {
		//Do nothing
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == GUI.getOpenButton()) {
			int returnVal = GUI.getFc().showOpenDialog(GUI.getFc());

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = GUI.getFc().getSelectedFile();
				apowInstance.openAccessConnection(file.getAbsolutePath());
			} else {
				GUI.getLog().append("Open command cancelled by user." + NEWLINE);
			}
			GUI.getLog().setCaretPosition(GUI.getLog().getDocument().getLength());
		} else if (e.getSource() == GUI.getStartButton()) {
			//User Name
			if (GUI.getJTFCompanyName().getText() != null) {
				apowInstance.setUserName(GUI.getJTFCompanyName().getText());
			}

			if (assertDbAndUserConnection(GUI.getJTFCompanyName().getText())) {
				GUI.getLog().append("User Name: " + apowInstance.getUserName() + NEWLINE);
				GUI.getLog().append("Started to import data..." + NEWLINE);
				// Steps run in this fixed order; choice groups are inserted only when the account
				// type is Restaurant, ignoring case.
				apowInstance.updateAdminPassword();
				apowInstance.autoGratuity();
				apowInstance.updateCoInfo();
				apowInstance.trackCustomers();
				apowInstance.updateUserGroupPermissions();
				apowInstance.insertUsers();
				apowInstance.updateKeys();
				if (apowInstance.GetAccountType().equalsIgnoreCase("Restaurant")) {
					apowInstance.insertChoiceGroups();
				}
				apowInstance.insertItems();
				apowInstance.updateCompReasons();
				apowInstance.updateTaxes();
			}
			// Checked even when validation failed, so the final message depends only on what
			// hasException reports.
			if (apowInstance.hasException()) {
				GUI.getLog().append("The import has finished with errors" + NEWLINE);
			} else {
				GUI.getLog().append("The import has successfully finished" + NEWLINE);
			}
		} else if (e.getSource() == GUI.getCloseButton()) {
			apowInstance.closeConnection();
			GUI.exitScreen();
		}
	}

	public File getFile() {
		return file;
	}

	private boolean assertDbAndUserConnection(String userName) {
		boolean canConnect = false;
		boolean isFileChosen = false;

		// An empty name logs a prompt and skips MySQL; a null name falls to the else branch and is
		// passed on. Both checks always run, so a blank name with no file logs two messages and
		// returns false.
		if (userName != null && userName.isEmpty()) {
			GUI.getLog().append("Please enter a username." + NEWLINE);
		} else {
			apowInstance.openMySQLConnection();
			canConnect = apowInstance.assertUserConnection(userName);
			if (!canConnect)
				GUI.getLog().append("Please enter a valid username." + NEWLINE);
		}

		if (file == null) {
			GUI.getLog().append("No DB to import data from was chosen, please choose a valid DB." + NEWLINE);
		} else {
			isFileChosen = true;
		}
		return isFileChosen && canConnect;
	}

	public void startImport() {
		// Rebuilds file from dbPath, replacing any earlier chooser pick; a missing file ends the
		// run with result false.
		file = new File(dbPath);
		if(file.exists()) {
			apowInstance.openAccessConnection(file.getAbsolutePath());

			//User Name
			if (GUI.getJTFCompanyName().getText() != null) {
				apowInstance.setUserName(GUI.getJTFCompanyName().getText());
				if (assertDbAndUserConnection(GUI.getJTFCompanyName().getText())) {
					GUI.getLog().append("User Name: " + apowInstance.getUserName() + NEWLINE);
					GUI.getLog().append("Started to import data..." + NEWLINE);
					apowInstance.updateAdminPassword();
					apowInstance.autoGratuity();
					apowInstance.updateCoInfo();
					apowInstance.trackCustomers();
					apowInstance.updateUserGroupPermissions();
					apowInstance.insertUsers();
					apowInstance.updateKeys();
					if (apowInstance.GetAccountType().equalsIgnoreCase("Restaurant")) {
						apowInstance.insertChoiceGroups();
					}
					apowInstance.insertItems();
					apowInstance.updateCompReasons();
					apowInstance.updateTaxes();
					if (apowInstance.hasException()) {
						result = false;
						GUI.getLog().append("The import has finished with errors" + NEWLINE);
					} else {
						result = true;
						GUI.getLog().append("The import has successfully finished" + NEWLINE);
					}
				} else {
					GUI.getLog().append("Failed to connect to Import Source file. " + NEWLINE);
					result = false;
				}
			} else {
				result = false;
			}
		} else {
			GUI.getLog().append("Import File does not exist." + NEWLINE);
			result = false;
		}
	}

	public void closeConnections() {
		apowInstance.closeConnection();
	}
}
