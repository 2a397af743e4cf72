package obnolin.layout.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Image files (jpg, jpeg, gif, tif, tiff, png) and folders, for the image chooser of the sketch.
 */
public class FileExtensions extends FileFilter {

    public final static String jpeg = "jpeg";
    public final static String jpg = "jpg";
    public final static String gif = "gif";
    public final static String tiff = "tiff";
    public final static String tif = "tif";
    public final static String png = "png";

    /**
     * The lower-case extension of the file, or null if it has none.
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        // i > 0 rejects names starting with a dot, such as ".png". The second test rejects a
        // trailing dot. Both return null.
        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            // Folders are accepted so the user can move between them in the chooser.
            return true;
        }

        String extension = getExtension(f);
        if (extension != null) {
            // The constants are lower case to match getExtension, so "PHOTO.JPG" passes.
            return extension.equals(tiff) || extension.equals(tif) || extension.equals(gif)
                || extension.equals(jpeg) || extension.equals(jpg) || extension.equals(png);
        }
        return false;
    }

    public String getDescription() {
        return "Images (jpg, gif, tif, png)";
    }
}
