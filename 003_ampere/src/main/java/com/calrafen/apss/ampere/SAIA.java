package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.ADRA19CONTENT;
import com.calrafen.apss.ampere.hl7.ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT;
import com.calrafen.apss.ampere.hl7.GT1CONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PID11CONTENT;
import com.calrafen.apss.ampere.hl7.PID26CONTENT;
import com.calrafen.apss.ampere.hl7.PID3CONTENT;
import com.calrafen.apss.ampere.hl7.PID5CONTENT;
import com.calrafen.apss.ampere.hl7.PIDCONTENT;
import com.calrafen.apss.ampere.hl7.PV120CONTENT;
import com.calrafen.apss.ampere.hl7.PV1CONTENT;
import com.calrafen.apss.ampere.hl7.QRYA19CONTENT;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

/**
 * Permette di accedere al catalogo del sistema di anagrafe informatizzata di
 * AMPERE.
 * 
 */
public final class SAIA {

  /**
   * End dates treated as "no end date": assistance and exemption end dates equal to one of these
   * become null.
   */
  private static final Set<Date> UNDEFINEDDATES;

  static {
    UNDEFINEDDATES = new HashSet<Date>();
    // Months are zero-based, so 11 is December; entries are local midnight, matching what
    // Util.parseDate returns, so Date equality works.
    UNDEFINEDDATES.add(new GregorianCalendar(9999, 11, 31).getTime());
    UNDEFINEDDATES.add(new GregorianCalendar(3000, 11, 31).getTime());
  }

  /**
   * Without a patient code, the query asks for all patients of the doctor.
   */
  public static List<Patient> send(final ApssMmgConnector apssMmgConnector, final ObjectFactory objectFactory, final String product, final String doctorCode) throws RemoteException, JAXBException {
    return send(apssMmgConnector, objectFactory, product, doctorCode, null);
  }

  public static List<Patient> send(final ApssMmgConnector apssMmgConnector, final ObjectFactory objectFactory, final String product, final String doctorCode, final String patientCode) throws RemoteException, JAXBException {
    JOptionPane.showMessageDialog(null, "Creazione oggetto richiesta");
    final JAXBElement<QRYA19CONTENT> element = createQRYA19(objectFactory, product, doctorCode, patientCode);
    JOptionPane.showMessageDialog(null, "Codifica xml richiesta");
    final String request = Xml.marshal(element);
    JOptionPane.showMessageDialog(null, "Invio richiesta");
    // The exchange is synchronous: the response XML comes back as the return value.
    final String response = apssMmgConnector.sendMessageS("SAIA", doctorCode, request);
    JOptionPane.showMessageDialog(null, "Decodifica xml risposta");
    final ADRA19CONTENT adra19content = Xml.unmarshal(ADRA19CONTENT.class, response);
    JOptionPane.showMessageDialog(null, "Creazione oggetto risposta");
    return createPatients(adra19content);
  }

  private static JAXBElement<QRYA19CONTENT> createQRYA19(final ObjectFactory objectFactory, final String product, final String doctorCode, final String patientCode) {
    final UUID id = UUID.randomUUID();
    // A null or empty patient code selects the all-patients query.
    final boolean allPatients = patientCode == null || patientCode.equals("");
    final QRYA19CONTENT qrya19content = objectFactory.createQRYA19CONTENT();
    // The same UUID identifies both the message header and the query definition.
    qrya19content.setMSH(MessageHeader.createMSHCONTENT(objectFactory, product, MessageStructure.QRY_A19, id));
    qrya19content.setQRD(QueryDefinition.createQRDCONTENT(objectFactory, new Date(), id, 100, QueryType.DEM, allPatients));
    qrya19content.setQRF(allPatients ? QueryFilter.createQRFCONTENT(objectFactory, doctorCode) : QueryFilter.createQRFCONTENT(objectFactory, doctorCode, patientCode));
    return objectFactory.createQRYA19(qrya19content);
  }

  private static List<Patient> createPatients(final ADRA19CONTENT adra19content) {
    final List<Patient> patients = new ArrayList<Patient>();
    // One Patient per response group, in response order; an empty response gives an empty list.
    for (final ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT document : adra19content.getADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRP())
      patients.add(createPatient(document));
    return patients;
  }

  private static Patient createPatient(final ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT document) {
    final PIDCONTENT pid = document.getPID();
    final PV1CONTENT pv1 = document.getPV1();
    // Only the first GT1 segment is used; without one, both assistance dates come back null.
    final GT1CONTENT gt1 = document.getGT1().isEmpty() ? null : document.getGT1().get(0);
    return new Patient(regionCode(pid), aslCode(pid), code(pid), surname(pid), name(pid), sex(pid), birthDate(pid), birthCityCode(pid), address(pid), cityCode(pid), citizenshipCode(pid), createExemptions(pv1), assistanceBeginDate(gt1), assistanceEndDate(gt1), deathDate(pid));
  }

