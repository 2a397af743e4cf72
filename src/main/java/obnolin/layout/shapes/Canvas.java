/*
 * Holds the list of shapes in one drawing, together with its pixel size, real size and scale, and
 * tracks whether there are unsaved edits. Undo history is kept as snapshot files named "~" plus a
 * number, which LayoutFileIO writes into tempDir. historyPosition and historySize are static, so
 * all Canvas instances share them. setUndoButton and setRedoButton must be called before add, and
 * setTempDir before any history method.
 */
package obnolin.layout.shapes;

import obnolin.Localizer;
import obnolin.layout.main.LayoutFileIO;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class Canvas {
  /**
   * Drawing vector that holds all the shapes being drawn on the panel.
   * Use add method to add to this vector.
   */
  Vector drawing = null;
  
  /**
   * A new canvas counts as saved. Each edit method sets this to false, and save() sets it back to
   * true.
   */
  boolean saved = true;

  
  int width,
      height;
  double realHeight,
         realWidth;
  double scaleFactor;

  public static final int gridSize = 10;
  
  /**
   * historyPosition is the number of the snapshot just written. addToHistory and remove set
   * historySize to that number; reset moves the position forward without changing the size.
   */
  public static int historyPosition = 0,
          historySize = 0;
  
  private JButton undoB;
  private JButton redoB;
  private String tempDir = null;
  
  public Canvas() {
    drawing = new Vector();
  }
  
  /**
   * Does not write a history snapshot itself. It enables undo and disables redo, so the undo and
   * redo buttons must already be set.
   */
  public void add(Shapes element) {
    drawing.add(element);
    saved = false;
    undoB.setEnabled(true);
    redoB.setEnabled(false);
  }
  
  /**
   * Writes a snapshot of the now empty drawing under the next number. If the save fails, the stack
   * trace is printed and an error dialog is shown, and the canvas is still marked unsaved.
   */
  public void reset() {
    drawing.clear();
    historyPosition++;
    LayoutFileIO fileIO = new LayoutFileIO("~" + historyPosition,  tempDir);
    try {
      fileIO.save(this);
    } catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "An unknown eror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
    }
    
    saved = false;
  }
  
  public Vector getCanvas() {
    return drawing;
  }
  
  /**
   * Vector.remove drops only the first element equal to the argument. A snapshot is then written,
   * the same way addToHistory does.
   */
  public void remove(Shapes element) {
    drawing.remove(element);
    
    Shapes temp = null;

        Vector temporary = new Vector();
		
				for (Iterator i = drawing.iterator(); i.hasNext();){
					temp = (Shapes) i.next();
					temporary.add(temp.createCopy());
				}
		
		historyPosition++;
    historySize = historyPosition;
    LayoutFileIO fileIO = new LayoutFileIO("~" + historyPosition,  tempDir);
    try {
      fileIO.save(this);
    } catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "An unknown eror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
    }
    
    saved = false;
  }
  
  /**
   * Resets both counters to 0 without writing a file, so the next addToHistory writes "~1".
   */
  public void removeAll() {
    drawing.removeAllElements();
    historySize = 0;
    historyPosition = 0;
  }
  
  public void save() {
    saved = true;
  }

  public Vector getDrawing() {
    return drawing;
  }

  public void setDrawing(Vector drawing) {
    this.drawing = drawing;
  }
  
  public int getWidth() {
    return width;
  }


  public void setWidth(int width) {
    this.width = width;
  }


  public int getHeight() {
    return height;
  }


  public void setHeight(int height) {
    this.height = height;
  }

  public double getRealHeight() {
    return realHeight;
  }

  public void setRealHeight(double realHeight) {
    this.realHeight = realHeight;
  }

public double getRealWidth() {
	return realWidth;
  }

  public void setRealWidth(double realWidth) {
    this.realWidth = realWidth;
  }


  public double getScaleFactor() {
    return scaleFactor;
  }


  public void setScaleFactor(double scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public boolean isSaved() {
    return saved;
  }

  public void setSaved(boolean saved) {
    this.saved = saved;
  }
  
  /**
   * Writes the "~0" base snapshot without moving historyPosition. tempDir must already be set.
   */
  public void initializeHistory() {
            LayoutFileIO fileIO = new LayoutFileIO("~0",  tempDir);

            try {
              fileIO.save(this);
            } catch (Exception e) {
              e.printStackTrace();
              JOptionPane.showMessageDialog(null, "An unknown eror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
            }
  }
  
  /**
   * For example, at position 2 this writes "~3" and sets both counters to 3.
   */
  public void addToHistory() {
    
    historyPosition++;
    historySize = historyPosition;
            LayoutFileIO fileIO = new LayoutFileIO("~" + historyPosition,  tempDir);
            Localizer.debugLog("Adding to history : " + tempDir + " " + ("~" + historyPosition));
            try {
              fileIO.save(this);
            } catch (Exception e) {
              e.printStackTrace();
              JOptionPane.showMessageDialog(null, "An unknown eror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
            }
            saved = false;    
  }
  
  public void setUndoButton(JButton button) {
    this.undoB = button;
  }
  
  public void setRedoButton(JButton button) {
    this.redoB = button;
  }
  
  public void disableUndoRedoButtons() {
    undoB.setEnabled(false);
    redoB.setEnabled(false);
  }

  public void setTempDir(String tempDir) {
    this.tempDir = tempDir;
  }

}
