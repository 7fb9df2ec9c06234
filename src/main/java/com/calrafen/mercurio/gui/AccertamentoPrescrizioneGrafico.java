/*
 * Plots an examination's results as a day-by-value chart inside an internal frame hosted by a
 * ModalDialog. When a result has no date, it falls back to the prescription date and then to the
 * visit date, and its value is turned into a double. The constructor sizes the frame with pack,
 * creates the ModalDialog from that size and adds the frame to the dialog's desktop. visualizza
 * shows the dialog, and dispose closes both.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.GiornoValoreChartFactory;
import com.calrafen.mercurio.gui.component.GiornoValoreChartFactory.GiornoValore;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JInternalFrame;

public class AccertamentoPrescrizioneGrafico extends JInternalFrame {

  private final ModalDialog modal;

  public AccertamentoPrescrizioneGrafico(Accertamento accertamento, Collection<AccertamentoPrescrittoEsito> esiti) {
    super();

    setResizable(false);
    setClosable(true);
    setMaximizable(false);
    setIconifiable(false);
    // Closing the frame only hides it; dispose must be called to release both the frame and the
    // dialog.
    setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    setTitle("Esiti dell'accertamento \"" + accertamento.getDescrizione() + "\"");

    List<GiornoValore> valori = new ArrayList<GiornoValore>();
    if (esiti != null) {
      for (AccertamentoPrescrittoEsito esito : esiti) {
        Date data = esito.getData();
        if (data == null) {
          data = esito.getAccertamentoPrescritto().getDataPrescrizione();
        }
        if (data == null) {
          data = esito.getVisita().getData();
        }
        valori.add(new GiornoValore(data, esito.getValore().doubleValue()));
      }
    }
    setContentPane(new GiornoValoreChartFactory(valori, getTitle(), "Valori").createChartPanel());

    pack();
    modal = new ModalDialog(getSize());
    modal.getDesktop().add(this);
    setVisible(true);
  }

  public void visualizza() {
    modal.setVisible(true);
  }

  @Override
  public void dispose() {
    super.dispose();
    modal.dispose();
  }

}
