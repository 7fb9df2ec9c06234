/*
 * Supplies the five crucial-node converters, one per record kind, each pairing a persistence model
 * with its XML node. Each result accepts either a loaded model or a CrudOperation, so callers pick
 * the converter by record kind and then the input form.
 */
package com.calrafen.mercurio.manager.integratore.commit;

import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.AnamnesiFisiologicaStatica;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica;
import com.calrafen.integratore.xml.rw.documento.Documento;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Visita;

public interface NodoIntegratoreXmlConverterFactory {
	
	NodoCrucialeRWXmlNodeConverter<Paziente, CartellaClinica> cartellaClinicaConverter();
	
	/**
	 * The XML Visita is fully qualified because its simple name clashes with the imported model
	 * Visita.
	 */
	NodoCrucialeRWXmlNodeConverter<Visita, com.calrafen.integratore.xml.rw.visita.Visita> visitaConverter();
	
	NodoCrucialeRWXmlNodeConverter<AnamnesiFisiologica, AnamnesiFisiologicaStatica> anamnesiFisiologicaStaticaConverter();
	
	NodoCrucialeRWXmlNodeConverter<AnamnesiGinecologica, com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica> anamnesiGinecologicaConverter();
	
	NodoCrucialeRWXmlNodeConverter<DocumentoPaziente, Documento> documentoConverter();

}
