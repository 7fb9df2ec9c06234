/*
 * Stands in for the bootstrap PersistenceManagerFactory class named in jdo.properties (Versant's, not served):
 * it hands on to DataNucleus 3.2's JDOPersistenceManagerFactory. DataNucleus 3.2 reads java.version once,
 * and a "17.0.x" reads as older than 1.3, which drops all its type mappings; so the first reading is
 * made while java.version says 1.8, and the real value is put back at once.
 */
package stubs.datanucleus;

import java.util.HashMap;
import java.util.Map;

import org.datanucleus.api.jdo.JDOPersistenceManagerFactory;
import org.datanucleus.util.JavaUtils;

public class PersistenceManagerFactory {

    public static javax.jdo.PersistenceManagerFactory getPersistenceManagerFactory(Map props) {
        settleJavaVersion();
        return JDOPersistenceManagerFactory.getPersistenceManagerFactory(handOn(props));
    }

    public static javax.jdo.PersistenceManagerFactory getPersistenceManagerFactory(Map overrides, Map props) {
        settleJavaVersion();
        return JDOPersistenceManagerFactory.getPersistenceManagerFactory(overrides, handOn(props));
    }

    /** DataNucleus builds the class the properties name, so they name DataNucleus's own from here on. */
    private static Map handOn(Map props) {
        Map map = new HashMap(props);
        map.put("javax.jdo.PersistenceManagerFactoryClass", JDOPersistenceManagerFactory.class.getName());
        return map;
    }

    private static synchronized void settleJavaVersion() {
        String version = System.getProperty("java.version");
        System.setProperty("java.version", "1.8");
        try {
            JavaUtils.getJREMajorVersion();
        } finally {
            System.setProperty("java.version", version);
        }
    }
}
