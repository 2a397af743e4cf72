package obnolin;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names that end in gif, jpg, jpeg or png (case-insensitive).
 */
final class ImageFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name) {
    // Checks only the ending, not a dot: "PHOTO.JPG" passes, and so does "xpng".
    if (name.toLowerCase().endsWith("gif") || name.toLowerCase().endsWith("jpg")
        || name.toLowerCase().endsWith("jpeg") || name.toLowerCase().endsWith("png")) {
      return true;
    } else {
      return false;
    }
  }
}
