/*
 * Builds the PV1 segment that carries the doctor. PV12 holds the constant "A", and one PV17 entry
 * holds the doctor code in XCN1 with the constant "CF" in XCN13. The doctor code is the only input
 * and flows through unchanged.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PV12CONTENT;
import com.calrafen.apss.ampere.hl7.PV17CONTENT;
import com.calrafen.apss.ampere.hl7.PV1CONTENT;
import com.calrafen.apss.ampere.hl7.XCN13CONTENT;
import com.calrafen.apss.ampere.hl7.XCN1CONTENT;

final class PatientVisit {

	static PV1CONTENT createPV1CONTENT(final ObjectFactory factory, final String doctorCode) {
		final PV1CONTENT pv1 = factory.createPV1CONTENT();
		pv1.setPV12(createPV12CONTENT(factory));
		// PV17 repeats, so the single doctor entry is appended to its list rather than set.
		pv1.getPV17().add(createPV17CONTENT(factory, doctorCode));
		return pv1;
	}

	private static PV12CONTENT createPV12CONTENT(final ObjectFactory factory) {
		final PV12CONTENT pv12 = factory.createPV12CONTENT();
		pv12.setValue("A");
		return pv12;
	}

	private static PV17CONTENT createPV17CONTENT(final ObjectFactory factory, final String doctorCode) {
		final PV17CONTENT pv17 = factory.createPV17CONTENT();
		pv17.setXCN1(createXCN1CONTENT(factory, doctorCode));
		pv17.setXCN13(createXCN13CONTENT(factory));
		return pv17;
	}

	private static XCN1CONTENT createXCN1CONTENT(final ObjectFactory factory, final String doctorCode) {
		final XCN1CONTENT xcn1 = factory.createXCN1CONTENT();
		// No format or null check is made here; the doctorCode that SAASN received is written
		// exactly as given.
		xcn1.setValue(doctorCode);
		return xcn1;
	}

	private static XCN13CONTENT createXCN13CONTENT(final ObjectFactory factory) {
		final XCN13CONTENT xcn13 = factory.createXCN13CONTENT();
		xcn13.setValue("CF");
		return xcn13;
	}
}
