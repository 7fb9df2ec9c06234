package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

/**
 * Numeric field that keeps a Double and always shows it with decimali digits. Input that does not
 * parse keeps the previous value.
 */
public class JNumeroTextField extends JTextField {
	private Double value=null;
	private int decimali=0;
	private DecimalFormat decimalFormat;
	private boolean acceptTextOnKeyEnter=false;
	
	public JNumeroTextField() {
		decimalFormat=new DecimalFormat();
		// decimalFormat must exist before this call, which applies the 0-decimal pattern.
		setDecimali(decimali);
	}
	
	/**
	 * @return il numero di cifre decimali del numero
	 */
	public int getDecimali() {
		return decimali;
	}
	
	/**
	 * @param decimali	il numero di cifre decimali da impostare al numero
	 */
	public void setDecimali(int decimali) {
		// Negative counts are clamped to 0.
		decimali=decimali<0 ? 0 : decimali;
		this.decimali=decimali;
		// Example: 2 gives "#,##0.00" and 0 gives "#,##0".
		String s="#,##0"+(decimali==0 ? "" : ".");
		for (int i=0 ; i<decimali ; i++) s+="0";
		decimalFormat.applyPattern(s);
		// Redraws the current value with the new digit count.
		setValue(value);
	}
	
	/**
	 * @return il numero
	 */
	public Double getValue() {
		return value;
	}
	
	/**
	 * @param value il numero da impostare
	 */
	public void setValue(Integer value) {
		setValue(value==null ? null : new Double(value.intValue()));
	}
	
	/**
	 * @param value	il numero da impostare
	 */
	public void setValue(Double value) {
		this.value=value;
		super.setText(UtilitaDouble.format(value, decimali));
		// Reads back the formatted text, so getValue matches what the field shows.
		try {this.value=UtilitaDouble.parse(getText(), decimali);} catch(Exception e) {}
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#setText(java.lang.String)
	 */
	public void setText(String t) {
		try {value=UtilitaDouble.parse(t, decimali);} catch(Exception e) {}
		setValue(value);
	}
	
	/**
	 * @return true se accetta l'inserimento via tasto enter
	 */
	public boolean isAcceptTextOnKeyEnter() {
		return acceptTextOnKeyEnter;
	}
	
	/**
	 * @param acceptTextOnKeyEnter	true se accetta l'inserimento via tasto enter
	 */
	public void setAcceptTextOnKeyEnter(boolean acceptTextOnKeyEnter) {
		this.acceptTextOnKeyEnter=acceptTextOnKeyEnter;
	}
	
	/**
	 * esegue il reinserimento del testo
	 */
	public void commitText() {
		try {
			// Both '.' and ',' become the locale decimal separator. With ',' as the separator,
			// "1.234,5" becomes "1,234,5" here.
			String s=getText()==null ? "" : getText().trim().replace('.',decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
			s=s.replace(',',decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
			// Drops the first separator until only the last remains, e.g. "1,234,5" becomes
			// "1234,5".
			while (s.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())!=s.lastIndexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())) {
				s=s.substring(0, s.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()))+s.substring(s.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())+1);
			}
			value=UtilitaDouble.parse(s, decimali);
		} catch(Exception e) {}
		setValue(value);
	}


	/* (non-Javadoc)
	 * @see javax.swing.JComponent#processFocusEvent(java.awt.event.FocusEvent)
	 */
	protected void processFocusEvent(FocusEvent e) {
		if (e.getID()==FocusEvent.FOCUS_LOST) commitText();
		super.processFocusEvent(e);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#processKeyEvent(java.awt.event.KeyEvent)
	 */
	protected void processKeyEvent(KeyEvent e) {
		// Enter commits only when acceptTextOnKeyEnter is true; the key still reaches super.
		if (acceptTextOnKeyEnter && e.getID()==KeyEvent.KEY_PRESSED && e.getKeyCode()==KeyEvent.VK_ENTER) commitText();
		super.processKeyEvent(e);
	}

}
