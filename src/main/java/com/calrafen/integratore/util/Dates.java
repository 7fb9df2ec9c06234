package com.calrafen.integratore.util;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class Dates {

  /**
   * Stays null if the factory cannot be created; every conversion below with a non-null argument
   * then throws NullPointerException.
   */
  private static DatatypeFactory datatypeFactory;

  static {
    try {
      datatypeFactory = DatatypeFactory.newInstance();
    } catch (DatatypeConfigurationException e) {
      // datatypeFactory sarà null
    }
  }

  /**
   * Keeps only the calendar day as seen in the default zone; the time of day is dropped, so a
   * round trip does not restore the original instant.
   */
  public static XMLGregorianCalendar convertToXMLGregorianCalendar(Date date) {
    if (date == null) {
      return null;
    }
    // Fields are read in the JVM default time zone, so the same instant can give a different day
    // or hour on a machine in another zone.
    GregorianCalendar gregorianCalendar = new GregorianCalendar();
    gregorianCalendar.setTimeInMillis(date.getTime());

    // Return XMLGregorianCalendar for gregorian calendar.
    // The timezone is always left undefined.
    // The result has year, month and day fields set with other fields undefined.
    return datatypeFactory.newXMLGregorianCalendarDate(gregorianCalendar.get(Calendar.YEAR), // year (all other fields
                                                                                             // undefined)
                                                       gregorianCalendar.get(Calendar.MONTH) + 1, // month, where
                                                                                                  // 1=January
                                                       gregorianCalendar.get(Calendar.DAY_OF_MONTH), // day of month
                                                       DatatypeConstants.FIELD_UNDEFINED); // timezone: indicate that
                                                                                           // we do not have a
                                                                                           // timezone
  }

  /**
   * Precision is whole seconds: 12:00:00.750 becomes 12:00:00, and converting back cannot restore
   * the 750 milliseconds.
   */
  public static XMLGregorianCalendar convertToXMLGregorianCalendar(Timestamp timestamp) {
    if (timestamp == null) {
      return null;
    }
    GregorianCalendar gregorianCalendar = new GregorianCalendar();
    gregorianCalendar.setTimeInMillis(timestamp.getTime());

    // Return XMLGregorianCalendar for gregorian calendar.
    // The timezone is always left undefined.
    // The result has date and time fields set, with millisecond and timezone undefined.
    return datatypeFactory.newXMLGregorianCalendar(gregorianCalendar.get(Calendar.YEAR), // year
                                                   gregorianCalendar.get(Calendar.MONTH) + 1, // month, where
                                                                                              // 1=January
                                                   gregorianCalendar.get(Calendar.DAY_OF_MONTH), // day of month
                                                   gregorianCalendar.get(Calendar.HOUR_OF_DAY), // hours
                                                   gregorianCalendar.get(Calendar.MINUTE), // minuts
                                                   gregorianCalendar.get(Calendar.SECOND), // seconds
                                                   DatatypeConstants.FIELD_UNDEFINED, // millisecond : indicate that
                                                                                      // we do not have a millisecond
                                                   DatatypeConstants.FIELD_UNDEFINED); // timezone: indicate that
                                                                                       // we do not have a timezone
  }

  /**
   * An undefined timezone, as produced by the methods above, is read as the JVM default zone.
   */
  public static Date convertToDate(XMLGregorianCalendar date) {
    return date == null ? null : new Date(date.toGregorianCalendar().getTimeInMillis());
  }

  /**
   * Same timezone rule as convertToDate; milliseconds dropped on the way in are not recovered.
   */
  public static Timestamp convertToTimestamp(XMLGregorianCalendar date) {
    return date == null ? null : new Timestamp(date.toGregorianCalendar().getTimeInMillis());
  }
}
