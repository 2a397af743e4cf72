package obnolin;

import java.awt.Color;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Static holder of the loaded message bundles, plus helpers for markup, narrative tags, colors and
 * dates. All state is shared by every caller.
 */
public class Localizer {
  
    static ResourceBundle messages;
    static ResourceBundle fallbackMessages; //English bundle used as fallback for other languages
    public static String languageCode = "en"; //Default lang is English
    static String countryCode = "US"; //Default country is the US
    
    static ClassLoader languageClassLoader;
    /**
     * The fallback bundle gets its own loader over the same lib URLs.
     */
    static ClassLoader fallbackClassLoader;
    static Locale locale; 
    static Locale fallbackLocale;
    
    /**
     * Style codes for translate(). Only CENTERED, HTML and PLAIN produce translated text; LEFT and
     * RIGHT return the placeholder.
     */
    public static int STYLE_CENTERED = 0;
    public static int STYLE_LEFT = 1;
    public static int STYLE_RIGHT = 2;
    public static int STYLE_HTML = 3;
    public static int STYLE_PLAIN = 4;
    //Other names the callers use for the styles above
    public static int PLAIN = STYLE_PLAIN, PLAIN_TEXT = STYLE_PLAIN, HTML_TEXT = STYLE_HTML, CENTERED_HTML = STYLE_CENTERED;
    public static int language = STYLE_PLAIN, bundle = STYLE_PLAIN, currentLanguage = STYLE_PLAIN, titleStyle = STYLE_PLAIN, messageStyle = STYLE_PLAIN;
    /**
     * Set by parseMarkup on unbalanced text and reset only by clearParsingState.
     */
    static boolean parsingError = false;
    /**
     * Created on first use. It holds each unbalanced text once, without its ||tag||.
     */
    static ArrayList parsingErrors = null;
  
  
    /**
     * This method parses narrative text looking for the [[ and ]] tags and strips each tag
     * together with the text between them.
     * Text with unbalanced tags is logged as a parsing error and returned as is.
     * Parsing stops at nested tags and the text is returned as is from there.
     * 
     * @param text
     * @return the text without its [[ ]] tags
     */
     public static String parseMarkup(String text) {
        
        // Search offset. After each removal it moves to the next [[ at or after the removal point.
        int location = 0;
        int startOpen = 0, endFirstClose = 0, startNextOpen = 0;
              
        if (isParsingError(text)) { 
            //Logging a Parsing Error
            parsingError = true;
            if (parsingErrors == null) {
                parsingErrors = new ArrayList();
            } 
            // Stored without the narrative tag, so the same text with different tags is listed
            // once.
            if (!parsingErrors.contains(stripNarrativeTag(text))) {
                parsingErrors.add(stripNarrativeTag(text));
            }
            //Just sending the text back to the user - don't do any parsing.
            return text;
        }
      
        //Keep parsing the text until I'm done with all [[ ]] occurrences
        while (text.indexOf("[[", location) >= 0) {  
            
            // Example: "a [[x]] b [[y]] c" becomes "a  b  c", with the spaces on both sides of
            // each tag kept. Nested "[[a[[b]]c]]" is returned unchanged.
            startOpen = text.indexOf("[[", location);
            endFirstClose = text.indexOf("]]", startOpen + 2);
            startNextOpen = text.indexOf("[[", startOpen + 2);
   
            /*
            *  We are only parsing one [[ ]] at a time - we want to make sure the closing ]] comes
            *  before the following [[ opening tag. We don't want to be dealing with nested tags.
            *  If the ]] comes after the following [[ (or is missing) we stop parsing and return the text.
            */
            if ((startNextOpen != -1 || endFirstClose <= startOpen) && (endFirstClose >= startNextOpen)) {
                return text;
            } 

            //I want to remove the opening [[, the closing ]] and any text in between.
            text = text.substring(0, startOpen) + text.substring(endFirstClose + 2, text.length());
            
            //Continue from the next [[ occurrence
            location = text.indexOf("[[", startOpen);
            // The removed part shifted the later text left, so searching again from startOpen
            // finds the next tag. -1 means none is left.
            if (location == -1) {
                break;
            }
        } //End of while loop
        
        return text;

    }
      
      
    /**
    * There might be leading [[ ]] that we want to strip out to handle HTML/RTF export of a comment
    *
    * @param text
    * @return
    */
    public static String stripLeadingMarkup(String text) {

        int startOpen = 0, endFirstClose = 0;
        startOpen = text.indexOf("[[");
        endFirstClose = text.indexOf("]]", startOpen + 2);
        
        debugLog("Current [[ is at " + startOpen + ", next ]] is at " + endFirstClose);
        
        String temp = "";
        // Removes the first [[ ]] pair together with everything before it, e.g. "x [[a]] b" gives
        // "b". With no ]] after the [[, only leading whitespace is trimmed.
        if (startOpen < endFirstClose) {
            temp = text.substring(endFirstClose + 2, text.length());
        } else {
             temp = text;
        }
        
        //Trim leading whitespace
        temp = temp.replaceAll("^\\s+", "");
        
        return temp;
    }
      
      
    /**
    * Get the language from the CompanyInfo record and try to load a properties file for that language.
    */
    public static void loadLanguage() {
        
        //Depending on language setting, load my language file.
        if (MainFrame.companyInfo.getProgramLanguage().equals("French")) {
            languageCode = "fr";
            countryCode = "CA";
        } else if (MainFrame.companyInfo.getProgramLanguage().equals("Czech")) {
            languageCode = "cz";
            countryCode = "CZ";
        } else if (MainFrame.companyInfo.getProgramLanguage().equals("Spanish")) {
            languageCode = "es";
            countryCode = "US";
        } else {
            // Any other language setting falls back to English.
            languageCode = "en";
            countryCode = "US";
        }
        
        try {
            /*
            Load the properties bundle for the selected language from the lib directory.
            */
            File langFile = new File(MainFrame.appDirectory + "/lib/");
            debugLog("Lang File:" + langFile.getAbsolutePath() + ", " + langFile.exists());
            // URLClassLoader treats only URLs ending in / as directories, and toURI adds the slash
            // when the directory exists. Bundles are then looked up there as
            // MessagesBundle_<language>_<country>.properties.
            URL[] urls = {langFile.toURI().toURL()};
            languageClassLoader = new URLClassLoader(urls);
            
            //Create a Locale with the given language code and country code
            locale = new Locale(languageCode, countryCode);

            // getBundle walks the locale chain, e.g. fr_CA, then fr, then the default locale, then
            // the base MessagesBundle.
            messages = ResourceBundle.getBundle("MessagesBundle", locale, languageClassLoader);
                          
            //If this is not English, also load an English fallback bundle
            if (!languageCode.equals("en")) {
                fallbackClassLoader = new URLClassLoader(urls);
                fallbackLocale = new Locale("en", "US");
                fallbackMessages = ResourceBundle.getBundle("MessagesBundle", fallbackLocale, fallbackClassLoader);
            }
        } catch (MalformedURLException e) {
            // Failures are only logged and messages keeps its earlier value. If messages is still
            // null, translate returns "Untranslated" and debugLog prints everything.
            debugLog("Error loading lang file");
        } catch (Exception e) {
            debugLog("Error loading lang file");
        }
        
    }
      
            
    /**
    * Return a translated version of the passed String. Program language settings are taken into account.
    *
    * @param key title to be translated
    * @param style centered, left justified, right justified, html, plain 
    * @return
    */
    public static String translate(String key, int style) {   
                
        // Returned for styles other than CENTERED, HTML and PLAIN, and for any exception other
        // than a missing key.
        String translatedString = "Untranslated";
        try {
            
            if (style == STYLE_CENTERED) {
                translatedString = "<HTML><CENTER>" + messages.getString(key) + "</CENTER></HTML>";
            } else if (style == STYLE_HTML) {
                translatedString = "<HTML>" + messages.getString(key) + "</HTML>";
            } else if (style == STYLE_PLAIN) {
                translatedString = messages.getString(key);
                // For example, "Line one<br>Line two" becomes "Line one Line two".
                translatedString = translatedString.replace("<br>", " "); //We want an all lines view here
            }
                
        } catch (MissingResourceException mre) {
            
            System.out.println("Translated text not found: " + key);
            
            //If that term wasn't translated, return the key itself
            translatedString = key;
        
        } catch (Exception ex) {
             System.out.println("Another exception translating: " + key);
             ex.printStackTrace();
        }
        
        return translatedString;
        
    }
      
    
    /*
    * Get the color for the narrative tag found inside || || for the narrative passed in.
    * If there's no tag, it returns black.
    */
    public static Color colorFromNarrative(String text) {
        
        Color color = null;
        try {
            // Uses the text between the first and last ||, e.g. "note||3||" gives index 3. No tag,
            // a non-numeric tag or any other failure gives black.
            color = colorFromIndex(text.substring(text.indexOf("||") + 2, text.lastIndexOf("||")));
        } catch (Exception ex) {
            debugLog("Problem getting Color From Narrative");
            color = Color.BLACK;
        }
        
        return color;
    }
    
    
    /*
    * Get narrative tag found inside || || for the narrative passed in.
    * If there's no tag, it will default to return 0.
    */
    public static String getNarrativeTag(String text) {
        
        String narrativeTag = "0";
        try {
            // With no || or only one, the end index falls before the start, substring throws, and
            // "0" is returned.
            narrativeTag = text.substring(text.indexOf("||") + 2, text.lastIndexOf("||"));
        } catch (Exception ex) {
            debugLog("Problem getting Color From Narrative");
            narrativeTag = "0";
        }
        
        return narrativeTag;
    }
    
    
    /*
    * Pull out the narrative tag from the passed string.
    */
    public static String stripNarrativeTag(String text) {
        
        if (text == null) {
            return text;
        }
        // For example, "note||3||" gives "note". With no tag, only a literal ||0|| would be
        // removed.
        return text.replace("||" + getNarrativeTag(text) + "||", "");
    }
    
