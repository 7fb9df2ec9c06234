package com.calrafen.apss.ampere;

/** Interfaccia utilizzata come supertipo per classi di notifiche. */
public interface INotification
{
	// nessun metodo
}
