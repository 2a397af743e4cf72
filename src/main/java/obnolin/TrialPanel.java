/*
 * Shows a fixed 500 by 300 image loaded from the classpath at /obnolin/trial.gif, laid out with a
 * GroupLayout so the label fills the panel.
 */
package obnolin;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class TrialPanel extends JPanel {
    private JLabel trialImageLabel;
        
    public TrialPanel() {
        super();
        initGUI();
    }
    
    private void initGUI() {
        
        trialImageLabel = new JLabel();
        setMaximumSize(new Dimension(500, 300));
        setMinimumSize(new Dimension(500, 300));
        {
            // The path is resolved from the classpath root, so the image must ship inside the
            // obnolin package resources.
            trialImageLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/trial.gif")));
            trialImageLabel.setMaximumSize(new Dimension(500, 300));
            trialImageLabel.setMinimumSize(new Dimension(500, 300));
            trialImageLabel.setPreferredSize(new Dimension(500, 300));
        }
        GroupLayout contractDetailsPanelLayout = new GroupLayout(this);
        setLayout(contractDetailsPanelLayout);
        // Each axis uses the label's default size, a preferred 500 or 300, and Short.MAX_VALUE as
        // maximum, so the label stretches when the panel grows.
        contractDetailsPanelLayout.setHorizontalGroup(contractDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
        .add(trialImageLabel, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
        );
        contractDetailsPanelLayout.setVerticalGroup(contractDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
        .add(trialImageLabel, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }

}
