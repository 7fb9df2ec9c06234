/*
 * Builds a TXA segment with fixed values through the generated ObjectFactory. Only the timestamp
 * varies per call. createTXACONTENT fills TXA-1, TXA-2, TXA-4, TXA-12 and TXA-17 in order, each
 * through its own private builder. TXA-2, TXA-4/TS.1, TXA-12 and TXA-17 are the same fields SAIN
 * reads when parsing replies.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.TS1CONTENT;
import com.calrafen.apss.ampere.hl7.TXA12CONTENT;
import com.calrafen.apss.ampere.hl7.TXA17CONTENT;
import com.calrafen.apss.ampere.hl7.TXA1CONTENT;
import com.calrafen.apss.ampere.hl7.TXA2CONTENT;
import com.calrafen.apss.ampere.hl7.TXA4CONTENT;
import com.calrafen.apss.ampere.hl7.TXACONTENT;

import java.util.Date;

final class TranscriptionDocumentHeader {

	/**
	 * This is the only non-private entry point. The given date becomes the TXA-4 timestamp, and
	 * all other fields are constants or left empty.
	 */
	static TXACONTENT createTXACONTENT(ObjectFactory objectFactory, Date ts1) {
		TXACONTENT txacontent = objectFactory.createTXACONTENT();
		txacontent.setTXA1(createTXA1CONTENT(objectFactory));
		txacontent.setTXA2(createTXA2CONTENT(objectFactory));
		txacontent.setTXA4(createTXA4CONTENT(objectFactory, ts1));
		txacontent.setTXA12(createTXA12CONTENT(objectFactory));
		txacontent.setTXA17(createTXA17CONTENT(objectFactory));
		return txacontent;
	}

	private static TXA1CONTENT createTXA1CONTENT(ObjectFactory objectFactory) {
		TXA1CONTENT txa1content = objectFactory.createTXA1CONTENT();
		txa1content.setValue("1");
		return txa1content;
	}

	private static TXA2CONTENT createTXA2CONTENT(ObjectFactory objectFactory) {
		TXA2CONTENT txa2content = objectFactory.createTXA2CONTENT();
		txa2content.setValue("ASN");
		return txa2content;
	}

	private static TXA4CONTENT createTXA4CONTENT(ObjectFactory objectFactory, Date ts1) {
		TXA4CONTENT txa4content = objectFactory.createTXA4CONTENT();
		txa4content.setTS1(createTS1CONTENT(objectFactory, ts1));
		return txa4content;
	}

	private static TS1CONTENT createTS1CONTENT(ObjectFactory objectFactory, Date ts1) {
		TS1CONTENT ts1content = objectFactory.createTS1CONTENT();
		// The date is rendered by Util.formatDateTime, so the text format depends on that helper.
		ts1content.setValue(Util.formatDateTime(ts1));
		return ts1content;
	}

	private static TXA12CONTENT createTXA12CONTENT(ObjectFactory objectFactory) {
		// No EI.1 is set, so TXA-12 is emitted as an empty element, and reading getEI1() on it
		// yields null.
		TXA12CONTENT txa12content = objectFactory.createTXA12CONTENT();
		return txa12content;
	}

	private static TXA17CONTENT createTXA17CONTENT(ObjectFactory objectFactory) {
		TXA17CONTENT txa17content = objectFactory.createTXA17CONTENT();
		txa17content.setValue("DO");
		return txa17content;
	}

}
