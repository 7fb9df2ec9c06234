/*
 * The static block builds the single operation description once, at class load. The constructor
 * then records the Axis service and the endpoint. Each sendMessageS call gets a fresh Call from
 * createCall, applies that description and the SOAP settings, and invokes it with the three
 * arguments. It returns the reply as a String. The only state shared across calls is the static
 * _operations array and the inherited cachedEndpoint and cachedPortName.
 */
package com.calrafen.apss.ampere.wsdl;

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
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

/**
 * Axis client stub of the ApssMmgConnector port (SOAP 1.1, RPC/encoded): sendMessageS travels as
 * an Axis Call with three xsd:string parameters and an xsd:string return.
 */
public class ApssMmgConnectorSoapBindingStub extends org.apache.axis.client.Stub implements ApssMmgConnector {

    static OperationDesc[] _operations;

    static {
        // Only index 0 exists, and sendMessageS reads it for every request.
        _operations = new OperationDesc[1];
        _initOperationDesc1();
    }

    private static void _initOperationDesc1() {
        OperationDesc oper;
        ParameterDesc param;
        oper = new OperationDesc();
        oper.setName("sendMessageS");
        // An empty namespace makes each part an unqualified element in the RPC body. The order of
        // these addParameter calls must match the order of the argument array passed to invoke.
        param = new ParameterDesc(new QName("", "service"), ParameterDesc.IN, new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "doctorCode"), ParameterDesc.IN, new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "xml"), ParameterDesc.IN, new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(String.class);
        // The reply value is read from the element named sendMessageSReturn.
        oper.setReturnQName(new QName("", "sendMessageSReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[0] = oper;
    }

    public ApssMmgConnectorSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.service = service;
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        // A null endpoint is accepted here, but sendMessageS then fails with NoEndPointException
        // before any Call is built.
        super.cachedEndpoint = endpointURL;
    }

    /**
     * A new Call per request, carrying this stub's endpoint and port name.
     */
    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            _call.setPortName(super.cachedPortName);
            return _call;
        }
        catch (Throwable _t) {
            // Every failure, unchecked ones included, is wrapped as AxisFault so callers see only
            // RemoteException.
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public String sendMessageS(String service, String doctorCode, String xml) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        // SOAPAction is switched on with an empty URI, so the HTTP header is sent with an empty
        // value.
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        // This namespace qualifies the wrapper element that names the operation in the request
        // body.
        _call.setOperationName(new QName("http://wsdl.ampere.apss.calrafen.com", "sendMessageS"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] { service, doctorCode, xml });

        // A fault from the server arrives as AxisFault (a RemoteException) thrown by invoke.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        extractAttachments(_call);
        try {
            // The return class is String, so the cast normally succeeds. If it does not, the
            // ClassCastException is caught and JavaUtils.convert tries a conversion instead.
            return (String) _resp;
        }
        catch (Exception _exception) {
            return (String) JavaUtils.convert(_resp, String.class);
        }
    }

}
