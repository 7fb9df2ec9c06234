/*
 * Builds one HL7 OBX segment for each notification in the MDM message that SAASN assembles. Only
 * OBX3 depends on the input: its CE1 value is the notification's id. Every other field is fixed:
 * OBX2 holds "IS", OBX11 holds "F", OBX4 is created empty and OBX5 gets a single empty entry. As a
 * result, two observations differ only by id.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.CE1CONTENT;
import com.calrafen.apss.ampere.hl7.OBX11CONTENT;
import com.calrafen.apss.ampere.hl7.OBX2CONTENT;
import com.calrafen.apss.ampere.hl7.OBX3CONTENT;
import com.calrafen.apss.ampere.hl7.OBX4CONTENT;
import com.calrafen.apss.ampere.hl7.OBX5CONTENT;
import com.calrafen.apss.ampere.hl7.OBXCONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;

final class ObservationResult {

	static OBXCONTENT createOBXCONTENT(final ObjectFactory factory, final INotification notification) {
		final OBXCONTENT obx = factory.createOBXCONTENT();
		obx.setOBX2(createOBX2CONTENT(factory));
		obx.setOBX3(createOBX3CONTENT(factory, notification));
		obx.setOBX4(createOBX4CONTENT(factory));
		// OBX5 repeats and is exposed as a list, so the entry is appended rather than set; exactly
		// one empty entry is added.
		obx.getOBX5().add(createOBX5CONTENT(factory));
		obx.setOBX11(createOBX11CONTENT(factory));
		return obx;
	}

	private static OBX2CONTENT createOBX2CONTENT(final ObjectFactory factory) {
		final OBX2CONTENT obx2 = factory.createOBX2CONTENT();
		obx2.setValue("IS");
		return obx2;
	}

	private static OBX3CONTENT createOBX3CONTENT(final ObjectFactory factory, final INotification notification) {
		final OBX3CONTENT obx3 = factory.createOBX3CONTENT();
		obx3.setCE1(createCE1CONTENT(factory, notification));
		return obx3;
	}

	private static CE1CONTENT createCE1CONTENT(final ObjectFactory factory, final INotification notification) {
		final CE1CONTENT ce1 = factory.createCE1CONTENT();
		// The id is copied as it is, so two notifications with the same id yield identical
		// segments.
		ce1.setValue(notification.getId());
		return ce1;
	}

	private static OBX4CONTENT createOBX4CONTENT(final ObjectFactory factory) {
		final OBX4CONTENT obx4 = factory.createOBX4CONTENT();
		return obx4;
	}

	private static OBX5CONTENT createOBX5CONTENT(final ObjectFactory factory) {
		return factory.createOBX5CONTENT();
	}

	private static OBX11CONTENT createOBX11CONTENT(final ObjectFactory factory) {
		final OBX11CONTENT obx11 = factory.createOBX11CONTENT();
		obx11.setValue("F");
		return obx11;
	}
}
