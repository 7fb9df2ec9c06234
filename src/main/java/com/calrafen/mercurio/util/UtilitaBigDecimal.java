package com.calrafen.mercurio.util;

import java.math.BigDecimal;

public class UtilitaBigDecimal {

	/**
	 * Conversione da Double a BigDecimal
	 * 
	 * @param d
	 * @return il BigDecimal corrispondente, <b>null</b> se d è nullo
	 */
	public static BigDecimal valueOf(Double d) {
		// BigDecimal.valueOf goes through Double.toString, so 0.1 becomes 0.1 and not the long
		// exact binary expansion; null stays null.
		return d == null ? null : BigDecimal.valueOf(d.doubleValue());
	} // valueOf
}
