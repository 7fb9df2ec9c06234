/*
 * Builds and decodes a personal code. calcola joins three letters from the surname, three from the
 * name, a date-and-sex block and the birth municipality's cadastral code, then appends a check
 * letter that controllo computes from the first 15 characters. Names are NFD-normalized and
 * upper-cased, so accented letters count as their base letter. dateNascita works the other way: it
 * reads the date block and lists each matching birth date in a range of years. Mesi and the two
 * check tables are fixed lookup data shared by all methods.
 */
package com.calrafen.mercurio.util;

import com.calrafen.mercurio.model.Comune;
import com.ibm.icu.text.Normalizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calcolo e verifica dei codici fiscali
 */
public class UtilitaCodiceFiscale {

	/**
	 * Eccezione bloccante
	 */
	public static class CodiceFiscaleException extends Exception {

		/**
		 * Checked exception thrown by calcola when data needed to build the code is missing.
		 */
		public CodiceFiscaleException(String messaggio) {
			super(messaggio);
		} // CodiceFiscaleException
	} // CodiceFiscaleException

	/**
	 * Enumerazione dei mesi
	 * 
	 */
	private enum Mesi {
		/**
		 * Each month pairs its zero-based Calendar constant with its letter in the date block; the
		 * letters are not consecutive, so lookups use the two searches below.
		 */
		GENNAIO(Calendar.JANUARY, 'A'), FEBBRAIO(Calendar.FEBRUARY, 'B'), MARZO(Calendar.MARCH, 'C'), APRILE(Calendar.APRIL, 'D'), MAGGIO(Calendar.MAY, 'E'), GIUGNO(Calendar.JUNE, 'H'), LUGLIO(Calendar.JULY, 'L'), AGOSTO(Calendar.AUGUST, 'M'), SETTEMBRE(
				Calendar.SEPTEMBER, 'P'), OTTOBRE(Calendar.OCTOBER, 'R'), NOVEMBRE(Calendar.NOVEMBER, 'S'), DICEMBRE(Calendar.DECEMBER, 'T');

		private int calendarMonth;
		private char letteraCodiceFiscale;

		/**
		 * Linear search over the twelve constants; an unmatched value throws
		 * IllegalArgumentException carrying that value.
		 */
		public static Mesi valueOfCalendarMonth(int calendarMonth) {
			for (Mesi mese : Mesi.values())
				if (mese.calendarMonth == calendarMonth)
					return mese;
			throw new IllegalArgumentException("" + calendarMonth);
		} // valueOfCalendarMonth

		/**
		 * Reverse lookup used by dateNascita; the match is case-sensitive, so a lowercase letter
		 * throws IllegalArgumentException.
		 */
		public static Mesi valueOfLetteraCodiceFiscale(char letteraCodiceFiscale) {
			for (Mesi mese : Mesi.values())
				if (mese.letteraCodiceFiscale == letteraCodiceFiscale)
					return mese;
			throw new IllegalArgumentException("" + letteraCodiceFiscale);
		} // valueOfLetteraCodiceFiscale

		/**
		 * @param calendarMonth
		 *            mese secondo {@link Calendar}
		 * @param letteraCodiceFiscale
		 *            lettera del mese nel codice fiscale
		 */
		private Mesi(int calendarMonth, char letteraCodiceFiscale) {
			this.calendarMonth = calendarMonth;
			this.letteraCodiceFiscale = letteraCodiceFiscale;
		}// Mesi
	} // Mesi

