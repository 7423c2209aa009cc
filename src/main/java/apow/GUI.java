/*
 * Builds a modal Swing dialog with Select Database, Start and Close buttons, a user name field and
 * a read-only log, and keeps every widget in static fields so GUIController and other classes
 * reach them through static getters. Each button and the window itself report to one GUIController
 * created per dialog. createAndShowGUI is the scripted path: it builds a fresh dialog, puts the
 * user name into the field and the path into the controller, then runs the import and closes
 * connections before returning the controller's result.
 */
package apow;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GUI extends JDialog {

    private static JLabel JLUserName;
    private static JLabel JLPassword;
    private static JLabel JLCompanyName;
    private static JTextField JTFUserName;
    private static JTextField JTFPassword;
    private static JTextField JTFCompanyName;

    private static JButton openButton, startButton, closeButton;
    private static JTextArea log;
    private static JFileChooser fc;
    private static JFrame frame;

    /**
     * Static, so each new GUI overwrites gui, frame and GUIcontroller; the static getters always
     * see the most recently constructed dialog.
     */
    private static GUI gui = null;
    private static GUIController GUIcontroller;

    public GUI(JFrame parent, boolean modal) {
        super(parent, modal);
        gui = this;
        frame = parent;
        // The controller must exist before init, which registers it as the listener for all three
        // buttons and the window.
        GUIcontroller = new GUIController();
        init();
    }

    private void init() {
        //Create the log first
        log = new JTextArea(30, 60);
        log.setMargin(new Insets(5, 5, 5, 5));
        log.setEditable(false);
        JScrollPane logScrollPane = new JScrollPane(log);

        //Create a file chooser
        fc = new JFileChooser();

        // Build buttons and add listeners
        openButton = new JButton("Select Database");
        openButton.addActionListener(GUIcontroller);

        startButton = new JButton("Start");
        startButton.addActionListener(GUIcontroller);

        closeButton = new JButton("Close");
        closeButton.addActionListener(GUIcontroller);
        addWindowListener(GUIcontroller);

        // Add buttons to the button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(openButton);
        buttonPanel.add(startButton);
        buttonPanel.add(closeButton);

        //User Name
        JLCompanyName = new JLabel("User Name:");
        JLCompanyName.setHorizontalAlignment(SwingConstants.CENTER);
        JTFCompanyName = new JTextField();

        JPanel inputPanel = new JPanel();
        // Three rows by two columns, though only the label and field fill the first row.
        inputPanel.setLayout(new GridLayout(3, 2));
        inputPanel.add(JLCompanyName);
        inputPanel.add(JTFCompanyName);

        add(buttonPanel, BorderLayout.PAGE_START);
        add(inputPanel, BorderLayout.CENTER);
        add(logScrollPane, BorderLayout.PAGE_END);
    }


    /**
     * Returns an ImageIcon, or null if the path was invalid.
     */
    protected static ImageIcon createImageIcon(String path) {
        URL imgURL = GUI.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Creates the dialog, runs the import for the given user name and
     * database file, and returns whether the import succeeded.
     */
    public static boolean createAndShowGUI(String userName, String dbPath) {
        frame = new JFrame();

        gui = new GUI(frame, true);

        // Field text and dbPath must be set before startImport, which reads both; this method does
        // not make the dialog visible, so the import runs directly rather than through the window
        // and button handlers.
        JTFCompanyName.setText(userName);
        GUIcontroller.dbPath = dbPath;
        GUIcontroller.startImport();
        // Closed after the import whatever its outcome, before result is read.
        GUIcontroller.closeConnections();

        return GUIcontroller.result;
    }

    public static void exitScreen() {
        // Uses the static gui and frame, so it closes only the latest dialog and its parent frame.
        gui.setVisible(false);
        gui.dispose();

        frame.dispose();
    }


    public static JLabel getJLUserName() {
        return JLUserName;
    }

    public static void setJLUserName(JLabel JLUserName) {
        GUI.JLUserName = JLUserName;
    }

    public static JLabel getJLPassword() {
        return JLPassword;
    }

    public static void setJLPassword(JLabel JLPassword) {
        GUI.JLPassword = JLPassword;
    }

    public static JLabel getJLCompanyName() {
        return JLCompanyName;
    }

    public static void setJLCompanyName(JLabel JLCompanyName) {
        GUI.JLCompanyName = JLCompanyName;
    }

    public static JTextField getJTFUserName() {
        return JTFUserName;
    }

    public static void setJTFUserName(JTextField JTFUserName) {
        GUI.JTFUserName = JTFUserName;
    }

    public static JTextField getJTFPassword() {
        return JTFPassword;
    }

    public static void setJTFPassword(JTextField JTFPassword) {
        GUI.JTFPassword = JTFPassword;
    }

    public static JTextField getJTFCompanyName() {
        return JTFCompanyName;
    }

    public static void setJTFCompanyName(JTextField JTFCompanyName) {
        GUI.JTFCompanyName = JTFCompanyName;
    }

    public static JButton getStartButton() {
        return startButton;
    }

    public static void setStartButton(JButton startButton) {
        GUI.startButton = startButton;
    }

    public static JButton getCloseButton() {
        return closeButton;
    }

    public static void setCloseButton(JButton closeButton) {
        GUI.closeButton = closeButton;
    }

    /**
     * Returns the same log area as getLog.
     */
    public static JTextArea log() {
        return log;
    }

    public static JButton getOpenButton() {
        return openButton;
    }

    public void setOpenButton(JButton openButton) {
        GUI.openButton = openButton;
    }

    public static JTextArea getLog() {
        return log;
    }

    public static void setLog(JTextArea log) {
        GUI.log = log;
    }

    public static JFileChooser getFc() {
        return fc;
    }

    public void setFc(JFileChooser fc) {
        GUI.fc = fc;
    }


}
