/*
 * Sends SOAP 1.1 rpc/encoded requests to the integration service through Apache Axis, with one
 * public method per remote operation. A static table of sixteen operation descriptors is built
 * once. Each public method wraps its string arguments in an array and passes the descriptor at its
 * fixed index to invoke. invoke creates a Call for the stored endpoint, sets the operation, SOAP
 * action and qualified name, sends the request and rethrows a returned RemoteException. The
 * constructor must set the endpoint before any call, and the index each method uses must match
 * that descriptor's name and parameters.
 */
package com.calrafen.integratore.service;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.soap.SOAPConstants;

/**
 * Axis client stub of the Integratore port (rpc/encoded, namespace of the service). Every
 * argument and every return value is a string; the void operations return nothing.
 */
public class IntegratoreSoapBindingStub extends org.apache.axis.client.Stub implements Integratore {

    private static final String NAMESPACE = "http://service.integratore.calrafen.com";

    /**
     * The table is package-visible and indexed by position. The public methods below read fixed
     * slots 0 to 15, so reordering these entries would send the wrong operation name and parameter
     * list.
     */
    static OperationDesc[] _operations;

    static {
        _operations = new OperationDesc[16];
        _operations[0] = _operation("allNeededDocuments", true, "licenza");
        _operations[1] = _operation("neededDocuments", true, "licenza", "nomeTipoDocumento");
        _operations[2] = _operation("someNeededDocuments", true, "licenza", "nomeTipoDocumento", "tempoMassimoSecondi");
        _operations[3] = _operation("lastNeededDocuments", true, "licenza");
        _operations[4] = _operation("neededDocument", true, "licenza", "nomeTipoDocumento", "identificativoDocumento");
        _operations[5] = _operation("someNeededDocument", true, "licenza", "nomeTipoDocumento", "identificativoDocumento", "tempoMassimoSecondi");
        _operations[6] = _operation("retrieveDocuments", true, "licenza", "nomeTipoDocumento");
        _operations[7] = _operation("retrieveDocument", true, "licenza", "nomeTipoDocumento", "identificativoDocumento");
        _operations[8] = _operation("retrieveDocumentCollection", true, "licenza", "xml");
        // Passing false gives an AXIS_VOID return, so confirmTransactions and the other void
        // methods ignore what invoke returns.
        _operations[9] = _operation("confirmTransactions", false, "licenza");
        _operations[10] = _operation("confirmTransaction", false, "licenza", "idTransazione");
        _operations[11] = _operation("abortTransactions", false, "licenza");
        _operations[12] = _operation("abortTransaction", false, "licenza", "idTransazione");
        // Here xml comes before licenza, unlike retrieveDocumentCollection, and loadDocuments and
        // replaceDocuments build their argument arrays in that same order.
        _operations[13] = _operation("loadDocuments", true, "xml", "licenza");
        _operations[14] = _operation("replaceDocuments", true, "xml", "licenza");
        _operations[15] = _operation("clear", false, "licenza");
    }

    /**
     * Describes every parameter as an in-mode xsd:string mapped to String and carried outside SOAP
     * headers. When returns is true, the result is an xsd:string named after the operation, so
     * allNeededDocuments gets allNeededDocumentsReturn; otherwise the return is AXIS_VOID.
     */
    private static OperationDesc _operation(String name, boolean returns, String... parameters) {
        OperationDesc oper = new OperationDesc();
        oper.setName(name);
        for (String parameter : parameters) {
            oper.addParameter(new ParameterDesc(new QName("", parameter), ParameterDesc.IN, XMLType.XSD_STRING, String.class, false, false));
        }
        if (returns) {
            oper.setReturnType(XMLType.XSD_STRING);
            oper.setReturnClass(String.class);
            oper.setReturnQName(new QName("", name + "Return"));
        }
        else {
            oper.setReturnType(XMLType.AXIS_VOID);
        }
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        return oper;
    }

