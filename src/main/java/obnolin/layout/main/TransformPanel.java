/*
 * Provides a toolbar that scales, rotates, flips or deletes whichever shape the canvas reports as
 * selected, looking it up again on every event so it follows changes in selection. The scale
 * slider picks an index into scaleValues, while the angle spinner and the rotation dial mirror
 * each other and both lead to rotate. The slider, dial and spinner are static, so they are shared
 * by every instance and the static reset can restore them, which needs a panel to have been built
 * first. A canvas must be supplied through the second constructor or setCanvas before any control
 * is used.
 */
package obnolin.layout.main;

import obnolin.layout.shapes.Shapes;
import obnolin.layout.shapes.Text;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TransformPanel extends JPanel implements ActionListener, ChangeListener{


	static JSlider scaleSlider;
	JButton flipHorizontalButton, flipVerticalButton, deleteButton;
	static RotationDial dial;
	static JSpinner angleSpinner;
	SpinnerNumberModel angleModel;
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
        /**
         * Twenty factors from 0.1 to 2.0; the slider's range 0 to 19 indexes this array, and index
         * 9 is 1.0, the starting and reset value.
         */
        float[] scaleValues = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,1.1f,1.2f,1.3f,1.4f,1.5f,1.6f,1.7f,1.8f,1.9f,2.0f};
	int angle = 0;

	CanvasPanel canvas;
        Shapes selectedShape;

	TransformPanel()
	{
		scaleSlider = new JSlider(JSlider.HORIZONTAL,0, scaleValues.length-1, 9);
		scaleSlider.setMinorTickSpacing(1);
		scaleSlider.setPaintTicks(true);
		scaleSlider.setPaintLabels(false);
		scaleSlider.setSnapToTicks(true);
		scaleSlider.setPaintTrack(true);

		flipVerticalButton = new JButton(new ImageIcon(getClass().getResource("/icons/FlipVertical.png")) );
		flipHorizontalButton = new JButton(new ImageIcon(getClass().getResource("/icons/FlipHorizontal.png")));
		deleteButton = new JButton(new ImageIcon(getClass().getResource("/icons/24x24/delete.png")));

		// Angles run from 0 to 359 in whole degrees; because the text field is not editable, the
		// value changes only through the arrows or setValue.
		angleModel = new SpinnerNumberModel(0,0,359,1);
		angleSpinner = new JSpinner(angleModel);
                ((JSpinner.DefaultEditor) angleSpinner.getEditor()).getTextField().setEditable(false);

		scaleSlider.addChangeListener(this);
		angleSpinner.addChangeListener(this);

		flipVerticalButton.addActionListener(this);
		flipHorizontalButton.addActionListener(this);
		deleteButton.addActionListener(this);

		JPanel blankPanel = new JPanel();
		blankPanel.add(scaleSlider);
		add(blankPanel);

                JPanel blank2 = new JPanel();
		JPanel blank3 = new JPanel();
                JPanel blank4 = new JPanel();
                JPanel blankPanel5 = new JPanel();
                blank2.setPreferredSize(new Dimension(40,41));
                blank3.setPreferredSize(new Dimension(40,41));
                blank4.setPreferredSize(new Dimension(10,41));
		blankPanel5.setPreferredSize(new Dimension(40,41));

                add(blank2);
		JPanel mirrorPanel = new JPanel();
		mirrorPanel.add(flipVerticalButton);
		mirrorPanel.add(flipHorizontalButton);
		add(mirrorPanel);
                add(blank3);
		dial = new RotationDial(this);

		add(dial);
                add(blank4);
                add(angleSpinner);
                add(blankPanel5);
		add(deleteButton);
                
	}

	TransformPanel(CanvasPanel canvas)
	{
		this();
		this.canvas = canvas;
	}

        @Override
	public void stateChanged(ChangeEvent evt) {

		Object source = evt.getSource();
                // With no shape selected the event is ignored, so moving the slider or spinner
                // then changes no shape.
                selectedShape=canvas.getSelectedShape();
                if(selectedShape==null)return;

		if(source == scaleSlider)
		{
                    float sf = scaleValues[scaleSlider.getValue()];

                    selectedShape.scale(sf);
                    canvas.repaint();

		}
		else if(source == angleSpinner)
		{
                    angle = (Integer)angleSpinner.getValue();
                    dial.setAngle(angle);

                    selectedShape.rotate(angle);
                    canvas.repaint();
                    
		}
    }

    public void setAngle(int angle)
    {
        this.angle = angle;
       
        // Setting the spinner calls stateChanged when the value changes, which rotates the
        // selected shape and updates the dial, so the rotation below repeats with the same angle.
        angleSpinner.setValue(angle);
        selectedShape=canvas.getSelectedShape();
        if(selectedShape==null)return;
        selectedShape.rotate(this.angle);
            canvas.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        selectedShape=canvas.getSelectedShape();
        
        if(selectedShape!=null)
        {
            if(source == flipVerticalButton)
            {
                selectedShape.flip(250);

                canvas.repaint();
            }
            else if(source == flipHorizontalButton)
            {
                selectedShape.flip(150);
                canvas.repaint();
            }
            else if(source == deleteButton)
            {
                canvas.deleteSelected();
            }
        }
        else if ((Text.currentFocus!=null))
        {
            if(source == deleteButton)
            {
                canvas.removeFocusedText();
            }
        }
    }
    public void setCanvas(CanvasPanel canvas)
    {
        this.canvas = canvas;
    }
    public static void reset()
    {
        // Setting the spinner and slider triggers stateChanged, so a shape selected at that moment
        // is also given angle 0 and scale 1.0.
        dial.setAngle(0);
        angleSpinner.setValue(0);
        scaleSlider.setValue(9);
    }
}
