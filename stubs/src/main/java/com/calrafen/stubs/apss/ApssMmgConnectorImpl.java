/*
 * Answers the services by name: sendMessageS unmarshals the request with Xml, passes the doctor
 * code through doctor (which checks it against the Registry), builds the reply from ObjectFactory
 * objects with helpers such as pid, address and ts1, and marshals it back to a string. A
 * RemoteException, including the AxisFault that doctor throws, passes through unchanged; any other
 * exception is wrapped by AxisFault.makeFault, and a service name matching none of the three falls
 * through to a fault naming it. SAIA and SAIN only read the registry, while SAASN hands the
 * collected OBX-3 ids to registry.acknowledge and turns its boolean into MSA-1 and MSA-6. Empty
 * end dates become NOEND, and PID-29 is set only when a death date is present.
 */
package com.calrafen.stubs.apss;

import com.calrafen.apss.ampere.Xml;
import com.calrafen.apss.ampere.hl7.ACKCONTENT;
import com.calrafen.apss.ampere.hl7.ADRA19CONTENT;
import com.calrafen.apss.ampere.hl7.ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT;
import com.calrafen.apss.ampere.hl7.CE1CONTENT;
import com.calrafen.apss.ampere.hl7.CX1CONTENT;
import com.calrafen.apss.ampere.hl7.CX4CONTENT;
import com.calrafen.apss.ampere.hl7.DOCT12CONTENT;
import com.calrafen.apss.ampere.hl7.DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT;
import com.calrafen.apss.ampere.hl7.EI1CONTENT;
import com.calrafen.apss.ampere.hl7.FC1CONTENT;
import com.calrafen.apss.ampere.hl7.FC2CONTENT;
import com.calrafen.apss.ampere.hl7.FN1CONTENT;
import com.calrafen.apss.ampere.hl7.GT113CONTENT;
import com.calrafen.apss.ampere.hl7.GT114CONTENT;
import com.calrafen.apss.ampere.hl7.GT1CONTENT;
import com.calrafen.apss.ampere.hl7.HD1CONTENT;
import com.calrafen.apss.ampere.hl7.MDMT02CONTENT;
import com.calrafen.apss.ampere.hl7.MSA1CONTENT;
import com.calrafen.apss.ampere.hl7.MSA2CONTENT;
import com.calrafen.apss.ampere.hl7.MSA6CONTENT;
import com.calrafen.apss.ampere.hl7.MSACONTENT;
import com.calrafen.apss.ampere.hl7.OBXCONTENT;
import com.calrafen.apss.ampere.hl7.OBX5CONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PID11CONTENT;
import com.calrafen.apss.ampere.hl7.PID26CONTENT;
import com.calrafen.apss.ampere.hl7.PID29CONTENT;
import com.calrafen.apss.ampere.hl7.PID3CONTENT;
import com.calrafen.apss.ampere.hl7.PID5CONTENT;
import com.calrafen.apss.ampere.hl7.PID7CONTENT;
import com.calrafen.apss.ampere.hl7.PID8CONTENT;
import com.calrafen.apss.ampere.hl7.PIDCONTENT;
import com.calrafen.apss.ampere.hl7.PV120CONTENT;
import com.calrafen.apss.ampere.hl7.PV150CONTENT;
import com.calrafen.apss.ampere.hl7.PV17CONTENT;
import com.calrafen.apss.ampere.hl7.PV1CONTENT;
import com.calrafen.apss.ampere.hl7.QRFCONTENT;
import com.calrafen.apss.ampere.hl7.QRYA19CONTENT;
import com.calrafen.apss.ampere.hl7.QRYT12CONTENT;
import com.calrafen.apss.ampere.hl7.TS1CONTENT;
import com.calrafen.apss.ampere.hl7.TXA12CONTENT;
import com.calrafen.apss.ampere.hl7.TXA17CONTENT;
import com.calrafen.apss.ampere.hl7.TXA2CONTENT;
import com.calrafen.apss.ampere.hl7.TXA4CONTENT;
import com.calrafen.apss.ampere.hl7.TXACONTENT;
import com.calrafen.apss.ampere.hl7.XAD1CONTENT;
import com.calrafen.apss.ampere.hl7.XAD9CONTENT;
import com.calrafen.apss.ampere.hl7.XCN1CONTENT;
import com.calrafen.apss.ampere.hl7.XPN1CONTENT;
import com.calrafen.apss.ampere.hl7.XPN2CONTENT;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;

