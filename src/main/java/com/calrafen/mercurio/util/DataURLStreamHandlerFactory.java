/*
 * Supplies URL stream handlers: for the data protocol, in any letter case, a new Handler on each
 * call; any other protocol gets null, leaving the normal handler lookup to the JDK.
 */
package com.calrafen.mercurio.util;

import com.calrafen.mercurio.util.data.Handler;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/// <summary>
/// A URLStreamHandlerFactory for the "data" protocol
/// </summary>
public class DataURLStreamHandlerFactory implements URLStreamHandlerFactory {

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {

		if ("data".equalsIgnoreCase(protocol)) {
			return new Handler();
		} else {
			return null;
		}

	}

}
