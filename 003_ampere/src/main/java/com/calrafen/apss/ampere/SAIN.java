package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.DOCT12CONTENT;
import com.calrafen.apss.ampere.hl7.DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT;
import com.calrafen.apss.ampere.hl7.OBX5CONTENT;
import com.calrafen.apss.ampere.hl7.OBXCONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PID3CONTENT;
import com.calrafen.apss.ampere.hl7.PID5CONTENT;
import com.calrafen.apss.ampere.hl7.PIDCONTENT;
import com.calrafen.apss.ampere.hl7.PV17CONTENT;
import com.calrafen.apss.ampere.hl7.PV1CONTENT;
import com.calrafen.apss.ampere.hl7.QRYT12CONTENT;
import com.calrafen.apss.ampere.hl7.TXACONTENT;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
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
public final class SAIN {

  public static List<Notification> send(final ApssMmgConnector apssMmgConnector, final ObjectFactory objectFactory, final String product, final String doctorCode) throws RemoteException, SAINException, JAXBException {
    // Builds the query, sends it on the "SAIN" channel and turns each response group into a
    // Notification.
    return createNotifications(Xml.unmarshal(DOCT12CONTENT.class, apssMmgConnector.sendMessageS("SAIN", doctorCode, Xml.marshal(createQRYT12(objectFactory, product, doctorCode)))));
  }

  private static JAXBElement<QRYT12CONTENT> createQRYT12(final ObjectFactory objectFactory, final String product, final String doctorCode) {
    final UUID id = UUID.randomUUID();
    final QRYT12CONTENT qryt12content = objectFactory.createQRYT12CONTENT();
    qryt12content.setMSH(MessageHeader.createMSHCONTENT(objectFactory, product, MessageStructure.QRY_T12, id));
    // Unlike SAIA, no all-patients flag is passed.
    qryt12content.setQRD(QueryDefinition.createQRDCONTENT(objectFactory, new Date(), id, 100, QueryType.OTH));
    qryt12content.setQRF(QueryFilter.createQRFCONTENT(objectFactory, doctorCode));
    return objectFactory.createQRYT12(qryt12content);
  }

  private static List<Notification> createNotifications(final DOCT12CONTENT doct12content) throws SAINException {
    final List<Notification> notifications = new ArrayList<Notification>();
    // Fails as a whole: one bad group throws SAINException and no list is returned.
    for (final DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT document : doct12content.getDOCT12EVNPIDPV1TXAOBXSUPPGRP())
      notifications.add(createNotification(document));
    return notifications;
  }

  private static Notification createNotification(final DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT document) throws SAINException {
    final TXACONTENT txa = document.getTXA();
    final PV1CONTENT pv1 = document.getPV1();
    final PIDCONTENT pid = document.getPID();
    // Only the first OBX is used; a null here fails only for types that call document.
    final OBXCONTENT obx = document.getOBX().isEmpty() ? null : document.getOBX().get(0);
    final NotificationType notificationType = NotificationType.valueOfType(txa.getTXA2().getValue());
    INotification notification = null;
    // Types not handled below leave notification null and end in SAINException.
    switch (notificationType) {
    case AGGIORNAMENTOANAGRAFICA:
      notification = new AGGNotification(id(pv1), dateTime(txa), notificationStatus(txa), code(pid), surname(pid), name(pid), birthDate(pid), document(obx));
      break;
    case AGGIORNAMENTOANAGRAFICANUOVOMEDICO:
      notification = new ALLNotification(id(pv1), dateTime(txa), notificationStatus(txa), code(pid), surname(pid), name(pid), birthDate(pid), document(obx), attendingDoctorCode(pv1));
      break;
    case AVVENUTAREFERTAZIONE:
      notification = new REFNotification(id(pv1), dateTime(txa), notificationStatus(txa), code(pid), surname(pid), name(pid), birthDate(pid), referringDoctorCode(pv1), documentId(txa));
      break;
    case NUOVOMEDICO:
      notification = new SNMNotification(id(pv1), dateTime(txa), notificationStatus(txa), code(pid), surname(pid), name(pid), birthDate(pid));
      break;
    case REVOCAMEDICO:
      notification = new REVNotification(id(pv1), dateTime(txa), notificationStatus(txa), code(pid), surname(pid), name(pid), birthDate(pid));
      break;
    case REVOCAMEDICODECESSO:
      notification = new RV2Notification(id(pv1), dateTime(txa), notificationStatus(txa), code(pid), surname(pid), name(pid), birthDate(pid));
      break;
    }
    // Wraps a NullPointerException so callers see an unmatched type as SAINException.
    if (notification == null) throw new SAINException(new NullPointerException());
    return new Notification(notificationType, notification);
  }

