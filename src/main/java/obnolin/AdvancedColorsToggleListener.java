/*
 * Holds its panel for its whole life and passes each action event, unchanged, to
 * toggleAdvancedColors, with no logic of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to {@link AdvancedColorsPanel}.
 */
class AdvancedColorsToggleListener implements ActionListener {
  final AdvancedColorsPanel owner;

  AdvancedColorsToggleListener(AdvancedColorsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.toggleAdvancedColors(e);
  }
}
