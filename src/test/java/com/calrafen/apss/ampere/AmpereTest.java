package com.calrafen.apss.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnectorServiceLocator;
import com.calrafen.stubs.apss.ApssStandIn;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * SAIA, SAIN and SAASN through the Axis client stub against the APSS stand-in on a free loopback
 * port, with the stand-in's registry.txt (doctor RSSMRA60A01L378X: three patients, three pending
 * notifications).
 */
public class AmpereTest {

	/**
	 * The doctor code listed in the registry; it is passed as the requesting doctor on every call.
	 */
	private static final String DOCTOR = "RSSMRA60A01L378X";

	private ApssStandIn standIn;
	private ApssMmgConnector connector;
	private final ObjectFactory factory = new ObjectFactory();

	@Before
	public void start() throws Exception {
		// Port 0 asks for any free port, and getPort then reports the port actually bound, which
		// the connector URL uses.
		standIn = new ApssStandIn(0, ApssStandIn.class.getResource("registry.txt"));
		connector = new ApssMmgConnectorServiceLocator().getApssMmgConnector(new URL("http://127.0.0.1:" + standIn.getPort() + ApssStandIn.PATH));
	}

	@After
	public void stop() {
		// Stops the service so its port and state are released before the next test starts a new
		// one.
		standIn.stop();
	}

	@Test
	public void saiaReturnsTheDoctorsPatientsOrTheOneAskedFor() throws Exception {
		final List<Patient> patients = SAIA.send(connector, factory, "EUMED", DOCTOR);
		assertEquals(3, patients.size());
		final Patient verdi = patients.get(0);
		assertEquals("VRDGPP50C12L378A", verdi.getCode());
		assertEquals("VERDI", verdi.getSurname());
		assertEquals("VIA ROMA 1", verdi.getAddress());
		assertEquals("022205", verdi.getCityCode());
		assertEquals("042", verdi.getRegionCode());
		assertEquals("101", verdi.getAslCode());
		// GregorianCalendar months are zero-based, so (1950, 2, 12) is 12 March 1950 at local
		// midnight; the birth date must therefore carry no time of day.
		assertEquals(new GregorianCalendar(1950, 2, 12).getTime(), verdi.getBirthDate());
		assertNull(verdi.getAssistanceEndDate());
		// Exemptions are checked in order: first an open-ended 013, then one ending 31 December
		// 2027 (month 11).
		final Iterator<Exemption> exemptions = verdi.getExemptions().iterator();
		final Exemption e013 = exemptions.next();
		assertEquals("013", e013.getCode());
		assertNull(e013.getEndDate());
		assertEquals(new GregorianCalendar(2027, 11, 31).getTime(), exemptions.next().getEndDate());

		// The extra fiscal code narrows the answer to that one patient, whose assistance ends on
		// 31 December 2030.
		final List<Patient> one = SAIA.send(connector, factory, "EUMED", DOCTOR, "NRIANN72D55H612B");
		assertEquals(1, one.size());
		assertEquals("NERI", one.get(0).getSurname());
		assertEquals(new GregorianCalendar(2030, 11, 31).getTime(), one.get(0).getAssistanceEndDate());
	}

	@Test
	public void sainReturnsPendingNotificationsUntilSaasnAcknowledgesThem() throws Exception {
		final List<Notification> notifications = SAIN.send(connector, factory, "EUMED", DOCTOR);
		assertEquals(3, notifications.size());
		assertEquals(NotificationType.AGGIORNAMENTOANAGRAFICA, notifications.get(0).notificationType);
		assertEquals("indirizzo di residenza", ((AGGNotification) notifications.get(0).notification).getUpdates().trim());
		assertEquals(NotificationType.NUOVOMEDICO, notifications.get(1).notificationType);
		assertEquals("GLLLCU80E10L378C", ((AbstractNotification) notifications.get(1).notification).getCode());
		assertEquals(NotificationType.REVOCAMEDICO, notifications.get(2).notificationType);

		// SAASN acknowledges the unwrapped INotification payloads, not the Notification wrappers
		// that SAIN returned.
		final List<INotification> read = new ArrayList<>();
		for (final Notification notification : notifications) {
			read.add(notification.notification);
		}
		assertTrue(SAASN.send(connector, factory, "EUMED", DOCTOR, read));
		// An empty second SAIN answer shows that the acknowledgement removed every pending
		// notification.
		assertTrue(SAIN.send(connector, factory, "EUMED", DOCTOR).isEmpty());
	}

	@Test
	public void unknownDoctorGetsAFault() throws Exception {
		try {
			// fail runs only if no fault arrives; the fault's message must quote the unknown
			// doctor code.
			SAIA.send(connector, factory, "EUMED", "XXXXXX00X00X000X");
			fail();
		} catch (final RemoteException e) {
			assertTrue(e.getMessage().contains("XXXXXX00X00X000X"));
		}
	}
}
