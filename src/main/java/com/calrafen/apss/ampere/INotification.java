/*
 * Gives each notification an id, which ObservationResult writes into an OBX segment.
 */
package com.calrafen.apss.ampere;

public interface INotification {

	String getId();
}