	// Tabelle per il calcolo del carattere di controllo
	private static final Map<Character, Integer> controlloPari = new HashMap<Character, Integer>();
	/**
	 * Both tables are keyed by exactly the digits 0-9 and the letters A-Z. controllo applies
	 * controlloDispari at even indices and controlloPari at odd ones.
	 */
	private static final Map<Character, Integer> controlloDispari;
	static {

		controlloPari.put('0', 0);
		controlloPari.put('1', 1);
		controlloPari.put('2', 2);
		controlloPari.put('3', 3);
		controlloPari.put('4', 4);
		controlloPari.put('5', 5);
		controlloPari.put('6', 6);
		controlloPari.put('7', 7);
		controlloPari.put('8', 8);
		controlloPari.put('9', 9);
		controlloPari.put('A', 0);
		controlloPari.put('B', 1);
		controlloPari.put('C', 2);
		controlloPari.put('D', 3);
		controlloPari.put('E', 4);
		controlloPari.put('F', 5);
		controlloPari.put('G', 6);
		controlloPari.put('H', 7);
		controlloPari.put('I', 8);
		controlloPari.put('J', 9);
		controlloPari.put('K', 10);
		controlloPari.put('L', 11);
		controlloPari.put('M', 12);
		controlloPari.put('N', 13);
		controlloPari.put('O', 14);
		controlloPari.put('P', 15);
		controlloPari.put('Q', 16);
		controlloPari.put('R', 17);
		controlloPari.put('S', 18);
		controlloPari.put('T', 19);
		controlloPari.put('U', 20);
		controlloPari.put('V', 21);
		controlloPari.put('W', 22);
		controlloPari.put('X', 23);
		controlloPari.put('Y', 24);
		controlloPari.put('Z', 25);
		controlloDispari = new HashMap<Character, Integer>();
		controlloDispari.put('0', 1);
		controlloDispari.put('1', 0);
		controlloDispari.put('2', 5);
		controlloDispari.put('3', 7);
		controlloDispari.put('4', 9);
		controlloDispari.put('5', 13);
		controlloDispari.put('6', 15);
		controlloDispari.put('7', 17);
		controlloDispari.put('8', 19);
		controlloDispari.put('9', 21);
		controlloDispari.put('A', 1);
		controlloDispari.put('B', 0);
		controlloDispari.put('C', 5);
		controlloDispari.put('D', 7);
		controlloDispari.put('E', 9);
		controlloDispari.put('F', 13);
		controlloDispari.put('G', 15);
		controlloDispari.put('H', 17);
		controlloDispari.put('I', 19);
		controlloDispari.put('J', 21);
		controlloDispari.put('K', 2);
		controlloDispari.put('L', 4);
		controlloDispari.put('M', 18);
		controlloDispari.put('N', 20);
		controlloDispari.put('O', 11);
		controlloDispari.put('P', 3);
		controlloDispari.put('Q', 6);
		controlloDispari.put('R', 8);
		controlloDispari.put('S', 12);
		controlloDispari.put('T', 14);
		controlloDispari.put('U', 16);
		controlloDispari.put('V', 10);
		controlloDispari.put('W', 22);
		controlloDispari.put('X', 25);
		controlloDispari.put('Y', 24);
		controlloDispari.put('Z', 23);
	} // static

	/**
	 * Calcola il carattere di controllo per i primi 15 caratteri di un codice fiscale.
	 * 
	 * @param preCodiceFiscale
	 *            codice fiscale senza carattere di controllo (almeno 15 caratteri)
	 * @return carattere di controllo
	 */
	private static char controllo(String preCodiceFiscale) {

		// The 15 table values are summed and reduced mod 26 to a letter, e.g. a sum of 53 gives 53
		// % 26 = 1, so 'B'.
		int somma = 0;

		// Indices 0,2,...,14 give eight characters. A character missing from the map makes get
		// return null, and unboxing it throws NullPointerException.
		for (int i = 0; i < 15; i += 2)
			somma += controlloDispari.get(preCodiceFiscale.charAt(i));
		// Indices 1,3,...,13 give seven characters; anything after index 14 is ignored.
		for (int i = 1; i < 15; i += 2)
			somma += controlloPari.get(preCodiceFiscale.charAt(i));

		return (char) ('A' + (somma % 26));
	} // controllo

