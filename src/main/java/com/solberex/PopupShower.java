package com.solberex;

// Opens the item list of an appliance row once the area list has closed
class PopupShower implements Runnable {
    final ApplianceEntryPanel applianceEntryPanel;

    PopupShower(ApplianceEntryPanel applianceEntryPanel) {
        this.applianceEntryPanel = applianceEntryPanel;
    }

    @Override
    public void run() {
        // The item combo is looked up when the task runs, not when it is made.
        applianceEntryPanel.getItemNameCombo().showPopup();
    }

}
