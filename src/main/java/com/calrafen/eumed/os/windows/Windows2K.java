package com.calrafen.eumed.os.windows;

import com.calrafen.eumed.os.Os;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Windows2K implements Os {

    /**
     * Logger for this class
     */
    private static Log logger = LogFactory.getLog(Windows2K.class);

    /**
     * Apre un file come un doppio click in shell.
     */
    public void open(File file) throws Exception {
        Process p = null;
        try {
            // cmd /c with the path as its only argument lets the shell open the file with its
            // associated program.
            p = Runtime.getRuntime().exec(new String[] { "cmd", "/c", file.getAbsolutePath() });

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
