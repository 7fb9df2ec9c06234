package com.calrafen.stubs.apss;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.server.AxisServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the APSS MMG connector web service (Trento APSS), which cannot be reached from
 * here: a SOAP server on 127.0.0.1 at /axis/services/ApssMmgConnector. The JDK HTTP server carries
 * the requests to an Axis 1.4 engine that hosts ApssMmgConnectorImpl as an RPC service, so the
 * program's own client stub talks to it as to the real service.
 * <p>
 * Start: {@code java -cp <classpath> com.calrafen.stubs.apss.ApssStandIn PORT DATAFILE}; the
 * program's Ampere URL is then {@code http://127.0.0.1:PORT/axis/services/ApssMmgConnector}.
 */
public final class ApssStandIn {

	public static final String PATH = "/axis/services/ApssMmgConnector";

	private final HttpServer server;

	/** Port 0 takes a free port (see getPort). */
	public ApssStandIn(final int port, final URL data) throws IOException {
		final ApssMmgConnectorImpl connector = new ApssMmgConnectorImpl(new Registry(data));
		final SOAPService service = new SOAPService(new RPCProvider() {
			private static final long serialVersionUID = 1L;

			@Override
			protected Object makeNewServiceObject(final MessageContext msgContext, final String clsName) {
				return connector;
			}
		});
		service.setOption("className", ApssMmgConnectorImpl.class.getName());
		service.setOption("allowedMethods", "sendMessageS");
		final SimpleProvider provider = new SimpleProvider();
		provider.deployService("ApssMmgConnector", service);
		final AxisServer engine = new AxisServer(provider);
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		this.server.createContext(PATH, new HttpHandler() {
			public void handle(final HttpExchange exchange) throws IOException {
				final MessageContext context = new MessageContext(engine);
				Message response;
				int status = 200;
				try {
					context.setTargetService("ApssMmgConnector");
					context.setRequestMessage(new Message(exchange.getRequestBody(), false, exchange.getRequestHeaders().getFirst("Content-Type"), null));
					engine.invoke(context);
					response = context.getResponseMessage();
				} catch (final AxisFault fault) {
					response = new Message(fault);
					status = 500;
				}
				try {
					final ByteArrayOutputStream body = new ByteArrayOutputStream();
					response.writeTo(body);
					exchange.getResponseHeaders().set("Content-Type", response.getContentType(context.getSOAPConstants()));
					exchange.sendResponseHeaders(status, body.size());
					final OutputStream out = exchange.getResponseBody();
					body.writeTo(out);
					out.close();
				} catch (final Exception e) {
					throw new IOException(e);
				} finally {
					exchange.close();
				}
			}
		});
		this.server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Arguments: port, data file (see registry.txt beside this class for its format). */
	public static void main(final String[] args) throws IOException {
		final ApssStandIn standIn = new ApssStandIn(Integer.parseInt(args[0]), new File(args[1]).toURI().toURL());
		System.out.println("APSS stand-in: http://127.0.0.1:" + standIn.getPort() + PATH);
	}
}
