/*
 * Reads the settings XML when the class is first initialised and maps its elements onto a
 * Parametri tree with server, backup, scanner and os sections, each holding a driver and named
 * keys. The Digester rules create one object per element, copy element text and key attributes
 * into bean properties, and attach each child to its parent through setServer, addKey and similar
 * methods. The driver and url setters replace %%name%% placeholders using the keys their section
 * has received so far. After parsing, a missing or blank scanner or os driver gets a built-in
 * default, with the os default chosen from the os.name system property.
 */
package com.calrafen.mercurio.util;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the settings XML once, in the static block, into a Parametri tree. If parsing fails the
 * exception is logged and getParametri returns null.
 */
public class UtilitaParametri {
  
  /**
   * Returns the same shared instance on every call, so a change made by one caller is seen by all
   * callers.
   */
  public static Parametri getParametri() {
    return parametri;
  }
  
  /**
   * This declaration must stay above the static block, because Java runs static initialisers in
   * textual order and an = null placed after the block would wipe the parsed result.
   */
  private static Parametri parametri = null;
  
  static {
    try {
      final Digester d = new Digester();
      // With validation off, the XML is not checked against a DTD before the rules run.
      d.setValidating(false);
      
      // The root object created here is the value that d.parse returns below.
      d.addObjectCreate("parametri", Parametri.class);
      
      d.addObjectCreate("parametri/server", Parametri.Server.class);
      d.addObjectCreate("parametri/server/key", Parametri.Key.class);
      d.addObjectCreate("parametri/backup", Parametri.Backup.class);
      d.addObjectCreate("parametri/backup/key", Parametri.Key.class);
      d.addObjectCreate("parametri/scanner", Parametri.Scanner.class);
      d.addObjectCreate("parametri/scanner/key", Parametri.Key.class);
      d.addObjectCreate("parametri/os", Parametri.Os.class);
      d.addObjectCreate("parametri/os/key", Parametri.Key.class);
      
      // Each of these rules copies an element's text into the bean property of the same name on
      // the object being built, so server/url goes to Server.setUrl.
      d.addBeanPropertySetter("parametri/server/driver");
      d.addBeanPropertySetter("parametri/server/url");
      d.addBeanPropertySetter("parametri/server/username");
      d.addBeanPropertySetter("parametri/server/password");
      d.addBeanPropertySetter("parametri/backup/driver");
      d.addBeanPropertySetter("parametri/scanner/driver");
      d.addBeanPropertySetter("parametri/os/driver");
      
      // These rules read the name and value attributes of each key element into Key.setName and
      // Key.setValue.
      d.addSetProperties("parametri/server/key", "name", "name");
      d.addSetProperties("parametri/server/key", "value", "value");
      d.addSetProperties("parametri/backup/key", "name", "name");
      d.addSetProperties("parametri/backup/key", "value", "value");
      d.addSetProperties("parametri/scanner/key", "name", "name");
      d.addSetProperties("parametri/scanner/key", "value", "value");
      d.addSetProperties("parametri/os/key", "name", "name");
      d.addSetProperties("parametri/os/key", "value", "value");
      
      // Set-next rules run when the child element closes, so a key reaches its section only after
      // its element ends. A driver or url element placed before its key elements is therefore
      // filled without those keys.
      d.addSetNext("parametri/server", "setServer");
      d.addSetNext("parametri/backup", "setBackup");
      d.addSetNext("parametri/scanner", "setScanner");
      d.addSetNext("parametri/os", "setOs");
      d.addSetNext("parametri/server/key", "addKey");
      d.addSetNext("parametri/backup/key", "addKey");
      d.addSetNext("parametri/scanner/key", "addKey");
      d.addSetNext("parametri/os/key", "addKey");
      final InputStream in = UtilitaRisorse.getSettingsURL().openStream();
      try {
        parametri = (Parametri) d.parse(in);
      } finally {
        // Closing in finally releases the stream whether or not parsing throws.
        in.close();
      }
      // A missing or blank scanner driver leads to a fresh Scanner with a built-in driver class,
      // which discards any keys parsed for that section.
      if ((parametri.getScanner() == null) || UtilitaString.removeNull(parametri.getScanner().getDriver()).trim().equals("")) {
        parametri.setScanner(new Parametri.Scanner());
        parametri.getScanner().setDriver("com.calrafen.eumed.scanner.twain.TwainScanner");
      }
      // The os default looks first for XP and then for 2000 in the upper-cased os.name, and
      // otherwise uses the third class name; a new Os replaces any parsed one.
      if ((parametri.getOs() == null) || UtilitaString.removeNull(parametri.getOs().getDriver()).trim().equals("")) {
        parametri.setOs(new Parametri.Os());
        parametri.getOs().setDriver((System.getProperty("os.name").toUpperCase().contains("XP") ? "com.calrafen.eumed.os.windows.WindowsXP" : System.getProperty("os.name").toUpperCase().contains(
          "2000") ? "com.calrafen.eumed.os.windows.Windows2K" : "com.calrafen.eumed.os.windows.Windows98"));
      }
    } catch (final Exception e) {
      // If the exception comes after parsing, parametri is already set but may lack the defaults
      // applied above.
      LogFactory.getLog(UtilitaParametri.class).error("Lettura delle impostazioni fallita", e);
    }
  }
  
  public static class Parametri {
    
    private Server server;
    private Backup backup;
    private Scanner scanner;
    
