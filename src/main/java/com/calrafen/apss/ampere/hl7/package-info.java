/**
 * Places every element in this package under urn:hl7-org:v2xml, including locally declared child
 * elements.
 */
@XmlSchema(namespace = "urn:hl7-org:v2xml", elementFormDefault = XmlNsForm.QUALIFIED)
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
