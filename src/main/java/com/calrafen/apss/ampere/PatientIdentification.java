/*
 * Builds the PID segment of the notification message with one PID3 entry and one PID5 entry, each
 * nested down to a single leaf value. Neither leaf takes any input; both are constants. Every
 * message built here therefore carries the same patient identification, whatever the doctor or the
 * notifications.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.CX1CONTENT;
import com.calrafen.apss.ampere.hl7.FN1CONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PID3CONTENT;
import com.calrafen.apss.ampere.hl7.PID5CONTENT;
import com.calrafen.apss.ampere.hl7.PIDCONTENT;
import com.calrafen.apss.ampere.hl7.XPN1CONTENT;

final class PatientIdentification {

	static PIDCONTENT createPIDCONTENT(final ObjectFactory factory) {
		final PIDCONTENT pid = factory.createPIDCONTENT();
		// PID3 and PID5 repeat and are exposed as lists, so each gets one appended entry; every
		// call builds a fresh, independent segment.
		pid.getPID3().add(createPID3CONTENT(factory));
		pid.getPID5().add(createPID5CONTENT(factory));
		return pid;
	}

	private static PID3CONTENT createPID3CONTENT(final ObjectFactory factory) {
		final PID3CONTENT pid3 = factory.createPID3CONTENT();
		pid3.setCX1(createCX1CONTENT(factory));
		return pid3;
	}

	private static CX1CONTENT createCX1CONTENT(final ObjectFactory factory) {
		final CX1CONTENT cx1 = factory.createCX1CONTENT();
		cx1.setValue("");
		return cx1;
	}

	private static PID5CONTENT createPID5CONTENT(final ObjectFactory factory) {
		final PID5CONTENT pid5 = factory.createPID5CONTENT();
		pid5.setXPN1(createXPN1CONTENT(factory));
		return pid5;
	}

	private static XPN1CONTENT createXPN1CONTENT(final ObjectFactory factory) {
		final XPN1CONTENT xpn1 = factory.createXPN1CONTENT();
		xpn1.setFN1(createFN1CONTENT(factory));
		return xpn1;
	}

	private static FN1CONTENT createFN1CONTENT(final ObjectFactory factory) {
		final FN1CONTENT fn1 = factory.createFN1CONTENT();
		fn1.setValue("");
		return fn1;
	}
}
