/*
 * Collects a page size and a real-world height and width for a new layout, then sets a canvas's
 * pixel size, real size and scale factor from them. The constructor builds the form, and
 * actionPerformed does all validation and computation when OK is pressed, closing the dialog only
 * when every check passes. Lengths are entered in two parts, feet and inches or metres and
 * centimetres depending on isMetric, and are combined into one decimal value in the larger unit.
 * roundToNiceValue turns the raw ratios into round scale factors so the reported grid sizes are
 * readable.
 */
package obnolin.layout.dialogs;

import obnolin.Localizer;
import obnolin.layout.shapes.Canvas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class NewLayoutDialog extends JDialog implements ActionListener
{
	JRadioButton fullPageButton, halfPageButton, quarterPageButton;
    ButtonGroup sizeGroup;
    JTextField widthMainField, widthSubField, heightMainField, heightSubField;
    JButton okButton, cancelButton;
    Canvas canvas;
    /**
     * Fixed by the constructor, it chooses the unit labels on the form and also the limit and
     * divisor for the fractional fields: 12 for inches, 100 for centimetres.
     */
    boolean isMetric=false;
    /**
     * Set to true here only by the Cancel button, so a caller can tell a cancel apart from a
     * completed OK once the dialog is gone.
     */
    public boolean cancelled=false;
    
    public NewLayoutDialog(boolean isMetric)
    {
    	this.isMetric=isMetric;
    	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        addWindowListener(new CloseListener(this));

        setTitle("New Layout");
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(screenSize.width/3,(int)(screenSize.height/2.5));
        setResizable(true);
        setLocation(	(screenSize.width-this.getWidth())/2,
        		(screenSize.height-this.getHeight())/2);

        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        JPanel southPanel  = new JPanel();
        southPanel.add(okButton);
        southPanel.add(cancelButton);

        add(southPanel,BorderLayout.SOUTH);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        fullPageButton = new JRadioButton("Full Page (800x800 px)", false);
        // Half page is preselected and the three buttons share one group, so a size is always
        // chosen and one of the page-size branches below always sets a width and height.
        halfPageButton = new JRadioButton("Half Page (800x400 px)", true);
        quarterPageButton = new JRadioButton("Quarter Page (400x400 px)", false);

        sizeGroup = new ButtonGroup();
        sizeGroup.add(fullPageButton);
        sizeGroup.add(halfPageButton);
        sizeGroup.add(quarterPageButton);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new GridLayout(0,1));

        JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new GridLayout(0,1));

        Border etchedBorder = BorderFactory.createEtchedBorder();
        containerPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,"Layout Size"));

        containerPanel.add(fullPageButton);
        containerPanel.add(halfPageButton);
        containerPanel.add(quarterPageButton);

        centerPanel.add(containerPanel);

        JPanel dimensionPanel = new JPanel();
        // The 5 by 5 grid fills row by row: a row of blank spacers, the height row of label,
        // field, unit, field, unit, a spacer row, the width row in the same shape, and a last
        // spacer row, exactly 25 cells.
        dimensionPanel.setLayout(new GridLayout(5,5));

        for(int i=0;i<5;i++)
            dimensionPanel.add(new JPanel());

        dimensionPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,"Original Dimension"));
        dimensionPanel.add(new JLabel("Height: "));
        heightMainField = new JTextField(5);
        dimensionPanel.add(heightMainField);

        Localizer.debugLog("ISMETRIC: "+isMetric);
        dimensionPanel.add((isMetric?(new JLabel("  Mtrs ")):(new JLabel("  Feet "))));
        heightSubField = new JTextField(5);
        dimensionPanel.add(heightSubField);
        dimensionPanel.add((isMetric?(new JLabel("  Cms ")):(new JLabel("  Inches "))));

        for(int i=0;i<5;i++)
            dimensionPanel.add(new JPanel());
        dimensionPanel.add(new JLabel("Width : "));
        widthMainField = new JTextField(5);
        dimensionPanel.add(widthMainField);
         dimensionPanel.add((isMetric?(new JLabel("  Mtrs ")):(new JLabel("  Feet "))));
        widthSubField = new JTextField(5);
        dimensionPanel.add(widthSubField);
        dimensionPanel.add((isMetric?(new JLabel("  Cms ")):(new JLabel("  Inches "))));
        for(int i=0;i<5;i++)
            dimensionPanel.add(new JPanel());

        centerPanel.add(dimensionPanel);

        add(centerPanel,BorderLayout.CENTER);
    }
    /**
     * Only this constructor sets canvas, which the OK path writes to.
     */
    public NewLayoutDialog(Canvas canvas, boolean isMetric)
    {
        this(isMetric);
        this.canvas=canvas;
    }
    @Override
	public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        // All four fields are read up front; either part of a dimension may be left empty and then
        // counts as zero, but not both parts of the same dimension.
        String heightDecimal = heightMainField.getText();
        String heightFractional = heightSubField.getText();
        String widthDecimal = widthMainField.getText();
        String widthFractional = widthSubField.getText();
        
        if (source==cancelButton)
        {
            dispose();
            cancelled = true;
        }
        else if (source==okButton)
        {
        	if(((heightDecimal.length()==0)&&(heightFractional.length()==0)))
        	{
        		JOptionPane.showMessageDialog(null,"Please enter height","Error!",JOptionPane.ERROR_MESSAGE );
        		return;
        	}
        	if(((widthDecimal.length()==0)&&(widthFractional.length()==0)))
        	{
        		JOptionPane.showMessageDialog(null,"Please enter width","Error!",JOptionPane.ERROR_MESSAGE );
        		return;
        	}
        	int hFractional=0, wFractional=0, hDecimal=0, wDecimal=0;
        	String belowDecimal = isMetric?"Mtrs":"Feet";
        	String afterDecimal = isMetric?"Cms":"Inches";
        	// Each inner catch shows its own message and then throws a bare Exception; the empty
        	// outer catch swallows it, so the handler stops at the first bad value and leaves the
        	// dialog open for correction.
        	try
        	{
        		if(heightDecimal.length()>0)
        		{
		        	try
		        	{
		        		hDecimal = Integer.parseInt(heightDecimal);
		        		if(hDecimal<0)throw new Exception();
		        	}
		        	catch(Exception e)
		        	{
		        		JOptionPane.showMessageDialog(null,"Invalid value for height ("+belowDecimal+")","Error!",JOptionPane.ERROR_MESSAGE );
		        		throw new Exception();
		        	}
        		}
        		if(heightFractional.length()>0)
        		{
		        	try
		        	{
		        		hFractional = Integer.parseInt(heightFractional);
		        		// The fractional part must stay below one larger unit, 0 to 11 inches or 0
		        		// to 99 centimetres, so 12 inches is rejected rather than carried over
		        		// into feet.
		        		if( (hFractional<0) || ((!isMetric)&&(hFractional>=12)) || ((isMetric)&&(hFractional>=100)))
		        			throw new Exception();
		        	}
		        	catch(Exception e)
		        	{
		        		JOptionPane.showMessageDialog(null,"Invalid value for height ("+afterDecimal+")","Error!",JOptionPane.ERROR_MESSAGE );
		        		throw new Exception();
		        	}
        		}
        		if(widthDecimal.length()>0)
        		{
		        	try
		        	{
		        		wDecimal = Integer.parseInt(widthDecimal);
		        		if(wDecimal<0)throw new Exception();
		        	}
		        	catch(Exception e)
		        	{
		        		JOptionPane.showMessageDialog(null,"Invalid value for width ("+belowDecimal+")","Error!",JOptionPane.ERROR_MESSAGE );
		        		throw new Exception();
		        	}
        		}
        		if(widthFractional.length()>0)
        		{
		        	try
		        	{
		        		wFractional = Integer.parseInt(widthFractional);
		        		if((wFractional<0)|| ((!isMetric)&&(wFractional>=12))|| ((isMetric)&&(wFractional>=100)))
		        			throw new Exception();
		        	}
		        	catch(Exception e)
		        	{
		        		JOptionPane.showMessageDialog(null,"Invalid value for width ("+afterDecimal+")","Error!",JOptionPane.ERROR_MESSAGE );
		        		throw new Exception();
		        	}
        		}
        		// Rejecting an all-zero dimension keeps both real sizes and both scale ratios
        		// positive, which roundToNiceValue needs in order to finish.
        		if(hDecimal == 0 && hFractional == 0)
        		{
	        		JOptionPane.showMessageDialog(null,"Invalid value for height","Error!",JOptionPane.ERROR_MESSAGE );
	        		throw new Exception();
        		}
        		if(wDecimal == 0 && wFractional == 0)
        		{
	        		JOptionPane.showMessageDialog(null,"Invalid value for width","Error!",JOptionPane.ERROR_MESSAGE );
	        		throw new Exception();
        		}

				if(fullPageButton.isSelected())
				{
					canvas.setWidth(800);
					canvas.setHeight(800);
				}
				else if(halfPageButton.isSelected())
				{
					canvas.setWidth(800);
					canvas.setHeight(400);
				}
				else if(quarterPageButton.isSelected())
				{
					canvas.setWidth(400);
					canvas.setHeight(400);
				}

				//calculating and assigning scale factor
                                double cHeight = hDecimal+((isMetric)?((double)hFractional/100):((double)hFractional/12));
                                // Example: 12 ft 6 in becomes 12 + 6/12 = 12.5 feet; in metric
                                // mode 3 m 25 cm becomes 3 + 25/100 = 3.25 metres.
                                double cWidth = wDecimal+((isMetric)?((double)wFractional/100):((double)wFractional/12));

				canvas.setRealHeight(cHeight);
				canvas.setRealWidth(cWidth);
				// Each factor is real units per canvas pixel. With half page (800x400), a width of
				// 20 ft and a height of 12.5 ft give 0.025 and 0.03125, which round to 0.025 and
				// 0.05.
				double xFact = cWidth/(double)canvas.getWidth();
				double yFact = cHeight/(double)canvas.getHeight();
                                xFact = roundToNiceValue(xFact);
                                yFact = roundToNiceValue(yFact);
				// Taking the larger factor makes the canvas cover both real dimensions; in the
				// example 0.05 gives 800 x 0.05 = 40 ft by 400 x 0.05 = 20 ft, enough for 20 by
				// 12.5.
				if(xFact>=yFact)
				{
					canvas.setScaleFactor(xFact);
				}
				else
				{
					canvas.setScaleFactor(yFact);
				}
                                dispose();
                                // With a scale factor of 0.05 this reports 1 grid = 0.5 Feet and 1
                                // Feet = 2 grids, the two values being reciprocals of each other.
                                String scaleInformation = "1 grid = "+10*canvas.getScaleFactor()+" "+belowDecimal+"\n1 "+belowDecimal+" = "+(0.1/(canvas.getScaleFactor()))+" grids";
				JOptionPane.showMessageDialog(null,scaleInformation+"\n\nCanvas size:\nWidth : "+canvas.getScaleFactor()*canvas.getWidth()+" "+belowDecimal+"\nHeight : "+canvas.getScaleFactor()*canvas.getHeight()+" "+belowDecimal,"Scaling information",JOptionPane.INFORMATION_MESSAGE );
				canvas.removeAll();

        	}
        	catch(Exception e)
        	{

        	}
        }
    }
	// rounds up to 1, 1.25, 2.5, 5 or 10 times a power of ten
	private double roundToNiceValue(double init)
	{
		// Brings init into the range 1 to 10 by repeated division or multiplication by ten,
		// counting the steps, picks the smallest listed value at or above it, then undoes the
		// scaling; negative only records that the power of ten is below zero. Input must be
		// positive, since the loop for values below 1 never ends at zero.
		int count=0;
		boolean negative = false;
		// Example: 37 is divided once to 3.7, which maps to 5 and is multiplied back to 50;
		// 0.03125 is multiplied twice to 3.125, which maps to 5 and becomes 0.05.
		if(init>10)
		{
			negative = false;
			while(init>10)
			{
				init/=10;
				count++;
			}
		}
		else
			if(init<1)
			{
				negative = true;
				while(init<1)
				{
					init*=10;
					count++;
				}
			}
		// Values from 1 to 10 inclusive skip both loops with count 0; exactly 10 maps to 10 and
		// exactly 1 maps to 1.
		double main=1;
		if(init<=10 && init>5)
			main=10;
		else if(init<=5 && init>2.5)
			main=5;
		else if(init<=2.5 && init>1.25)
			main=2.5;
		else if(init<=1.25 && init>1)
			main=1.25;
		else main=1;
		
		if(negative)
		{
			for(int i=0;i<count;i++)
				main/=10;
		}
		else
		{
			for(int i=0;i<count;i++)
				main*=10;
		}
		return main;
	}
}
