/*
 * A notification type with no fields or behaviour of its own; the constructor passes every value
 * unchanged to AbstractNotification.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

/**
 * Rappresenta la revoca del medico per decesso.
 * 
 */
public class RV2Notification extends AbstractNotification {

  /**
   * Package-private, so only code in this package can create these notifications.
   */
  RV2Notification(final String id, final Date dateTime, final NotificationStatus status, final String code, final String surname, final String name, final Date birthDate) {
    super(id, dateTime, status, code, surname, name, birthDate);
  }
}
