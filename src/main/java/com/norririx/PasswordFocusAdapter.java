/*
 * Sends each focus-lost event to its HonLoginPanel's onPasswordFocusLost; focus-gained stays the
 * FocusAdapter no-op.
 */
package com.norririx;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PasswordFocusAdapter extends FocusAdapter {

    PasswordFocusAdapter(HonLoginPanel panel) {
        this.owner = panel;
    }

    public void focusLost(FocusEvent evt) {
        owner.onPasswordFocusLost(evt);
    }

    final HonLoginPanel owner;
}
