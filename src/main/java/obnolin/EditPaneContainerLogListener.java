package obnolin;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Only logs each component added to or removed from the container it listens to; the editor
 * attaches it to its comment pane, where insert controls are embedded.
 */
class EditPaneContainerLogListener implements ContainerListener {

  final DamageEditMouseAdapter editor;

  EditPaneContainerLogListener(DamageEditMouseAdapter editor) {
    this.editor = editor;
  }

  @Override
  public void componentAdded(ContainerEvent ce) {
    Localizer.debugLog("componentAdded method with name: " + ce.getComponent() + " " + ce.getSource().toString());
  }

  @Override
  public void componentRemoved(ContainerEvent ce) {
    Localizer.debugLog("componentRemoved method with name: " + ce.getComponent() + " " + ce.getSource().toString());
  }
}
