package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Demonstrates the JList Component of the SWING Framework. You may use this as
 * a template for simple JList examples.
 *
 */
public class TestJList {

    static JFrame frame = new JFrame();

    public TestJList()  {
        Localizer.debugLog("in Main");
    }

    /**
     * This method creates the JList and adds it to a JScrollPane. It then adds
     * the scroll pane to the content pane.
     */
    static void createAndShowGUI() {
        // Set up the main application window
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        // The frame is shown before its content is set. Later size reads therefore come from the
        // visible frame.
        frame.setVisible(true);
        JTabbedPane tabbedPane = new JTabbedPane();

        // Set up the panel that goes in the main pane
        JPanel mainPanel = new JPanel();

        // Create the panel
        mainPanel.setLayout(new BorderLayout());

        // Create the JList with sample data
        Vector vector = new Vector();
        for (int i = 0; i < 100; i++) {
            vector.add(i);
        }
        JList list = new JList(vector);
        list.setLayoutOrientation(JList.VERTICAL_WRAP);
        // The list has not been laid out yet, so getHeight() is 0 and the row count becomes 0 / 17
        // = 0. With VERTICAL_WRAP, a count of 0 or less wraps by the visible height.
        list.setVisibleRowCount(list.getHeight() / 17);

        // Create the scroll pane and add the JList to it.
        JScrollPane listScrollPane = new JScrollPane(list);

        // Divides the scroll pane width into cells. For example, a 1280-pixel pane gives 640-pixel
        // cells.
        int columns = 2;

        // Add the listScrollPane pane to the main panel
        mainPanel.add(listScrollPane, BorderLayout.CENTER);

        // Add the main panel to the tabbed pane
        tabbedPane.add(mainPanel);

        // Add the tabbed pane to the window
        frame.setContentPane(tabbedPane);

        listScrollPane.setPreferredSize(new Dimension(frame.getWidth(), frame.getHeight() - 50));
        // setSize is needed as well as the preferred size, so that getWidth below returns the new
        // width before any layout runs. For example, a 1024-pixel-high frame gives a 974-pixel
        // pane.
        listScrollPane.setSize(new Dimension(frame.getWidth(), frame.getHeight() - 50));
        Localizer.debugLog("Scroll Pane Width" + listScrollPane.getWidth());
        Localizer.debugLog("JFrame Size Width: " + frame.getWidth());
        list.setFixedCellWidth(listScrollPane.getWidth() / columns);

    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new TestJListLauncher());
    }
}
