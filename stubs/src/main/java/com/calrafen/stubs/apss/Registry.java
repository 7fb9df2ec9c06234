package com.calrafen.stubs.apss;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the APSS registry behind the MMG connector: the doctors, their patients with
 * exemptions, and the notifications still pending for each doctor, read from a data file (format
 * in the file's head, e.g. registry.txt beside this class). Acknowledged notifications leave the
 * pending list; the file itself is never written.
 */
final class Registry {

	static final class Patient {
		String doctor, code, surname, name, sex, birthDate, birthCity, address, city, citizenship, region, asl, assistanceBegin, assistanceEnd, deathDate;
		final List<String[]> exemptions = new ArrayList<String[]>();
	}

	static final class Notification {
		String id, doctor, type, dateTime, status, patient, updates;
	}

	private final Set<String> doctors = new HashSet<String>();
	private final Map<String, Patient> patients = new LinkedHashMap<String, Patient>();
	private final List<Notification> notifications = new ArrayList<Notification>();

	Registry(final URL data) throws IOException {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(data.openStream(), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				// -1 keeps trailing empty fields, so every record has all its columns.
				final String[] f = line.split("\\|", -1);
				if (f[0].equals("MEDICO")) {
					doctors.add(f[1]);
				} else if (f[0].equals("PAZIENTE")) {
					final Patient p = new Patient();
					p.doctor = f[1];
					p.code = f[2];
					p.surname = f[3];
					p.name = f[4];
					p.sex = f[5];
					p.birthDate = f[6];
					p.birthCity = f[7];
					p.address = f[8];
					p.city = f[9];
					p.citizenship = f[10];
					p.region = f[11];
					p.asl = f[12];
					p.assistanceBegin = f[13];
					p.assistanceEnd = f[14];
					p.deathDate = f[15];
					patients.put(p.code, p);
				} else if (f[0].equals("ESENZIONE")) {
					patients.get(f[1]).exemptions.add(new String[] { f[2], f[3] });
				} else if (f[0].equals("NOTIFICA")) {
					final Notification n = new Notification();
					n.id = f[1];
					n.doctor = f[2];
					n.type = f[3];
					n.dateTime = f[4];
					n.status = f[5];
					n.patient = f[6];
					n.updates = f[7];
					notifications.add(n);
				} else {
					throw new IOException("Record sconosciuto: " + line);
				}
			}
		} finally {
			reader.close();
		}
	}

	boolean isDoctor(final String doctor) {
		return doctors.contains(doctor);
	}

	Patient patient(final String code) {
		return patients.get(code);
	}

	/** The doctor's patients in file order; with a patient code, only that one if it is the doctor's. */
	List<Patient> patients(final String doctor, final String code) {
		final List<Patient> result = new ArrayList<Patient>();
		for (final Patient p : patients.values()) {
			if (p.doctor.equals(doctor) && (code == null || p.code.equals(code))) {
				result.add(p);
			}
		}
		return result;
	}

	synchronized List<Notification> pending(final String doctor) {
		final List<Notification> result = new ArrayList<Notification>();
		for (final Notification n : notifications) {
			if (n.doctor.equals(doctor)) {
				result.add(n);
			}
		}
		return result;
	}

	/**
	 * Removes the doctor's pending notifications with the given ids. Returns false, removing
	 * nothing, when an id is not pending for that doctor.
	 */
	synchronized boolean acknowledge(final String doctor, final List<String> ids) {
		final List<Notification> acknowledged = new ArrayList<Notification>();
		for (final String id : ids) {
			Notification found = null;
			for (final Notification n : notifications) {
				if (n.doctor.equals(doctor) && n.id.equals(id)) {
					found = n;
				}
			}
			if (found == null) {
				return false;
			}
			acknowledged.add(found);
		}
		notifications.removeAll(acknowledged);
		return true;
	}
}