  private static String id(final PV1CONTENT pv1) {
    return pv1.getPV150().getCX1().getValue();
  }

  private static Date dateTime(final TXACONTENT txa) {
    return Util.parseDate(txa.getTXA4().getTS1().getValue());
  }

  private static NotificationStatus notificationStatus(final TXACONTENT txa) {
    return NotificationStatus.valueOfType(txa.getTXA17().getValue());
  }

  private static String code(final PIDCONTENT pid) {
    return ((PID3CONTENT) pid.getPID3().get(0)).getCX1().getValue();
  }

  private static String surname(final PIDCONTENT pid) {
    return ((PID5CONTENT) pid.getPID5().get(0)).getXPN1().getFN1().getValue();
  }

  private static String name(final PIDCONTENT pid) {
    return ((PID5CONTENT) pid.getPID5().get(0)).getXPN2().getValue();
  }

  private static Date birthDate(final PIDCONTENT pid) {
    return Util.parseDate(pid.getPID7().getTS1().getValue());
  }

  private static String attendingDoctorCode(final PV1CONTENT pv1) {
    // Reads the same PV1-7 field as referringDoctorCode.
    return ((PV17CONTENT) pv1.getPV17().get(0)).getXCN1().getValue();
  }

  private static String referringDoctorCode(final PV1CONTENT pv1) {
    // Same field as attendingDoctorCode; the notification type decides which role it means.
    return ((PV17CONTENT) pv1.getPV17().get(0)).getXCN1().getValue();
  }

  private static String documentId(final TXACONTENT txa) {
    return txa.getTXA12().getEI1().getValue();
  }

  private static String document(final OBXCONTENT obx) throws SAINException {
    try {
      // Takes the text of the first element in the fourth OBX-5 entry as a raw MIME message. A
      // null obx throws inside the try and is wrapped too.
      final MimeMessage mimeMessage = new MimeMessage(Session.getDefaultInstance(new Properties()), new ByteArrayInputStream(((Element) ((OBX5CONTENT) obx.getOBX5().get(3)).getAny().get(0)).getFirstChild().getNodeValue().trim().getBytes()));
      final MimeMultipart mimeMultipart = (MimeMultipart) mimeMessage.getContent();
      // Only the first MIME part is read.
      final MimeBodyPart mimeBodyPart = (MimeBodyPart) mimeMultipart.getBodyPart(0);
      final byte[] buffer = new byte[1024 * 1024];
      final BufferedInputStream bufferedInputStream = new BufferedInputStream(mimeBodyPart.getInputStream(), buffer.length * 10);
      final StringBuffer stringBuffer = new StringBuffer();
      int length = 0;
      // Reads the part to the end in 1 MiB chunks; the string uses the platform default charset.
      while ((length = bufferedInputStream.read(buffer, 0, buffer.length)) >= 0)
        stringBuffer.append(new String(buffer, 0, length));
      return stringBuffer.toString();
    }
    catch (final Exception ex) {
      // Any failure while parsing or reading the MIME content reaches the caller as SAINException.
      throw new SAINException(ex);
    }
  }
}
