/*
 * A list model that always reports the same five fixed strings in array order, including two long
 * ones.
 */
package com.obnolin.reportdesigner.border;

import javax.swing.AbstractListModel;

class SampleListModel extends AbstractListModel {
  String items[] = {
    "Item 1 with a very long name",
    "Item 1 with a very long name Item 1 with a very long name Item 1 with a very long name",
    "Item 3",
    "Item 4",
    "Item 5"
  }; 
	final DesignCanvas2 owner;
    SampleListModel(DesignCanvas2 owner){this.owner=owner;}
  public int getSize() {
    return items.length;
  }
  /**
   * Only indexes 0 to 4 are valid; any other index throws ArrayIndexOutOfBoundsException.
   */
  public Object getElementAt(int index) {
    return items[index];
  }
}
