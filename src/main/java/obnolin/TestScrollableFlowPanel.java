/*
 * Opens a 300 by 300 window whose content is a ScrollableFlowPanel of twenty buttons inside a
 * scroll pane. main hands a TestScrollableFlowPanelLauncher to SwingUtilities.invokeLater, which
 * runs it on the Swing event thread.
 */
package obnolin;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class TestScrollableFlowPanel extends JFrame {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new TestScrollableFlowPanelLauncher());
    }

    public TestScrollableFlowPanel() {
        // A failure while adding buttons is printed, and the window is still sized and shown.
        try {
            addButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSize(300, 300);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }

    private void addButtons() {
        ScrollableFlowPanel flowPanel = new ScrollableFlowPanel();
        // The labels run from Button0 to Button19.
        for (int i = 0; i < 20; i++) {
            flowPanel.add(new JButton("Button"+i));
        }
        JScrollPane scrollPane = new JScrollPane(flowPanel);
        // In the CENTER position of a BorderLayout, the scroll pane fills the whole content area.
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(scrollPane, BorderLayout.CENTER);
    }
}
