/*
 * Converts a patient's AnamnesiFisiologica into the AnamnesiFisiologicaStatica XML node, which is
 * identified by the patient's AnagraficaPaziente rather than by a code of its own. The integrator
 * id used here is a PazienteIntegratore codice. loadByIntegratoreId resolves that codice to the
 * patient and then to the patient's record, while setId resolves it again to rebuild the patient
 * header. daInviare restricts sending to records whose patient has a PazienteIntegratore.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.AnamnesiFisiologicaStatica;
import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.ObjectFactory;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaBigDecimal;
import com.calrafen.mercurio.util.UtilitaBigInteger;

public final class AnamnesiFisiologicaStaticaNodoCrucialeRWXmlNodeConverter extends
		AbstractNodoCrucialeRWXmlNodeConverter<AnamnesiFisiologica, AnamnesiFisiologicaStatica> {
	
	/**
	 * Created lazily on first use and shared by all instances; it builds the wrapper elements that
	 * the optional fields' setters take.
	 */
	private static ObjectFactory objectFactory;
	
	private static ObjectFactory getObjectFactoryInstance() {
		if (objectFactory == null) {
			objectFactory = new ObjectFactory();
		}
		return objectFactory;
	}
	
	@Override
	AnamnesiFisiologicaStatica newInstance() {
		return new AnamnesiFisiologicaStatica();
	}

	@Override
	void setId(AnamnesiFisiologicaStatica xml, String integratoreId) throws NodoIntegratoreXmlConverterException {
		try {
			// A codice with no PazienteIntegratore makes getPaziente throw NullPointerException,
			// which is wrapped like any other failure.
			AnagraficaPaziente anagraficaPaziente = NodoIntegratoreXmlBaseConverterFactory.getInstance().anagraficaPazienteConverter().convert(
					Services.pazienteIntegratoreService.loadByCodice(integratoreId).getPaziente());
			xml.setAnagraficaPaziente(anagraficaPaziente);
		} catch (Exception e) {
			throw new NodoIntegratoreXmlConverterException(e);
		}
	}

	@Override
	void copyFields(AnamnesiFisiologicaStatica xml, AnamnesiFisiologica model) {
		xml.setGravidanza(getObjectFactoryInstance().createAnamnesiFisiologicaStaticaGravidanza(model.getTipoGravidanza()));
		// UtilitaBigInteger and UtilitaBigDecimal turn the model's numbers into the big-number
		// values these factory methods take.
		xml.setMesiAllattamento(getObjectFactoryInstance().createAnamnesiFisiologicaStaticaMesiAllattamento(UtilitaBigInteger.valueOf(model.getMesiAllattamento())));
		xml.setNotaNascita(getObjectFactoryInstance().createAnamnesiFisiologicaStaticaNotaNascita(model.getNotaNascita()));
		xml.setParto(getObjectFactoryInstance().createAnamnesiFisiologicaStaticaParto(model.getTipoParto()));
		xml.setPesoNascita(getObjectFactoryInstance().createAnamnesiFisiologicaStaticaPesoNascita(UtilitaBigDecimal.valueOf(model.getPesoNascita())));
	}

	@Override
	void impostaAttivo(AnamnesiFisiologicaStatica xml, boolean active) {
		xml.setAttivo(active);
	}

	@Override
	AnamnesiFisiologica loadByIntegratoreId(String integratoreCodice) throws NodoIntegratoreXmlConverterException {
		try {
			PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(integratoreCodice);
			// An unknown codice yields null, which convert(CrudOperation) turns into a converter
			// exception instead of an XML node.
			return pazienteIntegratore == null ? null : Services.anamnesiFisiologicaService.loadByPaziente(pazienteIntegratore.getPaziente());
		} catch (Exception e) {
			throw new NodoIntegratoreXmlConverterException(e);
		}
	}

	@Override
	boolean daInviare(AnamnesiFisiologica model) throws Exception {
		if (model == null) {
			return false;
		}
		Paziente paziente = model.getPaziente();
		if (paziente == null) {
			return false;
		}
		return Services.pazienteIntegratoreService.loadByPaziente(paziente) != null;
	}

}
