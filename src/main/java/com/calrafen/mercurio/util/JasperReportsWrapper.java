/*
 * Plugs into JasperReports as a Java report compiler. The base class generates source for each
 * compilation unit through generateSourceCode, then passes all the units to compileUnits.
 * compileUnits compiles them in one javax.tools task and stores each unit's class bytes as its
 * compile data. Sources are read from strings, and compiled classes are collected in byte buffers
 * keyed by class name.
 */
package com.calrafen.mercurio.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRAbstractJavaCompiler;
import net.sf.jasperreports.engine.design.JRClassGenerator;
import net.sf.jasperreports.engine.design.JRCompilationSourceCode;
import net.sf.jasperreports.engine.design.JRCompilationUnit;
import net.sf.jasperreports.engine.design.JRSourceCompileTask;

/**
 * Compilatore dei report: le espressioni java dei report sono compilate in memoria con il
 * compilatore della JDK in uso (javax.tools), al posto del compilatore JDT di JasperReports che
 * non legge le classi delle JDK recenti. Il bytecode di ogni unità diventa il suo compileData,
 * caricato poi da JRAbstractJavaCompiler.
 */
public class JasperReportsWrapper extends JRAbstractJavaCompiler {

    public JasperReportsWrapper() {
        // False tells the base compiler that this subclass needs no source files on disk, because
        // compileUnits reads the sources from memory.
        super(false);
    }

    @Override
    protected void checkLanguage(String language) throws JRException {
        // The constant comes first, so a null language reaches the exception instead of raising a
        // NullPointerException.
        if (!"java".equals(language)) {
            throw new JRException("Language \"" + language + "\" not supported by this report compiler.\nExpecting \"java\" instead.");
        }
    }

    @Override
    protected JRCompilationSourceCode generateSourceCode(JRSourceCompileTask sourceTask) throws JRException {
        // Delegates to the standard JasperReports generator, so the expression classes match what
        // the base class expects to load.
        return JRClassGenerator.generateClass(sourceTask);
    }

    @Override
    protected String getSourceFileName(String unitName) {
        return unitName + ".java";
    }

    /**
     * Returns null when every unit compiles, otherwise the compiler's messages.
     */
    @Override
    protected String compileUnits(JRCompilationUnit[] units, String classpath, File tempDirFile) throws JRException {
        // Returns null on a runtime that lacks the compiler, which is why the check below is
        // needed.
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        if (compiler == null) {
            throw new JRException("Java compiler not available (a JDK is required).");
        }

        List<JavaFileObject> sources = new ArrayList<JavaFileObject>();
        // One in-memory source per unit. Its URI ends in the unit name plus .java, which javac
        // checks against the public class that the source declares.
        for (JRCompilationUnit unit : units) {
            sources.add(new SourceObject(unit.getName(), unit.getSourceCode()));
        }

        // Filled by the file manager below with one buffer for every class javac writes, including
        // nested ones, keyed by class name.
        final Map<String, ByteArrayOutputStream> classes = new HashMap<String, ByteArrayOutputStream>();
        // Forwards every lookup to the standard manager, so classpath classes still resolve; only
        // class output is redirected to memory.
        JavaFileManager fileManager = new ForwardingJavaFileManager<JavaFileManager>(compiler.getStandardFileManager(null, null, null)) {
            @Override
            public JavaFileObject getJavaFileForOutput(Location location, String className, JavaFileObject.Kind kind, FileObject sibling) {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // A fresh buffer is created per output request, so if javac wrote the same class
                // name twice, the later buffer would replace the earlier one.
                classes.put(className, bytes);
                // The mem URI only names the object; the overridden openOutputStream makes javac's
                // writes land in the buffer kept in the map.
                return new SimpleJavaFileObject(URI.create("mem:///" + className.replace('.', '/') + kind.extension), kind) {
                    @Override
                    public OutputStream openOutputStream() {
                        return bytes;
                    }
                };
            }
        };

        StringWriter errors = new StringWriter();
        // For example, classpath "a.jar:b.jar" gives the options -classpath a.jar:b.jar -nowarn. A
        // null classpath passes no options at all, so warnings are then not suppressed.
        List<String> options = classpath == null ? null : Arrays.asList("-classpath", classpath, "-nowarn");
        boolean success;
        try {
            // All units go into one task, so they can refer to each other. With no diagnostic
            // listener, messages are written to the errors writer.
            success = compiler.getTask(errors, fileManager, null, options, null, sources).call();
        } finally {
            try {
                // Closing in finally releases the file manager even if the call throws. A close
                // failure is wrapped as JRException and would replace any exception raised by the
                // call.
                fileManager.close();
            } catch (IOException e) {
                throw new JRException(e);
            }
        }
        if (!success) {
            // The full message text goes back to the base class; the returned value is non-null
            // only when the task reported failure.
            return errors.toString();
        }

        for (JRCompilationUnit unit : units) {
            // Relies on each unit name being exactly the class name javac wrote. Only the
            // top-level class bytes are attached; nested classes stay in the map.
            unit.setCompileData(classes.get(unit.getName()).toByteArray());
        }
        return null;
    }

    /**
     * Serves a unit's source text from memory, so javac needs no .java file on disk.
     */
    private static class SourceObject extends SimpleJavaFileObject {

        private final String source;

        SourceObject(String name, String source) {
            super(URI.create("string:///" + name + Kind.SOURCE.extension), Kind.SOURCE);
            this.source = source;
        }

        @Override
        public CharSequence getCharContent(boolean ignoreEncodingErrors) {
            // The source is already a String, so ignoreEncodingErrors has no effect here.
            return source;
        }
    }
}
