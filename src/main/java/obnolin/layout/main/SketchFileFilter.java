/*
 * File filter for the choosers: accepts folders so the user can move between them, plus files
 * ending in .hlf.
 */
package obnolin.layout.main;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Sketch files (*.hlf) for the export / import choosers.
 */
public class SketchFileFilter extends FileFilter {

    public static final String EXTENSION = "hlf";

    public boolean accept(File f) {
        // Case-insensitive, so NAME.HLF is accepted as well.
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + EXTENSION);
    }

    public String getDescription() {
        return "Sketch Files (*." + EXTENSION + ")";
    }
}
