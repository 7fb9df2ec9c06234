package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.manager.BancaManager;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MimeManager;
import com.calrafen.mercurio.manager.ModalitaPagamentoManager;
import com.calrafen.mercurio.manager.RegistroManager;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Mime;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.util.UtilitaFile;

import java.awt.AWTEvent;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class ImpostazioneMedicoModifica extends Form implements ImpostazioneMedicoModificaMime.MimeListener {

    private ImpostazioneMedicoManager impostazioneMedicoManager;
    private ComuneManager comuneManager;

    Comune comuneModel;

    private JButton ricaricaRegistro;
    private JNullableComboBox registro;

    private byte[] bytesIntestazioneFattura;
    private JButton caricaIntestazioneFattura;
    private JLabel intestazioneFattura;

    // dati principali
    private JTextField provincia;
    protected JTextField comune;
    private JTextField descrizione;

    // bottoni
    protected JButton elimina;
    protected JButton modifica;
    protected JButton inserisci;

    // applicazioni
    private JTable tabella;

    /**
     * Reloads the table and selects the first row, so modifica and elimina have a selection to act
     * on. The event is not read, which is why elimina passes null.
     */
    @Override
    public void mimeChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
        if (tabella.getRowCount() > 0)
            tabella.setRowSelectionInterval(0, 0);
    }

    private ComuneManager getComuneManager() {
        // Created on first use and reused afterwards.
        comuneManager = comuneManager == null ? new ComuneManager() : comuneManager;
        return comuneManager;
    }

    void inserisci() {
        ImpostazioneMedicoModificaMime impostazioneMedicoModificaMime = new ImpostazioneMedicoModificaMime((ImpostazioneMedico) impostazioneMedicoManager.getMODEL());
        // Registering this form as listener refreshes the table when the dialog reports a change.
        impostazioneMedicoModificaMime.addMimeListener(this);
        impostazioneMedicoModificaMime.setVisible(true);
        impostazioneMedicoModificaMime.dispose();
    }

    void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'applicazione!", "Applicazioni", 0);
            return;
        }

        // Column 0 holds the Mime object for the row.
        ImpostazioneMedicoModificaMime impostazioneMedicoModificaMime = new ImpostazioneMedicoModificaMime((Mime) tabella.getValueAt(tabella.getSelectedRow(), 0));
        impostazioneMedicoModificaMime.addMimeListener(this);
        impostazioneMedicoModificaMime.setVisible(true);
        impostazioneMedicoModificaMime.dispose();
    }

    void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'applicazione!", "Applicazioni", 0);
            return;
        }

        // Deletion goes ahead only when siNo returns 0.
        if (MessageBox.siNo("Eliminare l'applicazione selezionata?", "Applicazioni", 3) == 0)
            try {
                new MimeManager((Mime) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                mimeChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione dell'applicazione!", "Applicazioni", 0);
            }
    }

    Comune cercaComune(String descrizione) {
        List<Comune> elenco = getComuneManager().getByDescrizione(descrizione);
        if (elenco != null && elenco.size() > 0) {
            // A single match is returned with no prompt, and several matches open a chooser. No
            // match or a cancelled choice beeps and returns null.
            if (elenco.size() == 1) {
                return elenco.get(0);
            } else {
                ComuneSelezione comuneSelezione = new ComuneSelezione(elenco);
                comuneSelezione.setVisible(true);
                Comune comuneSelezionato = comuneSelezione.getComune();
                comuneSelezione.dispose();
                if (comuneSelezionato != null)
                    return comuneSelezionato;
            }
        }
        Toolkit.getDefaultToolkit().beep();
        return null;
    }

    void aggiornaComune() {
        // A null comuneModel clears both fields.
        comune.setText(comuneModel == null ? "" : comuneModel.getDescrizione());
        provincia.setText(comuneModel == null ? "" : comuneModel.getProvincia().getCodice());
    }

    @SuppressWarnings("unchecked")
    void ricaricaRegistro() {
        // The selection is read before the model is replaced so it can be restored afterwards. A
        // null list gives an empty combo instead of an exception.
        Object o = registro.getSelectedItem();
        List<Registro> registri = RegistroManager.staticManager.getElenco();
        if (registri == null)
            registri = new ArrayList<Registro>();
        registro.setModel(new DefaultComboBoxModel(registri.toArray()));
        registro.setSelectedItem(o);
    }

    @SuppressWarnings("unchecked")
    void ricaricaModalitaPagamento(JComboBox modalitaPagamento) {
        // The current choice is kept across the reload, and a null list becomes an empty model.
        Object o = modalitaPagamento.getSelectedItem();
        List<ModalitaPagamento> modalitaPagamenti = ModalitaPagamentoManager.staticManager.getElenco();
        if (modalitaPagamenti == null)
            modalitaPagamenti = new ArrayList<ModalitaPagamento>();
        modalitaPagamento.setModel(new DefaultComboBoxModel(modalitaPagamenti.toArray()));
        modalitaPagamento.setSelectedItem(o);
    }

    @SuppressWarnings("unchecked")
    void ricaricaBanca(JComboBox banca) {
        // The previous choice is restored after the new model is set, and a null list becomes an
        // empty model.
        Object o = banca.getSelectedItem();
        List<Banca> banche = BancaManager.staticManager.getElenco();
        if (banche == null)
            banche = new ArrayList<Banca>();
        banca.setModel(new DefaultComboBoxModel(banche.toArray()));
        banca.setSelectedItem(o);
    }

    void caricaIntestazioneFattura() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories are accepted so the chooser can still navigate folders.
                if (f.isDirectory())
                    return true;
                try {
                    // A file counts as an image only if ImageIcon can read it. The whole file is
                    // read each time the filter is asked about it.
                    return new ImageIcon(UtilitaFile.fileToBytes(f)).getIconHeight() >= 0;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public String getDescription() {
                return "File immagine";
            }
        });
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The limit is 20 MB, that is 20971520 bytes.
            if (fileChooser.getSelectedFile().length() > 1024 * 1024 * 20) {
                MessageBox.ok("Le dimensioni dell'immagine sono troppo elevate!", "Intestazione fattura", 0);
            } else
                try {
                    bytesIntestazioneFattura = UtilitaFile.fileToBytes(fileChooser.getSelectedFile());
                    visualizzaIntestazioneFattura();
                } catch (Exception e) {
                    MessageBox.ok("Si è verificato un errore nel caricamento dell'immagine!", "Dati medico", 0);
                }
        }
    }

    private void visualizzaIntestazioneFattura() {
        ImageIcon image = null;
        // Null bytes leave the icon null, which clears the label.
        if (bytesIntestazioneFattura != null) {
            image = new ImageIcon(bytesIntestazioneFattura);
            int altezzaModificata = intestazioneFattura.getSize().height - 2;
            int larghezzaModificata = intestazioneFattura.getSize().width - 2;

            int altezzaOriginale = image.getIconHeight();
            int larghezzaOriginale = image.getIconWidth();

            // Scales the image to fit the label less 2 pixels each way, keeping its proportions.
            // The ratios are compared with integer division: a 1200x200 image in a 400x100 area
            // gives 2 < 3, so the width stays 400 and the height becomes 200*400/1200 = 66. The
            // label must be more than 2 pixels in each direction, or the divisions fail.
            if ((altezzaOriginale / altezzaModificata) < (larghezzaOriginale / larghezzaModificata))
                altezzaModificata = (altezzaOriginale * larghezzaModificata) / larghezzaOriginale;
            else
                larghezzaModificata = (larghezzaOriginale * altezzaModificata) / altezzaOriginale;

            image = new ImageIcon(image.getImage().getScaledInstance(larghezzaModificata, altezzaModificata, Image.SCALE_SMOOTH));

        }
        intestazioneFattura.setIcon(image);
    }

    /**
     * dato un elenco e un codice cerca l'item corrispondente
     */
    private Item getItem(List<Item> items, String code) {
        // A null code returns null, and otherwise the first item with an equal codice is returned.
        if (code != null)
            for (Item i : items) {
                if (code.equals(i.getCodice()))
                    return i;
            }
        return null;
    }

    private class Item {

        private String codice;
        private String descrizione;

        public Item(String codice, String descrizione) {
        	super();
            this.codice = codice;
            this.descrizione = descrizione;
        }

        public String getCodice() {
            return codice;
        }

        /**
         * The description is the text shown when the item is displayed in a list or combo.
         */
        @Override
        public String toString() {
            return descrizione;
        }
    }

}
