/*
 * Borderless modal popup that shows a given JList in a scroll pane. Its minimum size grows when
 * large icons are on, and it is positioned relative to the owning component. It closes through
 * DialogCloseAction on an optional check-mark button, or through RightClickCloseListener when the
 * right button is pressed in the list.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dynamic implementation of the popup dialog.
 */

class ListPopupDialog extends JDialog {

    public ListPopupDialog(JList list, Component owningComponent, boolean addCloseButton) {
        // A null Frame owner with modal set to true makes setVisible block the caller until the
        // popup is disposed.
        super((Frame) null, true);
        setUndecorated(true);
        if (MainFrame.largeIcons) {
            setMinimumSize(new Dimension(400, 300));
        } else {
            setMinimumSize(new Dimension(200, 150));
        }
        final ListPopupDialog popup = this;
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(list);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        if (addCloseButton) {
            // The 24x24 icon is loaded first and is replaced by the 48x48 one when large icons are
            // on.
            ImageIcon closeIcon = new ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"));
            if (MainFrame.largeIcons) {
                closeIcon = new ImageIcon(getClass().getResource("/obnolin/images/48x48/check2.png"));
            }
            JButton closeButton = new JButton(closeIcon);
            JPanel closePanel = new JPanel();
            closePanel.add(closeButton);
            mainPanel.add(closePanel, BorderLayout.SOUTH);
            closeButton.addActionListener(new DialogCloseAction(popup, this));
        }
        add(mainPanel);
        // Positioning follows the size set above, so the popup is centred over the owning
        // component at that size.
        setLocationRelativeTo(owningComponent);
        list.addMouseListener(new RightClickCloseListener(popup, this));
    }

}
