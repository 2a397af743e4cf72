package obnolin;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.swing.JOptionPane;

class RedListMouseHandler extends MouseAdapter {
	final DamagePanel parent;
	
	RedListMouseHandler(final DamagePanel parent) {
		super();
		this.parent = parent;
	}

	@SuppressWarnings("unchecked") //Legacy Swing code
	public void mousePressed(java.awt.event.MouseEvent e) {
		final ArrayList orderedValues = new ArrayList();
		final ArrayList links = new ArrayList();
		for(Object valueAsObject : parent.damageStatusList.getSelectedValues()){
			String value = (String) valueAsObject;
			if(value.contains(" [[ImageLink]]")){
				HashMap<String, Object> hashMap = new HashMap<String,Object>();
				hashMap.put("menuName",parent.panelName.replace(parent.selectionType, ""));
				hashMap.put("panelName", parent.selectionType);
				hashMap.put("image", HomeInspectorPanel.photoFileFor(Localizer.getImageLinkSuffix(value)));
				String valueNoLink = Localizer.stripImageDeleteLink(value);
				hashMap.put("caption", Localizer.getCaptionText(valueNoLink));
				value = Localizer.stripCaption(valueNoLink);
				int linkId = UUID.randomUUID().hashCode();
				hashMap.put("linkId", linkId);
				value = value + " [[ImageDeleteLink]]" + linkId;
				links.add(hashMap);
			}
			orderedValues.add(value);
			
		}
		if(!links.isEmpty()){
			if(PhotoPage.importing){
				//prevent UI problems while batch importing.
				JOptionPane.showMessageDialog(null, Localizer.translate("Batch_Importing_Message", Localizer.STYLE_HTML),
						Localizer.translate("Batch_Importing_Title", Localizer.STYLE_PLAIN), JOptionPane.WARNING_MESSAGE);
				return;
			}
			PhotoPage.importPhotoFiles(links);
			parent.updatePicturePanel();
		}
		if (e.isControlDown() && orderedValues.size() > 0) {
			String message = (orderedValues.get(0)).toString();

			for (int i = 1; i < orderedValues.size(); i++) {
				message = message + ", " + orderedValues.get(i).toString();
			}

			parent.damageStatusRedVector.add(message);
		} else if (e.isShiftDown() && orderedValues.size() > 0) {
			String message = (orderedValues.get(0)).toString();

			for (int i = 1; i < orderedValues.size(); i++) {
				message = message + ". " + orderedValues.get(i).toString();
			}

			parent.damageStatusRedVector.add(message);
		} else if (e.isAltDown() && orderedValues.size() > 0) {
			String message = (orderedValues.get(0)).toString();

			for (int i = 1; i < orderedValues.size(); i++) {
				message = message + " " + orderedValues.get(i).toString();
			}

			parent.damageStatusRedVector.add(message);
		} else {
			parent.damageStatusRedVector.addAll(orderedValues);
		}

		parent.damageStatusList.clearSelection();
		parent.damageStatusRedList.updateUI();
	}

	public void mouseClicked(java.awt.event.MouseEvent e) {
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
	}
}
