/*
 * Builds a two-tab settings panel for report ratings. The first tab holds an editable table of
 * rating names, backed by RatingTableModel reading the static ratingNames list, plus a
 * show-ratings check box. The second tab holds combo boxes for pixel spacing and mark type and a
 * coloured swatch for the rating box colour. Spacing changes reach onSpacingChanged through
 * RatingSpacingListener; onSpacingChanged, onMarkChanged and pickRatingColor each write straight
 * into MainFrame.templateInfo.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public class RatingSettingsPanel extends JPanel {

    JTable ratingTable;
    TableModel tableModel;
    /**
     * Static and reassigned by every constructor call, so it refers to the box of the most
     * recently built panel.
     */
    public static JCheckBox showRatingsCheck;
    /**
     * Static list that RatingTableModel reads and edits through its owner; each constructor
     * replaces it with the template's current rating names.
     */
    public static ArrayList ratingNames = new ArrayList();
    JButton addRatingButton = new JButton("Add Rating");
    JComboBox spacingCombo = new JComboBox();
    JComboBox markCombo = new JComboBox();
    JLabel colorSwatch = new JLabel();


    public RatingSettingsPanel() {
        Localizer.debugLog("Creating Rating Settings");
        // The same 500 by 400 size is given to every size setter, so layouts can neither stretch
        // nor shrink the panel.
        this.setMaximumSize(new Dimension(500, 400));
        this.setMinimumSize(new Dimension(500, 400));
        this.setSize(new Dimension(500, 400));
        this.setPreferredSize(new Dimension(500, 400));

        //Load the rating categories
        ratingNames = MainFrame.templateInfo.getRatingNames();

        //Create the table for the ratings
        tableModel = new RatingTableModel(this);

        //Create the JTable using the table model
        ratingTable = new JTable(tableModel);

        JScrollPane tableScroll = new JScrollPane(ratingTable);
        tableScroll.setPreferredSize(new Dimension(500, 150));
        JLabel ratingsInstruct = new JLabel(Localizer.translate("Ratings_Description",Localizer.STYLE_HTML), SwingConstants.CENTER);
        ratingsInstruct.setPreferredSize(new Dimension(500, 150));
        
        this.setLayout(new BorderLayout());
        
        // Initial tick comes from templateInfo.showRatings; this panel attaches no listener to the
        // box.
        showRatingsCheck = new JCheckBox(Localizer.translate("Ratings_Check",Localizer.STYLE_PLAIN), MainFrame.templateInfo.showRatings);
        showRatingsCheck.setHorizontalAlignment(SwingConstants.CENTER);
        showRatingsCheck.setPreferredSize(new Dimension(500, 50));
    
        JPanel ratingsPanel = new JPanel(new BorderLayout());
        ratingsPanel.add(ratingsInstruct,BorderLayout.NORTH);
        ratingsPanel.add(tableScroll,BorderLayout.SOUTH);
        // Instructions sit on top and the table at the bottom, with the check box filling the
        // centre between them.
        ratingsPanel.add(showRatingsCheck,BorderLayout.CENTER);
        ratingsPanel.setPreferredSize(new Dimension(500,400));
        ratingsPanel.setMaximumSize(new Dimension(500,400));
        
        
        JTabbedPane form = new JTabbedPane();
        
        form.add(Localizer.translate("Ratings", Localizer.STYLE_PLAIN), ratingsPanel);
       
        
         JPanel ratingOptions = new JPanel();
         ratingOptions.setLayout(new BoxLayout(ratingOptions,BoxLayout.Y_AXIS));
         ratingOptions.setPreferredSize(new Dimension(500,400));
         ratingOptions.setMaximumSize(new Dimension(500,400));
       
          JPanel spacing = new JPanel();
        spacing.setPreferredSize(new Dimension(500, 25));
        spacing.setMaximumSize(new Dimension(500, 25));
        spacing.setLayout(new BoxLayout(spacing,BoxLayout.X_AXIS));
        JLabel pixelSpacingLabel = new JLabel("<html>&nbsp;&nbsp;" + Localizer.translate("Rating_Pixel_Spacing", Localizer.STYLE_HTML) + "</html>");
        pixelSpacingLabel.setPreferredSize(new Dimension(400,19));
        pixelSpacingLabel.setMaximumSize(new Dimension(400,19));
        spacing.add(pixelSpacingLabel);
        // Items run from 0 to 5, so an item's index equals its spacing value; a stored spacing
        // outside 0 to 5 makes setSelectedIndex throw IllegalArgumentException.
        spacingCombo.setModel(new DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4", "5" }));
        spacingCombo.setPreferredSize(new Dimension(100,19));
        spacingCombo.setMaximumSize(new Dimension(100,19));
        // The stored value is selected before the listener is added on the next line, so loading
        // it does not trigger a write back to the template.
        spacingCombo.setSelectedIndex(MainFrame.templateInfo.getRatingSpacing());
        spacingCombo.addItemListener(new RatingSpacingListener(this));
        spacing.add(spacingCombo);
        spacing.setPreferredSize(new Dimension(500, 25));
        
        JPanel color = new JPanel();
        color.setPreferredSize(new Dimension(500, 25));
        color.setMaximumSize(new Dimension(500, 25));
        color.setLayout(new BoxLayout(color,BoxLayout.X_AXIS));
        JLabel boxColorLabel = new JLabel("<html>&nbsp;&nbsp;" + Localizer.translate("Rating_Box_Color",Localizer.STYLE_PLAIN) + "</html>");
        boxColorLabel.setPreferredSize(new Dimension(400,19));
        boxColorLabel.setMaximumSize(new Dimension(400,19));
        color.add(boxColorLabel);
        colorSwatch.setBackground((MainFrame.templateInfo.getRatingColor()));
        colorSwatch.setMaximumSize(new Dimension(100, 19));
        colorSwatch.setMinimumSize(new Dimension(100, 19));
        // Labels are transparent by default, so without setOpaque the background colour would not
        // show.
        colorSwatch.setOpaque(true);
        colorSwatch.setPreferredSize(new Dimension(100, 19));
        colorSwatch.addMouseListener(new MouseClickForwarder(this));
        color.add(boxColorLabel);
        color.add(colorSwatch); 
        
        
        JPanel markType = new JPanel();
        markType.setPreferredSize(new Dimension(500, 25));
        markType.setMaximumSize(new Dimension(500, 25));
        markType.setLayout(new BoxLayout(markType,BoxLayout.X_AXIS));
        JLabel mt = new JLabel("<html>&nbsp;&nbsp;" + Localizer.translate("Rating_Type",Localizer.STYLE_PLAIN) + "</html>");
        mt.setPreferredSize(new Dimension(400,19));
        mt.setMaximumSize(new Dimension(400,19));
        markType.add(mt);
        // The items are a plain X and several HTML entity glyphs; onMarkChanged stores the chosen
        // item's full text, HTML tags included.
        markCombo.setModel(new DefaultComboBoxModel(new String[] { "X", "<html>&#10003;</html>",
                    "<html>&#10004;</html>", "<html>&#10005;</html>", "<html>&#10006;</html>",
                    "<html>&#10007;</html>", "<html>&#10008;</html>" }));
        markCombo.setPreferredSize(new Dimension(100,19));
        markCombo.setMaximumSize(new Dimension(100,19));
        // Selects only an item whose text equals the stored mark exactly; otherwise the first item
        // stays selected. It also runs before the listener is attached.
        markCombo.setSelectedItem(MainFrame.templateInfo.getRatingMark());
        markCombo.addItemListener(new ItemStateForwarder(this));
        markType.add(markCombo);
        markType.setPreferredSize(new Dimension(500, 25));
        
       
        // Empty HTML line breaks push the option rows down from the tab's top edge.
        ratingOptions.add(new JLabel("<html><br><br></html>"));
        ratingOptions.add(spacing);
        ratingOptions.add(color);
        ratingOptions.add(markType);
       
        form.add(Localizer.translate("Ratings_Options", Localizer.STYLE_PLAIN), ratingOptions);
     
        // With BorderLayout, add without a constraint puts the tabbed pane in the centre, so it
        // fills the panel.
        this.add(form);
   
    }

      
   
       //---color picker---
    void pickRatingColor(MouseEvent event) {
        // The chooser is embedded in an option dialog to get custom OK and Cancel buttons, and it
        // starts at the stored colour.
        JColorChooser colorPick = new JColorChooser();
        colorPick.setColor(MainFrame.templateInfo.getRatingColor());
        Object[] options = {"OK",
                "Cancel"};

        int selection = JOptionPane.showOptionDialog(this,
                colorPick,
                "Rating Box Color",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null, options, options[0]);
        // showOptionDialog returns the index of the chosen option. OK is index 0, equal to
        // YES_OPTION, so only OK saves; Cancel (1) or closing the dialog (-1) leaves the colour as
        // it was.
        if (selection == JOptionPane.YES_OPTION) {
            MainFrame.templateInfo.setRatingColor(colorPick.getColor());
            // The swatch is updated together with templateInfo so the two stay in step.
            this.colorSwatch.setBackground(colorPick.getColor());
        }

    }
    
    void onSpacingChanged(ItemEvent event){
        // Stores the index, which equals the pixel value. Swing fires a deselect and a select
        // event for each change, so this runs twice, but both calls read the current selection and
        // store the same value.
        MainFrame.templateInfo.setRatingSpacing(spacingCombo.getSelectedIndex());
    }
    
     final void onMarkChanged(ItemEvent event) {
        // Saves the item's text exactly as listed, so HTML marks keep their html tags.
        MainFrame.templateInfo.setRatingMark(markCombo.getSelectedItem().toString());
    }
     
    
}
