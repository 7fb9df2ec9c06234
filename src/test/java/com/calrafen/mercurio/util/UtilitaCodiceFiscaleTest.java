package com.calrafen.mercurio.util;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The birth dates a codice fiscale can stand for, one per century of the range.
 */
public class UtilitaCodiceFiscaleTest {

	/** 29 February of a century year that is not leap (1900) is skipped, the leap one (2000) kept. */
	@Test
	public void ventinoveFebbraioSaltaGliAnniNonBisestili() {
		assertEquals(Collections.singletonList(new GregorianCalendar(2000, 1, 29).getTime()), UtilitaCodiceFiscale.dateNascita("RSSMRA00B29L378X", 1900, 2100));
	}
}