	/**
	 * Calcola il codice fiscale.
	 * 
	 * @param cognome
	 * @param nome
	 * @param dataNascita
	 * @param maschio
	 * @param comuneNascita
	 * @return array contenente il codice fiscale calcolato
	 * @throws CodiceFiscaleException
	 *             se mancano dati necessari al calcolo
	 */
	public static String[] calcola(String cognome, String nome, Date dataNascita, boolean maschio, Comune comuneNascita) throws CodiceFiscaleException {

		// Every missing argument is collected before failing, so one message names them all; each
		// entry starts with ", ", which substring(2) strips, e.g. a null nome and comuneNascita
		// give "nome, comune di nascita".
		String messaggio = "";
		if (cognome == null)
			messaggio += ", cognome";
		if (nome == null)
			messaggio += ", nome";
		if (dataNascita == null)
			messaggio += ", data di nascita";
		if (comuneNascita == null)
			messaggio += ", comune di nascita";
		if (!"".equals(messaggio))
			throw new CodiceFiscaleException("Per il calcolo del Codice Fiscale è necessario fornire i seguenti dati: " + messaggio.substring(2));

		// Reached only when comuneNascita is known not to be null.
		if (comuneNascita.getCodiceCatastale() == null)
			throw new CodiceFiscaleException("Codice catastale del comune di nascita non disponibile");

		// The order fixes positions: surname 0-2, name 3-5, then the date block that dateNascita
		// reads at 6-10, then the cadastral code.
		String[] result = { cognomePart(cognome) + nomePart(nome) + dataSessoPart(dataNascita, maschio) + comuneNascita.getCodiceCatastale() };
		// The check letter goes onto the same element, so the one-element array holds the complete
		// code.
		result[0] += controllo(result[0]);

		return result;
	} // calcola

	/**
	 * Only ASCII A-Z pass. After NFD an accented letter is its base letter plus a combining mark,
	 * and the mark is skipped.
	 */
	private static boolean isUpercaseLetter(char c) {
		return c >= 'A' && c <= 'Z';
	} // isUppercaseLetter

	private static boolean isUppercaseConsonante(char c) {
		return isUpercaseLetter(c) && !isUppercaseVocale(c);
	} // isUppercaseConsonante

	private static boolean isUppercaseVocale(char c) {
		return c == 'A' || c == 'E' || c == 'I' || c == 'O' || c == 'U';
	} // isUppercaseVocale

	/**
	 * @param nome
	 * @return i tre caratteri del codice fiscale relativi al nome
	 */
	private static String nomePart(String nome) {

		String result = "";
		String normString = Normalizer.normalize(nome, Normalizer.NFD).toUpperCase();

		int i = 0;
		// Up to four consonants are collected, one more than needed, because four or more select a
		// different pattern.
		while (result.length() < 4 && i < normString.length()) {
			char c = normString.charAt(i++);
			if (isUppercaseConsonante(c))
				result += c;
		} // while

		// With four or more consonants the second one is dropped: "GIANFRANCO" gives G,N,F,R, so
		// "GFR".
		if (result.length() == 4)
			return "" + result.charAt(0) + result.charAt(2) + result.charAt(3);

		// With fewer than four, the scan restarts and adds vowels until there are three
		// characters, e.g. "ANNA" gives "NN" then "A". With exactly three consonants this loop
		// adds nothing.
		i = 0;

		while (result.length() < 3 && i < normString.length()) {
			char c = normString.charAt(i++);
			if (isUppercaseVocale(c))
				result += c;
		} // while

		// Short names are padded with 'X': "LI" gives "LIX".
		while (result.length() < 3)
			result += 'X';

		return result;
	} // nomePart

