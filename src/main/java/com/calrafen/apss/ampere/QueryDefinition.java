/*
 * Builds a QRD query segment through the supplied factory. The values that vary per call are the
 * query time, query id, page size, query type, and whether the query targets all patients. Fields
 * 2, 3 and 10 and the unit in field 7 are constants. Fields 1 to 7 are single objects set through
 * setters, while fields 8, 9 and 10 are lists that each receive exactly one element. Fields 5 and
 * 6 are never set here.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.CE1CONTENT;
import com.calrafen.apss.ampere.hl7.CQ1CONTENT;
import com.calrafen.apss.ampere.hl7.CQ2CONTENT;
import com.calrafen.apss.ampere.hl7.FN1CONTENT;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.QRD10CONTENT;
import com.calrafen.apss.ampere.hl7.QRD1CONTENT;
import com.calrafen.apss.ampere.hl7.QRD2CONTENT;
import com.calrafen.apss.ampere.hl7.QRD3CONTENT;
import com.calrafen.apss.ampere.hl7.QRD4CONTENT;
import com.calrafen.apss.ampere.hl7.QRD7CONTENT;
import com.calrafen.apss.ampere.hl7.QRD8CONTENT;
import com.calrafen.apss.ampere.hl7.QRD9CONTENT;
import com.calrafen.apss.ampere.hl7.QRDCONTENT;
import com.calrafen.apss.ampere.hl7.TS1CONTENT;
import com.calrafen.apss.ampere.hl7.XCN1CONTENT;
import com.calrafen.apss.ampere.hl7.XCN2CONTENT;
import com.calrafen.apss.ampere.hl7.XCN3CONTENT;

import java.util.Date;
import java.util.UUID;

final class QueryDefinition
{
	/**
	 * Short form that passes allPatients as false, so field 8 carries an empty first component
	 * instead of the APSS name pair.
	 */
	static QRDCONTENT createQRDCONTENT(ObjectFactory objectFactory, Date dateTime, UUID queryId, int rowsPerPage, QueryType queryType)
	{
		return createQRDCONTENT(objectFactory, dateTime, queryId, rowsPerPage, queryType, false);
	}

	/**
	 * Each setter or list add targets its own field, so the order of these steps does not change
	 * the result. Fields 8 to 10 are reached through getters that return lists, and one element is
	 * added to each.
	 */
	static QRDCONTENT createQRDCONTENT(ObjectFactory objectFactory, Date dateTime, UUID queryId, int rowsPerPage, QueryType queryType, boolean allPatients)
	{
		QRDCONTENT qrdContent = objectFactory.createQRDCONTENT();
		qrdContent.setQRD1(createQRD1CONTENT(objectFactory, dateTime));
		qrdContent.setQRD2(createQRD2CONTENT(objectFactory));
		qrdContent.setQRD3(createQRD3CONTENT(objectFactory));
		qrdContent.setQRD4(createQRD4CONTENT(objectFactory, queryId));
		qrdContent.setQRD7(createQRD7CONTENT(objectFactory, rowsPerPage));
		qrdContent.getQRD8().add(createQRD8CONTENT(objectFactory, allPatients));
		qrdContent.getQRD9().add(createQRD9CONTENT(objectFactory, queryType));
		qrdContent.getQRD10().add(createQRD10CONTENT(objectFactory));
		return qrdContent;
	}

	private static QRD1CONTENT createQRD1CONTENT(ObjectFactory objectFactory, Date dateTime)
	{
		QRD1CONTENT qrd1Content = objectFactory.createQRD1CONTENT();
		qrd1Content.setTS1(createTS1CONTENT(objectFactory, dateTime));
		return qrd1Content;
	}

	private static TS1CONTENT createTS1CONTENT(ObjectFactory objectFactory, Date dateTime)
	{
		TS1CONTENT ts1Content = objectFactory.createTS1CONTENT();
		// The timestamp goes in as text produced by Util.formatDateTime, wrapped as the first
		// component of field 1.
		ts1Content.setValue(Util.formatDateTime(dateTime));
		return ts1Content;
	}

	private static QRD2CONTENT createQRD2CONTENT(ObjectFactory objectFactory)
	{
		QRD2CONTENT qrd2Content = objectFactory.createQRD2CONTENT();
		// Fields 2 and 3 hold fixed one-letter codes that are the same on every query.
		qrd2Content.setValue("R");
		return qrd2Content;
	}

	private static QRD3CONTENT createQRD3CONTENT(ObjectFactory objectFactory)
	{
		QRD3CONTENT qrd3Content = objectFactory.createQRD3CONTENT();
		qrd3Content.setValue("I");
		return qrd3Content;
	}

	private static QRD4CONTENT createQRD4CONTENT(ObjectFactory objectFactory, UUID queryId)
	{
		QRD4CONTENT qrd4Content = objectFactory.createQRD4CONTENT();
		// The query id is written as the 36-character hyphenated UUID text; a null queryId throws
		// NullPointerException here.
		qrd4Content.setValue(queryId.toString());
		return qrd4Content;
	}

	private static QRD7CONTENT createQRD7CONTENT(ObjectFactory objectFactory, int rowsPerPage)
	{
		QRD7CONTENT qrd7Content = objectFactory.createQRD7CONTENT();
		// The quantity is the page size written as decimal text, with the unit code in the second
		// component. The value is not checked, so 50 becomes "50" and -1 becomes "-1".
		qrd7Content.setCQ1(createCQ1CONTENT(objectFactory, rowsPerPage));
		qrd7Content.setCQ2(createCQ2CONTENT(objectFactory));
		return qrd7Content;
	}

	private static CQ1CONTENT createCQ1CONTENT(ObjectFactory objectFactory, int rowsPerPage)
	{
		CQ1CONTENT cq1Content = objectFactory.createCQ1CONTENT();
		// String.valueOf on an int never yields null, so this component always has a value.
		cq1Content.setValue(String.valueOf(rowsPerPage));
		return cq1Content;
	}

	private static CQ2CONTENT createCQ2CONTENT(ObjectFactory objectFactory)
	{
		CQ2CONTENT cq2Content = objectFactory.createCQ2CONTENT();
		cq2Content.setCE1(createCE1CONTENT(objectFactory, "RD"));
		return cq2Content;
	}

	private static CE1CONTENT createCE1CONTENT(ObjectFactory objectFactory, String value)
	{
		CE1CONTENT ce1Content = objectFactory.createCE1CONTENT();
		ce1Content.setValue(value);
		return ce1Content;
	}

	private static QRD8CONTENT createQRD8CONTENT(ObjectFactory objectFactory, boolean allPatients)
	{
		QRD8CONTENT qrd8Content = objectFactory.createQRD8CONTENT();
		// By default only the first component of field 8 is set, to an empty string. With
		// allPatients, components 2 and 3 are filled with APSS instead and the first is left
		// unset.
		if (!allPatients)
		{
			qrd8Content.setXCN1(createXCN1CONTENT(objectFactory));
		}
		else
		{
			qrd8Content.setXCN2(createXCN2CONTENT(objectFactory));
			qrd8Content.setXCN3(createXCN3CONTENT(objectFactory));
		}
		return qrd8Content;
	}

	private static XCN1CONTENT createXCN1CONTENT(ObjectFactory objectFactory)
	{
		XCN1CONTENT xcn1Content = objectFactory.createXCN1CONTENT();
		xcn1Content.setValue("");
		return xcn1Content;
	}

	private static XCN2CONTENT createXCN2CONTENT(ObjectFactory objectFactory)
	{
		XCN2CONTENT xcn2Content = objectFactory.createXCN2CONTENT();
		xcn2Content.setFN1(createFN1CONTENT(objectFactory));
		return xcn2Content;
	}

	private static FN1CONTENT createFN1CONTENT(ObjectFactory objectFactory)
	{
		FN1CONTENT fn1Content = objectFactory.createFN1CONTENT();
		fn1Content.setValue("APSS");
		return fn1Content;
	}

	private static XCN3CONTENT createXCN3CONTENT(ObjectFactory objectFactory)
	{
		XCN3CONTENT xcn3Content = objectFactory.createXCN3CONTENT();
		xcn3Content.setValue("APSS");
		return xcn3Content;
	}

	private static QRD9CONTENT createQRD9CONTENT(ObjectFactory objectFactory, QueryType queryType)
	{
		QRD9CONTENT qrd9Content = objectFactory.createQRD9CONTENT();
		// The enum's text, DEM or OTH, becomes the first component of field 9; a null queryType
		// throws NullPointerException.
		qrd9Content.setCE1(createCE1CONTENT(objectFactory, queryType.type));
		return qrd9Content;
	}

	private static QRD10CONTENT createQRD10CONTENT(ObjectFactory objectFactory)
	{
		QRD10CONTENT qrd10Content = objectFactory.createQRD10CONTENT();
		// Field 10 is present with an empty first component rather than omitted.
		qrd10Content.setCE1(createCE1CONTENT(objectFactory, ""));
		return qrd10Content;
	}
}
