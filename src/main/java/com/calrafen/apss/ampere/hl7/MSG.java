/*
 * JAXB binding for the MSG composite: field access writes the three component fields directly, and
 * MSH9CONTENT is made known to the same binding context.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Message type: type, trigger event and structure, written in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSG", propOrder = { "msg1", "msg2", "msg3" })
@XmlSeeAlso({ MSH9CONTENT.class })
public class MSG {

	// Each component is optional: a null field is not marshalled, and each getter returns null
	// until set or unmarshalled.
	@XmlElement(name = "MSG.1")
	protected MSG1CONTENT msg1;
	@XmlElement(name = "MSG.2")
	protected MSG2CONTENT msg2;
	@XmlElement(name = "MSG.3")
	protected MSG3CONTENT msg3;

	public MSG1CONTENT getMSG1() {
		return msg1;
	}

	public void setMSG1(MSG1CONTENT value) {
		this.msg1 = value;
	}

	public MSG2CONTENT getMSG2() {
		return msg2;
	}

	public void setMSG2(MSG2CONTENT value) {
		this.msg2 = value;
	}

	public MSG3CONTENT getMSG3() {
		return msg3;
	}

	public void setMSG3(MSG3CONTENT value) {
		this.msg3 = value;
	}

}
