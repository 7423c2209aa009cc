package apow;

import javax.swing.JFrame;

public class Main {

	public static boolean main(String[] args) {

		String userName = args[0];
		String dbPath = args[1];
		new GUI(new JFrame(), true);
		boolean ret = GUI.createAndShowGUI(userName, dbPath);
		return ret;


	}

	public String getGuiLog() {
		String ret = GUI.getLog().getText();
		return ret;
	}

}
