/*
 * Saves a Canvas as a zip archive and loads it back. On save, each ScalarImage's picture is copied
 * into the working directory as L1, L2 and so on, and the shape is repointed to that copy. The
 * canvas is then written to Layout.xml with XMLEncoder, and the copies and the XML are zipped into
 * the target file. On load, the archive is unpacked flat into the working directory and decoded
 * with CheckedXmlDecoder. Each image is then repointed to the working directory plus its bare file
 * name.
 */
package obnolin.layout.main;

import obnolin.CheckedXmlDecoder;
import obnolin.Localizer;
import obnolin.layout.shapes.Canvas;
import obnolin.layout.shapes.ScalarImage;
import obnolin.layout.shapes.Shapes;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;

public class LayoutFileIO
{
    String  fileName         = null;
    /**
     * Joined to file names by plain string concatenation, so it must end with a path separator.
     */
    String  workingDirectory = null;

    public LayoutFileIO(String fName, String wDir)
    {
        fileName         = fName;
        workingDirectory = wDir;

        Localizer.debugLog("FileIO constructor: " + fName + ", " + wDir);
    }


    public void save(Canvas canvas) throws IOException
    {
        ScalarImage si = new ScalarImage();
        ArrayList<File> fileList = new ArrayList<>();
        int pictureCounter = 0;

        for (Shapes s : (Vector<Shapes>) canvas.getDrawing())
        {
            // Only shapes whose class is exactly ScalarImage match; subclasses are skipped.
            if (s.getClass() == si.getClass())
            {
                String imageFullName = s.getImage().toString();
                File imageFile = new File(imageFullName);
                String name = imageFile.getName();
                
                // The image file name must contain a dot, or lastIndexOf gives -1 and substring
                // throws; for example, "/pics/tree.png" yields ".png".
                String extension = name.substring(name.lastIndexOf("."), name.length());
                pictureCounter += 1;
                // For the second image found, with extension ".png", this gives workingDirectory +
                // "L2.png"; the fixed names keep zip entry names distinct.
                String destName = workingDirectory + "L" + pictureCounter + extension;

                File newImageFile = new File(destName);
                newImageFile.deleteOnExit();
                copyFile(imageFile, newImageFile);

                fileList.add(newImageFile);

                // This changes the caller's canvas, so after save its images point at the
                // working-directory copies.
                s.setImage(new ImageIcon(destName));
            }
        }

        // The layout filename we will use is either absolute or relative.  Absolute files are
        // used as received, and relative files are placed in the working directory and are
        // marked for deletion on exit.

        File destFile = new File(fileName);

        // A relative layout name is placed in the working directory, so such an archive is removed
        // when the JVM exits.
        if (!destFile.isAbsolute())
        {
            destFile = new File(workingDirectory + fileName);
            destFile.deleteOnExit();
        }

        // Layout.xml is rewritten on every save and is the fixed entry name that load expects.
        File layoutFile = new File(workingDirectory + "Layout" + "." + "xml");
        layoutFile.deleteOnExit();

        FileOutputStream fos = new FileOutputStream(layoutFile);
        XMLEncoder e = new XMLEncoder(new BufferedOutputStream(fos));
        e.writeObject(canvas);
        e.close();
        fos.close();

        fileList.add(layoutFile);

        zipFiles(fileList, destFile);
    }


    public Canvas load() throws IOException
    {
        File zipFile = new File(fileName);

        // Resolved the same way as in save, so a relative name finds an archive saved with that
        // name.
        if (!zipFile.isAbsolute())
            zipFile = new File(workingDirectory + fileName);

        try
        {
            File xmlFile = new File(workingDirectory + "Layout" + "." + "xml");
            // Removes any earlier Layout.xml, so an archive without that entry makes the read
            // below fail instead of decoding stale data.
            xmlFile.delete();
        }
        catch(Exception ex)
        {
            Localizer.debugLog("No existing \".xml\" file present in temp directory");
        }

        unzipFiles(zipFile);

        Canvas canvas = null;

        try
        {
            File file = new File(workingDirectory + "Layout" + "." + "xml");
            FileInputStream fis = new FileInputStream(file);
            XMLDecoder d = new CheckedXmlDecoder(new BufferedInputStream(fis));

            canvas = (Canvas) d.readObject();

            for (Shapes s : (Vector<Shapes>) canvas.getDrawing())
            {
                ScalarImage si = new ScalarImage();

                if (s.getClass() == si.getClass())
                {
                    // Stored paths name the location at save time; only the file name is kept and
                    // joined to this session's working directory.
                    String imageFullName = s.getImage().toString();
                    File file2 = new File(imageFullName);
                    String fileName2 = file2.getName();
                    String newPath = workingDirectory + fileName2;

                    s.setImage(new ImageIcon(newPath));
                }
            }

            d.close();
            fis.close();
        }
        catch(FileNotFoundException ex)
        {
            // A missing Layout.xml surfaces to callers as an IOException without a message.
            throw(new IOException());
        }

        return(canvas);
    }


    public void zipFiles(ArrayList fileList, File zipFile) throws IOException
    {
        byte [] buffer = new byte[1024];

        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));

        for (int i = 0; i < fileList.size(); i++)
        {
            File file = (File) fileList.get(i);

            // Fails before writing that entry; the entries already written stay in the open
            // stream, which is not closed on this path.
            if (!file.exists())
                throw new FileNotFoundException();

            FileInputStream fis = new FileInputStream(file);

            // Entries use bare file names, so two files with the same name would produce a
            // duplicate entry.
            zos.putNextEntry(new ZipEntry(file.getName()));

            int length;

            while ((length = fis.read(buffer)) > 0)
                zos.write(buffer, 0, length);

            zos.closeEntry();
            fis.close();
        }

        zos.close();
    }


    public void unzipFiles(File zipFile) throws IOException
    {
        ZipInputStream   zis = null;
        ZipEntry         ze;
        BufferedOutputStream dest = null;
        int BUFFER = 2048;

        zis = new ZipInputStream(new FileInputStream(zipFile));

        while ((ze = zis.getNextEntry()) != null)
        {
            int count;
            byte [] data = new byte[BUFFER];
            // Any directory part of the entry name is dropped, so every entry lands directly in
            // the working directory and same-named entries overwrite each other.
            File file = new File(workingDirectory + new File(ze.getName()).getName());
            file.deleteOnExit();

            FileOutputStream fos = new FileOutputStream(file);
            dest = new BufferedOutputStream(fos, BUFFER);

            // Within an entry, read returns -1 at that entry's end, so this loop copies exactly
            // one entry.
            while ((count = zis.read(data, 0, BUFFER)) != -1)
                dest.write(data, 0, count);

            dest.flush();
            dest.close();
        }

        zis.close();
    }


    public void copyFile(File source, File target) throws IOException
    {
        int BUFFER = 1024;

        // Without this check, opening the target for writing would truncate the source before it
        // is read, for example when an image already sits at its own destination path.
        if (source.getAbsolutePath().equals(target.getAbsolutePath()))
            return;

        InputStream  in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[BUFFER];

        int length;

        while ((length = in.read(buffer)) > 0)
            out.write(buffer, 0, length);

        in.close();
        out.close();
    }
}
