/*
 * A notification type with no fields or behaviour of its own; the constructor passes every value
 * unchanged to AbstractNotification.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

/**
 * Rappresenta la notifica di nuovo medico.
 * 
 */
public class SNMNotification extends AbstractNotification {

  /**
   * Package-private, so only code in this package can create these notifications.
   */
  SNMNotification(final String id, final Date dateTime, final NotificationStatus status, final String code, final String surname, final String name, final Date birthDate) {
    super(id, dateTime, status, code, surname, name, birthDate);
  }
}
