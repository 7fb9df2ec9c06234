package com.calrafen.eumed.commons;

import java.sql.Date;
import java.util.GregorianCalendar;

/**
 * Release 3.9 uses number 22 for both client and database, the same as Version.
 */
public class Version_3_9 {

	public final static int numeroVersioneDatabase = 22;

	public final static String descrizioneVersioneDatabase = "3.9";

	// Months in GregorianCalendar are zero-based: this is 10 April 2008
	public final static Date dataVersioneDatabase = new Date(new GregorianCalendar(2008, 3, 10).getTimeInMillis());

	public final static int numeroVersioneClient = 22;

	// Months in GregorianCalendar are zero-based: this is 10 April 2008
	public final static Date dataVersioneClient = new Date(new GregorianCalendar(2008, 3, 10).getTimeInMillis());

	public final static String descrizioneVersioneClient = "3.9";

	/**
	 * Label of the client release before this one; no matching number is kept here.
	 */
	public final static String descrizioneVersioneClientPrecedente = "3.8.1";

}
