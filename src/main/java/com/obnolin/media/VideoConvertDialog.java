/*
 * Swing dialog that converts a chosen video into an .mp4 named after videoName in the
 * application's temp folder. Each constructor builds the controls, takes a source from a JavaFX
 * chooser or a given path, and clicks Convert at once. onConvert checks the source, disables the
 * controls and starts a ConvertTask thread. That thread calls runConversion, which drives a
 * MediaConverter with the progress bar attached. conversionThread is the busy flag shared with
 * that thread.
 */
package com.obnolin.media;

import com.sun.javafx.application.PlatformImpl;

import obnolin.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class VideoConvertDialog extends JDialog {

        private JPanel contentPanel;

    JTextField sourcePathField;
    String targetPath;
    private JFileChooser fileChooser;
    public JButton convertButton;
    public JButton cancelButton;
    JButton browseButton;
    /**
     * Non-null while a conversion runs; it is volatile because ConvertTask clears it from its own
     * thread.
     */
    volatile Thread conversionThread = null;

    private String videoName;

    private VideoProgressBar progressBar;
    /**
     * Set true when no source file was obtained.
     */
    public boolean selectionCancelled = false;
	/**
	 * Static and shared by every dialog, so the next chooser opens at this file's folder.
	 */
	public static File lastSelectedFile = null;
	
	File sourceFile = null;

    public VideoConvertDialog(String videoName) {

        this.videoName = videoName;
        buildLayout();
        chooseSourceFile();

    }

    public VideoConvertDialog(String videoName, String path) {

        this.videoName = videoName;
        buildLayout();

        setSourceFile(path);
    }

    /**
     * Fills the path field and clicks Convert, so onConvert's checks decide whether the path is
     * usable.
     */
    public boolean setSourceFile(String path) {

    	sourceFile = new File(path);

        if(sourceFile != null) {
			lastSelectedFile = sourceFile.getAbsoluteFile();
            sourcePathField.setText(sourceFile.getPath());
            // doClick runs the Convert listener at once, which starts the background conversion if
            // the checks pass.
            convertButton.doClick();
            return true;
        } else {
			selectionCancelled = true;
			return false;
		}
    }
	
	/**
	 * Blocks until the chooser closes, because runAndWait waits for FileChooserTask on the JavaFX
	 * thread.
	 */
	public boolean chooseSourceFile() {
	
		// Reset first so that cancelling leaves null rather than an earlier pick.
		sourceFile = null;
	
		Main.frame.setFileChooserVisible(true);
		PlatformImpl.runAndWait(new FileChooserTask(this));
		Main.frame.setFileChooserVisible(false);

		if(sourceFile != null) {
			lastSelectedFile = sourceFile.getAbsoluteFile();
			sourcePathField.setText(sourceFile.getPath());
			convertButton.doClick();
			return true;
		} else {
			selectionCancelled = true;
			return false;
		}
    }

    private void buildLayout() {
        // The window's close button does nothing; Cancel is the way to hide the dialog.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setBounds(100, 100, 509, 160);
        this.setTitle("Convert Video");

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        this.setResizable(false);
        this.setLocation((d.width - this.getWidth()) / 2, (d.height - this.getHeight()) / 2);
        contentPanel = new JPanel();
        contentPanel.setBorder(new EmptyBorder(5,5,5,5));
        this.setLayout(new BorderLayout());
        this.add(contentPanel,BorderLayout.CENTER);
        // With a null layout, each control is placed by the absolute bounds given below.
        contentPanel.setLayout(null);

        JLabel lblSource = new JLabel("Source Video File Location:");
        lblSource.setHorizontalAlignment(SwingConstants.TRAILING);
        lblSource.setBounds(4, 7, 182, 14);
        contentPanel.add(lblSource);

        sourcePathField = new JTextField();
        sourcePathField.setBounds(192, 8, 246, 20);
        contentPanel.add(sourcePathField);
        sourcePathField.setColumns(10);
        sourcePathField.setEditable(false);

        browseButton = new JButton("...");
        browseButton.addActionListener(new OpenFileListener(this));
        browseButton.setBounds(444, 7, 27, 25);
        contentPanel.add(browseButton);

        progressBar = new VideoProgressBar();
        progressBar.setBounds(30,70,441,10);
        contentPanel.add(progressBar);

        convertButton = new JButton("Convert");
        convertButton.addActionListener(new ConvertListener(this));
        convertButton.setBounds(276, 95, 95, 25);
        contentPanel.add(convertButton);

        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelListener(this));
        cancelButton.setBounds(376, 95, 95, 25);
        contentPanel.add(cancelButton);

        // Fixed at build time, e.g. videoName clip gives tempDirectory/clip.mp4; MediaConverter
        // derives the thumbnail name from it.
        targetPath = Main.tempDirectory + "/" + videoName + ".mp4";
    }

    /**
     * A Swing chooser, created once and reused, with no video filter; it only updates the path
     * field and does not start a conversion.
     */
    void onBrowse(ActionEvent e) {

        if(fileChooser == null) {
            fileChooser = new JFileChooser();
        }

        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnVal = fileChooser.showOpenDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser.getSelectedFile();
            sourcePathField.setText(file.getPath());
        }
    }

    final void onCancel(ActionEvent e) {

            setVisible(false);
    }

    final void onConvert(ActionEvent e) {

        // A running conversion makes repeated clicks do nothing.
        if(conversionThread != null)
            return;

        // The comparison ignores case, so a source that differs from the target only in letter
        // case is still rejected.
        if(sourcePathField.getText().equalsIgnoreCase(targetPath)) {

                JOptionPane.showMessageDialog(this,"Source and Target cannot be Same....!!!");
                return;
        }

        if(sourcePathField.getText().length() == 0) {

                JOptionPane.showMessageDialog(this,"Source cannot be blank....!!!");
                return;
        }

        File file = new File(sourcePathField.getText());

        if(!file.exists()) {

                JOptionPane.showMessageDialog(this,"Source file does not exist....!!!");
                return;
        }

        // The controls stay disabled until ConvertTask re-enables them after a failure; on success
        // the dialog is hidden instead.
        cancelButton.setEnabled(false);
        convertButton.setEnabled(false);
        browseButton.setEnabled(false);
        sourcePathField.setEnabled(false);

        try {
            
            conversionThread = new Thread(new ConvertTask(this));
            conversionThread.start();   
        }
        catch(Exception ex) {

                ex.printStackTrace();
                JOptionPane.showMessageDialog(this,"Conversion Failed...!!!");
        }
    }

    /**
     * Runs on the ConvertTask thread; any exception is rethrown so that ConvertTask reports the
     * failure.
     */
    final void runConversion() {

        File inputFile, outputFile;
        MediaConverter converter;

        try {
            inputFile = new File(sourcePathField.getText());
            outputFile = new File(targetPath);

            converter = new MediaConverter(inputFile,outputFile);
            converter.attachProgressBar(progressBar);
            converter.convert();
            converter.detachProgressBar(progressBar);
        }
        catch(Exception e) {            
            throw e;
        }
    }
}
