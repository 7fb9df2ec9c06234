package com.calrafen.mercurio.util;

import static org.junit.Assert.*;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The rules UtilitaDate's callers rely on: a strict dd/MM/yyyy parse (JDataTextField completes a partial date
 * only when the parse fails), null placement and direction of compare, calendar days whatever the time of day.
 */
public class UtilitaDateTest {

	static Date data(int anno, int mese, int giorno, int ora) {
		return new GregorianCalendar(anno, mese - 1, giorno, ora, 0).getTime();
	}

	@Test
	public void parseSoloDateIntere() throws Exception {
		assertEquals(data(2024, 4, 15, 0), UtilitaDate.parse("15/4/2024"));
		assertNull(UtilitaDate.parse(" "));
		for (String s : new String[] { "15/4", "31/02/2024", "15/04/2024x" }) {
			try {
				UtilitaDate.parse(s);
				fail(s);
			}
			catch (ParseException e) {
			}
		}
	}

	@Test
	public void compareEGiorni() {
		Date prima = data(2024, 3, 30, 23);
		Date dopo = data(2024, 4, 2, 1);
		assertTrue(UtilitaDate.compare(prima, dopo, true, false) < 0);
		assertTrue(UtilitaDate.compare(prima, dopo, false, false) > 0);
		// An open date goes first or last as asked, in either direction.
		assertTrue(UtilitaDate.compare(null, dopo, true, false) > 0);
		assertTrue(UtilitaDate.compare(null, dopo, false, true) < 0);
		assertEquals(3, UtilitaDate.daysBetween(prima, dopo));
		assertEquals(-3, UtilitaDate.daysBetween(dopo, prima));
		assertTrue(UtilitaDate.equalsWithoutTime(dopo, data(2024, 4, 2, 15)));
		assertEquals(Integer.valueOf(33), UtilitaDate.eta(data(1990, 4, 3, 0), dopo));
	}
}
