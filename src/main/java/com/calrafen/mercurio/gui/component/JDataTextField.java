/*
 * Text field that keeps a Date alongside its text and always redisplays that Date through
 * setValue. Typed or set text is parsed back into the Date. If parsing fails, the previous Date is
 * kept, so invalid text reverts. Enter on an editable field fills in the current date and time.
 */
package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextField;

public class JDataTextField extends JTextField {	
	private Date value=null;
	private DateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
	
	public JDataTextField() {
		dateFormat.setLenient(false);
	}
	
	/**
	 * @return la data
	 */
	public Date getValue() {
		return value;
	}
	
	/**
	 * @param value	la data da impostare
	 */		
	public void setValue(Date value) {
		this.value=value;
		super.setText(UtilitaDate.formatDataNormale(value));
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#setText(java.lang.String)
	 */
	public void setText(String t) {
		// On a parse failure value keeps its old content, and setValue redisplays it.
		try {value=UtilitaDate.parse(t);} catch(Exception e) {}
		setValue(value);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#processComponentKeyEvent(java.awt.event.KeyEvent)
	 */
	protected void processComponentKeyEvent(KeyEvent e) {
		if (e.getID()==KeyEvent.KEY_PRESSED && e.getKeyCode()==KeyEvent.VK_ENTER && this.isEditable()) setValue(new Date());
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#processFocusEvent(java.awt.event.FocusEvent)
	 */
	protected void processFocusEvent(FocusEvent e) {
		if (e.getID()==FocusEvent.FOCUS_LOST) {
			// Non-digits become slashes, so "5.3" is tried as "5/3", then "5/3/" plus the current
			// year. A lone "5" gets "/" plus the current month and year on the third try.
			try {value=UtilitaDate.parse(this.getText().replaceAll("\\D", "/"));}
			catch(Exception e1) {try {value=UtilitaDate.parse(this.getText().replaceAll("\\D", "/")+"/"+Calendar.getInstance().get(Calendar.YEAR));}
			catch(Exception e2) {try {value=UtilitaDate.parse(this.getText().replaceAll("\\D", "/")+"/"+(Calendar.getInstance().get(Calendar.MONTH)+1)+"/"+Calendar.getInstance().get(Calendar.YEAR));} catch(Exception e3) {}}}
			setValue(value);
		}
		super.processFocusEvent(e);
	}

}