  private static Exemption[] createExemptions(final PV1CONTENT pv1) {
    final List<Exemption> exemptions = new ArrayList<Exemption>();
    for (final PV120CONTENT pv120 : pv1.getPV120()) {
      final Exemption exemption = creatExemption(pv120);
      // Entries whose code is too short to yield one are dropped.
      if (exemption != null) exemptions.add(exemption);
    }
    return exemptions.toArray(new Exemption[exemptions.size()]);
  }

  private static Exemption creatExemption(final PV120CONTENT pv120) {
    final String code;
    // A code of two characters or fewer gives "", so no Exemption is built.
    return (code = exemptionCode(pv120)).equals("") ? null : new Exemption(code, exemptionEndDate(pv120));
  }

  private static String regionCode(final PIDCONTENT pid) {
    final String code;
    // Reads the second PID-3 identifier; the value must be exactly 6 characters, or both region
    // and ASL codes are "". For example, "123456" gives region "123".
    return (code = ((PID3CONTENT) pid.getPID3().get(1)).getCX4().getHD1().getValue()).length() != 6 ? "" : code.substring(0, 3);
  }

  private static String aslCode(final PIDCONTENT pid) {
    final String code;
    // Same 6-character rule as regionCode; "123456" gives ASL "456".
    return (code = ((PID3CONTENT) pid.getPID3().get(1)).getCX4().getHD1().getValue()).length() != 6 ? "" : code.substring(3);
  }

  private static String code(final PIDCONTENT pid) {
    // The first PID-3 identifier holds the patient code, the second the region and ASL codes.
    return ((PID3CONTENT) pid.getPID3().get(0)).getCX1().getValue();
  }

  private static String surname(final PIDCONTENT pid) {
    return ((PID5CONTENT) pid.getPID5().get(0)).getXPN1().getFN1().getValue();
  }

  private static String name(final PIDCONTENT pid) {
    return ((PID5CONTENT) pid.getPID5().get(0)).getXPN2().getValue();
  }

  private static String sex(final PIDCONTENT pid) {
    return pid.getPID8().getValue();
  }

  private static Date birthDate(final PIDCONTENT pid) {
    return Util.parseDate(pid.getPID7().getTS1().getValue());
  }

  private static String birthCityCode(final PIDCONTENT pid) {
    // Reads the third PID-11 address, so the list must hold at least three entries or get throws.
    return ((PID11CONTENT) pid.getPID11().get(2)).getXAD9().getValue();
  }

  private static String address(final PIDCONTENT pid) {
    // The first PID-11 address supplies both street and city code.
    return ((PID11CONTENT) pid.getPID11().get(0)).getXAD1().getValue();
  }

  private static String cityCode(final PIDCONTENT pid) {
    return ((PID11CONTENT) pid.getPID11().get(0)).getXAD9().getValue();
  }

  private static String citizenshipCode(final PIDCONTENT pid) {
    return ((PID26CONTENT) pid.getPID26().get(0)).getCE1().getValue();
  }

  private static Date assistanceBeginDate(final GT1CONTENT gt1) {
    final String assistanceBeginDate;
    // A missing GT1, missing GT1-13, or blank value gives null rather than a parse failure.
    return (assistanceBeginDate = gt1 != null && gt1.getGT113() != null ? gt1.getGT113().getValue() : null) == null || assistanceBeginDate.trim().equals("") ? null : Util.parseDate(assistanceBeginDate);
  }

  private static Date assistanceEndDate(final GT1CONTENT gt1) {
    final String assistanceEndDate;
    // Same as the begin date, and placeholder end dates in UNDEFINEDDATES also become null.
    final Date assistanceEnd = (assistanceEndDate = gt1 != null && gt1.getGT114() != null ? gt1.getGT114().getValue() : null) == null || assistanceEndDate.trim().equals("") ? null : Util.parseDate(assistanceEndDate);
    return assistanceEnd == null || UNDEFINEDDATES.contains(assistanceEnd) ? null : assistanceEnd;
  }

  private static Date deathDate(final PIDCONTENT pid) {
    final String deathDate;
    // A missing PID-29 or blank timestamp means no death date.
    return (deathDate = pid.getPID29() != null && pid.getPID29().getTS1() != null ? pid.getPID29().getTS1().getValue() : null) == null || deathDate.trim().equals("") ? null : Util.parseDate(deathDate);
  }

  private static String exemptionCode(final PV120CONTENT pv120) {
    final String code;
    // The first two characters are dropped: "ab123" gives "123".
    return (code = pv120.getFC1().getValue()).length() > 2 ? code.substring(2) : "";
  }

  private static Date exemptionEndDate(final PV120CONTENT pv120) {
    final String exemptionEndDate;
    // A missing or blank FC2, or a placeholder end date, means no expiry.
    final Date exemptionEnd = (exemptionEndDate = pv120.getFC2() != null && pv120.getFC2().getTS1() != null ? pv120.getFC2().getTS1().getValue() : null) == null || exemptionEndDate.trim().equals("") ? null : Util.parseDate(exemptionEndDate);
    return exemptionEnd == null || UNDEFINEDDATES.contains(exemptionEnd) ? null : exemptionEnd;
  }
}
