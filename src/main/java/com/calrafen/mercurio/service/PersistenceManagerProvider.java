/*
 * Supplies the JDO PersistenceManager that the services' queries run on. Settings come from
 * jdo.properties on the system class path, with the connection driver, URL, user and password then
 * taken from the server parameters. getInstance creates the manager once and keeps handing out the
 * same one, while newInstance builds a new factory and manager on each call.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.util.UtilitaParametri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersistenceManagerProvider {

    private final static Log logger = LogFactory
            .getLog(PersistenceManagerProvider.class);

    private static PersistenceManagerFactory pmf = null;
    /**
     * Stays null until newInstance succeeds, so a failed creation is attempted again on the next
     * getInstance call.
     */
    private static PersistenceManager pm = null;

    public synchronized static PersistenceManager getInstance() {
        if (pm == null)
            pm = newInstance();
        return pm;
    }

    public synchronized static PersistenceManager newInstance() {
        try {
            Properties p = loadProperties();

            // These are put after the file is loaded, so they replace any same keys it holds.
            p.put("javax.jdo.option.ConnectionDriverName", UtilitaParametri
                    .getParametri().getServer().getDriver());
            p.put("javax.jdo.option.ConnectionURL", UtilitaParametri
                    .getParametri().getServer().getUrl());
            p.put("javax.jdo.option.ConnectionUserName", UtilitaParametri
                    .getParametri().getServer().getUsername());
            p.put("javax.jdo.option.ConnectionPassword", UtilitaParametri
                    .getParametri().getServer().getPassword());

            pmf = JDOHelper.getPersistenceManagerFactory(p);

            return pmf.getPersistenceManager();
        } catch (IOException e) {
            logger.error("newInstance()", e);
            return null;
        }
    }

    private static Properties loadProperties() throws IOException {

        Properties p = new Properties();

        InputStream stream = null;

        try {

            stream = ClassLoader.getSystemClassLoader()
                    .getResourceAsStream("jdo.properties");

            // A missing resource is logged by the catch below, and an empty set of properties is
            // returned rather than an error.
            if (stream != null)
                p.load(stream);
            else
                throw new IOException("File delle proprietà non trovato");

        } catch (Exception e) {
            logger.error("loadProperties()", e);
        } finally {
            if (stream != null)
                stream.close();
        }

        return p;
    }

}
