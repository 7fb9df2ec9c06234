/*
 * Fetches a doctor's pending notifications by exchanging one query with a remote connector and
 * turning the reply into a list of Notification objects. send builds a query message, marshals it
 * to XML, sends it under the "SAIN" service with the doctor code, and unmarshals the reply as a
 * DOCT12CONTENT. createNotifications then maps each document group to a notification, and groups
 * whose TXA-2 type is not recognised are skipped. The small extractors read fixed HL7 field paths
 * and take the first entry of each repeating field, and document decodes a MIME message embedded
 * in the first OBX segment.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.DOCT12CONTENT;
import com.calrafen.apss.ampere.hl7.DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT;
import com.calrafen.apss.ampere.hl7.OBXCONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PIDCONTENT;
import com.calrafen.apss.ampere.hl7.PV1CONTENT;
import com.calrafen.apss.ampere.hl7.QRYT12CONTENT;
import com.calrafen.apss.ampere.hl7.TXACONTENT;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

/**
 * Permette di accedere al registro delle notifiche di AMPERE.
 * 
 */
final public class SAIN {

	public static List<Notification> send(ApssMmgConnector connector, ObjectFactory objectFactory, String product, String doctorCode) throws RemoteException, SAINException, JAXBException {
		// Marshalling, sending and unmarshalling happen in this order inside one expression. Any
		// RemoteException or JAXBException propagates unchanged, and only conversion problems
		// become SAINException.
		return createNotifications(Xml.unmarshal(DOCT12CONTENT.class, connector.sendMessageS(//
				"SAIN", //
				doctorCode, //
				Xml.marshal(createQRYT12(objectFactory, product, doctorCode))//
		)));
	}

	private static JAXBElement<QRYT12CONTENT> createQRYT12(ObjectFactory objectFactory, String product, String doctorCode) {
		// One UUID feeds both the MSH and QRD segments, so the header and the query definition
		// carry the same identifier.
		UUID id = UUID.randomUUID();
		QRYT12CONTENT qryt12content = objectFactory.createQRYT12CONTENT();
		qryt12content.setMSH(MessageHeader.createMSHCONTENT(objectFactory, product, MessageStructure.QRY_T12, id));
		qryt12content.setQRD(QueryDefinition.createQRDCONTENT(objectFactory, new Date(), id, 100, QueryType.OTH));
		qryt12content.setQRF(QueryFilter.createQRFCONTENT(objectFactory, doctorCode));
		return objectFactory.createQRYT12(qryt12content);
	}

	private static List<Notification> createNotifications(DOCT12CONTENT doct12content) throws SAINException {
		List<Notification> notifications = new ArrayList<>();
		// An empty reply group list gives an empty result list, not null.
		for (DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT document : doct12content.getDOCT12EVNPIDPV1TXAOBXSUPPGRP()) {
			Notification notification;
			// A null result means the TXA-2 type was not recognised, so the group is silently left
			// out.
			if ((notification = createNotification(document)) != null) {
				notifications.add(notification);
			}
		}
		return notifications;
	}

	private static Notification createNotification(DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT document) throws SAINException {
		TXACONTENT txa = document.getTXA();
		PV1CONTENT pv1 = document.getPV1();
		PIDCONTENT pid = document.getPID();
		// Only the first OBX is used. When there is none, obx is null, and the two types that call
		// document(obx) then fail inside its try block, so they surface as SAINException.
		OBXCONTENT obx = document.getOBX().isEmpty() ? null : document.getOBX().get(0);
		String type = txa.getTXA2().getValue();
		// An unknown type is filtered out here with null rather than reported as an error.
		if (!NotificationType.isValidType(type)) {
			return null;
		}
		NotificationType notificationType = NotificationType.valueOfType(type);
		INotification notification = null;
		switch (notificationType) {
			case AGGIORNAMENTOANAGRAFICA:
				notification = new AGGNotification( //
						id(pv1), //
						dateTime(txa), //
						notificationStatus(txa), //
						code(pid), //
						surname(pid), //
						name(pid), //
						birthDate(pid), //
						document(obx) //
				);
				break;
			// This case and AVVENUTAREFERTAZIONE are the only ones that also read a doctor code
			// from PV1-7.
			case AGGIORNAMENTOANAGRAFICANUOVOMEDICO:
				notification = new ALLNotification( //
						id(pv1), //
						dateTime(txa), //
						notificationStatus(txa), //
						code(pid), //
						surname(pid), //
						name(pid), //
						birthDate(pid), //
						document(obx), //
						attendingDoctorCode(pv1) //
				);
				break;
			// This type carries no decoded document text; it takes the document identifier from
			// TXA-12 instead.
			case AVVENUTAREFERTAZIONE:
				notification = new REFNotification( //
						id(pv1), //
						dateTime(txa), //
						notificationStatus(txa), //
						code(pid), //
						surname(pid), //
						name(pid), //
						birthDate(pid), //
						referringDoctorCode(pv1), //
						documentId(txa) //
				);
				break;
			case NUOVOMEDICO:
				notification = new SNMNotification( //
						id(pv1), //
						dateTime(txa), //
						notificationStatus(txa), //
						code(pid), //
						surname(pid), //
						name(pid), //
						birthDate(pid) //
				);
				break;
			case REVOCAMEDICO:
				notification = new REVNotification( //
						id(pv1), //
						dateTime(txa), //
						notificationStatus(txa), //
						code(pid), //
						surname(pid), //
						name(pid), //
						birthDate(pid) //
				);
				break;
			case REVOCAMEDICODECESSO:
				notification = new RV2Notification( //
						id(pv1), //
						dateTime(txa), //
						notificationStatus(txa), //
						code(pid), //
						surname(pid), //
						name(pid), //
						birthDate(pid) //
				);
				break;
			default:
				break;
		}
		// notification is still null only when the type is valid but reaches the default branch,
		// meaning it has no case here. Adding a NotificationType value therefore needs a matching
		// case, or every such group throws.
		if (notification == null) {
			throw new SAINException(new NullPointerException());
		}
		return new Notification(notificationType, notification);
	}

