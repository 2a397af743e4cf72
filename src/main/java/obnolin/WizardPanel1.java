/*
 * Builds the wizard's start page: a column of radio buttons, one per item kind, above a shared
 * WizardPanel button bar. Each button's action command is a page name from PAGES. Choosing a
 * button hands that name to the bar as its next page, so the bar always holds the page of the
 * current choice.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * First page of the new item wizard: what the item holds (comment panels and material panels).
 * Next goes to the page of that kind.
 */
public class WizardPanel1 extends JPanel implements ActionListener {

    /**
     * Page names used as action commands and next-page names. PAGES[i] pairs with KEYS[i], and
     * each entry must equal the name a names page passes to setPageName, such as "1 Damage Panel".
     */
    static final String[] PAGES = { "1 Damage Panel", "2 Damage Panels", "1 Selection Panel",
            "1 Damage Panel & 1 Selection Panel", "2 Selection Panels", "1 Damage Panel & 2 Selection Panels" };

    // the texts of the choices
    static final String[] KEYS = { "Wizard_1DP", "Wizard_2DP", "Wizard_1SP", "Wizard_1DP1SP", "Wizard_2SP", "Wizard_1DP2SP" };

    /**
     * Button bar shown under the choices; other code reaches it through getCommonWizardPanel.
     */
    WizardPanel commonWizardPanel = new WizardPanel();

    public WizardPanel1() {
        setLayout(new BorderLayout());
        JPanel choices = new JPanel();
        choices.setLayout(new BoxLayout(choices, BoxLayout.Y_AXIS));
        choices.add(new JLabel(Localizer.translate("Wizard_Item_Kind", Localizer.STYLE_PLAIN)));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < PAGES.length; i++) {
            // Only the first button starts selected, which matches setNextPage(PAGES[0]) below, so
            // the bar's next page fits the shown choice before any click.
            JRadioButton choice = new JRadioButton(Localizer.translate(KEYS[i], Localizer.STYLE_PLAIN), i == 0);
            choice.setActionCommand(PAGES[i]);
            choice.addActionListener(this);
            group.add(choice);
            choices.add(choice);
        }
        add(choices, BorderLayout.CENTER);
        add(commonWizardPanel, BorderLayout.SOUTH);
        commonWizardPanel.setPageName("Start Page");
        commonWizardPanel.setNextPage(PAGES[0]);
        commonWizardPanel.setButtonStatus(true, false, true, false);
    }

    public WizardPanel getCommonWizardPanel() {
        return commonWizardPanel;
    }

    public void actionPerformed(ActionEvent e) {
        // The action command is the chosen page name, so selecting a button only changes where
        // Next leads.
        commonWizardPanel.setNextPage(e.getActionCommand());
    }
}