    private Os os;
    
    public Server getServer() {
      return server;
    }
    
    public void setServer(Server server) {
      this.server = server;
    }
    
    public Backup getBackup() {
      return backup;
    }
    
    public void setBackup(Backup backup) {
      this.backup = backup;
    }
    
    public Scanner getScanner() {
      return scanner;
    }
    
    public void setScanner(Scanner scanner) {
      this.scanner = scanner;
    }
    
    public Os getOs() {
      return os;
    }
    
    public void setOs(Os os) {
      this.os = os;
    }
    
    public static class Backup {
      
      private String driver;
      private Map<String, String> keys;
      
      public String getDriver() {
        return driver;
      }
      
      public void setDriver(String driver) {
        // Placeholders are resolved against the keys this section holds at the moment the setter
        // runs.
        this.driver = Key.fill(driver, keys);
      }
      
      public void addKey(Key key) {
        // The map is created on the first key, and a repeated name overwrites the earlier value.
        if (keys == null) {
          keys = new HashMap<String, String>();
        }
        keys.put(key.getName(), key.getValue());
      }
      
      public String getKey(String name) {
        // keys stays null until addKey has run once, so this lookup relies on the section having
        // at least one key.
        return keys.get(name);
      }
      
    }
    
    public static class Scanner {
      
      private String driver;
      private Map<String, String> keys;
      
      public String getDriver() {
        return driver;
      }
      
      public void setDriver(String driver) {
        this.driver = Key.fill(driver, keys);
      }
      
      public void addKey(Key key) {
        if (keys == null) {
          keys = new HashMap<String, String>();
        }
        keys.put(key.getName(), key.getValue());
      }
      
      public String getKey(String name) {
        return keys.get(name);
      }
      
    }
    
    public static class Os {
      
      private String driver;
      private Map<String, String> keys;
      
      public String getDriver() {
        return driver;
      }
      
      public void setDriver(String driver) {
        this.driver = Key.fill(driver, keys);
      }
      
      public void addKey(Key key) {
        if (keys == null) {
          keys = new HashMap<String, String>();
        }
        keys.put(key.getName(), key.getValue());
      }
      
      public String getKey(String name) {
        return keys.get(name);
      }
      
    }
    
    public static class Server {
      
      /**
       * These are names a server key can carry; the same names can be read back with getKey or
       * used as %%HOST%%-style placeholders in driver or url.
       */
      public static final String HOST = "HOST";
      public static final String PORT = "PORT";
      public static final String DATABASE = "DATABASE";
      private String url;
      private String driver;
      private String username;
      private String password;
      private Map<String, String> keys;
      
      public String getDriver() {
        return driver;
      }
      
      public void setDriver(String driver) {
        this.driver = Key.fill(driver, keys);
      }
      
      public String getUrl() {
        return url;
      }
      
      public void setUrl(String url) {
        this.url = Key.fill(url, keys);
      }
      
      public String getCryptedPassword() {
        // Returns the stored text exactly as read from the settings, without decrypting it.
        return password;
      }
      
      public String getPassword() {
        try {
          // The password is decrypted on every call, and a CryptException gives null.
          return com.calrafen.mercurio.model.util.Decrypt.decriptaTesto(password, true);
        } catch (final com.calrafen.mercurio.model.util.Decrypt.CryptException e) {
          return null;
        }
      }
      
      public void setPassword(String password) {
        this.password = password;
      }
      
      public String getUsername() {
        return username;
      }
      
      public void setUsername(String username) {
        this.username = username;
      }
      
      public void addKey(Key key) {
        if (keys == null) {
          keys = new HashMap<String, String>();
        }
        // Like the other sections, the map is created on the first key, and a later key with the
        // same name replaces the earlier one.
        keys.put(key.getName(), key.getValue());
      }
      
      public String getKey(String name) {
        return keys.get(name);
      }
      
    }
    
    public static class Key {
      
      private String name;
      private String value;
      
      public String getName() {
        return name;
      }
      
      public void setName(String name) {
        this.name = name;
      }
      
      public String getValue() {
        return value;
      }
      
      public void setValue(String value) {
        this.value = value;
      }
      
      /**
       * Sostituisce i segnaposto %%nome%% con i valori delle chiavi.
       **/
      public static String fill(String s, Map<String, String> keys) {
        // Works recursively: the text before the first %% is kept, the name up to the next %% is
        // looked up, and the remaining tail is filled the same way.
        final String term = "%%";
        // Text without %% comes back unchanged, which also ends the recursion.
        if (UtilitaString.removeNull(s).indexOf(term) < 0) {
          return s;
        }
        String key = s.substring(s.indexOf(term) + term.length());
        // A %% with no closing pair makes indexOf return -1 and substring throw.
        key = key.substring(0, key.indexOf(term));
        // For jdbc:%%HOST%%/x with HOST=db, the first %% is at 5, so the tail starts at 5+2+4+2=13
        // ("/x") and the result is jdbc:db/x. A name missing from keys is concatenated as the text
        // null.
        return s.substring(0, s.indexOf(term)) + keys.get(key) + fill(s.substring(s.indexOf(term) + term.length() + key.length() + term.length()), keys);
      }
    }
    
  }
  
  /**
   * Returns a fixed constant that nothing in this class changes.
   */
  public static int getVersionNumber() {
    
    return 22;
    
  }
  
}