	private static String id(PV1CONTENT pv1) {
		return pv1.getPV150().getCX1().getValue();
	}

	private static Date dateTime(TXACONTENT txa) {
		return Util.parseDate(txa.getTXA4().getTS1().getValue());
	}

	private static NotificationStatus notificationStatus(TXACONTENT txa) {
		return NotificationStatus.valueOfType(txa.getTXA17().getValue());
	}

	private static String code(PIDCONTENT pid) {
		// get(0) throws IndexOutOfBoundsException on an empty PID-3 list. That exception is
		// unchecked and is not wrapped, so it propagates out of send.
		return pid.getPID3().get(0).getCX1().getValue();
	}

	private static String surname(PIDCONTENT pid) {
		return pid.getPID5().get(0).getXPN1().getFN1().getValue();
	}

	private static String name(PIDCONTENT pid) {
		return pid.getPID5().get(0).getXPN2().getValue();
	}

	private static Date birthDate(PIDCONTENT pid) {
		return Util.parseDate(pid.getPID7().getTS1().getValue());
	}

	private static String attendingDoctorCode(PV1CONTENT pv1) {
		// This reads the same path as referringDoctorCode, the first PV1-7 entry's XCN.1 value.
		return pv1.getPV17().get(0).getXCN1().getValue();
	}

	private static String referringDoctorCode(PV1CONTENT pv1) {
		return pv1.getPV17().get(0).getXCN1().getValue();
	}

	private static String documentId(TXACONTENT txa) {
		return txa.getTXA12().getEI1().getValue();
	}

	private static String document(OBXCONTENT obx) throws SAINException {
		try {
			// Takes the fourth OBX-5 entry (index 3), casts its first any-content node to a DOM
			// Element and reads that element's first child text. It trims the text, encodes it
			// with the platform default charset, and parses the bytes as a MIME message using a
			// session with no properties.
			MimeMessage mimeMessage = new MimeMessage(Session.getDefaultInstance(new Properties()), new ByteArrayInputStream(((Element) obx.getOBX5().get(3).getAny().get(0)).getFirstChild().getNodeValue().trim().getBytes()));
			MimeMultipart mimeMultipart = (MimeMultipart) mimeMessage.getContent();
			// Only the first body part of the multipart is read; any other parts are ignored.
			MimeBodyPart mimeBodyPart = (MimeBodyPart) mimeMultipart.getBodyPart(0);
			// Each read uses a 1,048,576-byte chunk, and the buffered stream gets ten times that,
			// 10,485,760 bytes.
			byte[] buff = new byte[1048576];
			BufferedInputStream bis = new BufferedInputStream(mimeBodyPart.getInputStream(), buff.length * 10);
			ByteArrayOutputStream okString = new ByteArrayOutputStream();
			int len = 0;
			// read returns -1 at end of stream, so the loop copies until then. A read of zero
			// bytes does not end the loop.
			while ((len = bis.read(buff, 0, buff.length)) >= 0) {
				okString.write(buff, 0, len);
			}
			// The collected bytes are decoded with the platform default charset.
			return okString.toString();
		} catch (Exception e) {
			// Every failure in this method, including casts, a null OBX, parsing and I/O, is
			// rethrown as SAINException with the cause kept.
			throw new SAINException(e);
		}
	}

}
