/*
 * Reports a width of at least half its parent's width from getSize, except during its own layout.
 */
package obnolin;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * JComboBox that is at least half as wide as its parent, except while laying out.
 */
public class WideComboBox extends JComboBox
{
    private boolean layoutInProgress = false;

    public WideComboBox()
    {
        super();
    }

    public WideComboBox(Object items[])
    {
        super(items);
    }

    @Override
    public void doLayout()
    {
        try
        {
            layoutInProgress = true;
            super.doLayout();
        }
        finally
        {
            layoutInProgress = false;
        }
    }

    @Override
    public Dimension getSize()
    {
        Dimension dim = super.getSize();

        // Example: a 120-wide box in a 400-wide parent reports 200; during doLayout the real width
        // is returned, so child components keep their actual size.
        if (!layoutInProgress)
            dim.width = Math.max(dim.width, getParent().getWidth() / 2);

        return dim;
    }
}
