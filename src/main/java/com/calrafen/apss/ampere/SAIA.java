/*
 * Queries the connector for a doctor's patients and turns the reply into Patient objects. The
 * QRY_A19 query is marshalled, sent under the "SAIA" label and the reply unmarshalled as
 * ADRA19CONTENT. Each result group becomes one Patient, in reply order. Most fields are read at
 * fixed positions in repeating lists, while optional dates pass through blank checks and a
 * sentinel filter that turns them into null.
 */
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

/**
 * Permette di accedere al catalogo del sistema di anagrafe informatizzata di
 * AMPERE.
 * 
 */
public final class SAIA {

	/**
	 * End dates treated as having no end: any assistance or exemption end date equal to one of
	 * these is returned as null.
	 */
	private static final Set<Date> UNDEFINEDDATES = new HashSet<>();

	static {
		// Both dates are built at midnight in the default time zone, and HashSet matches by exact
		// Date equality, so only a parsed date at that same instant is filtered out.
		UNDEFINEDDATES.add(new GregorianCalendar(9999, Calendar.DECEMBER, 31).getTime());
		UNDEFINEDDATES.add(new GregorianCalendar(3000, Calendar.DECEMBER, 31).getTime());
	}

	public static List<Patient> send(final ApssMmgConnector connector, final ObjectFactory factory, final String product, final String doctorCode) throws RemoteException, JAXBException {
		// Passing a null patient code selects the query for every patient of the doctor.
		return send(connector, factory, product, doctorCode, null);
	}

	public static List<Patient> send(final ApssMmgConnector connector, final ObjectFactory factory, final String product, final String doctorCode, final String patientCode)
			throws RemoteException, JAXBException {
		final ADRA19CONTENT adr = Xml.unmarshal(ADRA19CONTENT.class, connector.sendMessageS("SAIA", doctorCode, Xml.marshal(createQRYA19(factory, product, doctorCode, patientCode))));
		return createPatients(adr);
	}

	private static JAXBElement<QRYA19CONTENT> createQRYA19(final ObjectFactory factory, final String product, final String doctorCode, final String patientCode) {
		final UUID messageId = UUID.randomUUID();
		// Null and empty codes are treated alike; any other value, even whitespace, filters on
		// that single patient.
		final boolean allPatients = patientCode == null || patientCode.equals("");

		final QRYA19CONTENT qry = factory.createQRYA19CONTENT();
		// The same messageId goes into both MSH and QRD, so the header and the query definition
		// share one id.
		qry.setMSH(MessageHeader.createMSHCONTENT(factory, product, MessageStructure.QRY_A19, messageId));
		qry.setQRD(QueryDefinition.createQRDCONTENT(factory, new Date(), messageId, 100, QueryType.DEM, allPatients));
		qry.setQRF(allPatients ? QueryFilter.createQRFCONTENT(factory, doctorCode)
				: QueryFilter.createQRFCONTENT(factory, doctorCode, patientCode));
		return factory.createQRYA19(qry);
	}

	private static List<Patient> createPatients(final ADRA19CONTENT adr) {
		final List<Patient> patients = new ArrayList<>();
		for (final ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT document : adr.getADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRP())
			patients.add(createPatient(document));
		return patients;
	}

	private static Patient createPatient(final ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT document) {
		final PIDCONTENT pid = document.getPID();
		final PV1CONTENT pv1 = document.getPV1();
		// GT1 is optional: with no entries, gt1 stays null and both assistance dates come back
		// null; when there are several entries, only the first is read.
		final GT1CONTENT gt1 = document.getGT1().isEmpty() ? null : document.getGT1().get(0);
		return new Patient(regionCode(pid), aslCode(pid), code(pid), surname(pid), name(pid), sex(pid), birthDate(pid), birthCityCode(pid), address(pid), cityCode(pid), citizenshipCode(pid), createExemptions(pv1), assistanceBeginDate(gt1), assistanceEndDate(gt1), deathDate(pid));
	}

	private static Exemption[] createExemptions(final PV1CONTENT pv1) {
		final List<Exemption> exemptions = new ArrayList<>();
		for (final PV120CONTENT pv120 : pv1.getPV120()) {
			final Exemption exemption = creatExemption(pv120);
			if (exemption != null)
				exemptions.add(exemption);
		}

		return exemptions.toArray(new Exemption[exemptions.size()]);
	}

