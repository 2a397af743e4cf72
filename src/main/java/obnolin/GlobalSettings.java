package obnolin;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Manages all the settings (except templates) that need to be saved globally on
 * the application. Can be extracted by classes using the key.
 */
public class GlobalSettings {
    /**
     * The path is fixed when the class loads, so MainFrame.appDirectory must be set before first
     * use.
     */
    private static File settingsFile = new File(MainFrame.appDirectory + "/Data/GlobalSettings.xml");

    /**
     * Loaded lazily on the first getSetting or putSetting, then shared by every caller.
     */
    public static HashMap settings = null;


    /**
     * Save the HashMap containing all the global settings of the application to external file
     */
    private static void saveSettings()
    {
        try{
            FileOutputStream outputStream = new FileOutputStream(settingsFile);
            XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(outputStream));
            // Every putSetting rewrites the whole file. Values must be types XMLEncoder can
            // persist.
            encoder.writeObject(settings);

            encoder.close();
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Retrieves the hashmap containing global settings from the application directory.
     */
    private static void loadSettings()
    {
        if(settingsFile.exists())
        {
            try{
                    FileInputStream inStream = new FileInputStream(settingsFile);
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(inStream));
                    settings = (HashMap)decoder.readObject();

                    decoder.close();
                    inStream.close();
            }
            catch (Exception e)
            {
                // A failed or corrupt read is only printed and falls through to an empty map. The
                // next putSetting then overwrites the file with just the new entry.
                e.printStackTrace();
            }
            if(settings == null)
                settings = new HashMap();
        }
        else
        {
            //If the file does not exist, create the HashMap
            settings = new HashMap();
        }
    }

    /**
     * Puts a setting (key, value) on the settings hashmap.
     * @param key Identifier for the object to be retrieved later
     * @param value Object to be put on the HashMap
     */
    public static void putSetting(String key, Object value)
    {
        if(settings == null)
            loadSettings();
        settings.put(key, value);
        saveSettings();
    }

    /**
     * Retrieves the object saved with the given key
     * @param key Identifier of the object to retrieve
     * @return Returns the object saved with the given key
     */
    public static Object getSetting(String key)
    {
        if (settings == null)
            loadSettings();
        // An absent key and a stored null both return null.
        return settings.get(key);
    }

}