    /*
    * Converts a passed color to a hex string.
    */
    public static String toHexString(Color color) {
        // getRGB includes alpha, so opaque blue gives "ff0000ff". Dropping the first two digits
        // leaves "0000ff".
        String hex = Integer.toHexString(color.getRGB());
        return hex.substring(2, hex.length());
    }
    
    
    /*
    * Given the index of a color, returns the correct color.
    */
    public static Color colorFromIndex(String index) {
        // Throws NumberFormatException for a non-numeric index. colorFromNarrative turns any
        // failure into black.
        int i = Integer.parseInt(index);
        String colorString = (String) MainFrame.templateInfo.getAdvancedColors().get(i);
        
        return colorFromHex(colorString);
    }
    
    
    /*
    * Creates a color from a hex string.
    */
    public static Color colorFromHex(String hexstring) {
        // Expects hex digits without the #, as toHexString produces them. Color.decode throws
        // NumberFormatException otherwise.
        return Color.decode("#"+hexstring);
    }
    
    
    /*
    * Gets the current language code.
    */
    public static String getLanguage() {
        return languageCode;
    }
    
    
    public static void debugLog(String myMessage) {
        try {
            // Prints only when the Debug entry is exactly "True", which is case-sensitive. A
            // missing entry or no loaded bundle also prints, through the catch.
            if (null != messages.getString("Debug") && messages.getString("Debug").equals("True")) {
                System.out.println(myMessage);
            } 
        } catch (Exception ex) {
            //No usable Debug entry in the properties file; print the message anyway
            System.out.println(myMessage);
        }
    }
    

