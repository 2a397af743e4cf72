package obnolin;

import com.inet.jortho.LanguageChangeEvent;
import com.inet.jortho.LanguageChangeListener;
import com.inet.jortho.SpellChecker;

class SpellCheckLanguageListener implements LanguageChangeListener {

    final MainFrame owner;

    SpellCheckLanguageListener( MainFrame frame ) {

        owner = frame;

    }

    public void languageChanged(LanguageChangeEvent event) {

        Localizer.debugLog("Language Selected: " + SpellChecker.getCurrentLocale());

    }

}
