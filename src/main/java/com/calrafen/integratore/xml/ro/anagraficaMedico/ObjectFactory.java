/*
 * Provides the scoped element declaration that AnagraficaMedico's anagraficaGruppo reference
 * resolves to, and builds the JAXBElement wrapper used to set that property.
 */
package com.calrafen.integratore.xml.ro.anagraficaMedico;

import com.calrafen.integratore.xml.base.AnagraficaGruppoMedico;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.namespace.QName;

public class ObjectFactory {

	/**
	 * Empty namespace, so the element is written unqualified inside AnagraficaMedico.
	 */
	private final static QName _AnagraficaMedicoAnagraficaGruppo_QNAME = new QName("", "anagraficaGruppo"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Use this method to build the wrapper passed to AnagraficaMedico.setAnagraficaGruppo, so the
	 * name and scope match the declaration.
	 */
	@XmlElementDecl(
			namespace = "",
			name = "anagraficaGruppo",
			scope = AnagraficaMedico.class)
	public JAXBElement<AnagraficaGruppoMedico> createAnagraficaMedicoAnagraficaGruppo(final AnagraficaGruppoMedico value) {
		return new JAXBElement<AnagraficaGruppoMedico>(
				_AnagraficaMedicoAnagraficaGruppo_QNAME,
				AnagraficaGruppoMedico.class,
				AnagraficaMedico.class,
				value);
	}

}