    /**
    * Formats a JXDatePicker according to format chosen in CompanyInfo
    *
    * @param dateChooser
    * @return formatted date string
    */
    public static String formatDate(JXDatePicker dateChooser){

        // Calendar months are zero-based, hence the +1. No field is zero-padded, so day 5 of the
        // third month gives 5/3/ and then the year for DD/MM/YYYY. Any unknown format gives
        // month-day-year with dashes.
        Calendar c = Calendar.getInstance();
        c.setTime(dateChooser.getDate());

        String dateString;
        if (MainFrame.companyInfo.getDateFormat().equals("DD/MM/YYYY")) {
            dateString = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
        } else if (MainFrame.companyInfo.getDateFormat().equals("YYYY/MM/DD")) {
            dateString = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
        } else if (MainFrame.companyInfo.getDateFormat().equals("MM/DD/YYYY")) {
            dateString = (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR);
        } else if (MainFrame.companyInfo.getDateFormat().equals("DD-MM-YYYY")) {
            dateString =  c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        } else if (MainFrame.companyInfo.getDateFormat().equals("YYYY-MM-DD")) {
            dateString = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        } else { //Default american format
            dateString = (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR);
        }

        return dateString;
    }


    /**
    * Formats a date according to the passed format.
    *
    * @param dateChooser
    * @param format
    * @return formatted date string
    */
    public static String formatDateWithPattern(JXDatePicker dateChooser, String format){

        Calendar c = Calendar.getInstance();
        c.setTime(dateChooser.getDate());

        String dateString;
        // Same patterns as formatDate but matched ignoring case, so "dd/mm/yyyy" also works.
        // Anything else gives month-day-year with dashes.
        if (format.equalsIgnoreCase("DD/MM/YYYY")) {
            dateString = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
        } else if (format.equalsIgnoreCase("YYYY/MM/DD")) {
            dateString = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
        } else if (format.equalsIgnoreCase("MM/DD/YYYY")) {
            dateString = (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR);
        } else if (format.equalsIgnoreCase("DD-MM-YYYY")) {
            dateString =  c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        } else if (format.equalsIgnoreCase("YYYY-MM-DD")) {
            dateString = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        } else { //Default american format
            dateString = (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR);
        }

        return dateString;
    }


