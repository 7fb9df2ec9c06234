/*
 * Turns a Date into compact digit strings, yyyyMMdd or yyyyMMddHHmmss, read in the default time
 * zone, and parses a yyyyMMdd string back into a Date at midnight. Both public formatters load a
 * GregorianCalendar from the Date and share the private calendar formatter, so the date part of
 * both layouts is built the same way.
 */
package com.calrafen.apss.ampere;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class Util {

  private static String formatDate(final Calendar calendar) {
    final DecimalFormat yearDecimalFormat = new DecimalFormat("0000");
    final DecimalFormat monthDecimalFormat = new DecimalFormat("00");
    final DecimalFormat dayDecimalFormat = new DecimalFormat("00");
    final StringBuffer value = new StringBuffer();
    // The four-digit pattern zero-pads short years, so year 987 becomes "0987".
    value.append(yearDecimalFormat.format(calendar.get(Calendar.YEAR)));
    // Calendar.MONTH counts from zero, so March is 2 and must be shifted to print "03".
    value.append(monthDecimalFormat.format(calendar.get(Calendar.MONTH) + 1));
    value.append(dayDecimalFormat.format(calendar.get(Calendar.DAY_OF_MONTH)));
    return value.toString();
  }

  static String formatDate(final Date date) {
    final Calendar calendar = new GregorianCalendar();
    calendar.setTime(date);
    return formatDate(calendar);
  }

  static String formatDateTime(final Date dateTime) {
    final Calendar calendar = new GregorianCalendar();
    calendar.setTime(dateTime);
    final DecimalFormat hourDecimalFormat = new DecimalFormat("00");
    final DecimalFormat minuteDecimalFormat = new DecimalFormat("00");
    final DecimalFormat secondDecimalFormat = new DecimalFormat("00");
    final StringBuffer value = new StringBuffer();
    value.append(formatDate(calendar));
    // HOUR_OF_DAY runs 0 to 23, so 14:07:09 on 5 March 2021 yields "20210305140709".
    value.append(hourDecimalFormat.format(calendar.get(Calendar.HOUR_OF_DAY)));
    value.append(minuteDecimalFormat.format(calendar.get(Calendar.MINUTE)));
    value.append(secondDecimalFormat.format(calendar.get(Calendar.SECOND)));
    return value.toString();
  }

  static Date parseDate(final String date) {
    // Reads fixed positions, ignores anything after the eighth character and shifts the month back
    // to zero-based; "20210305" gives 5 March 2021 at 00:00:00. A shorter string throws
    // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
    return new GregorianCalendar(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8))).getTime();
  }
}
