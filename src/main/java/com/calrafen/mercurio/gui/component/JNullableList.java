/*
 * List whose first row is a blank placeholder meaning null. setModel prepends the blank to
 * DefaultListModel contents. Selection getters report the blank as null, and selecting null picks
 * row 0.
 */
package com.calrafen.mercurio.gui.component;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

public class JNullableList extends JList {

	/* (non-Javadoc)
	 * @see javax.swing.JList#getSelectedValue()
	 */
	public Object getSelectedValue() {
		if (super.getSelectedIndex()==0) return null;
		else return super.getSelectedValue();
	}

	/* (non-Javadoc)
	 * @see javax.swing.JList#getSelectedValues()
	 */
	public Object[] getSelectedValues() {
		Object[] objects=super.getSelectedValues();
		// Selected values come in index order, so when row 0 is selected its blank is the first
		// element and is replaced by null.
		if (super.isSelectedIndex(0)) objects[0]=null;
		return objects;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JList#setModel(javax.swing.ListModel)
	 */
	public void setModel(ListModel model) {
		if (model==null) model=new DefaultListModel();
		if (model instanceof DefaultListModel) {
			final Object[] objects=new Object[model.getSize()+1];
			objects[0]=" ";
			for (int i=0 ; i<model.getSize() ; i++) {
				objects[i+1]=model.getElementAt(i);
			}
			// The replacement model serves the fixed array captured here; getSize and getElementAt
			// read only that array.
			model=new DefaultListModel() {
				public Object getElementAt(int index) {
					return objects[index];
				}
				public int getSize() {
					return objects.length;
				}
			};
		}
		super.setModel(model);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JList#setSelectedValue(java.lang.Object, boolean)
	 */
	public void setSelectedValue(Object anObject, boolean shouldScroll) {
		if (anObject==null) {
			super.setSelectedIndex(0);
			if (shouldScroll) super.ensureIndexIsVisible(0);
		}
		else super.setSelectedValue(anObject, shouldScroll);

	}

}
