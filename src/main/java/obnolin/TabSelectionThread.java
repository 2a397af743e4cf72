/*
 * Waits a second, then moves the current pane to the tab matching damageName: by page name when
 * byName is set, otherwise to the first page holding a damage panel with that damage name.
 */
package obnolin;

class TabSelectionThread extends Thread {

    final String damageName;
    final boolean byName;
    final TemplateInfo templateInfo;

    TabSelectionThread(TemplateInfo templateInfo, String damageName, boolean byName) {
        super();
        this.templateInfo = templateInfo;
        this.damageName = damageName;
        this.byName = byName;
    }

    @Override
    public void run() {
        try {
            sleep(1000L);
            int selectedIndex = PanelTabbedPane.currentPane.getSelectedIndex();
            // A page left incomplete has editable cleared, so the coming tab change does not mark
            // it complete.
            if (!PanelTabbedPane.currentPane.getPanel(selectedIndex).getComplete()) {
                PanelTabbedPane.currentPane.getPanel(selectedIndex).setEditable(false);
            }

            Localizer.debugLog("Current tabbed pane name:" + PanelTabbedPane.currentPane.getTabbedPaneName());

            int tabIndex = 0;
            // A blank name leaves the selection as it is.
            if (this.damageName.trim().length() > 0) {
                int i;
                if (!this.byName) {
                    search:
                    for (i = 0; i < PanelTabbedPane.currentPane.getPanelCount(); ++i) {
                        DamageSelectionPanel panel = PanelTabbedPane.currentPane.getPanel(i);

                        for (int j = 0; j < panel.getDamageCount(); ++j) {
                            if (panel.getDamagePanel(j).getDamageName().equals(this.damageName)) {
                                break search;
                            }
                        }

                        ++tabIndex;
                    }
                } else {
                    String[] names = PanelTabbedPane.currentPane.getPanelNames();
                    int count = names.length;

                    // Example: names A, B, C with target B raise tabIndex to 1 and select the
                    // second tab.
                    for (i = 0; i < count && !names[i].equals(this.damageName); ++i) {
                        ++tabIndex;
                    }
                }

                PanelTabbedPane.currentPane.setSelectedIndex(tabIndex);
            }
        } catch (Exception e) {
            // With no match tabIndex equals the page count, setSelectedIndex rejects it, and the
            // exception ends up logged here.
            Localizer.debugLog("Exception encountered...could not select tab.");
        }

    }
}
