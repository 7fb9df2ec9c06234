/*
 * Axis client service that builds IntegratoreSoapBindingStub instances for the single
 * "Integratore" port. A mutable address field, which starts at a localhost URL, feeds
 * getIntegratore() and getPort(Class); setting it affects only stubs created afterwards.
 * getIntegratore(URL) returns null on AxisFault, while the getPort variants report failures as
 * ServiceException. The service name and the port set share one namespace URI.
 */
package com.calrafen.integratore.service;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

@SuppressWarnings("rawtypes")
public class IntegratoreServiceLocator extends Service implements IntegratoreService {

	/**
	 * Uses the Axis Service default engine configuration.
	 */
	public IntegratoreServiceLocator() {
    }


    public IntegratoreServiceLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * The WSDL location and service name are handed to the Axis Service constructor unchanged.
     */
    public IntegratoreServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for Integratore
    private String Integratore_address = "http://localhost:8080/integratoreserver/services/Integratore";

    /**
     * Returns the current address, including any change made through setIntegratoreEndpointAddress
     * or setEndpointAddress.
     */
    public String getIntegratoreAddress() {
        return Integratore_address;
    }

    // The WSDD service name defaults to the port name.
    private String IntegratoreWSDDServiceName = "Integratore";

    public String getIntegratoreWSDDServiceName() {
        return IntegratoreWSDDServiceName;
    }

    /**
     * The name is applied as the port name on each new stub, so changing it does not affect stubs
     * already handed out.
     */
    public void setIntegratoreWSDDServiceName(String name) {
        IntegratoreWSDDServiceName = name;
    }

    /**
     * The address string is parsed on every call; a MalformedURLException, for example from an
     * address with no scheme, is wrapped in ServiceException.
     */
    public Integratore getIntegratore() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(Integratore_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getIntegratore(endpoint);
    }

    /**
     * Each call creates a new stub bound to this service; AxisFault from the stub constructor
     * yields null rather than an exception, so callers must check the result.
     */
    public Integratore getIntegratore(URL portAddress) throws ServiceException {
        try {
            IntegratoreSoapBindingStub _stub = new IntegratoreSoapBindingStub(portAddress, this);
            _stub.setPortName(getIntegratoreWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * Only stubs created after this call use the new address.
     */
    public void setIntegratoreEndpointAddress(String address) {
        Integratore_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Accepts Integratore or any subinterface of it; a null argument makes
            // isAssignableFrom throw, and the catch below turns that into ServiceException.
            if (Integratore.class.isAssignableFrom(serviceEndpointInterface)) {
                IntegratoreSoapBindingStub _stub = new IntegratoreSoapBindingStub(new URL(Integratore_address), this);
                _stub.setPortName(getIntegratoreWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Any failure, including a malformed address, is wrapped in ServiceException.
            throw new ServiceException(t);
        }
        // Reached only when the requested interface is not compatible with Integratore.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace matches; this path can return null, as
        // getIntegratore(URL) does.
        if ("Integratore".equals(inputPortName)) {
            return getIntegratore();
        }
        else  {
            // For any other name, the stub found by interface is renamed to the requested QName;
            // an incompatible interface throws before the cast.
            @SuppressWarnings("unchecked")
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // A new QName is built on every call; it matches the namespace used in getPorts.
        return new QName("http://service.integratore.calrafen.com", "IntegratoreService");
    }

    /**
     * Built lazily on the first getPorts call and holds exactly one entry.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://service.integratore.calrafen.com", "Integratore"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // The match is exact and case-sensitive; any other name throws ServiceException.
        if ("Integratore".equals(portName)) {
            setIntegratoreEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Only the local part is used, so any namespace is ignored; a null portName throws
        // NullPointerException here rather than ServiceException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
