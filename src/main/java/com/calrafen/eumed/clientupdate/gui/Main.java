/*
 * Shows a window where the user enters database connection settings, prefilled from a saved file
 * or fixed defaults, and runs an update with them. The constructor builds the shell, the form
 * panel, the progress panel and the header, then fills the four fields. aggiorna hides the form,
 * shows the progress panel and starts a thread that constructs Install with this object as its
 * listener. step, finish and error hand their widget work to the display thread through syncExec.
 * finish closes the window; error either closes it or brings the form back. While a run is active,
 * the esecuzione flag stops the window from closing.
 */
package com.calrafen.eumed.clientupdate.gui;

import com.calrafen.eumed.clientupdate.util.Decrypt;
import com.calrafen.eumed.commons.Install;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Main implements Install.Listener{
  
  /**
   * Set to true by any of the four setters and never reset; it decides whether Update starts the
   * run at once and whether finish and error close the window without asking.
   */
  private boolean automatica = false;

  /**
   * True from the start of aggiorna until finish or error; the shell listener reads it to refuse
   * closing the window while Install is running.
   */
  boolean esecuzione = false;
	/**
	 * Only finish sets this, so a failed or never-started run leaves it false and Update then
	 * launches no follow-up command.
	 */
	private boolean aggiornato = false;

	Shell shell = null;
  private Text driver = null;
  private Text url = null;
  private Text user = null;
  private Text password = null;
  private CLabel labelDriver = null;
  private CLabel labelUrl = null;
  private CLabel labelUser = null;
  private CLabel labelPassword = null;
  private Button aggiorna = null;
  Composite pannello = null;
  /**
   * Occupies the same rectangle as pannello; aggiorna and error toggle visibility so that only one
   * of the two is shown.
   */
  Progress progress = null;
  private Label intestazione = null;
  private Image immagineIntestazione = null;
  private Image immagineLogo = null;
  
  public Main() {
    super();
    createShell();
    String sDefaultDriver = null;
    String sDefaultUrl = null;
    String sDefaultUser = null;
    String sDefaultPassword = null;
    BufferedReader reader = null;
    try{
      // Expects one key=value pair per line, in UTF-8, in eumed/connection.last under the user's
      // home directory.
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("user.home") + "/eumed/connection.last"),"UTF-8"));
      for(String readed = reader.readLine(); readed!=null; readed = reader.readLine()){
		// The key is the text before the first '=' and is matched ignoring case, while the value
		// keeps any later '='; for example "URL=jdbc:a=b" gives the url "jdbc:a=b". A line with no
		// '=' makes substring(0,-1) throw, which jumps to the catch below. A later line with the
		// same key overwrites the earlier value.
		if (readed.substring(0,readed.indexOf("=")).equalsIgnoreCase("driver")){
			sDefaultDriver = readed.substring(readed.indexOf("=")+1);
			}
		if (readed.substring(0,readed.indexOf("=")).equalsIgnoreCase("url")){
			sDefaultUrl = readed.substring(readed.indexOf("=")+1);
			}
		if (readed.substring(0,readed.indexOf("=")).equalsIgnoreCase("user")){
			sDefaultUser = readed.substring(readed.indexOf("=")+1);
			}
		if (readed.substring(0,readed.indexOf("=")).equalsIgnoreCase("password")){
			// The password is stored encoded in the file, and Decrypt.decript turns it back into
			// plain text for the field.
			sDefaultPassword = Decrypt.decript(readed.substring(readed.indexOf("=")+1));
			}
      }
    }
    catch(Exception ex){
		// Reached on a missing file, a malformed line or a decode failure; all four values are
		// replaced, including any that were already read from the file.
		sDefaultDriver = "com.mysql.jdbc.Driver";
		sDefaultUrl = "jdbc:mysql://localhost:3306/EUMED";
		sDefaultUser = "root";
		// If decoding the built-in value fails, the password stays null and the field is left
		// empty.
		try{
			sDefaultPassword = Decrypt.decript("jy6PtHfEBDbH0W5ZIopXg8U/A97KfCIBqGDnv5m3S7uQwnek0XdqQcuQk3YtwBWQIcVHiHyj+Y7h0gjeDGeQM4tRwgNdkLstUF4Y+WgupS+rCxbeli6p0WkGKt8a4/wvJEU//4lBxRd05PW1rj19akR1vmagCZa++cF1i0oI4PfHHiSWln98znSDV0+53z0jKf6Ugg25zf8rQzb/jsnysA==");
		}
		catch(Exception xx){
			}
    }
    finally{
      if(reader!=null){
        try{
          reader.close();
        }
        catch(IOException ex){
        }
      }
    }
    // Each null becomes an empty string before being passed to setText.
    driver.setText(sDefaultDriver != null ? sDefaultDriver : "");
    url.setText(sDefaultUrl != null ? sDefaultUrl : "");
    user.setText(sDefaultUser != null ? sDefaultUser : "");
    password.setText(sDefaultPassword != null ? sDefaultPassword : "");
    }
  
	public Shell getShell() {
	    return shell;
	}
	
	private void createProgress() {
	    progress = new Progress(shell, SWT.NONE);
	    progress.setVisible(false);
	    progress.setBounds(new Rectangle(6, 78, 536, 146));
	  }
	/**
	 * Four rows placed 25 pixels apart (y 0, 25, 50, 75), each 23 high: a 75-wide caption on the
	 * left and a 461-wide field beside it, filling the panel's 536 width.
	 */
	private void createPannello() {
	    pannello = new Composite(shell, SWT.NONE);
	    pannello.setBounds(new Rectangle(6, 78, 536, 146));
	    driver = new Text(pannello, SWT.BORDER);
	    driver.setLocation(new Point(75, 0));
	    driver.setSize(new Point(461, 23));
	    url = new Text(pannello, SWT.BORDER);
	    url.setLocation(new Point(75, 25));
	    url.setSize(new Point(461, 23));
	    user = new Text(pannello, SWT.BORDER);
	    user.setLocation(new Point(75, 50));
	    user.setSize(new Point(461, 23));
	    // SWT.PASSWORD hides the typed characters.
	    password = new Text(pannello, SWT.PASSWORD | SWT.BORDER);
	    password.setLocation(new Point(75, 75));
	    password.setSize(new Point(461, 23));
	    labelDriver = new CLabel(pannello, SWT.NONE);
	    labelDriver.setText("Driver");
	    labelDriver.setLocation(new Point(0, 0));
	    labelDriver.setSize(new Point(75, 23));
	    labelUrl = new CLabel(pannello, SWT.NONE);
	    labelUrl.setText("Url");
	    labelUrl.setLocation(new Point(0, 25));
	    labelUrl.setSize(new Point(75, 23));
	    labelUser = new CLabel(pannello, SWT.NONE);
	    labelUser.setText("User");
	    labelUser.setLocation(new Point(0, 50));
	    labelUser.setSize(new Point(75, 23));
	    labelPassword = new CLabel(pannello, SWT.NONE);
	    labelPassword.setText("Password");
	    labelPassword.setLocation(new Point(0, 75));
	    labelPassword.setSize(new Point(75, 23));
	    aggiorna = new Button(pannello, SWT.NONE);
	    // The '&' makes Alt+A a keyboard shortcut for the button.
	    aggiorna.setText("&Aggiorna");
	    aggiorna.setSize(new Point(130, 30));
	    aggiorna.setLocation(new Point(405, 115));
	    aggiorna.addSelectionListener(new SelectionAdapter() {
	      @Override
		public void widgetSelected(SelectionEvent e) {
	        aggiorna();
	      }
	    });
	  }
	  
	  private void createIntestazione() {
	    intestazione = new Label(shell, SWT.NONE);
	    intestazione.setBounds(new Rectangle(6, 8, 536, 51));
	    try {
	      // Loaded through the system class loader; if an IOException occurs the label has no
	      // image and immagineIntestazione stays null, which dispose checks for.
	      InputStream in = ClassLoader.getSystemClassLoader().getResource("img/Intestazione.png").openStream();
	      try {
	        immagineIntestazione = new Image(shell.getDisplay(), in);
	        intestazione.setImage(immagineIntestazione);
	      }
	      finally {
	        // The stream can be closed here because the Image has already been built from it.
	        in.close();
	      }
	    }
	    catch(IOException ex) {
	    }
	  }
	  
	  private void createShell() {
	    shell = new Shell();
	    shell.setText("Aggiornamento EUMED");
	    shell.setSize(new Point(555, 265));
	    try {
	      InputStream in = ClassLoader.getSystemClassLoader().getResource("img/Logo.png").openStream();
	      try {
	        immagineLogo = new Image(shell.getDisplay(), in);
	        shell.setImage(immagineLogo);
	      }
	      finally {
	        in.close();
	      }
	    }
	    catch(IOException ex) {
	    }
	    // Setting doit to false vetoes the close, so the user cannot close the window while a run
	    // is active.
	    shell.addShellListener(new ShellAdapter() {
	      @Override
		public void shellClosed(ShellEvent e) {
	        e.doit = !esecuzione;
	      }
	    });
	    // The panel must exist before the constructor calls setText on its fields.
	    createPannello();
	    createProgress();
	    createIntestazione();
	  }
	  
	/**
	 * Images are not widgets, so they are disposed separately after the shell, and only if loading
	 * them succeeded.
	 */
	public void dispose() {
	    driver.dispose();
	    url.dispose();
	    user.dispose();
	    password.dispose();
	    labelDriver.dispose();
	    labelUrl.dispose();
	    labelUser.dispose();
	    labelPassword.dispose();
	    aggiorna.dispose();
	    pannello.dispose();
	    progress.dispose();
	    intestazione.dispose();
	    shell.dispose();
	    if(immagineIntestazione != null) {
	      immagineIntestazione.dispose();
	    }
	    if(immagineLogo != null) {
	      immagineLogo.dispose();
	    }
	  }
	  
	  /**
	   * Each setter also switches on automatic mode, so passing any connection value on the
	   * command line makes Update start the run without user action.
	   */
	  public void setDriver(String driver) {
	    this.driver.setText(driver);
	    automatica();
	  }
	  
	  public void setUrl(String url) {
	    this.url.setText(url);
	    automatica();
	  }
	  
	  public void setUser(String user) {
	    this.user.setText(user);
	    automatica();
	  }
	  
	  public void setPassword(String password) {
	    this.password.setText(password);
	    automatica();
	  }
	  
	  private void automatica() {
	    automatica = true;
	  }
	  
	  public boolean isAutomatica() {
	    return automatica;
	  }
	  
	  public boolean isAggiornato() {
		    return aggiornato;
		  }

	  /**
	   * The field values are read here, on the display thread, because the worker thread cannot
	   * touch the widgets; the final copies are what Install receives.
	   */
	  public void aggiorna() {
	    final String sDriver = driver.getText();
	    final String sUrl = url.getText();
	    final String sUser = user.getText();
	    final String sPassword = password.getText();
	    pannello.setVisible(false);
	    progress.setVisible(true);
	    // The flag is set before the thread starts, so the window cannot be closed during the gap
	    // before Install begins.
	    esecuzione = true;
	    new Thread() {
	      @Override
		  public void run() {
	        // All of the work happens inside the Install constructor, which reports back to this
	        // object through step, finish and error.
	        new Install(Main.this, sDriver, sUrl, sUser, sPassword, false);
	      }
	    }.start();
	  }
	  
	  /**
	   * The parameters are copied into final locals so the anonymous Runnable can use them.
	   * syncExec blocks the caller until the display thread has updated the bars. If the window is
	   * already disposed, the update is skipped.
	   */
	  public void step(int level, String title, boolean indeterminate, final int percent) {
	    final int livello = level;
	    final String titolo = title;
	    final boolean indeterminato = indeterminate;
	    final int percentuale = percent;
	    if(!shell.isDisposed()) {
	      shell.getDisplay().syncExec(new Runnable() {
	        @Override
	        public void run() {
	          progress.progress(livello, titolo, indeterminato, percentuale);
	        }
	      });
	    }
	  }
	  
	  /**
	   * Closing the shell ends the event loop in Update. In automatic mode the window closes
	   * silently; otherwise it closes only after the user dismisses the success message.
	   */
	  public void finish() {
	    esecuzione = false;
	    aggiornato = true;
	    if(!shell.isDisposed()) {
	      if(automatica) {
	        shell.getDisplay().syncExec(new Runnable() {
	          @Override
	          public void run() {
	            shell.close();
	          }
	        });
	      }
	      else {
	        shell.getDisplay().syncExec(new Runnable() {
	          @Override
	          public void run() {
	            MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_INFORMATION);
	            messageBox.setText("EUMED");
	            messageBox.setMessage("Aggiornamento eseguito correttamente");
	            messageBox.open();
	            shell.close();
	          }
	        });
	      }
	    }
	  }
	  
	  /**
	   * aggiornato stays false here. In automatic mode the message suggests a manual retry and the
	   * window closes; in manual mode the form comes back so the user can edit the values and try
	   * again.
	   */
	  public void error(Exception ex) {
	    esecuzione = false;
	    if(!shell.isDisposed()) {
	      if(automatica) {
	        shell.getDisplay().syncExec(new Runnable() {
	          @Override
	          public void run() {
	            MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
	            messageBox.setText("EUMED");
	            messageBox.setMessage("Aggiornamento fallito!\n\nSi consiglia di rilanciare l'aggiornamento manualmente.\nIn caso l'errore si ripetesse contattare Tecnoservizi.");
	            messageBox.open();
	            shell.close();
	          }
	        });
	      }
	      else {
	        shell.getDisplay().syncExec(new Runnable() {
	          @Override
	          public void run() {
	            MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
	            messageBox.setText("EUMED");
	            messageBox.setMessage("Aggiornamento fallito!");
	            messageBox.open();
	            pannello.setVisible(true);
	            progress.setVisible(false);
	          }
	        });
	      }
	    }
	  }
}
