/*
 * Dialog that edits one bank record: six text fields (name, branch, ABI, CAB, CIN, account) are
 * filled from a BancaTO held by a BancaManager. On save the fields are written back into that TO,
 * then validated and persisted through the manager. The Save button closes the window only if save
 * throws nothing; otherwise the exception message is shown and the dialog stays open. isUnsaved
 * compares the manager's model, not the TO, with the fields. After a successful save every
 * registered BancaListener receives bancaChanged, which lets other windows react to the change.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.BancaManager;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.to.BancaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

public class BancaGestione extends Form {

    /**
     * Save handler: dispose runs only after save returns normally, so a validation or storage
     * failure leaves the form open with the user's input still in place. An exception with a null
     * message shows no dialog at all, so that failure passes silently.
     */
    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                BancaGestione.this.save();

                BancaGestione.this.dispose();

            } catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Banca", 0);
                }
            }
        }

    }

    /**
     * Callback for windows that must react after a bank has been saved; the event carries no bank
     * data, so a listener has to re-read whatever it displays.
     */
    public interface BancaListener extends EventListener {

        void bancaChanged(AWTEvent evt);

    }

    private BancaManager bancaManager;

    /**
     * Registered BancaListener instances, keyed by their class; fireBancaChanged reads them back
     * under the same key.
     */
    private EventListenerList bancaListeners = new EventListenerList();
    private JButton salva;
    private JLabel labelConto;
    private JTextField conto;
    private JLabel labelCin;
    private JTextField cin;
    private JLabel labelCab;
    private JTextField cab;
    private JLabel labelAbi;
    private JTextField abi;
    private JLabel labelFiliale;
    private JTextField filiale;
    private JLabel labelNome;
    private JTextField nome;

    /**
     * Opens the form with no existing bank, so the manager is built by its no-argument
     * constructor.
     */
    public BancaGestione() {

        this(null);

    }

    public BancaGestione(Banca model) {

        super(false);

        setSize(400, 210);

        setTitle("Banca");

        getContentPane().setLayout(null);

        nome = new JTextField();
        nome.setBounds(70, 20, 300, 23);
        // setDocument replaces the field's document, so it has to come before the setText calls
        // below or the loaded text would be discarded; each field gets its own
        // NumeroMassimoCaratteriDocument with its own size argument (100, 100, 5, 5, 1, 50).
        nome.setDocument(new NumeroMassimoCaratteriDocument(100));
        getContentPane().add(nome);

        labelNome = new JLabel();
        labelNome.setLabelFor(nome);
        labelNome.setText("Nome");
        labelNome.setBounds(20, 20, 50, 23);
        getContentPane().add(labelNome);

        filiale = new JTextField();
        filiale.setBounds(70, 45, 300, 23);
        filiale.setDocument(new NumeroMassimoCaratteriDocument(100));
        getContentPane().add(filiale);

        labelFiliale = new JLabel();
        labelFiliale.setLabelFor(filiale);
        labelFiliale.setText("Filiale");
        labelFiliale.setBounds(20, 45, 50, 23);
        getContentPane().add(labelFiliale);

        abi = new JTextField();
        abi.setBounds(70, 70, 50, 23);
        abi.setDocument(new NumeroMassimoCaratteriDocument(5));
        getContentPane().add(abi);

        labelAbi = new JLabel();
        labelAbi.setLabelFor(abi);
        labelAbi.setText("ABI");
        labelAbi.setBounds(20, 70, 50, 23);
        getContentPane().add(labelAbi);

        cab = new JTextField();
        cab.setBounds(210, 70, 50, 23);
        cab.setDocument(new NumeroMassimoCaratteriDocument(5));
        getContentPane().add(cab);

        labelCab = new JLabel();
        labelCab.setLabelFor(cab);
        labelCab.setText("CAB");
        labelCab.setBounds(175, 70, 35, 23);
        getContentPane().add(labelCab);

        cin = new JTextField();
        cin.setBounds(350, 70, 20, 23);
        cin.setDocument(new NumeroMassimoCaratteriDocument(1));
        getContentPane().add(cin);

        labelCin = new JLabel();
        labelCin.setLabelFor(cin);
        labelCin.setText("CIN");
        labelCin.setBounds(320, 70, 30, 23);
        getContentPane().add(labelCin);

        conto = new JTextField();
        conto.setBounds(70, 95, 300, 23);
        conto.setDocument(new NumeroMassimoCaratteriDocument(50));
        getContentPane().add(conto);

        labelConto = new JLabel();
        labelConto.setLabelFor(conto);
        labelConto.setText("Conto");
        labelConto.setBounds(20, 95, 50, 23);
        getContentPane().add(labelConto);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare la banca");
        salva.setMnemonic('S');
        salva.setBounds(130, 135, 130, 30);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
        getContentPane().add(salva);

        // getTO reads through bancaManager, so the fields can only be filled after this line; a
        // null model picks the no-argument manager, otherwise the given bank is wrapped.
        bancaManager = model == null ? new BancaManager() : new BancaManager(model);

        nome.setText(getTO().getDescrizione());

        filiale.setText(getTO().getFiliale());

        abi.setText(getTO().getAbi());

        cab.setText(getTO().getCab());

        cin.setText(getTO().getCin());

        conto.setText(getTO().getContoCorrente());

        // Puts the caret at the start of the three wide fields so a long value is shown from its
        // beginning.
        nome.setCaretPosition(0);
        filiale.setCaretPosition(0);
        conto.setCaretPosition(0);

    }

    @Override
    protected boolean isUnsaved() {

        salva.requestFocusInWindow();

        // Each stored value goes through removeNull before the comparison, so a null in the model
        // counts as equal to an empty field where removeNull maps null to the empty string; the
        // first differing field returns true without checking the rest.
        if (!UtilitaString.removeNull(bancaManager.getMODEL().getDescrizione()).equals(nome.getText())) {
            return true;
        }

        if (!UtilitaString.removeNull(bancaManager.getMODEL().getFiliale()).equals(filiale.getText())) {
            return true;
        }

        if (!UtilitaString.removeNull(bancaManager.getMODEL().getAbi()).equals(abi.getText())) {
            return true;
        }

        if (!UtilitaString.removeNull(bancaManager.getMODEL().getCab()).equals(cab.getText())) {
            return true;
        }

        if (!UtilitaString.removeNull(bancaManager.getMODEL().getCin()).equals(cin.getText())) {
            return true;
        }

        if (!UtilitaString.removeNull(bancaManager.getMODEL().getContoCorrente()).equals(conto.getText())) {
            return true;
        }

        return false;

    }

    @Override
    protected void save() throws Exception {

        salva.requestFocusInWindow();

        // Every field is copied into the TO before validating so valida sees the current input;
        // the copies stay in the TO even if validation or saving then fails.
        getTO().setAbi(abi.getText());

        getTO().setCab(cab.getText());

        getTO().setCin(cin.getText());

        getTO().setContoCorrente(conto.getText());

        getTO().setDescrizione(nome.getText());

        getTO().setFiliale(filiale.getText());

        // Validation exceptions propagate unchanged, so their own messages reach the user through
        // SalvaActionListener.
        bancaManager.valida();

        try {
            bancaManager.salva();

        } catch (Exception ex) {
            // Any persistence failure is replaced by this fixed message and the original cause is
            // not kept.
            throw new Exception("Si è verificato un errore nel salvataggio della banca!");

        }

        // Reached only when both validation and saving succeeded.
        fireBancaChanged();

    }

    public void addBancaListener(BancaListener l) {
        bancaListeners.add(BancaListener.class, l);
    }

    public void removeBancaListener(BancaListener listener) {
        bancaListeners.remove(BancaListener.class, listener);
    }

    public BancaTO getTO() {
        return bancaManager.getTO();
    }

    private void fireBancaChanged() {
        // AWTEvent is abstract, hence the empty anonymous subclass; the source is a fresh
        // placeholder object and the id is one above the range AWT reserves for its own events.
        AWTEvent evt = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
        };
        BancaListener[] listeners = bancaListeners.getListeners(BancaListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].bancaChanged(evt);
        }
    }

}
