package com.calrafen.apss.ampere.wsdl;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Locator for the ApssMmgConnector port. The URL overload builds the stub against the given
 * address instead of the stored one.
 */
public interface ApssMmgConnectorService extends Service {
    public String getApssMmgConnectorAddress();

    public ApssMmgConnector getApssMmgConnector() throws ServiceException;

    public ApssMmgConnector getApssMmgConnector(URL portAddress) throws ServiceException;
}
