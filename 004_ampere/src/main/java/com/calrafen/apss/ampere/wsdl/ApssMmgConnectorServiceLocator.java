package com.calrafen.apss.ampere.wsdl;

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

/**
 * Axis locator with the single ApssMmgConnector port. Its default address is a local server; the
 * program passes the configured address to getApssMmgConnector(URL).
 */
@SuppressWarnings("rawtypes")
public class ApssMmgConnectorServiceLocator extends Service implements ApssMmgConnectorService {

    public ApssMmgConnectorServiceLocator() {
    }

    public ApssMmgConnectorServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public ApssMmgConnectorServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ApssMmgConnector
    private String ApssMmgConnector_address = "http://localhost:8080/axis/services/ApssMmgConnector";

    public String getApssMmgConnectorAddress() {
        return ApssMmgConnector_address;
    }

    // The WSDD service name defaults to the port name.
    private String ApssMmgConnectorWSDDServiceName = "ApssMmgConnector";

    public String getApssMmgConnectorWSDDServiceName() {
        return ApssMmgConnectorWSDDServiceName;
    }

    public void setApssMmgConnectorWSDDServiceName(String name) {
        ApssMmgConnectorWSDDServiceName = name;
    }

    public ApssMmgConnector getApssMmgConnector() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(ApssMmgConnector_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getApssMmgConnector(endpoint);
    }

    public ApssMmgConnector getApssMmgConnector(URL portAddress) throws ServiceException {
        try {
            ApssMmgConnectorSoapBindingStub _stub = new ApssMmgConnectorSoapBindingStub(portAddress, this);
            _stub.setPortName(getApssMmgConnectorWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setApssMmgConnectorEndpointAddress(String address) {
        ApssMmgConnector_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (ApssMmgConnector.class.isAssignableFrom(serviceEndpointInterface)) {
                ApssMmgConnectorSoapBindingStub _stub = new ApssMmgConnectorSoapBindingStub(new URL(ApssMmgConnector_address), this);
                _stub.setPortName(getApssMmgConnectorWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("ApssMmgConnector".equals(inputPortName)) {
            return getApssMmgConnector();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://wsdl.ampere.apss.calrafen.com", "ApssMmgConnectorService");
    }

    private HashSet ports = null;

    @SuppressWarnings("unchecked")
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://wsdl.ampere.apss.calrafen.com", "ApssMmgConnector"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        if ("ApssMmgConnector".equals(portName)) {
            setApssMmgConnectorEndpointAddress(address);
        }
        else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
