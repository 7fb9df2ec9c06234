/*
 * Pairs a notification object with a type value, held in two public final fields set once by the
 * package-private constructor.
 */
package com.calrafen.apss.ampere;

public final class Notification
{
	public final NotificationType notificationType;
	public final INotification notification;

	Notification(NotificationType notificationType, INotification notification)
	{
		this.notificationType = notificationType;
		this.notification = notification;
	}
}