	private static Exemption creatExemption(final PV120CONTENT pv120) {
		final String code;
		// A null return tells createExemptions to skip the entry, so an FC1 value of two
		// characters or fewer produces no Exemption.
		return (code = exemptionCode(pv120)).equals("") ? null : new Exemption(code, exemptionEndDate(pv120));
	}

	private static String regionCode(final PIDCONTENT pid) {
		final String code;
		// The second PID3 entry's CX4 value is split only when it is six characters long: for
		// "123456", regionCode gets "123" and aslCode gets "456"; any other length gives "" for
		// both. PID3 needs at least two entries, or get(1) throws.
		return (code = pid.getPID3().get(1).getCX4().getHD1().getValue()).length() != 6 ? "" : code.substring(0, 3);
	}

	private static String aslCode(final PIDCONTENT pid) {
		final String code;
		return (code = pid.getPID3().get(1).getCX4().getHD1().getValue()).length() != 6 ? "" : code.substring(3);
	}

	private static String code(final PIDCONTENT pid) {
		return pid.getPID3().get(0).getCX1().getValue();
	}

	private static String surname(final PIDCONTENT pid) {
		return pid.getPID5().get(0).getXPN1().getFN1().getValue();
	}

	private static String name(final PIDCONTENT pid) {
		return pid.getPID5().get(0).getXPN2().getValue();
	}

	private static String sex(final PIDCONTENT pid) {
		return pid.getPID8().getValue();
	}

	private static Date birthDate(final PIDCONTENT pid) {
		return Util.parseDate(pid.getPID7().getTS1().getValue());
	}

	private static String birthCityCode(final PIDCONTENT pid) {
		// The birth place comes from the third PID11 entry and the address and city from the
		// first, so PID11 must hold at least three entries.
		return pid.getPID11().get(2).getXAD9().getValue();
	}

	private static String address(final PIDCONTENT pid) {
		return pid.getPID11().get(0).getXAD1().getValue();
	}

	private static String cityCode(final PIDCONTENT pid) {
		return pid.getPID11().get(0).getXAD9().getValue();
	}

	private static String citizenshipCode(final PIDCONTENT pid) {
		return pid.getPID26().get(0).getCE1().getValue();
	}

	private static Date assistanceBeginDate(final GT1CONTENT gt1) {
		final String assistanceBeginDate = gt1 != null && gt1.getGT113() != null ? gt1.getGT113().getValue() : null;
		// A missing GT1 or GT113, or blank or whitespace-only text, gives null without ever
		// reaching Util.parseDate.
		return assistanceBeginDate == null || assistanceBeginDate.trim().equals("") ? null : Util.parseDate(assistanceBeginDate);
	}

	private static Date assistanceEndDate(final GT1CONTENT gt1) {
		final String assistanceEndDate = gt1 != null && gt1.getGT114() != null ? gt1.getGT114().getValue() : null;
		final Date assistanceEnd = assistanceEndDate == null || assistanceEndDate.trim().equals("") ? null : Util.parseDate(assistanceEndDate);
		// A parsed date equal to a sentinel in UNDEFINEDDATES becomes null, just as a blank one
		// does, so callers see null both for no date and for an open end.
		return assistanceEnd == null || UNDEFINEDDATES.contains(assistanceEnd) ? null : assistanceEnd;
	}

	private static Date deathDate(final PIDCONTENT pid) {
		final String deathDate = pid.getPID29() != null && pid.getPID29().getTS1() != null ? pid.getPID29().getTS1().getValue() : null;
		// PID29 and its TS1 may each be absent; either case, or a blank value, means no death
		// date.
		return deathDate == null || deathDate.trim().equals("") ? null : Util.parseDate(deathDate);
	}

	private static String exemptionCode(final PV120CONTENT pv120) {
		final String code;
		// The first two characters of FC1 are dropped: "AB123" gives "123", while "AB" or "A"
		// gives "", and so no exemption.
		return (code = pv120.getFC1().getValue()).length() > 2 ? code.substring(2) : "";
	}

	private static Date exemptionEndDate(final PV120CONTENT pv120) {
		final String exemptionEndDate = pv120.getFC2() != null && pv120.getFC2().getTS1() != null ? pv120.getFC2().getTS1().getValue() : null;
		final Date exemptionEnd = exemptionEndDate == null || exemptionEndDate.trim().equals("") ? null : Util.parseDate(exemptionEndDate);
		// Uses the same blank and sentinel handling as assistanceEndDate, applied to FC2's TS1.
		return exemptionEnd == null || UNDEFINEDDATES.contains(exemptionEnd) ? null : exemptionEnd;
	}
}
