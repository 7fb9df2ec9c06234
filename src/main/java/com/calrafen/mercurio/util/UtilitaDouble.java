package com.calrafen.mercurio.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Utilità che permettono di formattare un double con un numero di decimali definito.
 * 
 */
public class UtilitaDouble {

	private static String NUMERO = "#,##0";

	/**
	 * Confronto fra due Double
	 * 
	 * @param d1
	 * @param d2
	 * @return <b>true</b> se gli oggetti sono entrambi nulli o gli oggetti sono uguali
	 */
	public static boolean equals(Double d1, Double d2) {
		// The == check covers two nulls. Double.equals treats NaN as equal to NaN and 0.0 as
		// different from -0.0.
		return (d1 == d2) || (d1 != null && d2 != null && d1.equals(d2));
	}

	/**
	 * Restituisce il numero formattato con il numero di decimali richiesto
	 * 
	 * @param num
	 *            numero da formattare
	 * @param decimali
	 *            numero di decimali richiesto
	 * @return String con il numero formattato
	 */

	public static String format(Double num, int decimali) {
		/* Validazione di decimali */
		/* decimali < 0 è sbagliato */
		if (decimali < 0)
			decimali = 0;
		DecimalFormat decimalFormat = new DecimalFormat();
		// e.g. decimali 2 gives the pattern "#,##0.00". The grouping and decimal symbols come from
		// the default locale.
		String sFormato = NUMERO + (decimali == 0 ? "" : ".");
		for (int i = 0; i < decimali; i++)
			sFormato += "0";
		decimalFormat.applyPattern(sFormato);
		return num == null ? "" : decimalFormat.format(num);
	} // format

	/**
	 * Esegue il parse di un Double da una stringa
	 * 
	 * @param s
	 *            stringa da convertire
	 * @param decimali
	 *            -> il numero di decimali
	 * @return il Double letto, <b>null</b> se la stringa è nulla o vuota
	 */
	public static Double parse(String s, int decimali) throws ParseException {
		/* Validazione di decimali */
		/* decimali < 0 è sbagliato */
		if (decimali < 0)
			decimali = 0;
		DecimalFormat decimalFormat = new DecimalFormat();
		String sFormato = NUMERO + (decimali == 0 ? "" : ".");
		for (int i = 0; i < decimali; i++)
			sFormato += "0";
		decimalFormat.applyPattern(sFormato);
		// Null or "" gives null. Otherwise only the leading number is read and trailing text is
		// ignored; text with no leading number throws ParseException.
		return (s == null || s.equals("")) ? null : new Double(decimalFormat.parse(s).doubleValue());
	} // parse

	/**
	 * Arrotonda il numero di decimali richiesti in modo corretto
	 * <p>
	 * Se il valore decimali e` null non esegue alcun arrotondamento
	 * 
	 * @param num
	 *            Valore a cui applicare l'arrotondamento
	 * @param decimali
	 *            numero di decimali in output
	 * 
	 * @return il valore arrotondato
	 */
	public static Double arrotonda(Double num, Integer decimali) {
		// NaN and infinities are returned unchanged, because new BigDecimal(double) throws
		// NumberFormatException for them.
		if (decimali == null || num == null || num.isInfinite() || num.isNaN())
			return num;

		// new BigDecimal(double) keeps the exact binary value, so 2.675 is really 2.67499... and
		// rounds to 2.67 with two decimals.
		BigDecimal arrotondato = arrotonda(new BigDecimal(num.doubleValue()), decimali);
		return new Double(arrotondato.doubleValue());
	} // arrotonda

	/**
	 * Arrotonda il numero di decimali richiesti in modo corretto
	 * <p>
	 * Se il valore decimali e` null non esegue alcun arrotondamento</br>
	 * Se il valore num è null non esegue alcun arrotondamento
	 * 
	 * @param num
	 *            Valore a cui applicare l'arrotondamento
	 * @param decimali
	 *            numero di decimali in output
	 * 
	 * @return il valore arrotondato
	 */
	public static BigDecimal arrotonda(BigDecimal num, Integer decimali) {
		if (decimali == null || num == null)
			return num;
		// HALF_UP rounds ties away from zero: 2.5 gives 3 and -2.5 gives -3. A negative decimali
		// rounds to tens, hundreds and so on.
		return num.setScale(decimali, RoundingMode.HALF_UP);
	} // arrotonda

	/**
	 * Restituisce una rappresentazione sotto forma di Double dell'oggetto BigDecimal in input
	 * 
	 * @param bigDecimal
	 * @return Double equivalente in valore al BigDecimal
	 */
	public static Double valueOf(BigDecimal bigDecimal) {
		return bigDecimal == null ? null : Double.valueOf(bigDecimal.doubleValue());
	}
}
