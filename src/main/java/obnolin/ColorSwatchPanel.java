/*
 * Shows the highlight colour of a TextEditDialog as a clickable bevelled swatch and lets the user
 * change it. The constructor copies the dialog's colour and highlight flag. While the flag is on,
 * hovering shows a hand cursor on the dialog, pressing sinks the bevel, and a click opens a colour
 * chooser whose result is written back to the dialog. While it is off, a click only shows a
 * warning.
 */
package obnolin;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class ColorSwatchPanel extends JPanel implements MouseListener, MouseMotionListener
    {
        Color highlightColor;
        TextEditDialog parentDialog;
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
        boolean highlightEnabled = false;
        ColorSwatchPanel(TextEditDialog parentDiag)
        {   repaint();
            
            if(parentDiag == null)
                Localizer.debugLog("parentDiag == null");
            if(parentDiag.highlightColor == null)
                Localizer.debugLog("this.currColor == null");
        
            parentDialog = parentDiag;
            // Only red, green and blue are copied, so the swatch starts with an opaque colour.
            highlightColor = new Color(parentDiag.highlightColor.getRed(),parentDiag.highlightColor.getGreen(),parentDiag.highlightColor.getBlue());
            highlightEnabled = parentDiag.highlight;
            addMouseListener(this);
            addMouseMotionListener(this);
            setBorder(BorderFactory.createRaisedBevelBorder());
        }
        
        /**
         * Overrides the Component.enable(boolean) hook to switch only the click behaviour; the
         * component's own enabled state is left alone, so mouse events keep arriving.
         */
        @Override
        public void enable(boolean enable)
        {   
            highlightEnabled = enable;
        }
        
        @Override
        public void paintComponent(Graphics g)
        {   g.setColor(highlightColor);
            // Fills a fixed 500 by 500 area from the origin; Swing clips this to the panel, so the
            // colour covers any panel no larger than that.
            g.fillRect(0,0, 500,500);
        }
        
        
        //MouseListener
        @Override
        public void mousePressed(MouseEvent e) {
            if(highlightEnabled)
                setBorder(BorderFactory.createLoweredBevelBorder());
    }    

    @Override
    public void mouseReleased(MouseEvent e) {
        // Restores the raised bevel on every release, whether or not the press lowered it.
        setBorder(BorderFactory.createRaisedBevelBorder());
    }    

    @Override
    public void mouseEntered(MouseEvent e){
        if(highlightEnabled)
            parentDialog.setCursor(handCursor);
    }

    @Override
    public void mouseExited(MouseEvent e){
        parentDialog.setCursor(defaultCursor);
    }    

    @Override
    public void mouseClicked(MouseEvent e){
        if(highlightEnabled)
        {
            this.highlightColor = JColorChooser.showDialog( this, "Select Color", this.getBackground() );
            // showDialog returns null when the chooser is cancelled; the swatch then takes the
            // dialog's colour back, so the two stay in step.
            if(this.highlightColor != null)
                parentDialog.highlightColor = this.highlightColor;
            else
                this.highlightColor = parentDialog.highlightColor;
            this.repaint();
        }      
        else
            JOptionPane.showMessageDialog(null, "Enable Highlight option before selecting highlight color", "Cannot select highlight color", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public void mouseDragged(MouseEvent e){}
    @Override
    public void mouseMoved(MouseEvent e){}


    }
