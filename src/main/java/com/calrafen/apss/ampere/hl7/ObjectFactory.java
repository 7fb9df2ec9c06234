/*
 * Builds the JAXB bound types for the HL7 version 2 XML namespace and wraps them as named XML
 * elements. Two kinds of method sit side by side. No-argument factories return a fresh content or
 * data-type object. Methods annotated with @XmlElementDecl take such an object and return it
 * inside a JAXBElement that carries the element's qualified name. A marshaller reads that name to
 * pick the tag to write, and an unmarshaller uses the same declarations to map an incoming tag
 * back to its content class. The class keeps no mutable state, since its fields are all static
 * final QName constants, so one instance can serve any number of calls in any order.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final QName _MSG2_QNAME = new QName("urn:hl7-org:v2xml", "MSG.2");
	private static final QName _PID26_QNAME = new QName("urn:hl7-org:v2xml", "PID.26");
	private static final QName _HD2_QNAME = new QName("urn:hl7-org:v2xml", "HD.2");
	private static final QName _QRD4_QNAME = new QName("urn:hl7-org:v2xml", "QRD.4");
	private static final QName _XCN3_QNAME = new QName("urn:hl7-org:v2xml", "XCN.3");
	private static final QName _CE1_QNAME = new QName("urn:hl7-org:v2xml", "CE.1");
	private static final QName _FC1_QNAME = new QName("urn:hl7-org:v2xml", "FC.1");
	private static final QName _MSG1_QNAME = new QName("urn:hl7-org:v2xml", "MSG.1");
	private static final QName _QRD10_QNAME = new QName("urn:hl7-org:v2xml", "QRD.10");
	private static final QName _MSH1_QNAME = new QName("urn:hl7-org:v2xml", "MSH.1");
	private static final QName _MSH11_QNAME = new QName("urn:hl7-org:v2xml", "MSH.11");
	private static final QName _XAD9_QNAME = new QName("urn:hl7-org:v2xml", "XAD.9");
	private static final QName _QRD1_QNAME = new QName("urn:hl7-org:v2xml", "QRD.1");
	/**
	 * Message-level names like ADR_A19 have no dot, unlike field names such as QRD.1. Both kinds
	 * are matched as whole strings in the same way.
	 */
	private static final QName _ADRA19_QNAME = new QName("urn:hl7-org:v2xml", "ADR_A19");
	private static final QName _CQ2_QNAME = new QName("urn:hl7-org:v2xml", "CQ.2");
	private static final QName _PV150_QNAME = new QName("urn:hl7-org:v2xml", "PV1.50");
	private static final QName _QRD9_QNAME = new QName("urn:hl7-org:v2xml", "QRD.9");
	private static final QName _QRF1_QNAME = new QName("urn:hl7-org:v2xml", "QRF.1");
	private static final QName _CQ1_QNAME = new QName("urn:hl7-org:v2xml", "CQ.1");
	private static final QName _MSH9_QNAME = new QName("urn:hl7-org:v2xml", "MSH.9");
	private static final QName _MSH12_QNAME = new QName("urn:hl7-org:v2xml", "MSH.12");
	private static final QName _PT1_QNAME = new QName("urn:hl7-org:v2xml", "PT.1");
	private static final QName _MSG3_QNAME = new QName("urn:hl7-org:v2xml", "MSG.3");
	private static final QName _XPN2_QNAME = new QName("urn:hl7-org:v2xml", "XPN.2");
	private static final QName _PID7_QNAME = new QName("urn:hl7-org:v2xml", "PID.7");
	private static final QName _TXA_QNAME = new QName("urn:hl7-org:v2xml", "TXA");
	private static final QName _MSH3_QNAME = new QName("urn:hl7-org:v2xml", "MSH.3");
	private static final QName _QRF_QNAME = new QName("urn:hl7-org:v2xml", "QRF");
	private static final QName _EI1_QNAME = new QName("urn:hl7-org:v2xml", "EI.1");
	private static final QName _PV120_QNAME = new QName("urn:hl7-org:v2xml", "PV1.20");
	private static final QName _GT114_QNAME = new QName("urn:hl7-org:v2xml", "GT1.14");
	private static final QName _PID5_QNAME = new QName("urn:hl7-org:v2xml", "PID.5");
	private static final QName _PID8_QNAME = new QName("urn:hl7-org:v2xml", "PID.8");
	private static final QName _QRD3_QNAME = new QName("urn:hl7-org:v2xml", "QRD.3");
	private static final QName _MSH2_QNAME = new QName("urn:hl7-org:v2xml", "MSH.2");
	/**
	 * The local name keeps its dot and underscores because that exact text is what appears in the
	 * XML. The Java identifier drops them. Renaming the field is harmless, but changing the string
	 * changes the element.
	 */
	private static final QName _ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRP_QNAME = new QName("urn:hl7-org:v2xml", "ADR_A19.EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2_SUPPGRP");
	/**
	 * Same rule as the group name above: the string is the XML tag, and the field name is only a
	 * Java-legal form of it.
	 */
	private static final QName _DOCT12EVNPIDPV1TXAOBXSUPPGRP_QNAME = new QName("urn:hl7-org:v2xml", "DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP");

	/**
	 * Declares ADR_A19 as a global element whose content class is ADRA19CONTENT. A document whose
	 * root tag is ADR_A19 unmarshals to that class, and marshalling the returned wrapper writes
	 * that tag.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "ADR_A19")
	public JAXBElement<ADRA19CONTENT> createADRA19(ADRA19CONTENT value) {
		// The third argument is the scope. Null matches the annotation, which has no scope
		// attribute, so the element is global rather than local to one enclosing class. Every
		// declaration in this class follows the same pattern.
		return new JAXBElement<ADRA19CONTENT>(_ADRA19_QNAME, ADRA19CONTENT.class, null, value);
	}

	/**
	 * Creates an empty content object. A caller fills its fields and then passes it to
	 * createADRA19 to give it a tag. The object itself carries no element name.
	 */
	public ADRA19CONTENT createADRA19CONTENT() {
		return new ADRA19CONTENT();
	}

	/**
	 * The group is declared as a global element, just like a segment. The annotation's name and
	 * the cached constant used in the body must stay identical; one differing character would make
	 * them two unrelated elements.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "ADR_A19.EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2_SUPPGRP")
	public JAXBElement<ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT> createADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRP(ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT value) {
		// Takes the name from the cached constant, so the long group string is written in only two
		// places: the constant and the annotation above.
		return new JAXBElement<ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT>(_ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRP_QNAME, ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT.class, null, value);
	}

	/**
	 * Factory for the group's content class. Wrapping it requires the method above; on its own it
	 * has no tag.
	 */
	public ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT createADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT() {
		return new ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT();
	}

	/**
	 * CE has no element declaration in this class, so it is only instantiated here. Its parts get
	 * tags through declarations such as CE.1.
	 */
	public CE createCE() {
		return new CE();
	}

	/**
	 * The element name is the owning type, a dot and a number. JAXB compares it as a whole string,
	 * so a name that is a prefix of another still refers to a separate element.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "CE.1")
	public JAXBElement<CE1CONTENT> createCE1(CE1CONTENT value) {
		// The declared type comes from the class literal, not from the value, so it stays
		// CE1CONTENT whatever subclass instance is passed in.
		return new JAXBElement<CE1CONTENT>(_CE1_QNAME, CE1CONTENT.class, null, value);
	}

	public CE1CONTENT createCE1CONTENT() {
		return new CE1CONTENT();
	}

	/**
	 * CQ, like CE, is created bare. Only its two numbered parts, CQ.1 and CQ.2 below, have element
	 * declarations.
	 */
	public CQ createCQ() {
		return new CQ();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "CQ.1")
	public JAXBElement<CQ1CONTENT> createCQ1(CQ1CONTENT value) {
		return new JAXBElement<CQ1CONTENT>(_CQ1_QNAME, CQ1CONTENT.class, null, value);
	}

	public CQ1CONTENT createCQ1CONTENT() {
		return new CQ1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "CQ.2")
	public JAXBElement<CQ2CONTENT> createCQ2(CQ2CONTENT value) {
		return new JAXBElement<CQ2CONTENT>(_CQ2_QNAME, CQ2CONTENT.class, null, value);
	}

	public CQ2CONTENT createCQ2CONTENT() {
		return new CQ2CONTENT();
	}

	/**
	 * CX is another bare data type. Its parts CX.1 and CX.4 are declared below; no other CX part
	 * has a declaration here.
	 */
	public CX createCX() {
		return new CX();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "CX.1")
	public JAXBElement<CX1CONTENT> createCX1(CX1CONTENT value) {
		// Builds a new QName on every call instead of using a cached constant. QName equality
		// compares only the namespace URI and the local part, so this name equals one built from a
		// constant with the same strings, and the wrapper behaves identically.
		return new JAXBElement<CX1CONTENT>(new QName("urn:hl7-org:v2xml", "CX.1"), CX1CONTENT.class, null, value);
	}

	public CX1CONTENT createCX1CONTENT() {
		return new CX1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "CX.4")
	public JAXBElement<CX4CONTENT> createCX4(CX4CONTENT value) {
		return new JAXBElement<CX4CONTENT>(new QName("urn:hl7-org:v2xml", "CX.4"), CX4CONTENT.class, null, value);
	}

	public CX4CONTENT createCX4CONTENT() {
		return new CX4CONTENT();
	}

	/**
	 * DOC_T12 is a message-level element. Because its scope is global, it can serve as a document
	 * root, and the unmarshaller maps that root tag to DOCT12CONTENT.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "DOC_T12")
	public JAXBElement<DOCT12CONTENT> createDOCT12(DOCT12CONTENT value) {
		return new JAXBElement<DOCT12CONTENT>(new QName("urn:hl7-org:v2xml", "DOC_T12"), DOCT12CONTENT.class, null, value);
	}

	public DOCT12CONTENT createDOCT12CONTENT() {
		return new DOCT12CONTENT();
	}

	/**
	 * Declares the DOC_T12 group as its own global element, keyed by the cached constant. The
	 * annotation string and that constant must stay in step.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP")
	public JAXBElement<DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT> createDOCT12EVNPIDPV1TXAOBXSUPPGRP(DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT value) {
		return new JAXBElement<DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT>(_DOCT12EVNPIDPV1TXAOBXSUPPGRP_QNAME, DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT.class, null, value);
	}

	public DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT createDOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT() {
		return new DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT();
	}

	/**
	 * EI is created bare. Only its first part, EI.1, has a declaration.
	 */
	public EI createEI() {
		return new EI();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "EI.1")
	public JAXBElement<EI1CONTENT> createEI1(EI1CONTENT value) {
		return new JAXBElement<EI1CONTENT>(_EI1_QNAME, EI1CONTENT.class, null, value);
	}

	public EI1CONTENT createEI1CONTENT() {
		return new EI1CONTENT();
	}

	public EVN2CONTENT createEVN2CONTENT() {
		return new EVN2CONTENT();
	}

	public EVNCONTENT createEVNCONTENT() {
		return new EVNCONTENT();
	}

	/**
	 * FC is created bare. Its parts FC.1 and FC.2 are declared below, one through a constant and
	 * one with an inline QName.
	 */
	public FC createFC() {
		return new FC();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "FC.1")
	public JAXBElement<FC1CONTENT> createFC1(FC1CONTENT value) {
		return new JAXBElement<FC1CONTENT>(_FC1_QNAME, FC1CONTENT.class, null, value);
	}

	public FC1CONTENT createFC1CONTENT() {
		return new FC1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "FC.2")
	public JAXBElement<FC2CONTENT> createFC2(FC2CONTENT value) {
		return new JAXBElement<FC2CONTENT>(new QName("urn:hl7-org:v2xml", "FC.2"), FC2CONTENT.class, null, value);
	}

	public FC2CONTENT createFC2CONTENT() {
		return new FC2CONTENT();
	}

	/**
	 * FN is created bare. Only FN.1 is declared, and it builds its QName inline.
	 */
	public FN createFN() {
		return new FN();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "FN.1")
	public JAXBElement<FN1CONTENT> createFN1(FN1CONTENT value) {
		return new JAXBElement<FN1CONTENT>(new QName("urn:hl7-org:v2xml", "FN.1"), FN1CONTENT.class, null, value);
	}

	public FN1CONTENT createFN1CONTENT() {
		return new FN1CONTENT();
	}

	/**
	 * The methods are ordered by name, so the GT1 declaration sits apart from its content factory,
	 * which comes after the GT1.13 and GT1.14 declarations. The order has no effect on how JAXB
	 * reads the registry.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "GT1")
	public JAXBElement<GT1CONTENT> createGT1(GT1CONTENT value) {
		return new JAXBElement<GT1CONTENT>(new QName("urn:hl7-org:v2xml", "GT1"), GT1CONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "GT1.13")
	public JAXBElement<GT113CONTENT> createGT113(GT113CONTENT value) {
		return new JAXBElement<GT113CONTENT>(new QName("urn:hl7-org:v2xml", "GT1.13"), GT113CONTENT.class, null, value);
	}

	public GT113CONTENT createGT113CONTENT() {
		return new GT113CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "GT1.14")
	public JAXBElement<GT114CONTENT> createGT114(GT114CONTENT value) {
		return new JAXBElement<GT114CONTENT>(_GT114_QNAME, GT114CONTENT.class, null, value);
	}

	public GT114CONTENT createGT114CONTENT() {
		return new GT114CONTENT();
	}

	/**
	 * Factory for the content wrapped by createGT1. The two work as a pair: create, fill, then
	 * wrap.
	 */
	public GT1CONTENT createGT1CONTENT() {
		return new GT1CONTENT();
	}

	/**
	 * HD is created bare. HD.1 and HD.2 are declared below; only HD.2 uses a cached constant.
	 */
	public HD createHD() {
		return new HD();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "HD.1")
	public JAXBElement<HD1CONTENT> createHD1(HD1CONTENT value) {
		return new JAXBElement<HD1CONTENT>(new QName("urn:hl7-org:v2xml", "HD.1"), HD1CONTENT.class, null, value);
	}

	public HD1CONTENT createHD1CONTENT() {
		return new HD1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "HD.2")
	public JAXBElement<HD2CONTENT> createHD2(HD2CONTENT value) {
		return new JAXBElement<HD2CONTENT>(_HD2_QNAME, HD2CONTENT.class, null, value);
	}

	public HD2CONTENT createHD2CONTENT() {
		return new HD2CONTENT();
	}

	/**
	 * Another message-level global element. Like ADR_A19 and DOC_T12, it can be a document root
	 * because it is declared without a scope.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MDM_T02")
	public JAXBElement<MDMT02CONTENT> createMDMT02(MDMT02CONTENT value) {
		return new JAXBElement<MDMT02CONTENT>(new QName("urn:hl7-org:v2xml", "MDM_T02"), MDMT02CONTENT.class, null, value);
	}

	public MDMT02CONTENT createMDMT02CONTENT() {
		return new MDMT02CONTENT();
	}

	/**
	 * MSG is created bare. Its numbered parts MSG.1 to MSG.3 follow, each wrapped through a cached
	 * constant.
	 */
	public MSG createMSG() {
		return new MSG();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSG.1")
	public JAXBElement<MSG1CONTENT> createMSG1(MSG1CONTENT value) {
		return new JAXBElement<MSG1CONTENT>(_MSG1_QNAME, MSG1CONTENT.class, null, value);
	}

	public MSG1CONTENT createMSG1CONTENT() {
		return new MSG1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSG.2")
	public JAXBElement<MSG2CONTENT> createMSG2(MSG2CONTENT value) {
		return new JAXBElement<MSG2CONTENT>(_MSG2_QNAME, MSG2CONTENT.class, null, value);
	}

	public MSG2CONTENT createMSG2CONTENT() {
		return new MSG2CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSG.3")
	public JAXBElement<MSG3CONTENT> createMSG3(MSG3CONTENT value) {
		return new JAXBElement<MSG3CONTENT>(_MSG3_QNAME, MSG3CONTENT.class, null, value);
	}

	public MSG3CONTENT createMSG3CONTENT() {
		return new MSG3CONTENT();
	}

	/**
	 * The MSH declaration builds its name inline, while several of its fields below use constants.
	 * Both give equal QNames, so the mix does not change behavior.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH")
	public JAXBElement<MSHCONTENT> createMSH(MSHCONTENT value) {
		return new JAXBElement<MSHCONTENT>(new QName("urn:hl7-org:v2xml", "MSH"), MSHCONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.1")
	public JAXBElement<MSH1CONTENT> createMSH1(MSH1CONTENT value) {
		return new JAXBElement<MSH1CONTENT>(_MSH1_QNAME, MSH1CONTENT.class, null, value);
	}

	/**
	 * String ordering places MSH.10, MSH.11 and MSH.12 between MSH.1 and the MSH1CONTENT factory.
	 * They remain distinct element names, matched as whole strings.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.10")
	public JAXBElement<MSH10CONTENT> createMSH10(MSH10CONTENT value) {
		return new JAXBElement<MSH10CONTENT>(new QName("urn:hl7-org:v2xml", "MSH.10"), MSH10CONTENT.class, null, value);
	}

	public MSH10CONTENT createMSH10CONTENT() {
		return new MSH10CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.11")
	public JAXBElement<MSH11CONTENT> createMSH11(MSH11CONTENT value) {
		return new JAXBElement<MSH11CONTENT>(_MSH11_QNAME, MSH11CONTENT.class, null, value);
	}

	public MSH11CONTENT createMSH11CONTENT() {
		return new MSH11CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.12")
	public JAXBElement<MSH12CONTENT> createMSH12(MSH12CONTENT value) {
		return new JAXBElement<MSH12CONTENT>(_MSH12_QNAME, MSH12CONTENT.class, null, value);
	}

	public MSH12CONTENT createMSH12CONTENT() {
		return new MSH12CONTENT();
	}

	/**
	 * This factory pairs with createMSH1 declared earlier. Name ordering separated the two
	 * methods.
	 */
	public MSH1CONTENT createMSH1CONTENT() {
		return new MSH1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.2")
	public JAXBElement<MSH2CONTENT> createMSH2(MSH2CONTENT value) {
		return new JAXBElement<MSH2CONTENT>(_MSH2_QNAME, MSH2CONTENT.class, null, value);
	}

	public MSH2CONTENT createMSH2CONTENT() {
		return new MSH2CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.3")
	public JAXBElement<MSH3CONTENT> createMSH3(MSH3CONTENT value) {
		return new JAXBElement<MSH3CONTENT>(_MSH3_QNAME, MSH3CONTENT.class, null, value);
	}

	public MSH3CONTENT createMSH3CONTENT() {
		return new MSH3CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "MSH.9")
	public JAXBElement<MSH9CONTENT> createMSH9(MSH9CONTENT value) {
		return new JAXBElement<MSH9CONTENT>(_MSH9_QNAME, MSH9CONTENT.class, null, value);
	}

	public MSH9CONTENT createMSH9CONTENT() {
		return new MSH9CONTENT();
	}

	public MSHCONTENT createMSHCONTENT() {
		return new MSHCONTENT();
	}

	/**
	 * Of the OBX parts, only OBX.5 has an element declaration. OBX2, OBX3, OBX4 and OBX11 content
	 * types get factories only.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "OBX")
	public JAXBElement<OBXCONTENT> createOBX(OBXCONTENT value) {
		return new JAXBElement<OBXCONTENT>(new QName("urn:hl7-org:v2xml", "OBX"), OBXCONTENT.class, null, value);
	}

	public OBX11CONTENT createOBX11CONTENT() {
		return new OBX11CONTENT();
	}

	public OBX2CONTENT createOBX2CONTENT() {
		return new OBX2CONTENT();
	}

	public OBX3CONTENT createOBX3CONTENT() {
		return new OBX3CONTENT();
	}

	public OBX4CONTENT createOBX4CONTENT() {
		return new OBX4CONTENT();
	}

	/**
	 * Declares OBX.5, the only OBX field that can be wrapped through this class.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "OBX.5")
	public JAXBElement<OBX5CONTENT> createOBX5(OBX5CONTENT value) {
		return new JAXBElement<OBX5CONTENT>(new QName("urn:hl7-org:v2xml", "OBX.5"), OBX5CONTENT.class, null, value);
	}

	public OBX5CONTENT createOBX5CONTENT() {
		return new OBX5CONTENT();
	}

	public OBXCONTENT createOBXCONTENT() {
		return new OBXCONTENT();
	}

	/**
	 * PID builds its QName inline. Its declared fields are PID.3, 5, 7, 8, 11, 26 and 29, so any
	 * other PID part has no wrapper here.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID")
	public JAXBElement<PIDCONTENT> createPID(PIDCONTENT value) {
		return new JAXBElement<PIDCONTENT>(new QName("urn:hl7-org:v2xml", "PID"), PIDCONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.11")
	public JAXBElement<PID11CONTENT> createPID11(PID11CONTENT value) {
		return new JAXBElement<PID11CONTENT>(new QName("urn:hl7-org:v2xml", "PID.11"), PID11CONTENT.class, null, value);
	}

	public PID11CONTENT createPID11CONTENT() {
		return new PID11CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.26")
	public JAXBElement<PID26CONTENT> createPID26(PID26CONTENT value) {
		return new JAXBElement<PID26CONTENT>(_PID26_QNAME, PID26CONTENT.class, null, value);
	}

	public PID26CONTENT createPID26CONTENT() {
		return new PID26CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.29")
	public JAXBElement<PID29CONTENT> createPID29(PID29CONTENT value) {
		return new JAXBElement<PID29CONTENT>(new QName("urn:hl7-org:v2xml", "PID.29"), PID29CONTENT.class, null, value);
	}

	public PID29CONTENT createPID29CONTENT() {
		return new PID29CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.3")
	public JAXBElement<PID3CONTENT> createPID3(PID3CONTENT value) {
		return new JAXBElement<PID3CONTENT>(new QName("urn:hl7-org:v2xml", "PID.3"), PID3CONTENT.class, null, value);
	}

	public PID3CONTENT createPID3CONTENT() {
		return new PID3CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.5")
	public JAXBElement<PID5CONTENT> createPID5(PID5CONTENT value) {
		return new JAXBElement<PID5CONTENT>(_PID5_QNAME, PID5CONTENT.class, null, value);
	}

	public PID5CONTENT createPID5CONTENT() {
		return new PID5CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.7")
	public JAXBElement<PID7CONTENT> createPID7(PID7CONTENT value) {
		return new JAXBElement<PID7CONTENT>(_PID7_QNAME, PID7CONTENT.class, null, value);
	}

	public PID7CONTENT createPID7CONTENT() {
		return new PID7CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PID.8")
	public JAXBElement<PID8CONTENT> createPID8(PID8CONTENT value) {
		return new JAXBElement<PID8CONTENT>(_PID8_QNAME, PID8CONTENT.class, null, value);
	}

	public PID8CONTENT createPID8CONTENT() {
		return new PID8CONTENT();
	}

	/**
	 * Content factory for the PID element declared above. Fill it and pass it to createPID to tag
	 * it.
	 */
	public PIDCONTENT createPIDCONTENT() {
		return new PIDCONTENT();
	}

	/**
	 * PT is created bare. PT.1 uses a cached constant and PT.2 builds its name inline.
	 */
	public PT createPT() {
		return new PT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PT.1")
	public JAXBElement<PT1CONTENT> createPT1(PT1CONTENT value) {
		return new JAXBElement<PT1CONTENT>(_PT1_QNAME, PT1CONTENT.class, null, value);
	}

	public PT1CONTENT createPT1CONTENT() {
		return new PT1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PT.2")
	public JAXBElement<PT2CONTENT> createPT2(PT2CONTENT value) {
		return new JAXBElement<PT2CONTENT>(new QName("urn:hl7-org:v2xml", "PT.2"), PT2CONTENT.class, null, value);
	}

	public PT2CONTENT createPT2CONTENT() {
		return new PT2CONTENT();
	}

	/**
	 * PV1 fields PV1.7, PV1.20 and PV1.50 are declared as elements in this class.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PV1")
	public JAXBElement<PV1CONTENT> createPV1(PV1CONTENT value) {
		return new JAXBElement<PV1CONTENT>(new QName("urn:hl7-org:v2xml", "PV1"), PV1CONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PV1.20")
	public JAXBElement<PV120CONTENT> createPV120(PV120CONTENT value) {
		return new JAXBElement<PV120CONTENT>(_PV120_QNAME, PV120CONTENT.class, null, value);
	}

	public PV120CONTENT createPV120CONTENT() {
		return new PV120CONTENT();
	}

	/**
	 * Factory only. PV12CONTENT has no element declaration here, unlike its neighbours PV1.20 and
	 * PV1.50.
	 */
	public PV12CONTENT createPV12CONTENT() {
		return new PV12CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PV1.50")
	public JAXBElement<PV150CONTENT> createPV150(PV150CONTENT value) {
		return new JAXBElement<PV150CONTENT>(_PV150_QNAME, PV150CONTENT.class, null, value);
	}

	public PV150CONTENT createPV150CONTENT() {
		return new PV150CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "PV1.7")
	public JAXBElement<PV17CONTENT> createPV17(PV17CONTENT value) {
		return new JAXBElement<PV17CONTENT>(new QName("urn:hl7-org:v2xml", "PV1.7"), PV17CONTENT.class, null, value);
	}

	public PV17CONTENT createPV17CONTENT() {
		return new PV17CONTENT();
	}

	public PV1CONTENT createPV1CONTENT() {
		return new PV1CONTENT();
	}

	/**
	 * QRD declares more fields than any other segment here: QRD.1 to QRD.4 and QRD.7 to QRD.10.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD")
	public JAXBElement<QRDCONTENT> createQRD(QRDCONTENT value) {
		return new JAXBElement<QRDCONTENT>(new QName("urn:hl7-org:v2xml", "QRD"), QRDCONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.1")
	public JAXBElement<QRD1CONTENT> createQRD1(QRD1CONTENT value) {
		return new JAXBElement<QRD1CONTENT>(_QRD1_QNAME, QRD1CONTENT.class, null, value);
	}

	/**
	 * QRD.10 and QRD.1 differ only by a trailing digit but are separate elements, each with its
	 * own constant and content class.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.10")
	public JAXBElement<QRD10CONTENT> createQRD10(QRD10CONTENT value) {
		return new JAXBElement<QRD10CONTENT>(_QRD10_QNAME, QRD10CONTENT.class, null, value);
	}

	public QRD10CONTENT createQRD10CONTENT() {
		return new QRD10CONTENT();
	}

	public QRD1CONTENT createQRD1CONTENT() {
		return new QRD1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.2")
	public JAXBElement<QRD2CONTENT> createQRD2(QRD2CONTENT value) {
		return new JAXBElement<QRD2CONTENT>(new QName("urn:hl7-org:v2xml", "QRD.2"), QRD2CONTENT.class, null, value);
	}

	public QRD2CONTENT createQRD2CONTENT() {
		return new QRD2CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.3")
	public JAXBElement<QRD3CONTENT> createQRD3(QRD3CONTENT value) {
		return new JAXBElement<QRD3CONTENT>(_QRD3_QNAME, QRD3CONTENT.class, null, value);
	}

	public QRD3CONTENT createQRD3CONTENT() {
		return new QRD3CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.4")
	public JAXBElement<QRD4CONTENT> createQRD4(QRD4CONTENT value) {
		return new JAXBElement<QRD4CONTENT>(_QRD4_QNAME, QRD4CONTENT.class, null, value);
	}

	public QRD4CONTENT createQRD4CONTENT() {
		return new QRD4CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.7")
	public JAXBElement<QRD7CONTENT> createQRD7(QRD7CONTENT value) {
		return new JAXBElement<QRD7CONTENT>(new QName("urn:hl7-org:v2xml", "QRD.7"), QRD7CONTENT.class, null, value);
	}

	public QRD7CONTENT createQRD7CONTENT() {
		return new QRD7CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.8")
	public JAXBElement<QRD8CONTENT> createQRD8(QRD8CONTENT value) {
		return new JAXBElement<QRD8CONTENT>(new QName("urn:hl7-org:v2xml", "QRD.8"), QRD8CONTENT.class, null, value);
	}

	public QRD8CONTENT createQRD8CONTENT() {
		return new QRD8CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRD.9")
	public JAXBElement<QRD9CONTENT> createQRD9(QRD9CONTENT value) {
		return new JAXBElement<QRD9CONTENT>(_QRD9_QNAME, QRD9CONTENT.class, null, value);
	}

	public QRD9CONTENT createQRD9CONTENT() {
		return new QRD9CONTENT();
	}

	public QRDCONTENT createQRDCONTENT() {
		return new QRDCONTENT();
	}

	/**
	 * Unlike most segment-level declarations, QRF takes its name from a cached constant. The
	 * resulting QName equals an inline-built one.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRF")
	public JAXBElement<QRFCONTENT> createQRF(QRFCONTENT value) {
		return new JAXBElement<QRFCONTENT>(_QRF_QNAME, QRFCONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRF.1")
	public JAXBElement<QRF1CONTENT> createQRF1(QRF1CONTENT value) {
		return new JAXBElement<QRF1CONTENT>(_QRF1_QNAME, QRF1CONTENT.class, null, value);
	}

	public QRF1CONTENT createQRF1CONTENT() {
		return new QRF1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRF.4")
	public JAXBElement<QRF4CONTENT> createQRF4(QRF4CONTENT value) {
		return new JAXBElement<QRF4CONTENT>(new QName("urn:hl7-org:v2xml", "QRF.4"), QRF4CONTENT.class, null, value);
	}

	public QRF4CONTENT createQRF4CONTENT() {
		return new QRF4CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRF.5")
	public JAXBElement<QRF5CONTENT> createQRF5(QRF5CONTENT value) {
		return new JAXBElement<QRF5CONTENT>(new QName("urn:hl7-org:v2xml", "QRF.5"), QRF5CONTENT.class, null, value);
	}

	public QRF5CONTENT createQRF5CONTENT() {
		return new QRF5CONTENT();
	}

	public QRFCONTENT createQRFCONTENT() {
		return new QRFCONTENT();
	}

	/**
	 * QRY_A19 is a message-level global element that builds its QName inline on each call.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRY_A19")
	public JAXBElement<QRYA19CONTENT> createQRYA19(QRYA19CONTENT value) {
		return new JAXBElement<QRYA19CONTENT>(new QName("urn:hl7-org:v2xml", "QRY_A19"), QRYA19CONTENT.class, null, value);
	}

	public QRYA19CONTENT createQRYA19CONTENT() {
		return new QRYA19CONTENT();
	}

	/**
	 * QRY_T12 is declared the same way as QRY_A19, with global scope and an inline name.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "QRY_T12")
	public JAXBElement<QRYT12CONTENT> createQRYT12(QRYT12CONTENT value) {
		return new JAXBElement<QRYT12CONTENT>(new QName("urn:hl7-org:v2xml", "QRY_T12"), QRYT12CONTENT.class, null, value);
	}

	public QRYT12CONTENT createQRYT12CONTENT() {
		return new QRYT12CONTENT();
	}

	/**
	 * TS is created bare. Its single declared part is TS.1.
	 */
	public TS createTS() {
		return new TS();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "TS.1")
	public JAXBElement<TS1CONTENT> createTS1(TS1CONTENT value) {
		return new JAXBElement<TS1CONTENT>(new QName("urn:hl7-org:v2xml", "TS.1"), TS1CONTENT.class, null, value);
	}

	public TS1CONTENT createTS1CONTENT() {
		return new TS1CONTENT();
	}

	/**
	 * TXA uses its cached constant. Its declared fields are TXA.2, 4, 12 and 17.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "TXA")
	public JAXBElement<TXACONTENT> createTXA(TXACONTENT value) {
		return new JAXBElement<TXACONTENT>(_TXA_QNAME, TXACONTENT.class, null, value);
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "TXA.12")
	public JAXBElement<TXA12CONTENT> createTXA12(TXA12CONTENT value) {
		return new JAXBElement<TXA12CONTENT>(new QName("urn:hl7-org:v2xml", "TXA.12"), TXA12CONTENT.class, null, value);
	}

	public TXA12CONTENT createTXA12CONTENT() {
		return new TXA12CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "TXA.17")
	public JAXBElement<TXA17CONTENT> createTXA17(TXA17CONTENT value) {
		return new JAXBElement<TXA17CONTENT>(new QName("urn:hl7-org:v2xml", "TXA.17"), TXA17CONTENT.class, null, value);
	}

	public TXA17CONTENT createTXA17CONTENT() {
		return new TXA17CONTENT();
	}

	/**
	 * Factory only. TXA1CONTENT has no declaration in this class, so it cannot be wrapped here.
	 */
	public TXA1CONTENT createTXA1CONTENT() {
		return new TXA1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "TXA.2")
	public JAXBElement<TXA2CONTENT> createTXA2(TXA2CONTENT value) {
		return new JAXBElement<TXA2CONTENT>(new QName("urn:hl7-org:v2xml", "TXA.2"), TXA2CONTENT.class, null, value);
	}

	public TXA2CONTENT createTXA2CONTENT() {
		return new TXA2CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "TXA.4")
	public JAXBElement<TXA4CONTENT> createTXA4(TXA4CONTENT value) {
		return new JAXBElement<TXA4CONTENT>(new QName("urn:hl7-org:v2xml", "TXA.4"), TXA4CONTENT.class, null, value);
	}

	public TXA4CONTENT createTXA4CONTENT() {
		return new TXA4CONTENT();
	}

	public TXACONTENT createTXACONTENT() {
		return new TXACONTENT();
	}

	/**
	 * Varies has a factory but no element declaration here, so instances can only be created
	 * through this class, not named by it.
	 */
	public Varies createVaries() {
		return new Varies();
	}

	/**
	 * VID is created bare. Only VID.1 is declared.
	 */
	public VID createVID() {
		return new VID();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "VID.1")
	public JAXBElement<VID1CONTENT> createVID1(VID1CONTENT value) {
		return new JAXBElement<VID1CONTENT>(new QName("urn:hl7-org:v2xml", "VID.1"), VID1CONTENT.class, null, value);
	}

	public VID1CONTENT createVID1CONTENT() {
		return new VID1CONTENT();
	}

	/**
	 * XAD is created bare. Its parts XAD.1 and XAD.9 are declared, and only XAD.9 uses a cached
	 * constant.
	 */
	public XAD createXAD() {
		return new XAD();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XAD.1")
	public JAXBElement<XAD1CONTENT> createXAD1(XAD1CONTENT value) {
		return new JAXBElement<XAD1CONTENT>(new QName("urn:hl7-org:v2xml", "XAD.1"), XAD1CONTENT.class, null, value);
	}

	public XAD1CONTENT createXAD1CONTENT() {
		return new XAD1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XAD.9")
	public JAXBElement<XAD9CONTENT> createXAD9(XAD9CONTENT value) {
		return new JAXBElement<XAD9CONTENT>(_XAD9_QNAME, XAD9CONTENT.class, null, value);
	}

	public XAD9CONTENT createXAD9CONTENT() {
		return new XAD9CONTENT();
	}

	/**
	 * XCN is created bare. XCN.1 to XCN.3 have declarations, while XCN13CONTENT below gets a
	 * factory only.
	 */
	public XCN createXCN() {
		return new XCN();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XCN.1")
	public JAXBElement<XCN1CONTENT> createXCN1(XCN1CONTENT value) {
		return new JAXBElement<XCN1CONTENT>(new QName("urn:hl7-org:v2xml", "XCN.1"), XCN1CONTENT.class, null, value);
	}

	/**
	 * Factory only. No declaration names XCN13CONTENT, so it cannot be wrapped as an element here.
	 */
	public XCN13CONTENT createXCN13CONTENT() {
		return new XCN13CONTENT();
	}

	public XCN1CONTENT createXCN1CONTENT() {
		return new XCN1CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XCN.2")
	public JAXBElement<XCN2CONTENT> createXCN2(XCN2CONTENT value) {
		return new JAXBElement<XCN2CONTENT>(new QName("urn:hl7-org:v2xml", "XCN.2"), XCN2CONTENT.class, null, value);
	}

	public XCN2CONTENT createXCN2CONTENT() {
		return new XCN2CONTENT();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XCN.3")
	public JAXBElement<XCN3CONTENT> createXCN3(XCN3CONTENT value) {
		return new JAXBElement<XCN3CONTENT>(_XCN3_QNAME, XCN3CONTENT.class, null, value);
	}

	public XCN3CONTENT createXCN3CONTENT() {
		return new XCN3CONTENT();
	}

	/**
	 * XPN is created bare. XPN.1 and XPN.2 are its declared parts.
	 */
	public XPN createXPN() {
		return new XPN();
	}

	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XPN.1")
	public JAXBElement<XPN1CONTENT> createXPN1(XPN1CONTENT value) {
		return new JAXBElement<XPN1CONTENT>(new QName("urn:hl7-org:v2xml", "XPN.1"), XPN1CONTENT.class, null, value);
	}

	public XPN1CONTENT createXPN1CONTENT() {
		return new XPN1CONTENT();
	}

	/**
	 * The last declaration follows the same three-step pattern as every wrapper here: a fixed
	 * name, the class literal as declared type, and a null scope for a global element.
	 */
	@XmlElementDecl(namespace = "urn:hl7-org:v2xml", name = "XPN.2")
	public JAXBElement<XPN2CONTENT> createXPN2(XPN2CONTENT value) {
		return new JAXBElement<XPN2CONTENT>(_XPN2_QNAME, XPN2CONTENT.class, null, value);
	}

	public XPN2CONTENT createXPN2CONTENT() {
		return new XPN2CONTENT();
	}

}
