/*
 * Sends notifications through the connector and reports whether they were accepted. The MDM_T02
 * message holds header, event, patient, visit and document segments plus one OBX per notification.
 * It is marshalled to XML, sent with sendMessageS under the "SAASN" label and the doctor code, and
 * the reply is unmarshalled as an ACK.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.ACKCONTENT;
import com.calrafen.apss.ampere.hl7.MDMT02CONTENT;
import com.calrafen.apss.ampere.hl7.MSACONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

public final class SAASN {

	public static boolean send(final ApssMmgConnector connector, final ObjectFactory factory, final String product, final String doctorCode,
			final List<INotification> notifications) throws JAXBException, RemoteException {
		// JAXBException and RemoteException are not caught here, so a false result means a reply
		// arrived, parsed and was not a "0" acknowledgement.
		final ACKCONTENT ack = Xml.unmarshal(ACKCONTENT.class, connector.sendMessageS("SAASN", doctorCode, Xml.marshal(createMDMT02(factory, product, doctorCode, notifications))));
		return !error(ack);
	}

	private static JAXBElement<MDMT02CONTENT> createMDMT02(final ObjectFactory factory, final String product, final String doctorCode,
			final List<INotification> notifications) {
		final UUID messageId = UUID.randomUUID();
		// One id and one timestamp are made per call, and the same date feeds both EVN and TXA, so
		// the two segments carry the same time.
		final Date date = new Date();

		final MDMT02CONTENT mdm = factory.createMDMT02CONTENT();
		mdm.setMSH(MessageHeader.createMSHCONTENT(factory, product, MessageStructure.MDM_T02, messageId));
		mdm.setEVN(EventType.createEVNCONTENT(factory, date));
		mdm.setPID(PatientIdentification.createPIDCONTENT(factory));
		mdm.setPV1(PatientVisit.createPV1CONTENT(factory, doctorCode));
		mdm.setTXA(TranscriptionDocumentHeader.createTXACONTENT(factory, date));
		// OBX segments follow the list order; an empty list still sends a message, just with no
		// OBX.
		for (final INotification not : notifications)
			mdm.getOBX().add(ObservationResult.createOBXCONTENT(factory, not));
		return factory.createMDMT02(mdm);
	}

	private static boolean error(final ACKCONTENT ack) {
		final MSACONTENT msa = ack.getMSA();
		return error(msa);
	}

	private static boolean error(final MSACONTENT msa) {
		// Any value other than exactly "0" counts as an error; a missing MSA6 or CE1 throws
		// NullPointerException instead of returning.
		return !msa.getMSA6().getCE1().getValue().equals("0");
	}
}
