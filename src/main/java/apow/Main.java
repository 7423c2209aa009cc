/*
 * Takes args[0] as the user name and args[1] as the database path, and returns whether the import
 * succeeded.
 */
package apow;

import javax.swing.JFrame;

public class Main {

	public static boolean main(String[] args) {

		String userName = args[0];
		String dbPath = args[1];
		new GUI(new JFrame(), true);
		return GUI.createAndShowGUI(userName, dbPath);


	}

	public String getGuiLog() {
		return GUI.getLog().getText();
	}

}
