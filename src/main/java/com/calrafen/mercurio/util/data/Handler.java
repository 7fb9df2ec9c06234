package com.calrafen.mercurio.util.data;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Implementazione di un {@link URLStreamHandler} con supporto agli URL data: (RFC 2397)
 * 
 */
public class Handler extends URLStreamHandler {
    
    /*
     * (non-Javadoc)
     * @see java.net.URLStreamHandler#openConnection(java.net.URL)
     */
    @Override
    protected URLConnection openConnection(URL url) {
        // Each call returns a new connection that holds only the URL, so connections share no
        // state.
        return new DataURLConnection(url);
    }
}
