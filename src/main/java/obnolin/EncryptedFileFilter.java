/*
 * Accepts only names ending in the exact, case-sensitive suffix ".enc"; the directory and stored
 * panel play no part.
 */
package obnolin;

import java.io.File;
import java.io.FilenameFilter;

class EncryptedFileFilter implements FilenameFilter {

    final ContactPanel panel;

    EncryptedFileFilter(final ContactPanel panel) {
        super();
        this.panel = panel;
    }

    public boolean accept(File dir, String name) {
        return name.endsWith(".enc");
    }
}
