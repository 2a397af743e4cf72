package obnolin;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Flow panel for a scroll pane. It keeps the viewport's width, so the FlowLayout wraps, and its
 * height grows to show every row. Its layout must stay a FlowLayout.
 */
public class ScrollableFlowPanel extends JPanel implements Scrollable{

    /**
     * 
     *  Keeps my width the same as my parent's.
     */
    @Override
    public void setBounds(int x, int y, int width, int height){
        super.setBounds(x, y, getParent().getWidth(), height);
    }

    /**
     * 
     *  Return the preferred size to exactly match the contained components.
     */
    @Override
    public Dimension getPreferredSize(){
        // Uses the current width and the component bottoms from the last layout, so the height
        // follows the rows already wrapped.
        return new Dimension(getWidth(), computeContentHeight());
    }

    /**
     * 
     * The viewport size is the size the layout would prefer.
     */
    @Override
    public Dimension getPreferredScrollableViewportSize(){
        // The FlowLayout's own preferred size, with all components in one row.
        return super.getPreferredSize();
    }

    /**
     * 
     * Scrolls by one hundredth of the parent's height or width, at least one pixel.
     */
    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction){
        // E.g. a 250-pixel parent scrolls 2 pixels per unit; a parent under 100 pixels gives 0,
        // which is raised to 1.
        int n = (orientation == SwingConstants.VERTICAL ? getParent().getHeight() : getParent().getWidth()) / 100;
        return n == 0 ? 1 : n;
    }

    /**
     * Scrolls by the parent's full height or width.
     */
    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction){
        return orientation == SwingConstants.VERTICAL ? getParent().getHeight() : getParent().getWidth();
    }

    /**
     * Always fits the viewport's width.
     * 
     * @see Scrollable#getScrollableTracksViewportWidth()
     */
    @Override
    public boolean getScrollableTracksViewportWidth(){
        return true;
    }

    /**
     * Never stretched to the viewport's height.
     * 
     * @see Scrollable#getScrollableTracksViewportHeight()
     */
    @Override
    public boolean getScrollableTracksViewportHeight(){
        return false;
    }

    /**
     * I only need as much space as it takes to show the maximum 'bottom' of all my
     * components plus the gaps, which happen to coincide with the 'filled' dimension
     * being displayed in a FlowLayout.
     * 
     * @return Integer
     */
    private int computeContentHeight(){
        int nMaxBottom = 0;
        int nComps = getComponentCount();
        for (int i = 0; i < nComps; i++){
            Rectangle rcBounds = getComponent(i).getBounds();
            int nBottom = rcBounds.y + rcBounds.height;
            nMaxBottom = nBottom > nMaxBottom ? nBottom : nMaxBottom;
        }
        // E.g. components ending at 40 and 75 with a vertical gap of 5 give 80. With no components
        // the result is just the gap.
        return nMaxBottom + ((FlowLayout)getLayout()).getVgap();
    }


}
