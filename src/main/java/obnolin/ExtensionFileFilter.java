package obnolin;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files whose lower-cased extension was added. The description lists the
 * extensions.
 */
public class ExtensionFileFilter extends FileFilter
{
 
    private static String TYPE_UNKNOWN = "Type Unknown";
    private static String HIDDEN_FILE = "Hidden File";
 
    /**
     * Keys are lower-case extensions. The value is only a presence marker.
     */
    private Hashtable filters = null;
    private String description = null;
    private String fullDescription = null;
    private boolean useExtensionsInDescription = true;
 
    /**
     * Creates a file filter with no extensions.
     *
     */
    public ExtensionFileFilter()
    {
        this.filters = new Hashtable();
    }
 
    /**
     * Creates a file filter from the given string array and description.
     * Example: new ExtensionFileFilter(new String[] {"gif", "jpg"}, "Gif and JPG Images")
     */
    public ExtensionFileFilter(String[] filters, String description)
    {
        // Sets up the table first. A null description keeps the extension-only text.
        this();
        for (int i = 0; i < filters.length; i++)
        {
            // add filters one by one
            addExtension(filters[i]);
        }
        if (description != null)
        {
            setDescription(description);
        }
    }
 
    /**
     * Return true if this file should be shown in the directory pane,
     * false if it shouldn't.
     *
     * @see #getExtension
     * @see FileFilter#accept
     */
    public boolean accept(File file)
    {
        if (file != null)
        {
            // Directories always pass, so the user can still move between folders.
            if (file.isDirectory())
            {
                return true;
            }
            // Matching ignores case, because both the stored and the looked-up extension are
            // lower-cased.
            if ((getExtension(file) != null) && (filters.get(getExtension(file)) != null))
            {
                return true;
            }
        }
        return false;
    }
 
    /**
     * Return the extension portion of the file's name .
     *
     * @see #getExtension
     * @see FileFilter#accept
     */
    public String getExtension(File f)
    {
        if (f != null)
        {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            // The dot must be neither first nor last: ".bashrc" and "photo." give null, "a.tar.gz"
            // gives "gz".
            if (i > 0 && i < filename.length() - 1)
            {
                return filename.substring(i + 1).toLowerCase();
            }
        }
        return null;
    }
 
    /**
     * Adds a filetype "dot" extension to filter against.
     *
     * For example: the following code will create a filter that filters
     * out all files except those that end in ".jpg" and ".tif":
     *
     *   ExtensionFileFilter filter = new ExtensionFileFilter();
     *   filter.addExtension("jpg");
     *   filter.addExtension("tif");
     *
     * The extension is given without the leading ".".
     */
    public void addExtension(String extension)
    {
        if (filters == null)
        {
            filters = new Hashtable(5);
        }
        filters.put(extension.toLowerCase(), this);
        // Clears the cached description so it is rebuilt with the new extension.
        fullDescription = null;
    }
 
 
    /**
     * Returns the human readable description of this filter. For
     * example: "JPEG and GIF Image Files (.jpg, .gif)"
     *
     * @see #setDescription
     * @see FileFilter#getDescription
     */
    public String getDescription()
    {
        // Cached until addExtension or setDescription clears it. "Images" with jpg and gif gives
        // "Images (.jpg, .gif)", in some order.
        if (fullDescription == null)
        {
            if (description == null || isIncludeDescription())
            {
                fullDescription = description == null ? "(" : description + " (";
                // build the description from the extension list
                Enumeration extensions = filters.keys();
                if (extensions != null)
                {
                    // Needs at least one extension. With none, nextElement throws
                    // NoSuchElementException.
                    fullDescription += "." + (String) extensions.nextElement();
                    while (extensions.hasMoreElements())
                    {
                        fullDescription += ", ." + (String) extensions.nextElement();
                    }
                }
                fullDescription += ")";
            }
            else
            {
                fullDescription = description;
            }
        }
        return fullDescription;
    }
 
    /**
     * Sets the human readable description of this filter. For
     * example: filter.setDescription("Gif and JPG Images");
     *
     * @see #getDescription
     */
    public void setDescription(String description)
    {
        this.description = description;
        fullDescription = null;
    }
 
    public boolean isIncludeDescription()
    {
        return useExtensionsInDescription;
    }
}
