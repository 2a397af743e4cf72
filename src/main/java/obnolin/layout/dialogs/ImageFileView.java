/*
 * Supplies a Swing file chooser with its own icons and type labels for JPEG, GIF, TIFF and PNG
 * files, chosen by the extension that FileExtensions.getExtension returns. The four icons are
 * loaded once per instance while its fields are initialised, and getIcon and getTypeDescription
 * map the same extension sets onto them. Each method that returns null hands that decision back to
 * the look-and-feel's default view, so names, descriptions, traversal and all other file types
 * keep their usual appearance.
 */
package obnolin.layout.dialogs;

import obnolin.Localizer;

import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

public class ImageFileView extends FileView{

	/**
	 * Each of these fields holds null if its resource is missing; getIcon then returns null and
	 * the chooser falls back to its default icon for that type.
	 */
	ImageIcon jpgIcon = loadIcon("/icons/imagechooser/jpgIcon.gif","");
    ImageIcon gifIcon = loadIcon("/icons/imagechooser/gifIcon.gif","");
    ImageIcon tiffIcon =  loadIcon("/icons/imagechooser/tiffIcon.gif","");
    ImageIcon pngIcon = loadIcon("/icons/imagechooser/pngIcon.png","");
    
	@Override
	public String getName(File f)
	{
		return null;
	}
    
	@Override
	public String getDescription(File f) {
		return null; //let the L&F FileView figure this out
    }
	
	@Override
	public Boolean isTraversable(File f) {
            return null; //let the L&F FileView figure this out
    }
	
	@Override
	public String getTypeDescription(File f) {
		// Matching uses exact string equality, so only these spellings get a label; any other
		// extension, or none, leaves type null.
		String extension = FileExtensions.getExtension(f);
        String type = null;

        if (extension != null) {
            if (extension.equals("jpeg") ||
                    extension.equals("jpg")) {
                type = "JPEG Image";
            } else if (extension.equals("gif")) {
            	type = "GIF Image";
            } else if (extension.equals("tiff") ||
                    extension.equals("tif")) {
            	type = "TIFF Image";
            } else if (extension.equals("png")) {
            	type = "PNG Image";
            }
        }
        return type;
    }
	
	@Override
	public Icon getIcon(File file) {
		String ext = FileExtensions.getExtension(file);
        Icon icon = null;

        if (ext != null) {
            if (ext.equals("jpeg") ||
                    ext.equals("jpg")) {
                icon = jpgIcon;
            } else if (ext.equals("gif")) {
                icon = gifIcon;
            } else if (ext.equals("tiff") ||
                    ext.equals("tif")) {
                icon = tiffIcon;
            } else if (ext.equals("png")) {
            	icon = pngIcon;
            }
        }
        return icon;
    }
	
	public ImageIcon loadIcon(String s, String desc)
	{
		// A resource path beginning with a slash is resolved from the classpath root rather than
		// from this class's package.
		URL imageURL = getClass().getResource(s);

        if(imageURL != null)
            return new ImageIcon(imageURL, desc);
        else
        {
            Localizer.debugLog("Couldn't find file: " + s);
            return null;
        }
	}
}
