/*
 * Logs the spell checker's current locale each time the spell-check language changes, and does
 * nothing else.
 */
package obnolin;

import io.github.geniot.jortho.LanguageChangeEvent;
import io.github.geniot.jortho.LanguageChangeListener;
import io.github.geniot.jortho.SpellChecker;

class SpellCheckLanguageListener implements LanguageChangeListener {

    final MainFrame owner;

    SpellCheckLanguageListener( MainFrame frame ) {

        owner = frame;

    }

    public void languageChanged(LanguageChangeEvent event) {

        Localizer.debugLog("Language Selected: " + SpellChecker.getCurrentLocale());

    }

}