import java.io.ByteArrayOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;

/**
 * Stand-in for the APSS MMG connector service (the server side of
 * com.calrafen.apss.ampere.wsdl.ApssMmgConnector): reads the HL7 v2 XML request with the hl7 JAXB
 * classes and answers from its Registry. SAIA (QRY_A19) gets ADR_A19 with the doctor's patients,
 * or the one asked for; SAIN (QRY_T12) gets DOC_T12 with the doctor's pending notifications;
 * SAASN (MDM_T02) acknowledges the notifications named in its OBX-3 and gets ACK, MSA-6 "0" when
 * all were pending. A doctor the registry does not know gets a SOAP fault.
 */
public final class ApssMmgConnectorImpl implements ApssMmgConnector {

	/** Date written where the APSS means "no end date" (SAIA reads it back as none). */
	private static final String NOEND = "99991231";

	private final Registry registry;
	private final ObjectFactory of = new ObjectFactory();

	ApssMmgConnectorImpl(final Registry registry) {
		this.registry = registry;
	}

	public String sendMessageS(final String service, final String doctorCode, final String xml) throws RemoteException {
		try {
			if ("SAIA".equals(service)) {
				final QRFCONTENT qrf = Xml.unmarshal(QRYA19CONTENT.class, xml).getQRF();
				// One QRF-5 entry names a patient; the all-patients query sends three.
				return adrA19(doctor(qrf.getQRF4().get(0).getValue()), qrf.getQRF5().size() == 1 ? qrf.getQRF5().get(0).getValue() : null);
			}
			if ("SAIN".equals(service)) {
				return docT12(doctor(Xml.unmarshal(QRYT12CONTENT.class, xml).getQRF().getQRF4().get(0).getValue()));
			}
			if ("SAASN".equals(service)) {
				final MDMT02CONTENT mdm = Xml.unmarshal(MDMT02CONTENT.class, xml);
				final List<String> ids = new ArrayList<String>();
				for (final OBXCONTENT obx : mdm.getOBX()) {
					ids.add(obx.getOBX3().getCE1().getValue());
				}
				return ack(mdm.getMSH().getMSH10().getValue(), registry.acknowledge(doctor(mdm.getPV1().getPV17().get(0).getXCN1().getValue()), ids));
			}
		} catch (final RemoteException e) {
			throw e;
		} catch (final Exception e) {
			throw AxisFault.makeFault(e);
		}
		throw new AxisFault("Servizio sconosciuto: " + service);
	}

	private String doctor(final String doctor) throws AxisFault {
		if (!registry.isDoctor(doctor)) {
			throw new AxisFault("Medico non registrato: " + doctor);
		}
		return doctor;
	}

	private String adrA19(final String doctor, final String patient) throws Exception {
		final ADRA19CONTENT adr = of.createADRA19CONTENT();
		for (final Registry.Patient p : registry.patients(doctor, patient)) {
			final ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT group = of.createADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT();
			group.setPID(pid(p));
			final PV1CONTENT pv1 = of.createPV1CONTENT();
			for (final String[] exemption : p.exemptions) {
				final PV120CONTENT pv120 = of.createPV120CONTENT();
				// FC-1 carries two characters before the exemption code.
				final FC1CONTENT fc1 = of.createFC1CONTENT();
				fc1.setValue("ES" + exemption[0]);
				pv120.setFC1(fc1);
				final FC2CONTENT fc2 = of.createFC2CONTENT();
				fc2.setTS1(ts1(exemption[1].isEmpty() ? NOEND : exemption[1]));
				pv120.setFC2(fc2);
				pv1.getPV120().add(pv120);
			}
			group.setPV1(pv1);
			final GT1CONTENT gt1 = of.createGT1CONTENT();
			final GT113CONTENT gt113 = of.createGT113CONTENT();
			gt113.setValue(p.assistanceBegin);
			gt1.setGT113(gt113);
			final GT114CONTENT gt114 = of.createGT114CONTENT();
			gt114.setValue(p.assistanceEnd.isEmpty() ? NOEND : p.assistanceEnd);
			gt1.setGT114(gt114);
			group.getGT1().add(gt1);
			adr.getADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRP().add(group);
		}
		return Xml.marshal(of.createADRA19(adr));
	}

