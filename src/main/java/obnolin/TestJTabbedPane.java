package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Demonstrates the JTabbedPane Component of the SWING Framework.
 *
 */
public class TestJTabbedPane {

    static JFrame frame = new JFrame();

    /**
     * This method creates a look and feel combo box and a JTabbedPane and adds
     * them to the content pane.
     */
    static void createAndShowGUI() {
        // Set up the main application window
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true);

        // Set up the panel that goes in the main pane
        JPanel mainPanel = new JPanel(new BorderLayout(2, 2));

        // Holds class names only. Each choice goes to LookAndFeelListener together with mainPanel.
        String[] lookAndFeel = new String[]{UIManager.getCrossPlatformLookAndFeelClassName(), UIManager.getSystemLookAndFeelClassName(), "com.sun.java.swing.plaf.motif.MotifLookAndFeel"};
         
        JComboBox combo = new JComboBox(lookAndFeel);
        combo.addActionListener(new LookAndFeelListener(combo,mainPanel));
        mainPanel.add(combo, BorderLayout.NORTH);
        
        // Places the tabs along the left edge.
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.LEFT);

        // Add the tabs
        tabbedPane.addTab("Apple", new JLabel("Apple"));
        tabbedPane.addTab("Banana", new JLabel("Banana"));
        tabbedPane.addTab("Cherries", new JLabel("Cherries"));
        tabbedPane.addTab("Grapes", new JLabel("Grapes"));
        mainPanel.add(tabbedPane, BorderLayout.CENTER);
        
        tabbedPane.setPreferredSize(new Dimension(200, 200));
        // Add the main panel to the window
        frame.setContentPane(mainPanel);


        
        
    }

    /**
     * invokeLater returns at once, and the launcher runs later on the event dispatch thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new TestJTabbedPaneLauncher());
    }
}
