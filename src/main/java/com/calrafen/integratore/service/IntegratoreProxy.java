/*
 * Wraps a SOAP stub from IntegratoreServiceLocator behind the Integratore interface and keeps
 * _endpoint in step with the stub's "javax.xml.rpc.service.endpoint.address" property.
 * Initialisation either pushes a given endpoint into the stub or reads the stub's default address
 * back into _endpoint. Every operation first retries initialisation while the stub is null, then
 * forwards its arguments to the stub and lets RemoteException propagate. A ServiceException during
 * initialisation is swallowed, so the stub can stay null.
 */
package com.calrafen.integratore.service;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class IntegratoreProxy implements Integratore {
  /**
   * Null until a constructor supplies it or initialisation reads it back from a freshly created
   * stub.
   */
  private String _endpoint = null;
  private Integratore integratore = null;
  
  /**
   * With no endpoint given, _endpoint ends up as the locator's default address, read back from the
   * stub.
   */
  public IntegratoreProxy() {
    _initIntegratoreProxy();
  }
  
  /**
   * The given endpoint overrides the stub's address; it is kept even if stub creation fails and is
   * applied on a later retry.
   */
  public IntegratoreProxy(String endpoint) {
    _endpoint = endpoint;
    _initIntegratoreProxy();
  }
  
  /**
   * The only place integratore is assigned; calling it again replaces the stub with a new one.
   */
  private void _initIntegratoreProxy() {
    try {
      // The locator returns null when the stub constructor raises AxisFault, which is why the next
      // line checks for null.
      integratore = (new IntegratoreServiceLocator()).getIntegratore();
      if (integratore != null) {
        // A known endpoint wins over the stub's built-in address; otherwise the address flows the
        // other way, into _endpoint.
        if (_endpoint != null)
          ((Stub)integratore)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((Stub)integratore)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Updates both the field and a live stub; if there is no stub yet, the value is applied when
   * initialisation next succeeds.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (integratore != null)
      ((Stub)integratore)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Retries initialisation on each call while no stub exists, and can still return null.
   */
  public Integratore getIntegratore() {
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore;
  }
  
  /**
   * Every delegating method below follows this pattern: lazy initialisation, then a straight
   * pass-through of its arguments and return value.
   */
  public String retrieveDocument(String license, String type, String id) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.retrieveDocument(license, type, id);
  }
  
  public String allNeededDocuments(String license) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.allNeededDocuments(license);
  }
  
  public String neededDocuments(String license, String type) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.neededDocuments(license, type);
  }
  
  public String someNeededDocuments(String license, String type, String howMany) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.someNeededDocuments(license, type, howMany);
  }
  
  public String lastNeededDocuments(String license) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.lastNeededDocuments(license);
  }
  
  public String neededDocument(String license, String type, String id) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.neededDocument(license, type, id);
  }
  
  public String someNeededDocument(String license, String type, String id, String howMany) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.someNeededDocument(license, type, id, howMany);
  }
  
  public String retrieveDocuments(String license, String type) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.retrieveDocuments(license, type);
  }
  
  public String retrieveDocumentCollection(String license, String indexXml) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.retrieveDocumentCollection(license, indexXml);
  }
  
  /**
   * Void operations use the same lazy initialisation; any RemoteException from the stub reaches
   * the caller unchanged.
   */
  public void confirmTransactions(String license) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    integratore.confirmTransactions(license);
  }
  
  public void confirmTransaction(String license, String transaction) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    integratore.confirmTransaction(license, transaction);
  }
  
  public void abortTransactions(String license) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    integratore.abortTransactions(license);
  }
  
  public void abortTransaction(String license, String transaction) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    integratore.abortTransaction(license, transaction);
  }
  
  public String loadDocuments(String license, String xml) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.loadDocuments(license, xml);
  }
  
  public String replaceDocuments(String license, String xml) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    return integratore.replaceDocuments(license, xml);
  }
  
  public void clear(String license) throws RemoteException{
    if (integratore == null)
      _initIntegratoreProxy();
    integratore.clear(license);
  }
  
  
}