	private String docT12(final String doctor) throws Exception {
		final DOCT12CONTENT doc = of.createDOCT12CONTENT();
		for (final Registry.Notification n : registry.pending(doctor)) {
			final DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT group = of.createDOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT();
			group.setPID(pid(registry.patient(n.patient)));
			final PV1CONTENT pv1 = of.createPV1CONTENT();
			final PV17CONTENT pv17 = of.createPV17CONTENT();
			pv17.setXCN1(xcn1(n.doctor));
			pv1.getPV17().add(pv17);
			final PV150CONTENT pv150 = of.createPV150CONTENT();
			pv150.setCX1(cx1(n.id));
			pv1.setPV150(pv150);
			group.setPV1(pv1);
			final TXACONTENT txa = of.createTXACONTENT();
			final TXA2CONTENT txa2 = of.createTXA2CONTENT();
			txa2.setValue(n.type);
			txa.setTXA2(txa2);
			final TXA4CONTENT txa4 = of.createTXA4CONTENT();
			txa4.setTS1(ts1(n.dateTime));
			txa.setTXA4(txa4);
			final TXA12CONTENT txa12 = of.createTXA12CONTENT();
			final EI1CONTENT ei1 = of.createEI1CONTENT();
			ei1.setValue(n.id);
			txa12.setEI1(ei1);
			txa.setTXA12(txa12);
			final TXA17CONTENT txa17 = of.createTXA17CONTENT();
			txa17.setValue(n.status);
			txa.setTXA17(txa17);
			group.setTXA(txa);
			if (n.type.equals("AGG") || n.type.equals("ALL")) {
				group.getOBX().add(document(n.updates));
			}
			doc.getDOCT12EVNPIDPV1TXAOBXSUPPGRP().add(group);
		}
		return Xml.marshal(of.createDOCT12(doc));
	}

	/**
	 * The update document travels as the text of an element in the fourth OBX-5: a MIME message
	 * whose first part is the updates text.
	 */
	private OBXCONTENT document(final String updates) throws Exception {
		final MimeBodyPart part = new MimeBodyPart();
		part.setText(updates);
		final MimeMultipart multipart = new MimeMultipart();
		multipart.addBodyPart(part);
		final MimeMessage message = new MimeMessage(Session.getDefaultInstance(new Properties()));
		message.setContent(multipart);
		final ByteArrayOutputStream mime = new ByteArrayOutputStream();
		message.writeTo(mime);
		final Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElementNS(null, "document");
		element.setTextContent(mime.toString("US-ASCII"));
		final OBXCONTENT obx = of.createOBXCONTENT();
		for (int i = 0; i < 3; i++) {
			obx.getOBX5().add(of.createOBX5CONTENT());
		}
		final OBX5CONTENT obx5 = of.createOBX5CONTENT();
		obx5.getAny().add(element);
		obx.getOBX5().add(obx5);
		return obx;
	}

