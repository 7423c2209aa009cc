package apow;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// Does the POS program's part: with a user name and an Access database path it runs the import through Main.main and
// prints the result and the log; with no arguments it shows the import dialog, as a caller would.
public class ImportExample {

    public static void main(String[] args) throws Exception {
        if (args.length == 2) {
            boolean ret = Main.main(new String[]{args[0], args[1]});
            System.out.println("Import succeeded: " + ret);
            System.out.println(new Main().getGuiLog());
        } else {
            SwingUtilities.invokeAndWait(() -> {
                GUI gui = new GUI(new JFrame(), true);
                gui.pack();
                gui.setVisible(true);
            });
        }
        System.exit(0);
    }
}
