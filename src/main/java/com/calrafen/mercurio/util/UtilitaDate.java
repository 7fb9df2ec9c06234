package com.calrafen.mercurio.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

import com.calrafen.integratore.util.Dates;

public class UtilitaDate {

  private static String DATANORMALE = "dd/MM/yyyy";
  private static String ORA = "HH:mm";
  private static String SQLDATE = "yyyy-MM-dd HH:mm:ss";

  /**
   * Ritorna l'istante attuale.
   **/
  public static Calendar adesso() {
    return Calendar.getInstance();
  }

  /**
   * Ritorna la data al giorno, alle 00:00:00.000. --- null-proof.
   **/
  public static Date getDate(Date d) {
    if (d == null) {
      return null;
    }
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(d);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  /**
   * Ritorna una copia della data spostata di amount unita' del campo (Calendar.DATE, MONTH,
   * YEAR...). --- null-proof.
   **/
  public static Date add(Date d, int field, int amount) {
    if (d == null) {
      return null;
    }
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(d);
    calendar.add(field, amount);
    return calendar.getTime();
  }

  /**
   * Copia della data. --- null-proof.
   **/
  public static Date clone(Date d) {
    return (d == null ? null : (Date) d.clone());
  }

  /**
   * Confronta due date al millisecondo. --- null-proof.
   **/
  public static boolean equals(Date d1, Date d2) {
    return (d1 == d2) || ((d1 != null) && (d2 != null) && (d1.getTime() == d2.getTime()));
  }

  /**
   * Confronta due date al giorno. --- null-proof.
   **/
  public static boolean equalsWithoutTime(Date d1, Date d2) {
    return equals(getDate(d1), getDate(d2));
  }

  /**
   * Confronta due date per un ordinamento.
   *
   * @param crescente - true per l'ordine crescente, false per il decrescente.
   * @param nullPrima - true se le date null vanno prima delle altre, false se vanno dopo.
   **/
  public static int compare(Date d1, Date d2, boolean crescente, boolean nullPrima) {
    if (d1 == null || d2 == null) {
      return (d1 == d2) ? 0 : ((d1 == null) == nullPrima) ? -1 : 1;
    }
    final int confronto = Long.compare(d1.getTime(), d2.getTime());
    return crescente ? confronto : -confronto;
  }

  /**
   * Come compare, al giorno.
   **/
  public static int compareIgnoreTime(Date d1, Date d2, boolean crescente, boolean nullPrima) {
    return compare(getDate(d1), getDate(d2), crescente, nullPrima);
  }

  /**
   * Giorni di calendario da "da" ad "a" (negativo se "a" precede "da"); l'ora non conta.
   **/
  public static int daysBetween(Date da, Date a) {
    // Rounding absorbs the hour gained or lost at a daylight saving change.
    return (int) Math.round((getDate(a).getTime() - getDate(da).getTime()) / (24d * 60 * 60 * 1000));
  }

  /**
   * Anni compiuti alla data "alla"; null se la data di nascita e' null.
   **/
  public static Integer eta(Date nascita, Date alla) {
    if (nascita == null) {
      return null;
    }
    final Calendar n = Calendar.getInstance();
    n.setTime(nascita);
    final Calendar c = Calendar.getInstance();
    c.setTime(alla);
    int anni = c.get(Calendar.YEAR) - n.get(Calendar.YEAR);
    if (c.get(Calendar.MONTH) < n.get(Calendar.MONTH)
        || (c.get(Calendar.MONTH) == n.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) < n.get(Calendar.DAY_OF_MONTH))) {
      anni--;
    }
    return Integer.valueOf(anni);
  }

  /**
   * Differenza fra gli anni solari delle due date; null se la data di nascita e' null.
   **/
  public static Integer etaAnnoSolare(Date nascita, Date alla) {
    if (nascita == null) {
      return null;
    }
    final Calendar n = Calendar.getInstance();
    n.setTime(nascita);
    final Calendar c = Calendar.getInstance();
    c.setTime(alla);
    return Integer.valueOf(c.get(Calendar.YEAR) - n.get(Calendar.YEAR));
  }

  /**
   * True se oggi e' il giorno e il mese della data. --- null-proof.
   **/
  public static boolean isBirthday(Date nascita) {
    if (nascita == null) {
      return false;
    }
    final Calendar n = Calendar.getInstance();
    n.setTime(nascita);
    final Calendar oggi = Calendar.getInstance();
    return n.get(Calendar.MONTH) == oggi.get(Calendar.MONTH) && n.get(Calendar.DAY_OF_MONTH) == oggi.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Formatta la data come gg/mm/aaaa. --- null-proof.
   **/
  public static String formatDataNormale(Date d) {
    return (d == null ? null : new SimpleDateFormat(DATANORMALE).format(d));
  }

  /**
   * Formatta l'ora come hh:mm. --- null-proof.
   **/
  public static String formatOra(Date d) {
    return (d == null ? null : new SimpleDateFormat(ORA).format(d));
  }

  /**
   * Formatta data e ora come aaaa-mm-gg hh:mm:ss. --- null-proof.
   **/
  public static String formatSqlDate(Date d) {
    return (d == null ? null : new SimpleDateFormat(SQLDATE).format(d));
  }

  /**
   * Parsa una data gg/mm/aaaa; la stringa deve essere una data intera e valida.
   *
   * @return la data; null se la stringa e' null o vuota.
   * @throws java.text.ParseException - se la stringa non e' una data.
   **/
  public static Date parse(String s) throws ParseException {
    if ((s == null) || s.trim().equals("")) {
      return null;
    }
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATANORMALE);
    simpleDateFormat.setLenient(false);
    final ParsePosition parsePosition = new ParsePosition(0);
    final Date d = simpleDateFormat.parse(s, parsePosition);
    if (d == null || parsePosition.getIndex() != s.length()) {
      throw new ParseException("Data non valida: " + s, parsePosition.getErrorIndex() < 0 ? parsePosition.getIndex() : parsePosition.getErrorIndex());
    }
    return d;
  }

  /**
   * Parsa data e ora nella forma aaaa-mm-gg hh:mm:ss[.f] (quella di Timestamp.toString).
   **/
  public static Date parseSqlDateTime(String s) {
    return Timestamp.valueOf(s);
  }

  /**
   * Converte la data per l'XML: con l'ora (xs:dateTime) o al giorno (xs:date). --- null-proof.
   **/
  public static XMLGregorianCalendar convertToXMLGregorianCalendar(boolean conOra, Date d) {
    if (d == null) {
      return null;
    }
    return conOra ? Dates.convertToXMLGregorianCalendar(new Timestamp(d.getTime())) : Dates.convertToXMLGregorianCalendar(new java.sql.Date(d.getTime()));
  }
}
