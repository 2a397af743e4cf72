/*
 * Opens an activated hyperlink's URL through BrowserLauncher, ignoring the hover events, and keeps
 * the panel it was built with.
 */
package com.norririx;

import obnolin.BrowserLauncher;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HonLinkListener implements HyperlinkListener {

    HonLinkListener(HonLoginPanel panel) {
        this.owner = panel;
    }

    public void hyperlinkUpdate(HyperlinkEvent evt) {
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            BrowserLauncher.openUrl(evt.getURL().toString());
        }
    }

    final HonLoginPanel owner;
}
