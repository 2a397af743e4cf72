package com.obnolin.reportdesigner.border;

import com.obnolin.reportdesigner.objects.AdhocPhoto;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;

import obnolin.CheckedXmlDecoder;
import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.beans.DefaultPersistenceDelegate;
import java.beans.Encoder;
import java.beans.Statement;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Files of the cover page design: the design structure (DesignStructure.hdz, an XMLEncoder file of the
 * ReportDesignerBean) and the images added to the design, zipped together as a .hdzi file. The design
 * of the template and of the inspection is kept in the working folder as CoverDesign.hdzi.
 */
public class CoverDesignerFiles {

	/**
	 * When true, exporting a design writes only the .hdzi file; else the plain .hdz file too.
	 */
	public static boolean newFormat = true;

	/**
	 * True when the cover design was just read from the working folder, so its files are current.
	 */
	public static boolean loaded = false;

	static final String DESIGN_FILE = "CoverDesign.hdzi";
	static final String STRUCTURE_FILE = "DesignStructure.hdz";

	/**
	 * Reads the cover design kept with a template or an inspection: copies its design files from the
	 * folder it was extracted to into the working folder and makes it the current cover design.
	 * @param directory  the folder the template or inspection was extracted to
	 */
	public static void loadFiles(String directory) {
		File hdzi = new File(directory, DESIGN_FILE);
		File hdz = new File(directory, STRUCTURE_FILE);
		File workHdzi = new File(Main.tempDirectory, DESIGN_FILE);
		File workHdz = new File(Main.tempDirectory, STRUCTURE_FILE);
		try {
			if (hdzi.exists()) {
				if (!hdzi.getCanonicalFile().equals(workHdzi.getCanonicalFile())) {
					Files.copy(hdzi.toPath(), workHdzi.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				workHdzi.deleteOnExit();
				workHdz.delete();
			} else if (hdz.exists()) {
				if (!hdz.getCanonicalFile().equals(workHdz.getCanonicalFile())) {
					Files.copy(hdz.toPath(), workHdz.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				workHdz.deleteOnExit();
				workHdzi.delete();
			} else {
				workHdzi.delete();
				workHdz.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// a design read from the template itself (TemplateInfo.setReportDesigner) stays
		if (!MainFrame.coverDesignPending) {
			MainFrame.coverDesign = null;
		}
		MainFrame.coverDesignPending = false;
		prepare();
	}

	/**
	 * Makes sure the cover design is in memory: when there is none, reads the one kept in the working
	 * folder. Sets loaded when it was read there.
	 */
	public static void prepare() {
		loaded = false;
		if (MainFrame.coverDesign == null) {
			File hdzi = new File(Main.tempDirectory, DESIGN_FILE);
			File hdz = new File(Main.tempDirectory, STRUCTURE_FILE);
			try {
				if (hdzi.exists()) {
					extractFiles(hdzi, true);
				}
				if (hdz.exists()) {
					FileInputStream fis = new FileInputStream(hdz);
					XMLDecoder decoder = new CheckedXmlDecoder(new BufferedInputStream(fis));
					MainFrame.coverDesign = (ReportDesignerBean) decoder.readObject();
					decoder.close();
					fis.close();
					loaded = true;
					Localizer.debugLog("Cover design read from " + hdz.getAbsolutePath());
				}
			} catch (Exception e) {
				e.printStackTrace();
				Localizer.debugLog("Error reading the cover design...");
			}
		}
	}

	/**
	 * Writes the cover design into the working folder (CoverDesign.hdzi).
	 * @param design  the cover design, may be null (nothing to write)
	 */
	public static void saveFiles(ReportDesignerBean design) throws Exception {
		if (design == null) {
			return;
		}
		writeFiles(new File(Main.tempDirectory, DESIGN_FILE), design, true);
		Localizer.debugLog("Cover design saved to " + Main.tempDirectory + "/" + DESIGN_FILE);
	}

	/**
	 * Writes a .hdzi file: the design structure and the images of the design.
	 * @param hdzi  the file to write
	 * @param design  the design
	 * @param tmpflag  true when the file is a temporary file of the working folder
	 */
	static void writeFiles(File hdzi, ReportDesignerBean design, boolean tmpflag) throws IOException {
		ByteArrayOutputStream structure = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(structure);
		// keep the whole layer list in the file, so it reads back the same whatever the template's defaults
		encoder.setPersistenceDelegate(ReportDesignerBean.class, new DefaultPersistenceDelegate() {
			@Override
			protected void initialize(Class<?> type, Object oldInstance, Object newInstance, Encoder out) {
				ReportDesignerBean bean = (ReportDesignerBean) oldInstance;
				out.writeStatement(new Statement(oldInstance, "setObjectsList",
						new Object[] { new ArrayList(bean.getObjectsList()) }));
				out.writeStatement(new Statement(oldInstance, "setInspNameTxt",
						new Object[] { bean.getInspNameTxt() }));
			}
		});
		encoder.writeObject(design);
		encoder.close();

		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(hdzi)));
		zos.putNextEntry(new ZipEntry(STRUCTURE_FILE));
		zos.write(structure.toByteArray());
		zos.closeEntry();
		HashSet<String> names = new HashSet<String>();
		for (Object object : design.getObjectsList()) {
			if (object instanceof AdhocPhoto) {
				File image = ((AdhocPhoto) object).getImageFile();
				if (image.exists() && names.add(image.getName())) {
					zos.putNextEntry(new ZipEntry(image.getName()));
					zos.write(Files.readAllBytes(image.toPath()));
					zos.closeEntry();
				}
			}
		}
		zos.close();
		if (tmpflag) {
			hdzi.deleteOnExit();
		}
	}

	/**
	 * Extracts a .hdzi file into the working folder: DesignStructure.hdz and the images of the design.
	 * @param hdzi  the file to read
	 * @param tmpflag  true when the extracted files are temporary files of the working folder
	 */
	static void extractFiles(File hdzi, boolean tmpflag) throws IOException {
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(hdzi)));
		ZipEntry entry;
		while ((entry = zis.getNextEntry()) != null) {
			File f = new File(Main.tempDirectory, new File(entry.getName()).getName());
			Files.copy(zis, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			if (tmpflag) {
				f.deleteOnExit();
			}
		}
		zis.close();
	}

	/**
	 * Copies an image chosen for the design into the working folder, under a name of its own.
	 * @param image  the chosen image
	 * @return the copy in the working folder
	 */
	static File toLocalFile(File image) {
		String name = image.getName();
		String ext = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
		int i = 0;
		File local;
		do {
			i++;
			local = new File(Main.tempDirectory, "CoverImage_" + i + ext);
		} while (local.exists());
		try {
			Files.copy(image.toPath(), local.toPath());
			local.deleteOnExit();
		} catch (IOException e) {
			e.printStackTrace();
			Localizer.debugLog("Error copying the image into the working folder...");
		}
		return local;
	}
}
