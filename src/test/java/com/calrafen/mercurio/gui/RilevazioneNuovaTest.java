/*
 * Opens CirconferenzaAddominaleGestione and DiapasonGestione on one fresh visit, reads each form's
 * date field, changes only its value field, and saves. campo returns a form's first direct child
 * of the requested class. Each form must therefore hold only one component of that class, or the
 * first one found must be the right one.
 */
package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.ValoreDiapason;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.Dati;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.Component;
import java.util.Date;

import org.junit.Test;

/**
 * Grandi patologie: a new waist circumference or diapason reading of a visit opens with today's date, closes
 * untouched without asking to save, and saves with only its value given.
 */
public class RilevazioneNuovaTest {

	@Test
	public void nuovaRilevazioneHaLaDataDiOggi() throws Exception {
		Visita visita = Dati.visita(Dati.medico(), UtilitaDate.getDate(new Date()));

		CirconferenzaAddominaleGestione circonferenza = new CirconferenzaAddominaleGestione(visita);
		assertTrue(UtilitaDate.equalsWithoutTime(new Date(), campo(circonferenza, JDataTextField.class).getValue()));
		assertFalse(circonferenza.isUnsaved());
		// The value is the only change made, so it alone must turn isUnsaved from false to true.
		campo(circonferenza, JNumeroTextField.class).setValue(92.5);
		assertTrue(circonferenza.isUnsaved());
		circonferenza.save();
		assertEquals(1, visita.getCirconferenzeAddominali().size());

		DiapasonGestione diapason = new DiapasonGestione(visita);
		assertTrue(UtilitaDate.equalsWithoutTime(new Date(), campo(diapason, JDataTextField.class).getValue()));
		assertFalse(diapason.isUnsaved());
		campo(diapason, JNullableComboBox.class).setSelectedItem(ValoreDiapason.POSITIVO);
		diapason.save();
		assertTrue(UtilitaDate.equalsWithoutTime(new Date(), visita.getDiapason().get(0).getData()));
	}

	/**
	 * Searches only the content pane's direct children, not nested panels; with no match it
	 * returns null, and the caller's next method call then throws NullPointerException.
	 */
	static <T> T campo(Form form, Class<T> tipo) {
		for (Component component : form.getContentPane().getComponents()) {
			if (tipo.isInstance(component)) {
				return tipo.cast(component);
			}
		}
		return null;
	}
}
