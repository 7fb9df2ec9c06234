/*
 * Combo box whose first entry is a blank placeholder that stands for null: reading index 0 gives
 * null, and setting null selects index 0.
 */
package com.calrafen.mercurio.gui.component;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class JNullableComboBox extends JComboBox {

	/* (non-Javadoc)
	 * @see javax.swing.JComboBox#setModel(javax.swing.ComboBoxModel)
	 */
	public void setModel(ComboBoxModel aModel) {
		if (aModel==null) aModel=new DefaultComboBoxModel();
		if (aModel instanceof DefaultComboBoxModel) {
			// Only DefaultComboBoxModel is rebuilt. Example: three items become a four-element
			// array with " " first; a null model yields just the blank.
			Object[] objects=new Object[aModel.getSize()+1];
			objects[0]=" ";
			for (int i=0 ; i<aModel.getSize() ; i++) {
				objects[i+1]=aModel.getElementAt(i);
			}
			aModel=new DefaultComboBoxModel(objects);
		}
		super.setModel(aModel);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComboBox#getSelectedItem()
	 */
	public Object getSelectedItem() {
		if (super.getSelectedIndex()==0) return null;
		else return super.getSelectedItem();
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComboBox#setSelectedItem(java.lang.Object)
	 */
	public void setSelectedItem(Object anObject) {
		if (anObject==null) super.setSelectedIndex(0);
		else super.setSelectedItem(anObject);
	}

}