    /**
     * A null service is replaced by a new Axis Service. A null endpointURL is accepted here but
     * makes every later invoke throw NoEndPointException.
     */
    public IntegratoreSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Any failure while building the Call, checked or not, is wrapped in an AxisFault, so callers
     * see only RemoteException.
     */
    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            _call.setPortName(super.cachedPortName);
            return _call;
        }
        catch (Throwable _t) {
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Sends one operation with its arguments in the declared order; a fault comes back as
     * RemoteException.
     */
    private Object invoke(OperationDesc operation, Object[] parameters) throws RemoteException {
        // This is checked before a Call is created, so a stub with no endpoint fails before any
        // request is sent.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(operation);
        // The SOAPAction header is sent but is empty.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        // Qualifies the operation with NAMESPACE, for example clear in that namespace, and this
        // names the RPC body element.
        _call.setOperationName(new QName(NAMESPACE, operation.getName()));
        // Request headers and attachments set on the stub are copied onto this Call before
        // sending. Response attachments are pulled back only after a reply that is not a
        // RemoteException.
        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(parameters);
        // A RemoteException that comes back as the response is rethrown instead of being handed to
        // the caller.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        extractAttachments(_call);
        return _resp;
    }

    public String allNeededDocuments(String licenza) throws RemoteException {
        // The cast assumes a String response, matching the xsd:string return declared for slot 0.
        return (String) invoke(_operations[0], new Object[] { licenza });
    }

    public String neededDocuments(String licenza, String nomeTipoDocumento) throws RemoteException {
        return (String) invoke(_operations[1], new Object[] { licenza, nomeTipoDocumento });
    }

    public String someNeededDocuments(String licenza, String nomeTipoDocumento, String tempoMassimoSecondi) throws RemoteException {
        return (String) invoke(_operations[2], new Object[] { licenza, nomeTipoDocumento, tempoMassimoSecondi });
    }

    public String lastNeededDocuments(String licenza) throws RemoteException {
        return (String) invoke(_operations[3], new Object[] { licenza });
    }

    public String neededDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento) throws RemoteException {
        return (String) invoke(_operations[4], new Object[] { licenza, nomeTipoDocumento, identificativoDocumento });
    }

    public String someNeededDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento, String tempoMassimoSecondi) throws RemoteException {
        return (String) invoke(_operations[5], new Object[] { licenza, nomeTipoDocumento, identificativoDocumento, tempoMassimoSecondi });
    }

    public String retrieveDocuments(String licenza, String nomeTipoDocumento) throws RemoteException {
        return (String) invoke(_operations[6], new Object[] { licenza, nomeTipoDocumento });
    }

    public String retrieveDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento) throws RemoteException {
        return (String) invoke(_operations[7], new Object[] { licenza, nomeTipoDocumento, identificativoDocumento });
    }

    public String retrieveDocumentCollection(String licenza, String xml) throws RemoteException {
        return (String) invoke(_operations[8], new Object[] { licenza, xml });
    }

    public void confirmTransactions(String licenza) throws RemoteException {
        // The response is discarded, and only a thrown RemoteException reports failure.
        invoke(_operations[9], new Object[] { licenza });
    }

    public void confirmTransaction(String licenza, String idTransazione) throws RemoteException {
        invoke(_operations[10], new Object[] { licenza, idTransazione });
    }

    public void abortTransactions(String licenza) throws RemoteException {
        invoke(_operations[11], new Object[] { licenza });
    }

    public void abortTransaction(String licenza, String idTransazione) throws RemoteException {
        invoke(_operations[12], new Object[] { licenza, idTransazione });
    }

    public String loadDocuments(String xml, String licenza) throws RemoteException {
        return (String) invoke(_operations[13], new Object[] { xml, licenza });
    }

    public String replaceDocuments(String xml, String licenza) throws RemoteException {
        return (String) invoke(_operations[14], new Object[] { xml, licenza });
    }

    public void clear(String licenza) throws RemoteException {
        // This is void like the transaction calls, and slot 15 is the last entry of the table.
        invoke(_operations[15], new Object[] { licenza });
    }
}
