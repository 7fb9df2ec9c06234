/*
 * Checks whether the installed version is current and starts an update, either in-process through
 * Install or as an external command. Both paths use the server driver, URL, user name and password
 * read from UtilitaParametri.
 */
package com.calrafen.mercurio.util;

import com.calrafen.eumed.commons.Install;
import com.calrafen.mercurio.manager.VersioneManager;

import java.io.File;
import java.util.ArrayList;

public class UtilitaVersione {
  
  public static boolean aggiornata() throws Exception{
    return VersioneManager.aggiornata(UtilitaParametri.getVersionNumber());
  }
  
  public static void aggiorna(Install.Listener listener){
    // The Install instance is not kept; the call relies on its constructor alone.
    new Install(listener, UtilitaParametri.getParametri().getServer().getDriver(),
        UtilitaParametri.getParametri().getServer().getUrl(),
        UtilitaParametri.getParametri().getServer().getUsername(),
        UtilitaParametri.getParametri().getServer().getPassword(), true);
  }
  
  public static void aggiornatore() throws Exception{
    ArrayList<String> processo = new ArrayList<String>();
    processo.add("eumedclientupdate");
    processo.add("--driver=" + UtilitaParametri.getParametri().getServer().getDriver());
    processo.add("--url=" + UtilitaParametri.getParametri().getServer().getUrl());
    processo.add("--user=" + UtilitaParametri.getParametri().getServer().getUsername());
    processo.add("--password=" + UtilitaParametri.getParametri().getServer().getPassword());
    processo.add("--command=eumed");
    processo.add("--directory=" + System.getProperty("user.dir"));
    // The command runs in the current working directory with the inherited environment, and the
    // method returns without waiting for it to finish.
    Runtime.getRuntime().exec(processo.toArray(new String[] {}),null,new File(System.getProperty("user.dir")));
  }

}
