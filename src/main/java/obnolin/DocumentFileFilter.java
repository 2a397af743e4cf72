/*
 * Lets a directory listing keep only names ending in ".hdf"; the test is case-sensitive, so ".HDF"
 * files are skipped.
 */
package obnolin;

import java.io.File;
import java.io.FilenameFilter;

class DocumentFileFilter implements FilenameFilter
{
	final DocumentPanel panel;
	
	DocumentFileFilter(DocumentPanel owner)
	{
		panel = owner;
	}
	
    public boolean accept(File dir, String name)
    {
        return name.endsWith(".hdf");
    }
}
