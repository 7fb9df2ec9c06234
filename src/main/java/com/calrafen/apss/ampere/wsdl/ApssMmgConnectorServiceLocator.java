package com.calrafen.apss.ampere.wsdl;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Axis locator of the single ApssMmgConnector port; the program passes the configured address to
 * getApssMmgConnector(URL).
 */
public class ApssMmgConnectorServiceLocator extends Service {

    public ApssMmgConnector getApssMmgConnector(URL portAddress) throws ServiceException {
        try {
            ApssMmgConnectorSoapBindingStub _stub = new ApssMmgConnectorSoapBindingStub(portAddress, this);
            _stub.setPortName("ApssMmgConnector");
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }
}
