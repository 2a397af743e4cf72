/*
 * Sends each focus-lost event to its HonLoginPanel's onUsernameFocusLost; focus-gained stays the
 * FocusAdapter no-op.
 */
package com.norririx;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsernameFocusAdapter extends FocusAdapter {

    UsernameFocusAdapter(HonLoginPanel panel) {
        this.owner = panel;
    }

    public void focusLost(FocusEvent evt) {
        owner.onUsernameFocusLost(evt);
    }

    final HonLoginPanel owner;
}
