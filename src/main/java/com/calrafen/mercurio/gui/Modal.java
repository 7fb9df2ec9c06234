/*
 * Base class for internal frames that act as modal dialogs on the session desktop. When the
 * session has a current medico, the constructor puts the frame in the desktop's modal layer and
 * registers it with Sessione, and setVisible starts or stops Container's lightweight modality
 * through reflection. Every close goes through close. That method asks the subclass through
 * closing and isUnsaved, may call save with retry prompts, and then hides and closes the frame.
 * The inner listener forwards frame events to the empty hook methods.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.Container;
import java.awt.Point;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

@SuppressWarnings("serial")
public abstract class Modal extends JInternalFrame implements DisableGeneralEvents {

  /**
   * Result codes of close: ANNULLA when the close is vetoed or cancelled, SI or NO when a forced
   * close or an "all" answer decided it, and CONTINUA otherwise.
   */
  public static int         CONTINUA = 0;
  public static int         ANNULLA  = 1;
  public static int         SI       = 2;
  public static int         NO       = 3;

  private class ThisInternalFrameListener extends InternalFrameAdapter {

    @Override
    public void internalFrameOpened(InternalFrameEvent e) {
      if (Sessione.getMedicoCorrente() != null) {
        // Centres the frame on the session desktop; for example, a 1000x700 desktop and a 400x300
        // frame give location (300,200).
        Modal.this.setLocation(new Point((Sessione.getDesktop().getSize().width - Modal.this.getSize().width) / 2, (Sessione.getDesktop().getSize().height - Modal.this.getSize().height) / 2));
      }
      Modal.this.opened();
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
      Modal.this.activated();
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
      Modal.this.closed();
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
      Modal.this.deactivated();
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {
      // Reached both from the title-bar close button and from setClosed(true) inside
      // setVisible(false); once close has set distrutta, this second event is ignored instead of
      // prompting again.
      if (!Modal.this.distrutta) {
        Modal.this.close();
      }
    }

  }

  boolean    distrutta = false;

  public Modal() {
    setResizable(false);
    setClosable(true);
    setMaximizable(false);
    setIconifiable(false);
    // super is used because this class's own overrides of these two methods do nothing; with
    // DO_NOTHING_ON_CLOSE the close button only raises internalFrameClosing, which the listener
    // turns into close().
    super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    super.addInternalFrameListener(new ThisInternalFrameListener());
    if (Sessione.getMedicoCorrente() != null) {
      putClientProperty("JInternalFrame.frameType", "optionDialog");
      Sessione.getDesktop().add(this, JLayeredPane.MODAL_LAYER);
    }
    if (Sessione.getMedicoCorrente() != null) {
      Sessione.aggiungiDialog(this);
    }
  }

  @Override
  public void dispose() {
    if (Sessione.getMedicoCorrente() != null) {
      Sessione.rimuoviDialog(this);
    }
    super.dispose();
    System.gc();
  }

  @Override
  public void setVisible(boolean b) {
    Method m;
    JInternalFrame exFinestraSelezionata = null;
    if (Sessione.getMedicoCorrente() != null) {
      if (b) {
        exFinestraSelezionata = Sessione.getDesktop().getSelectedFrame();
      }
      else {
        try {
          // A null Method, meaning the method is not declared, is skipped, and any reflection
          // error is ignored.
          m = (Method) AccessController.doPrivileged(new ModalPrivilegedAction(Container.class, "stopLWModal"));
          if (m != null) {
            m.invoke(this, (Object[]) null);
          }
        } catch (Exception ex) {
        }
        try {
          // Vetoes and other exceptions from setClosed are ignored, and the frame is still hidden
          // below.
          setClosed(true);
        } catch (Exception ex) {
        }
      }
    }
    super.setVisible(b);
    if (Sessione.getMedicoCorrente() != null) {
      if (b) {
        // lightweight modality through Container's non-public method
        try {
          m = (Method) AccessController.doPrivileged(new ModalPrivilegedAction(Container.class, "startLWModal"));
          if (m != null) {
            m.invoke(this, (Object[]) null);
          }
        } catch (Exception ex) {
        }
        if (exFinestraSelezionata != null) {
          try {
            exFinestraSelezionata.setSelected(true);
          } catch (Exception ex) {
          }
        }
      }
    }
  }

  /**
   * Both are final no-ops, so neither subclasses nor callers can add frame listeners or change the
   * close operation; they react through the opened, activated, deactivated and closed hooks.
   */
  @Override
  public final void addInternalFrameListener(InternalFrameListener listener) {
  }

  @Override
  public final void setDefaultCloseOperation(int operation) {
  }

  public final void close() {
    this.close(false, false, false);
  }

  /**
   * Closes as one of several dialogs: the prompt also offers "Sì tutti" and "No tutti", and
   * forceClose skips the prompt, saving only when forceSave is true; for example, close(true,
   * false) on an unsaved frame returns NO without saving.
   */
  public final int close(boolean forceClose, boolean forceSave) {
    return this.close(forceClose, forceSave, true);
  }

  private int close(boolean forceClose, boolean forceSave, boolean tutti) {
    int risultato = Modal.ANNULLA;
    int i;
    String si, siTutti, no, noTutti, annulla, s, riprova, ignora;
    // closing() returning false is a veto: nothing else runs and ANNULLA is returned.
    if (this.closing()) {
      risultato = Modal.CONTINUA;
      if (this.isUnsaved()) {
        if (forceClose) {
          i = forceSave ? 0 : 1;
          risultato = forceSave ? Modal.SI : Modal.NO;
        }
        else {
          if (!tutti) {
            // The code reads 0 as save, 1 as discard and 2 as cancel; a plain yes or no leaves
            // risultato at CONTINUA.
            i = MessageBox.siNoAnnulla("Salvare i cambiamenti correnti?", this.getTitle(), JOptionPane.QUESTION_MESSAGE);
          }
          else {
            si = "Sì";
            siTutti = "Sì tutti";
            no = "No";
            noTutti = "No tutti";
            annulla = "Annulla";
            s = MessageBox.opzioni("Salvare i cambiamenti correnti?", this.getTitle(), JOptionPane.QUESTION_MESSAGE, new String[] { si, siTutti, no, noTutti, annulla });
            if (s.equals(siTutti)) {
              i = 0;
              risultato = Modal.SI;
            }
            else if (s.equals(noTutti)) {
              i = 1;
              risultato = Modal.NO;
            }
            else {
              // Any other answer, such as Annulla, maps to 2 and cancels.
              i = s.equals(si) ? 0 : s.equals(no) ? 1 : 2;
            }
          }
        }
        if (i == 2) {
          risultato = Modal.ANNULLA;
        }
        if (i == 0) {
          // Repeats save until it succeeds or the user picks Ignora (close anyway) or Annulla
          // (cancel); Riprova or any other choice tries again.
          while (true) {
            try {
              this.save();
              break;
            } catch (Exception ex) {
              riprova = "Riprova";
              ignora = "Ignora";
              annulla = "Annulla";
              // An exception without a message cancels at once, with no prompt.
              s = ex.getMessage() == null ? annulla : MessageBox.opzioni(ex.getMessage() + "\n" + "\n" + "Si è verificato un errore nel salvataggio!" + "\n" + "Come si desidera procedere?", this.getTitle(), JOptionPane.QUESTION_MESSAGE, new String[] { riprova, ignora, annulla });
              if (s.equals(ignora)) {
                break;
              }
              else if (s.equals(annulla)) {
                risultato = Modal.ANNULLA;
                break;
              }
            }
          }
        }
      }
      if (risultato != Modal.ANNULLA) {
        this.distrutta = true;
        this.setVisible(false);
      }
    }
    return risultato;
  }

  /**
   * Veto hook: subclasses return false to keep the frame open.
   */
  protected boolean closing() {
    return true;
  }

  protected abstract boolean isUnsaved();

  protected abstract void save() throws Exception;

  // Looks up a declared no-arg method of the given class and makes it accessible
  private static class ModalPrivilegedAction implements PrivilegedAction<Method> {

    private Class<? extends Container> clazz;

    private String                     methodName;

    public ModalPrivilegedAction(Class<? extends Container> clazz, String methodName) {
      this.clazz = clazz;
      this.methodName = methodName;
    }

    /**
     * Returns null when the class does not declare the method; otherwise it makes the method
     * accessible first.
     */
    @Override
    public Method run() {
      Method method = null;
      try {
        method = clazz.getDeclaredMethod(methodName, (Class[]) null);
      } catch (NoSuchMethodException ex) {
      }
      if (method != null) {
        method.setAccessible(true);
      }
      return method;
    }

  }

  /**
   * The closed, opened (after centring), activated and deactivated hooks are called by the inner
   * listener and are empty by default.
   */
  protected void closed() {
  }
  
  protected void opened(){
    
  }

  protected void activated() {
  }

  protected void deactivated() {
  }

}
