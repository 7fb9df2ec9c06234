/*
 * Builds the HL7 message header segment (MSH) through the supplied factory, with one small helper
 * per field or component. Each helper creates an object, sets a single value or child on it, and
 * returns it. The package-level entry assembles the top-level fields from these helpers. Only the
 * product name, the message structure and the message id vary per call; the separators, processing
 * id and version are fixed strings. No state is kept between calls, so each call yields a new
 * object tree.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.HD2CONTENT;
import com.calrafen.apss.ampere.hl7.MSG1CONTENT;
import com.calrafen.apss.ampere.hl7.MSG2CONTENT;
import com.calrafen.apss.ampere.hl7.MSG3CONTENT;
import com.calrafen.apss.ampere.hl7.MSH10CONTENT;
import com.calrafen.apss.ampere.hl7.MSH11CONTENT;
import com.calrafen.apss.ampere.hl7.MSH12CONTENT;
import com.calrafen.apss.ampere.hl7.MSH1CONTENT;
import com.calrafen.apss.ampere.hl7.MSH2CONTENT;
import com.calrafen.apss.ampere.hl7.MSH3CONTENT;
import com.calrafen.apss.ampere.hl7.MSH9CONTENT;
import com.calrafen.apss.ampere.hl7.MSHCONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.PT1CONTENT;
import com.calrafen.apss.ampere.hl7.PT2CONTENT;
import com.calrafen.apss.ampere.hl7.VID1CONTENT;

import java.util.UUID;

final class MessageHeader
{
	/**
	 * Sets fields 1, 2, 3, 9, 10, 11 and 12 in that order; no other header field is set here.
	 * Structure and messageId are dereferenced further down, so passing null for either throws
	 * NullPointerException.
	 */
	static MSHCONTENT createMSHCONTENT(ObjectFactory objectFactory, String product, MessageStructure structure, UUID messageId)
	{
		MSHCONTENT mshContent = objectFactory.createMSHCONTENT();
		mshContent.setMSH1(createMSH1CONTENT(objectFactory));
		mshContent.setMSH2(createMSH2CONTENT(objectFactory));
		mshContent.setMSH3(createMSH3CONTENT(objectFactory, product));
		mshContent.setMSH9(createMSH9CONTENT(objectFactory, structure));
		mshContent.setMSH10(createMSH10CONTENT(objectFactory, messageId));
		mshContent.setMSH11(createMSH11CONTENT(objectFactory));
		mshContent.setMSH12(createMSH12CONTENT(objectFactory));
		return mshContent;
	}

	private static MSH1CONTENT createMSH1CONTENT(ObjectFactory objectFactory)
	{
		MSH1CONTENT mshContent = objectFactory.createMSH1CONTENT();
		// In HL7 the first header field is the field separator character itself, so this value
		// must match the separator used when the segment is written.
		mshContent.setValue("|");
		return mshContent;
	}

	private static MSH2CONTENT createMSH2CONTENT(ObjectFactory objectFactory)
	{
		MSH2CONTENT mshContent = objectFactory.createMSH2CONTENT();
		// Component, repetition, escape and subcomponent separators, in that order. The backslash
		// is doubled only for Java, so the stored value has four characters.
		mshContent.setValue("^~\\&");
		return mshContent;
	}

	private static MSH3CONTENT createMSH3CONTENT(ObjectFactory objectFactory, String product)
	{
		MSH3CONTENT mshContent = objectFactory.createMSH3CONTENT();
		// The product name goes into the second component of field 3; the first component is left
		// unset.
		mshContent.setHD2(createHD2CONTENT(objectFactory, product));
		return mshContent;
	}

	private static HD2CONTENT createHD2CONTENT(ObjectFactory objectFactory, String product)
	{
		HD2CONTENT hdContent = objectFactory.createHD2CONTENT();
		hdContent.setValue(product);
		return hdContent;
	}

	private static MSH9CONTENT createMSH9CONTENT(ObjectFactory objectFactory, MessageStructure structure)
	{
		MSH9CONTENT msh9Content = objectFactory.createMSH9CONTENT();
		// The message type field takes its three components from the structure's type, event and
		// structure strings, in that order.
		msh9Content.setMSG1(createMSG1CONTENT(objectFactory, structure));
		msh9Content.setMSG2(createMSG2CONTENT(objectFactory, structure));
		msh9Content.setMSG3(createMSG3CONTENT(objectFactory, structure));
		return msh9Content;
	}

	private static MSG1CONTENT createMSG1CONTENT(ObjectFactory objectFactory, MessageStructure structure)
	{
		MSG1CONTENT msg1Content = objectFactory.createMSG1CONTENT();
		msg1Content.setValue(structure.type);
		return msg1Content;
	}

	private static MSG2CONTENT createMSG2CONTENT(ObjectFactory objectFactory, MessageStructure structure)
	{
		MSG2CONTENT msg2Content = objectFactory.createMSG2CONTENT();
		msg2Content.setValue(structure.event);
		return msg2Content;
	}

	private static MSG3CONTENT createMSG3CONTENT(ObjectFactory objectFactory, MessageStructure structure)
	{
		MSG3CONTENT msg3Content = objectFactory.createMSG3CONTENT();
		msg3Content.setValue(structure.structure);
		return msg3Content;
	}

	private static MSH10CONTENT createMSH10CONTENT(ObjectFactory objectFactory, UUID messageId)
	{
		MSH10CONTENT msh10Content = objectFactory.createMSH10CONTENT();
		// UUID.toString gives the 36-character hyphenated form (8-4-4-4-12 hex digits), which
		// becomes the message control id.
		msh10Content.setValue(messageId.toString());
		return msh10Content;
	}

	private static MSH11CONTENT createMSH11CONTENT(ObjectFactory objectFactory)
	{
		MSH11CONTENT msh11Content = objectFactory.createMSH11CONTENT();
		msh11Content.setPT1(createPT1CONTENT(objectFactory));
		msh11Content.setPT2(createPT2CONTENT(objectFactory));
		return msh11Content;
	}

	private static PT1CONTENT createPT1CONTENT(ObjectFactory objectFactory)
	{
		PT1CONTENT pt1Content = objectFactory.createPT1CONTENT();
		// The processing id is always the constant P.
		pt1Content.setValue("P");
		return pt1Content;
	}

	private static PT2CONTENT createPT2CONTENT(ObjectFactory objectFactory)
	{
		PT2CONTENT pt2Content = objectFactory.createPT2CONTENT();
		// The second component is attached with an empty value rather than left unset.
		pt2Content.setValue("");
		return pt2Content;
	}

	private static MSH12CONTENT createMSH12CONTENT(ObjectFactory objectFactory)
	{
		MSH12CONTENT msh12Content = objectFactory.createMSH12CONTENT();
		msh12Content.setVID1(createVID1CONTENT(objectFactory));
		return msh12Content;
	}

	private static VID1CONTENT createVID1CONTENT(ObjectFactory objectFactory)
	{
		VID1CONTENT vid1Content = objectFactory.createVID1CONTENT();
		// A constant version id, so every header built here claims the same version.
		vid1Content.setValue("2.3.1");
		return vid1Content;
	}
}
