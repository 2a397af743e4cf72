/*
 * Keeps the last tab acting as an add-page tab. Selecting it appends a new PhotoPage tab with the
 * next page number, then moves the add-page tab back to the end. The busy flag stops the change
 * events fired by those adds and removes from re-entering the handler.
 */
package obnolin;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* Listener for a change of tabs
*/
class PhotoTabChangeListener implements ChangeListener {
    final PhotoTabbedPane tabPane;
    boolean busy;

    PhotoTabChangeListener(PhotoTabbedPane tabPane) {
        this.tabPane = tabPane;
        busy = false;
    }

    public void stateChanged(ChangeEvent e) {
        int selected = tabPane.getSelectedIndex();
        if (!busy) {
            busy = true;
            Localizer.debugLog("Tab " + (selected + 1) + " was selected out of " + tabPane.getTabCount());
            // E.g. with 11 tabs, selecting index 10 appends "Photos 11" at index 11. The add tab
            // at index 10 is then removed and re-appended, ending at index 11. With a single tab
            // nothing happens.
            if (selected == tabPane.getTabCount() - 1 && tabPane.getTabCount() != 1) {
                tabPane.addTab(Localizer.translate("Photos", Localizer.STYLE_PLAIN) + " " + (selected + 1), null, new PhotoPage(), Localizer.translate("Photos", Localizer.STYLE_PLAIN) + " " + (selected + 1));
                int addPageIndex = tabPane.getTabCount() - 2;
                Component addPageComponent = tabPane.getComponentAt(addPageIndex);
                String addPageTitle = tabPane.getTitleAt(addPageIndex);
                tabPane.remove(addPageIndex);
                tabPane.addTab(addPageTitle, addPageComponent);

            }
            busy = false;
        }
    }
}
