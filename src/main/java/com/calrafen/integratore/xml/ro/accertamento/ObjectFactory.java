/*
 * Declares two element names scoped to Accertamento, codiceNomenclatoreTariffario and prezzo, and
 * wraps values for them as JAXBElement. JAXB reads the element declarations when it resolves
 * element references inside Accertamento.
 */
package com.calrafen.integratore.xml.ro.accertamento;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.namespace.QName;

public class ObjectFactory {

	/**
	 * An empty namespace URI makes the element unqualified, matching namespace "" in the
	 * declaration below.
	 */
	private final static QName _AccertamentoCodiceNomenclatoreTariffario_QNAME = new QName("", "codiceNomenclatoreTariffario"); //$NON-NLS-1$ //$NON-NLS-2$

	private final static QName _AccertamentoPrezzo_QNAME = new QName("", "prezzo"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Scope limits this declaration to content of Accertamento; elsewhere the name does not
	 * resolve to it.
	 */
	@XmlElementDecl(
			namespace = "",
			name = "codiceNomenclatoreTariffario",
			scope = Accertamento.class)
	public JAXBElement<String> createAccertamentoCodiceNomenclatoreTariffario(final String value) {
		return new JAXBElement<>(
				_AccertamentoCodiceNomenclatoreTariffario_QNAME,
				String.class,
				Accertamento.class,
				value);
	}

	@XmlElementDecl(
			namespace = "",
			name = "prezzo",
			scope = Accertamento.class)
	public JAXBElement<BigDecimal> createAccertamentoPrezzo(final BigDecimal value) {
		// The wrapper records the name, the value's Java type and the scope class; the value may
		// be null.
		return new JAXBElement<>(_AccertamentoPrezzo_QNAME, BigDecimal.class, Accertamento.class, value);
	}

}