	private String ack(final String messageId, final boolean acknowledged) throws Exception {
		final MSACONTENT msa = new MSACONTENT();
		final MSA1CONTENT msa1 = new MSA1CONTENT();
		msa1.setValue(acknowledged ? "AA" : "AE");
		msa.setMSA1(msa1);
		final MSA2CONTENT msa2 = new MSA2CONTENT();
		msa2.setValue(messageId);
		msa.setMSA2(msa2);
		// "0" is success; 204 (unknown key identifier) when a notification was not pending.
		final MSA6CONTENT msa6 = new MSA6CONTENT();
		msa6.setCE1(ce1(acknowledged ? "0" : "204"));
		msa.setMSA6(msa6);
		final ACKCONTENT ack = new ACKCONTENT();
		ack.setMSA(msa);
		return Xml.marshal(new JAXBElement<ACKCONTENT>(new QName("urn:hl7-org:v2xml", "ACK"), ACKCONTENT.class, null, ack));
	}

	private PIDCONTENT pid(final Registry.Patient p) {
		final PIDCONTENT pid = of.createPIDCONTENT();
		final PID3CONTENT code = of.createPID3CONTENT();
		code.setCX1(cx1(p.code));
		pid.getPID3().add(code);
		// Second identifier: the assigning authority is region and ASL, three characters each.
		final PID3CONTENT area = of.createPID3CONTENT();
		final CX4CONTENT cx4 = of.createCX4CONTENT();
		final HD1CONTENT hd1 = of.createHD1CONTENT();
		hd1.setValue(p.region + p.asl);
		cx4.setHD1(hd1);
		area.setCX4(cx4);
		pid.getPID3().add(area);
		final PID5CONTENT name = of.createPID5CONTENT();
		final XPN1CONTENT xpn1 = of.createXPN1CONTENT();
		final FN1CONTENT fn1 = of.createFN1CONTENT();
		fn1.setValue(p.surname);
		xpn1.setFN1(fn1);
		name.setXPN1(xpn1);
		final XPN2CONTENT xpn2 = of.createXPN2CONTENT();
		xpn2.setValue(p.name);
		name.setXPN2(xpn2);
		pid.getPID5().add(name);
		final PID7CONTENT birth = of.createPID7CONTENT();
		birth.setTS1(ts1(p.birthDate));
		pid.setPID7(birth);
		final PID8CONTENT sex = of.createPID8CONTENT();
		sex.setValue(p.sex);
		pid.setPID8(sex);
		// Addresses: residence, domicile (the same here), birth place.
		pid.getPID11().add(address(p.address, p.city));
		pid.getPID11().add(address(p.address, p.city));
		pid.getPID11().add(address(null, p.birthCity));
		final PID26CONTENT citizenship = of.createPID26CONTENT();
		citizenship.setCE1(ce1(p.citizenship));
		pid.getPID26().add(citizenship);
		if (!p.deathDate.isEmpty()) {
			final PID29CONTENT death = of.createPID29CONTENT();
			death.setTS1(ts1(p.deathDate));
			pid.setPID29(death);
		}
		return pid;
	}

	private PID11CONTENT address(final String street, final String city) {
		final PID11CONTENT pid11 = of.createPID11CONTENT();
		if (street != null) {
			final XAD1CONTENT xad1 = of.createXAD1CONTENT();
			xad1.setValue(street);
			pid11.setXAD1(xad1);
		}
		final XAD9CONTENT xad9 = of.createXAD9CONTENT();
		xad9.setValue(city);
		pid11.setXAD9(xad9);
		return pid11;
	}

	private TS1CONTENT ts1(final String value) {
		final TS1CONTENT ts1 = of.createTS1CONTENT();
		ts1.setValue(value);
		return ts1;
	}

	private CE1CONTENT ce1(final String value) {
		final CE1CONTENT ce1 = of.createCE1CONTENT();
		ce1.setValue(value);
		return ce1;
	}

	private CX1CONTENT cx1(final String value) {
		final CX1CONTENT cx1 = of.createCX1CONTENT();
		cx1.setValue(value);
		return cx1;
	}

	private XCN1CONTENT xcn1(final String value) {
		final XCN1CONTENT xcn1 = of.createXCN1CONTENT();
		xcn1.setValue(value);
		return xcn1;
	}
}
