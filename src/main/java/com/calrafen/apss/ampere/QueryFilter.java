/*
 * Builds a QRF filter segment from a doctor code and an optional patient code. Fields 1 and 4 each
 * get one entry: a fixed label and the doctor code. When a patient code is given, field 5 has a
 * single entry holding it. When it is absent (null or empty), field 5 gets three entries in order:
 * two null values, then the date 1 January 2000 formatted by Util.formatDate.
 */
package com.calrafen.apss.ampere;

import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.hl7.QRF1CONTENT;
import com.calrafen.apss.ampere.hl7.QRF4CONTENT;
import com.calrafen.apss.ampere.hl7.QRF5CONTENT;
import com.calrafen.apss.ampere.hl7.QRFCONTENT;

import java.util.GregorianCalendar;

final class QueryFilter
{
	static QRFCONTENT createQRFCONTENT(ObjectFactory objectFactory, String doctorCode)
	{
		// Doctor-only form; passing null takes the three-entry branch for field 5.
		return createQRFCONTENT(objectFactory, doctorCode, null);
	}

	static QRFCONTENT createQRFCONTENT(ObjectFactory objectFactory, String doctorCode, String patientCode)
	{
		QRFCONTENT qrfContent = objectFactory.createQRFCONTENT();
		qrfContent.getQRF1().add(createQRF1CONTENT(objectFactory));
		qrfContent.getQRF4().add(createQRF4CONTENT(objectFactory, doctorCode));
		// Null is tested first, so equals is never called on null. An empty string counts as
		// absent, but a blank such as " " does not and is sent as the patient code.
		if ((patientCode == null) || patientCode.equals(""))
		{
			qrfContent.getQRF5().add(createQRF5CONTENT(objectFactory, null));
			qrfContent.getQRF5().add(createQRF5CONTENT(objectFactory, null));
			// GregorianCalendar months start at 0, so (2000, 0, 1) is 1 January 2000 in the
			// default time zone. The add order fixes this date in the third position, after the
			// two nulls.
			qrfContent.getQRF5().add(createQRF5CONTENT(objectFactory, Util.formatDate(new GregorianCalendar(2000, 0, 1).getTime())));
		}
		else
		{
			qrfContent.getQRF5().add(createQRF5CONTENT(objectFactory, patientCode));
		}
		return qrfContent;
	}

	private static QRF1CONTENT createQRF1CONTENT(ObjectFactory objectFactory)
	{
		QRF1CONTENT qrf1Content = objectFactory.createQRF1CONTENT();
		// A fixed label, the same on every filter built here.
		qrf1Content.setValue("APSS-MMG v1.0");
		return qrf1Content;
	}

	private static QRF4CONTENT createQRF4CONTENT(ObjectFactory objectFactory, String doctorCode)
	{
		QRF4CONTENT qrf4Content = objectFactory.createQRF4CONTENT();
		qrf4Content.setValue(doctorCode);
		return qrf4Content;
	}

	private static QRF5CONTENT createQRF5CONTENT(ObjectFactory objectFactory, String value)
	{
		QRF5CONTENT qrf5Content = objectFactory.createQRF5CONTENT();
		qrf5Content.setValue(value);
		return qrf5Content;
	}
}
