package com.calrafen.eumed.os.linux;

import com.calrafen.eumed.os.Os;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Gnome implements Os {

    /**
     * Logger for this class
     */
    private static Log logger = LogFactory.getLog(Gnome.class);

    /**
     * Apre un file come un doppio click in shell.
     */
    public void open(File file) throws Exception {
        Process p = null;
        try {
            // Passing arguments as an array keeps a path containing spaces as a single argument,
            // with no quoting needed.
            p = Runtime.getRuntime().exec(new String[] { "nautilus", file.getAbsolutePath() });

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

            // Any standard error output is a failure, whatever the exit code.
            if (!error.equals("")) {
                throw new Exception(error);
            }
        }
        catch (Exception ex) {
            logger.error("open(File)", ex);
            throw ex;
        }
        finally {
            if (p != null) {
                p.getErrorStream().close();
                p.getInputStream().close();
                p.getOutputStream().close();
            }
        }
    }

}
