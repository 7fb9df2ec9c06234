package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Content of any type. Child elements that no class of this package declares are kept as
 * org.w3c.dom.Element (SAIN reads its document that way); declared ones become their JAXB objects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "varies", propOrder = { "any" })
@XmlSeeAlso({ OBX5CONTENT.class })
public class Varies {

	@XmlAnyElement(lax = true)
	protected List<Object> any;

	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
