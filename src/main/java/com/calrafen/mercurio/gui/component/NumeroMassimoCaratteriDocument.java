/*
 * Plain document that rejects any insertion pushing its length past numero characters; zero or
 * negative means no limit.
 */
package com.calrafen.mercurio.gui.component;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumeroMassimoCaratteriDocument extends PlainDocument {
	int numero=0;

	/**
	 * @param numero	il numero massimo di caratteri
	 */
	public NumeroMassimoCaratteriDocument(int numero) {
		super();
		this.numero=numero;
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
	 */
	public void insertString(int offs, String text, AttributeSet attrs) throws BadLocationException {
		if (numero>0) {
			// Example: numero 10, length 8, inserting 3 characters gives 11 > 10, so it beeps and
			// throws, and nothing is inserted rather than truncating.
			if ((getLength()+text.length())>numero) {
				Toolkit.getDefaultToolkit().beep();
				throw new BadLocationException("Insertion exceeds max size of document", offs);
			}
		}
	    super.insertString(offs, text, attrs);
	}

}
