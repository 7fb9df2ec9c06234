/*
 * Displays three stacked rows, each a caption and a progress bar, addressed by levels 0, 1 and 2.
 * progress sets the caption and bar position for one level, and getBarra supplies the bar. Because
 * a bar's indeterminate style is fixed when it is created, getBarra disposes and recreates a bar
 * whenever the requested style differs from the one recorded in that level's flag.
 */
package com.calrafen.eumed.clientupdate.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ProgressBar;

public class Progress extends Composite {

  /**
   * Each flag records the style of the matching bar; all start false to match the SWT.NONE bars
   * built in initialize.
   */
  private boolean operazioneIndeterminata = false;
  private boolean elementoIndeterminata = false;
  private boolean avanzamentoIndeterminata = false;

  private CLabel labelOperazione = null;
  private ProgressBar operazione = null;
  private CLabel labelElemento = null;
  private ProgressBar elemento = null;
  private CLabel labelAvanzamento = null;
  private ProgressBar avanzamento = null;

  public Progress(Composite parent, int style) {
    super(parent, style);
    initialize();
  }
  
/**
 * Placed 20 pixels below its caption at y 0; the other two rows repeat this layout at y 50 and y
 * 100.
 */
private void createOperazione(int style) {
    operazione = new ProgressBar(this, style);
    operazione.setBounds(new Rectangle(0, 20, 536, 20));
  }

  private void createElemento(int style) {
    elemento = new ProgressBar(this, style);
    elemento.setBounds(new Rectangle(0, 70, 536, 20));
  }

  private void createAvanzamento(int style) {
    avanzamento = new ProgressBar(this, style);
    avanzamento.setBounds(new Rectangle(0, 120, 536, 20));
  }

  private void initialize() {
    setSize(new Point(536, 146));
    createOperazione(SWT.NONE);
    createElemento(SWT.NONE);
    createAvanzamento(SWT.NONE);
    labelOperazione = new CLabel(this, SWT.NONE);
    labelOperazione.setText("");
    labelOperazione.setBounds(new Rectangle(0, 0, 536, 20));
    labelElemento = new CLabel(this, SWT.NONE);
    labelElemento.setText("");
    labelElemento.setBounds(new Rectangle(0, 50, 536, 20));
    labelAvanzamento = new CLabel(this, SWT.NONE);
    labelAvanzamento.setText("");
    labelAvanzamento.setBounds(new Rectangle(0, 100, 536, 20));
  }

  @Override
public void dispose() {
    labelOperazione.dispose();
    labelElemento.dispose();
    labelAvanzamento.dispose();
    operazione.dispose();
    elemento.dispose();
    avanzamento.dispose();
    super.dispose();
  }

  public void progress(int livello, String titolo, boolean indeterminato, int percentuale) {
    
    // For a level outside 0 to 2, both label and bar are null, so the call changes nothing.
    CLabel label = livello==0 ? labelOperazione : livello==1 ? labelElemento : livello==2 ? labelAvanzamento : null;
    // May replace the bar before use; for example level 1 with indeterminate true, while
    // elementoIndeterminata is false, rebuilds elemento with SWT.INDETERMINATE.
    ProgressBar bar = getBarra(livello, indeterminato);
    if(label!=null) {
      label.setText(titolo);
      // The percentage is used directly as the selection, which fits a ProgressBar's default range
      // of 0 to 100.
      bar.setSelection(percentuale);
      }
  }
  
  // ricrea la barra quando cambia lo stile (indeterminata o no)
  private ProgressBar getBarra(int livello, boolean indeterminata) {
    switch(livello) {
      case 0 : {
        // The new bar takes over the same bounds and field, so later calls reach the replacement
        // widget.
        if(operazioneIndeterminata!=indeterminata) {
          operazione.dispose();
          createOperazione(indeterminata ? SWT.INDETERMINATE : SWT.NONE);
          operazioneIndeterminata = indeterminata;
        }
        return operazione;
      }
      case 1 : {
        if(elementoIndeterminata!=indeterminata) {
          elemento.dispose();
          createElemento(indeterminata ? SWT.INDETERMINATE : SWT.NONE);
          elementoIndeterminata = indeterminata;
        }
        return elemento;
      }
      case 2 : {
        if(avanzamentoIndeterminata!=indeterminata) {
          avanzamento.dispose();
          createAvanzamento(indeterminata ? SWT.INDETERMINATE : SWT.NONE);
          avanzamentoIndeterminata = indeterminata;
        }
        return avanzamento;
      }
      default : {
        return null;
      }
    }
  }

}
