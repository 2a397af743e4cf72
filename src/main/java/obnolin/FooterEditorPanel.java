/*
 * Hosts the footer editor. On construction it loads the stored footer from Data/Footer.xml under
 * the application directory into the editor's text pane, then adds spell checking, context menus
 * and an UndoLimitListener that keeps the text within the visible height. Gaining focus disables
 * the main frame's cut, copy and paste buttons; losing it writes the footer back to the same file
 * and enables them again.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class FooterEditorPanel extends JPanel implements FocusListener {
    com.evtavel.ekit.a_2 editor;

    public FooterEditorPanel() {
        super();



        this.setLayout(new BorderLayout());
        editor = new com.evtavel.ekit.a_2(false, true);
        // A null result leaves the editor with its initial content; loading passes false to
        // adjustFontSize and saving passes true, so the two calls form a pair.
        String footer = (String) TemplatePanel.readXml(new File(MainFrame.appDirectory + "/Data/Footer.xml"));
        if (footer != null) {
            editor.a().setText(Localizer.adjustFontSize(footer, false));
        }
        editor.b();
        UndoLimitListener undoLimitListener = new UndoLimitListener(this);
        editor.a().getDocument().addUndoableEditListener(undoLimitListener);
        // Fixed at 150 pixels high; UndoLimitListener undoes edits whose text end is drawn below
        // 100 pixels, inside this box.
        editor.setPreferredSize(new java.awt.Dimension(700, 150));
        editor.setMaximumSize(new java.awt.Dimension(700, 150));
        JPanel temp = new JPanel();
        temp.setLayout(new BoxLayout(temp, BoxLayout.Y_AXIS));
        temp.add(editor);
        this.add(temp, BorderLayout.CENTER);
        editor.a().addFocusListener(this);
        SpellChecker.register(editor.a());
        editor.a().addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
        editor.a().addMouseListener(new EditContextMenuListener());
    }

    public JTextPane getTextPane()
    {
        return editor.a();
    }

    public PdfPTable getFooterTable()
    {
        Localizer.debugLog("Getting the footer pdfTable: " + editor.c().toString());
        return editor.c();
    }

    @Override
    public void focusGained( FocusEvent e )
    {
        Localizer.debugLog("in focus gained");
        Main.frame.cutButton2.setEnabled(false);
        Main.frame.copyButton.setEnabled(false);
        Main.frame.pasteButton.setEnabled(false);
    }

    @Override
    public void focusLost( FocusEvent e )
    {
        Localizer.debugLog("in focuslost");
        // Saving on each focus loss is what persists the footer; a failed write is only printed,
        // so the file keeps its older text.
        saveFooter();
        Main.frame.cutButton2.setEnabled(true);
        Main.frame.copyButton.setEnabled(true);
        Main.frame.pasteButton.setEnabled(true);
    }

    public void saveFooter()
    {
        try {
            TemplatePanel.writeXml(new File(MainFrame.appDirectory + "/Data/Footer.xml"), Localizer.adjustFontSize(editor.a().getText(), true));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