	/**
	 * @param cognome
	 * @return i tre caratteri del codice fiscale relativi al cognome
	 */
	private static String cognomePart(String cognome) {

		String result = "";
		String normString = Normalizer.normalize(cognome, Normalizer.NFD).toUpperCase();

		int i = 0;
		// Unlike nomePart, the first three consonants are taken in order: "ROSSI" gives "RSS".
		// Spaces, apostrophes and other non-letters are skipped.
		while (result.length() < 3 && i < normString.length()) {
			char c = normString.charAt(i++);
			if (isUppercaseConsonante(c))
				result += c;
		} // while

		i = 0;

		// Vowels then 'X' fill any gap: "FO" gives "FOX".
		while (result.length() < 3 && i < normString.length()) {
			char c = normString.charAt(i++);
			if (isUppercaseVocale(c))
				result += c;
		} // while

		while (result.length() < 3)
			result += 'X';

		return result;
	} // cognomePart

	/**
	 * @param dataNascita
	 * @param isMaschio
	 * @return i caratteri del codice fiscale relativi a data di nascita e sesso
	 */
	private static String dataSessoPart(Date dataNascita, boolean isMaschio) {
		Calendar calendar;

		// Fields are read in the default time zone.
		calendar = Calendar.getInstance();
		calendar.setTime(dataNascita);
		String yearPart = UtilitaString.alignRight("" + calendar.get(Calendar.YEAR) % 100, 2, '0');
		String monthPart = "" + Mesi.valueOfCalendarMonth(calendar.get(Calendar.MONTH)).letteraCodiceFiscale;
		// Female days are offset by 40, e.g. the 15th becomes 55; dateNascita undoes this with %
		// 40.
		String dayPart = UtilitaString.alignRight("" + (calendar.get(Calendar.DAY_OF_MONTH) + (isMaschio ? 0 : 40)), 2, '0');
		return yearPart + monthPart + dayPart;
	} // dataSessoPart

	public static Collection<Date> dateNascita(String codiceFiscale, int annoMinimo, int annoMassimo) {
		try {
			GregorianCalendar calendar = new GregorianCalendar();
			// Non-lenient, so an impossible date such as 30 February makes getTime throw instead
			// of rolling over.
			calendar.setLenient(false);

			List<Date> result = new ArrayList<Date>();

			// Estrazione di anno, mese e giorno
			int anno = Integer.valueOf(codiceFiscale.substring(6, 8));
			Mesi mese = Mesi.valueOfLetteraCodiceFiscale(codiceFiscale.charAt(8));
			// % 40 removes the female offset: "55" and "15" both give 15.
			int giorno = Integer.valueOf(codiceFiscale.substring(9, 11)) % 40;

			// Determinazione del primo anno candidato
			int tmpAnno = (annoMinimo / 100) * 100 + anno;
			// The first candidate falls in annoMinimo's century and moves up a century if it is
			// below annoMinimo: anno 85 with annoMinimo 1990 gives 2085.
			if (tmpAnno < annoMinimo)
				tmpAnno += 100;

			// Ciclo per la generazione delle date possibili
			while (tmpAnno < annoMassimo) {
				// Clearing zeroes the time fields and stops values from the previous candidate
				// carrying over.
				calendar.clear();
				try {
					calendar.set(tmpAnno, mese.calendarMonth, giorno);
					result.add(calendar.getTime());
				} catch (Exception e) {
					// Only 29 February in a non-leap year, e.g. 1900, is skipped; any other
					// invalid date aborts.
					if (!Mesi.FEBBRAIO.equals(mese) || giorno != 29 || calendar.isLeapYear(tmpAnno))
						throw new IllegalArgumentException("tmpAnno: " + tmpAnno + ", mese = " + mese + ", giorno = " + giorno, e);
				}
				// annoMassimo is exclusive: anno 85 with the range 1900 to 2085 yields only 1985.
				tmpAnno += 100;
			}

			// This list can be empty if no candidate falls in the range.
			return result;
		} catch (NumberFormatException e) {
			// Parse, index and argument failures, including those rethrown above and from Mesi,
			// become IllegalArgumentException with the code as message.
			throw new IllegalArgumentException(codiceFiscale, e);
		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException(codiceFiscale, e);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException(codiceFiscale, e);
		}
	} // dateNascita
} // UtilitaCodiceFiscale
