package com.calrafen.mercurio.util;

import java.math.BigInteger;

public class UtilitaBigInteger {

	/**
	 * Conversione da Integer a BigInteger
	 * 
	 * @param i
	 * @return il BigInteger corrispondente, <b>null</b> se i è nullo
	 */
	public static BigInteger valueOf(Integer i) {
		// Null stays null; any other value is widened to long first, so the conversion never loses
		// digits.
		return i == null ? null : BigInteger.valueOf(i.longValue());
	} // valueOf
}
