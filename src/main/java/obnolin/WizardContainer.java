/*
 * Builds a wizard as a set of cards in one panel: a start page followed by second pages for each
 * mix of one or two damage panels and selection panels. Each card is added under a string name,
 * and those names are what must be passed to the card layout to switch pages.
 */
package obnolin;

import javax.swing.JPanel;

public class WizardContainer extends JPanel {

    /**
     * The layout comes from WizardPanel.getCardLayout, so showing a card must go through that
     * layout with the card panel as parent.
     */
    JPanel cardPanel = new JPanel(WizardPanel.getCardLayout());

    public WizardContainer(int damageCount) {
        
        WizardPanel1 firstPanel = new WizardPanel1();
        // The count is handed to the start page's common wizard panel as its menu number before
        // the card is added.
        firstPanel.getCommonWizardPanel().setMenuNumber(damageCount);
        cardPanel.add(firstPanel,"Start Page");
        WizardPanel1DP secondPanel = new WizardPanel1DP();
        cardPanel.add(secondPanel,"1 Damage Panel");
        WizardPanel2DP secondPanelDouble = new WizardPanel2DP();
        cardPanel.add(secondPanelDouble,"2 Damage Panels");
        WizardPanel1SP secondPanelSelected = new WizardPanel1SP();
        cardPanel.add(secondPanelSelected,"1 Selection Panel");
        WizardPanel1DP1SP secondPanelDoubleMixed = new WizardPanel1DP1SP();
        cardPanel.add(secondPanelDoubleMixed,"1 Damage Panel & 1 Selection Panel");
        WizardPanel2SP secondPanelSelectedDouble = new WizardPanel2SP();
        cardPanel.add(secondPanelSelectedDouble,"2 Selection Panels");
        WizardPanel1DP2SP secondPanelDamageSelectedDouble = new WizardPanel1DP2SP();
        cardPanel.add(secondPanelDamageSelectedDouble,"1 Damage Panel & 2 Selection Panels");
        add(cardPanel);
        setVisible(true);
    }
    
    /**
     * Builds the same seven cards in the same order but never calls setMenuNumber on the start
     * page.
     */
    public WizardContainer() {
        
        WizardPanel1 firstPanel = new WizardPanel1();
        cardPanel.add(firstPanel,"Start Page");
        WizardPanel1DP secondPanel = new WizardPanel1DP();
        cardPanel.add(secondPanel,"1 Damage Panel");
        WizardPanel2DP secondPanelDouble = new WizardPanel2DP();
        cardPanel.add(secondPanelDouble,"2 Damage Panels");
        WizardPanel1SP secondPanelSelected = new WizardPanel1SP();
        cardPanel.add(secondPanelSelected,"1 Selection Panel");
        WizardPanel1DP1SP secondPanelDoubleMixed = new WizardPanel1DP1SP();
        cardPanel.add(secondPanelDoubleMixed,"1 Damage Panel & 1 Selection Panel");
        WizardPanel2SP secondPanelSelectedDouble = new WizardPanel2SP();
        cardPanel.add(secondPanelSelectedDouble,"2 Selection Panels");
        WizardPanel1DP2SP secondPanelDamageSelectedDouble = new WizardPanel1DP2SP();
        cardPanel.add(secondPanelDamageSelectedDouble,"1 Damage Panel & 2 Selection Panels");
        add(cardPanel);
        setVisible(true);
    }
}