    /**
    * Checks whether the [[ and ]] tags in the text are unbalanced.
    * 
    * @param text
    * @return true if the number of [[ and ]] tags differ
    */
    public static boolean isParsingError(String text) {
        
        // Counts [[ and ]] separately without checking their order. "]] [[" counts as balanced,
        // while "[[a]] [[b" has 2 opens and 1 close and is an error.
        int openCount = 0;
        int closeCount = 0;
        for (int location = 0; location < text.length(); location++) {
            
            if (text.indexOf("[[", location) >= 0) {
                location = text.indexOf("[[", location) + 2;
                openCount++;
            } else {
                break;
            }
        }
        
        for (int location = 0; location < text.length(); location++) {
            
            if (text.indexOf("]]", location) >= 0) {
                location = text.indexOf("]]", location) + 2;
                closeCount++;
            } else {
                break;
            }
        }
        
        debugLog("In isParsingError - openCount: " + openCount + " closeCount: " + closeCount);
        
        if (openCount != closeCount) {
            return true;
        } 
        
        return false;
    }
    
    
    /**
     * This clears out my parsing errors variables and resets them.
     */
    public static void clearParsingState() {
        
        // Until this runs, parsingErrors keeps every unbalanced text seen since the last reset.
        parsingError = false;
        parsingErrors = null;
    }
    
    
    /**
    * Adjusts the sizes in font size="n" tags when large icons are used:
    * smaller by 2 when saving, larger by 2 otherwise.
    * 
    * @param textbox
    * @param isSave
    * @return 
    */
    public static String adjustFontSize(String textbox, boolean isSave) {
        
        debugLog("In adjustResolutionAwareFontSize - isSave = " + isSave);
        
        // Kept so that a failure part-way through returns the text unchanged rather than
        // half-adjusted.
        String originalText = textbox;
        
        //Don't adjust if we're using standard icon sizes.
        if (!MainFrame.largeIcons) {
            // Sizes only change in large icon mode. A save followed by a load in that mode gives
            // back the original sizes.
            return textbox;
        }

        try { //If anything fails, we restore the original text.
            
            int existingFontSize = 0, newFontSize = 4;
            int startOfFontTag = 0, endOfFontTag = 0;
            int startIndex = 0;
            //Keep parsing the text until I'm done with all font size references
            while (textbox.indexOf("font size=\"", startIndex) >= 0) {
                
                startOfFontTag = textbox.indexOf("font size=\"", startIndex);
                
                // 11 is the length of font size=" so the number starts there. For example, font
                // size="3" becomes 1 when saving and 5 otherwise. A non-numeric size throws, and
                // the original text is restored.
                endOfFontTag = textbox.indexOf("\"", startOfFontTag + 11);

                /*
                 *  Replace the portion of text that has the font size with the correct new font size.
                 *  Current font tag will be "font size=\"1\" where that 1 is the existing font size;
                 */
                existingFontSize = Integer.parseInt(textbox.substring(startOfFontTag + 11, endOfFontTag));
                if (isSave) {
                    newFontSize = existingFontSize - 2;
                } else {
                    newFontSize = existingFontSize + 2;
                }
                

                // Resuming one character after this tag's start means each tag is adjusted only
                // once.
                textbox = textbox.substring(0, startOfFontTag + 11) + newFontSize + textbox.substring(endOfFontTag);

                //Continue searching after this font tag
                startIndex = startOfFontTag + 1;

            }
        } catch (Exception ex) {
            debugLog("Exception encountered while adjusting Contract font size. Restoring original. isSave = " + isSave);
            textbox = originalText;
        }
        
        return textbox;
    }
    
    
    public static String stripImageDeleteLink(String text) {
        
        String strippedText;
        
        if (text == null) {
            return text;
        }
        
        strippedText = text;
        // Cuts everything from the marker on, including its leading space. The delete link is cut
        // before the image link, so the text ends at whichever marker comes first.
        if (strippedText.contains(" [[ImageDeleteLink]]")) {
            strippedText = strippedText.substring(0, strippedText.indexOf(" [[ImageDeleteLink]]"));
        }
        if (strippedText.contains(" [[ImageLink]]")) {
            strippedText = strippedText.substring(0, strippedText.indexOf(" [[ImageLink]]"));
        }
        
        return strippedText;
    }
    
    public static String stripCaption(String text) {
        
        String strippedText;
        
        if (text == null) {
            return text;
        }
        
        strippedText = text;
        // Returns the text before the first [[Caption]], or all of it when there is no marker.
        if (text.contains("[[Caption]]")) {
            strippedText = text.substring(0, text.indexOf("[[Caption]]"));
        }
        
        return strippedText;
    }

    public static String getCaptionText(String text) {
        
        String strippedText = "";
        
        if (text == null) {
            return strippedText;
        }
        
        if (text.contains("[[Caption]]")) {
            // For example, "img[[Caption]]A dog" gives "A dog". The result is empty for null text
            // or when there is no marker.
            strippedText = text.substring(text.indexOf("[[Caption]]") + "[[Caption]]".length());
        }
        
        return strippedText;
    }

    public static String getImageLinkSuffix(String text) {
        String suffix = "";
        // Expects the marker to be present, e.g. "pic [[ImageLink]]x" gives "x". 14 is the
        // marker's length, including the leading space.
        suffix = text.substring(text.indexOf(" [[ImageLink]]" ) + " [[ImageLink]]".length());
        return suffix;
    }
  
}
