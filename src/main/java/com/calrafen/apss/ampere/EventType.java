/*
 * Builds the EVN segment of an outgoing message. The given date becomes the TS1 timestamp nested
 * inside EVN2, and three factory calls build the pieces from the outside in.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.EVN2CONTENT;
import com.calrafen.apss.ampere.hl7.EVNCONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.TS1CONTENT;

import java.util.Date;

final class EventType {

	static EVNCONTENT createEVNCONTENT(final ObjectFactory factory, final Date date) {
		final EVNCONTENT evn = factory.createEVNCONTENT();
		evn.setEVN2(createEVN2CONTENT(factory, date));
		return evn;
	}

	private static EVN2CONTENT createEVN2CONTENT(final ObjectFactory factory, final Date date) {
		final EVN2CONTENT evn = factory.createEVN2CONTENT();
		evn.setTS1(createTS1CONTENT(factory, date));
		return evn;
	}

	private static TS1CONTENT createTS1CONTENT(final ObjectFactory factory, final Date date) {
		final TS1CONTENT ts1 = factory.createTS1CONTENT();
		// The text form of the date comes entirely from Util.formatDateTime; this class passes the
		// date on without checking it.
		ts1.setValue(Util.formatDateTime(date));
		return ts1;
	}
}
