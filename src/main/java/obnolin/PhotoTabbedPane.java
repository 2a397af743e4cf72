package obnolin;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * A tabbed pane that contains the photo pages as its components
 */
public class PhotoTabbedPane extends JTabbedPane {

    /**
     * The constructor for this class.
     */
    public PhotoTabbedPane() {
        // Starts with ten photo pages followed by the add-page tab with no component. The change
        // listener relies on that tab always being last.
        this.setTabPlacement(JTabbedPane.TOP);
        this.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        this.setName("Add/Review Photos");
        for (int i = 0; i < 10; i++) {
            this.addTab(Localizer.translate("Photos", Localizer.STYLE_PLAIN) + " " + (i + 1), null, new PhotoPage(), Localizer.translate("Photos", Localizer.STYLE_PLAIN) + " " + (i + 1));
        }
        this.addTab(Localizer.translate("Add_Page", Localizer.STYLE_PLAIN), null, null, "Click this tab to add another page of photos");
        // The listener is attached after the initial tabs, so building them does not trigger page
        // creation.
        this.addChangeListener(new PhotoTabChangeListener(this));

        // The 1/2 keys and keypad 1/2 switch to the previous/next page
        InputMap inputMap = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // WHEN_IN_FOCUSED_WINDOW lets these keys work wherever focus is in the window. The action
        // names are JTabbedPane's own page-navigation actions.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_1, 0), "navigatePrevious");

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, 0), "navigateNext");

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), "navigatePrevious");

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), "navigateNext");

    }

    /** A 1 or 2 typed into a text field or caption stays there instead of switching the page. */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        // Returning false leaves the key unconsumed, so the text component still receives it.
        if (condition == WHEN_IN_FOCUSED_WINDOW && e.getComponent() instanceof JTextComponent) {
            return false;
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }
}
