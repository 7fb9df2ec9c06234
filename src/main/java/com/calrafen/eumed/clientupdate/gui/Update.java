/*
 * Program entry point: it collects "--key=value" arguments, opens the update window and runs the
 * SWT event loop until the window is disposed. If any connection value was given, the update
 * starts immediately. After a successful automatic run, it launches the program named by
 * --command, passing every param* value in order and optionally setting the directory from
 * --directory.
 */
package com.calrafen.eumed.clientupdate.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Display;

public class Update {
  
  public static void main(String[] args) {
    
  // Insertion order is kept so the param values reach the launched process in command-line order;
  // a repeated key keeps its first position but takes the last value.
  Map<String,String> parametri = new LinkedHashMap<String,String>();
    
    if(args!=null) {
      for(String arg : args) {
        // Arguments without a leading "--" are ignored; "--flag" with no '=' is stored with an
        // empty value.
        if(arg.startsWith("--")){
          if(arg.indexOf("=")>=0) {
            // For example, "--url=jdbc:x=1" stores key "url" with value "jdbc:x=1".
            parametri.put(arg.substring(2,arg.indexOf("=")),arg.substring(arg.indexOf("=")+1));
          }
          else {
            parametri.put(arg.substring(2),"");
          }
        }
      }
    }
    
    Display display = Display.getDefault();
    Main main = new Main();

    if(parametri.containsKey("driver")) {
      main.setDriver(parametri.get("driver"));
    }
    if(parametri.containsKey("url")) {
      main.setUrl(parametri.get("url"));
    }
    if(parametri.containsKey("user")) {
      main.setUser(parametri.get("user"));
    }
    if(parametri.containsKey("password")) {
      main.setPassword(parametri.get("password"));
    }
    // Started before the window opens, so the progress panel is already showing when the window
    // first appears.
    if(main.isAutomatica()) {
      main.aggiorna();
    }
    main.getShell().open();
    while(!main.getShell().isDisposed()) {
      if(!display.readAndDispatch()) {
        display.sleep();
      }
    }

    main.dispose();

    display.dispose();
    
    // Runs only when the update was started automatically and finish was reached.
    if(main.isAutomatica() && main.isAggiornato()) {
      try{
        ArrayList<String> processo = new ArrayList<String>();
        // Without --command, this element is null and exec throws, which the catch below prints.
        processo.add(parametri.get("command"));
        Set<String> keys = parametri.keySet();
        for(String key : keys) {
          // Matches any key starting with "param" in any letter case, such as param1 or PARAM2, in
          // the order they first appeared.
          if(key.toLowerCase().startsWith("param")){
            processo.add(parametri.get(key));
          }
        }
        // A null environment lets the child process inherit this one; with no --directory, it runs
        // in the current working directory.
        Runtime.getRuntime().exec(processo.toArray(new String[]{}),null,parametri.containsKey("directory") ? new File(parametri.get("directory")) : null);
      }
      catch(Exception ex){
        ex.printStackTrace();
      }
    }
  }
  
}
