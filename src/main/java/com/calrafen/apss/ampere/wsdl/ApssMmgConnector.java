package com.calrafen.apss.ampere.wsdl;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the APSS MMG connector. One operation carries every exchange: service names
 * the request (SAIA, SAIN, SAASN), doctorCode is the doctor's fiscal code and xml the HL7 v2 XML
 * message; the HL7 XML reply is returned.
 */
public interface ApssMmgConnector extends Remote {

	public String sendMessageS(String service, String doctorCode, String xml) throws RemoteException;
}
