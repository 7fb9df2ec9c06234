/*
 * Patient and visit are saved through their managers, with valida before each salva. The visit
 * manager is built on the patient's saved model, so the patient must be saved first, and both take
 * the doctor's anagrafica.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * A new patient of the seeded doctor with one visit, made through the managers as the program
 * makes them.
 */
public class Dati {

	public static MedicoUtente medico() {
		return MedicoUtenteManager.get(MedicoUtenteManagerTest.LOGIN, MedicoUtenteManagerTest.PASSWORD);
	}

	public static Visita visita(MedicoUtente medico, Date data) throws Exception {
		PazienteManager pazienteManager = new PazienteManager(null);
		pazienteManager.getTO().setCognome("PROVA");
		// A millisecond timestamp as first name keeps each call's patient distinct, so name
		// searches in other tests find one patient.
		pazienteManager.getTO().setNome("T" + System.currentTimeMillis());
		pazienteManager.getTO().setSesso(Sesso.MASCHIO);
		pazienteManager.getTO().setMedico(medico.getAnagraficaMedico());
		pazienteManager.valida();
		pazienteManager.salva();
		VisitaManager visitaManager = new VisitaManager(pazienteManager.getMODEL());
		visitaManager.getTO().setData(data);
		visitaManager.getTO().setMedico(medico.getAnagraficaMedico());
		visitaManager.valida();
		visitaManager.salva();
		return visitaManager.getMODEL();
	}
}
