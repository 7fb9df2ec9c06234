package com.calrafen.mercurio.util.data;

import org.apache.xerces.impl.dv.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Implementazione di una {@link URLConnection} con supporto agli URL data: (RFC 2397)
 * 
 */
public class DataURLConnection extends URLConnection {
    
    /**
     * Sole costruttore
     * 
     * @param url
     */
    public DataURLConnection(URL url) {
        super(url);
    }
    
    /*
     * (non-Javadoc)
     * @see java.net.URLConnection#connect()
     */
    @Override
    public void connect() {
        // don't do anything !
        return;
    }
    
    /*
     * (non-Javadoc)
     * @see java.net.URLConnection#getInputStream()
     */
    @Override
    public InputStream getInputStream() throws IOException {
        // Each fallback calls the inherited getInputStream, which throws UnknownServiceException,
        // so any unsupported URL fails rather than returning an empty stream.
        if (url == null) {
            return super.getInputStream();
        }
        String path = url.getPath();
        if (path == null) {
            return super.getInputStream();
        }
        final int comaIndex = path.indexOf(",");
        if (comaIndex < 0) {
            return super.getInputStream();
        }
        final int colonIndex = path.indexOf(";");
        // The header before the first comma must end with ";base64", as in "image/png;base64,AAAA"
        // or "text/plain;charset=utf-8;base64,AAAA". Without any ";" the path itself
        // must start with "base64,".
        final String header = path.substring(0, comaIndex);
        final boolean base64 = colonIndex < 0 ? header.equals("base64") : header.endsWith(";base64");
        if (!base64) {
            return super.getInputStream();
        }
        // Everything after the first comma is decoded as the payload.
        final String content = path.substring(comaIndex + 1);
        final byte[] byteArray = Base64.decode(content);
        // A null decode result falls back the same way as the other unsupported cases.
        if (byteArray == null) {
            return super.getInputStream();
        }
        return new ByteArrayInputStream(byteArray);
    }
}
