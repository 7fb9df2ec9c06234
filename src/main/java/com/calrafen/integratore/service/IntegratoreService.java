/*
 * Declares the JAX-RPC service contract for getting Integratore stubs, either at a default address
 * or at a given URL.
 */
package com.calrafen.integratore.service;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface IntegratoreService extends Service {
    public String getIntegratoreAddress();

    public Integratore getIntegratore() throws ServiceException;

    public Integratore getIntegratore(URL portAddress) throws ServiceException;
}
