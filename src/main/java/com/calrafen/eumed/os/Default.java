/*
 * Opens a file with an external program whose command line comes from the OS settings read through
 * UtilitaParametri. The arguments are built from numbered keys and the process is started. Any
 * text it writes to standard error within two seconds is raised as an exception, which is logged
 * and rethrown.
 */
package com.calrafen.eumed.os;

import com.calrafen.mercurio.util.UtilitaParametri;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Default implements Os {

    /**
     * Logger for this class
     */
    private static Log logger = LogFactory.getLog(Default.class);

    /**
     * Apre un file come un doppio click in shell.
     */
    public void open(File file) throws Exception {
        Process p = null;
        try {
            List<String> keys = new ArrayList<String>();
            int key = 0;

            // Reads OPEN1, OPEN2 and so on in order and stops at the first missing key, so a gap
            // ends the list. A value of exactly $$FILE$$ becomes the file's absolute path; for
            // example OPEN1=cmd, OPEN2=/c, OPEN3=$$FILE$$ gives cmd /c followed by the path.
            while (UtilitaParametri.getParametri().getOs().getKey("OPEN" + ++key) != null) {
                if (UtilitaParametri.getParametri().getOs().getKey("OPEN" + key).equals("$$FILE$$")) {
                    keys.add(file.getAbsolutePath());
                }
                else {
                    keys.add(UtilitaParametri.getParametri().getOs().getKey("OPEN" + key));
                }
            }

            // Runtime.exec rejects an empty array, so at least OPEN1 must be set.
            p = Runtime.getRuntime().exec(keys.toArray(new String[] {}));

            char[] buffer = new char[10240];
            String error = "";

            Reader in = new InputStreamReader(p.getErrorStream(), "UTF-8");

            // The launcher is given 2 seconds to end; then only what standard error already holds
            // is read, as a program still running (or one it started) keeps it open.
            p.waitFor(2, TimeUnit.SECONDS);
            int read = in.ready() ? in.read(buffer) : -1;
            while (read > -1) {
                for (int i = 0; i < read; i++) {
                    error += buffer[i];
                }
                read = in.ready() ? in.read(buffer) : -1;
            }

            if (!error.equals("")) {
                throw new Exception(error);
            }
        }
        catch (Exception ex) {
            logger.error("open(File)", ex);
            throw ex;
        }
        finally {
            // p stays null when exec fails, so only a started process has streams to close.
            if (p != null) {
                p.getErrorStream().close();
                p.getInputStream().close();
                p.getOutputStream().close();
            }
        }
    }

}
