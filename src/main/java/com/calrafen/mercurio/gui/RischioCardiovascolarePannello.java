/*
 * Shows a patient's cardiovascular-risk inputs in a Swing panel. When the Calcola button is
 * pressed, it writes them into the manager's transfer object, validates them, computes the risk
 * and stores it. A RischioCardiovascolareManager, created by setPaziente or
 * setRischioCardiovascolare, owns the TO that every step reads or writes: aggiorna copies the TO
 * into the fields and save copies the fields back. Editing the date calls updateTO and then
 * refreshes the whole form. The result shows the absolute probability when HDL is present and
 * non-zero, otherwise the standard one, and listeners are notified only after a successful save.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RischioCardiovascolareManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RischioCardiovascolare;
import com.calrafen.mercurio.to.RischioCardiovascolareTO;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

/**
 * All child components use absolute bounds, and each one is built lazily by its own getter, so the
 * getters are the only way code here reaches a component.
 */
public class RischioCardiovascolarePannello extends JPanel
{
    /**
     * Text of labelMetodo when HDL is empty or zero; the same condition picks the standard
     * probability in save.
     */
    private final String STANDARD = "Standard";
    /**
     * Text of labelMetodo when HDL is non-null and non-zero, matching the absolute probability
     * chosen in save.
     */
    private final String ASSOLUTO = "Assoluto";
    /**
     * Null until setPaziente or setRischioCardiovascolare runs; save, getTO and aggiorna
     * dereference it, so one of those setters must be called first.
     */
    private RischioCardiovascolareManager rischioCardiovascolareManager;
    /**
     * Holds listeners under the RischioCardiovascolarePannelloListener key; add and remove use
     * that same key.
     */
    private EventListenerList rischioCardiovascolarePannelloListeners = new EventListenerList();
    /**
     * Date text captured when the date field gains focus, compared on focus loss to detect an
     * edit.
     */
    protected String sData = "";
    
    /**
     * Callback raised after the panel has saved a risk record.
     */
    public static interface RischioCardiovascolarePannelloListener extends EventListener
    {
        public void rischioCardiovascolarePannelloChanged(AWTEvent e);
    }
    
    public void addRischioCardiovascolarePannelloListener(RischioCardiovascolarePannelloListener l)
    {
        rischioCardiovascolarePannelloListeners.add(RischioCardiovascolarePannelloListener.class, l);
    }
    
    public void removeRischioCardiovascolarePannelloListener(RischioCardiovascolarePannelloListener listener)
    {
        rischioCardiovascolarePannelloListeners.remove(RischioCardiovascolarePannelloListener.class, listener);
    }
    
    /**
     * Notifies every registered listener with one shared event instance; it is called only at the
     * end of a successful save.
     */
    private void fireRischioCardiovascolarePannelloChanged()
    {
        // AWTEvent is abstract, hence the empty anonymous subclass; ids above RESERVED_ID_MAX are
        // the range AWT leaves for application-defined events. The source is a fresh Object, not
        // this panel, so listeners cannot identify the sender from it.
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1)
        {
        };
        EventListener[] listeners = rischioCardiovascolarePannelloListeners.getListeners(RischioCardiovascolarePannelloListener.class);
        for (int i = 0; i < listeners.length; i++)
            ((RischioCardiovascolarePannelloListener) listeners[i]).rischioCardiovascolarePannelloChanged(event);
    }
    
    /**
     * Starts a record for the given patient dated at the current time, then fills the form from
     * the manager's TO.
     */
    public void setPaziente(Paziente paziente)
    {
        rischioCardiovascolareManager = new RischioCardiovascolareManager(paziente, Calendar.getInstance().getTime());
        aggiorna();
    }
    
    /**
     * Wraps an existing record instead of creating one, then shows its stored values, including
     * the saved risk.
     */
    public void setRischioCardiovascolare(RischioCardiovascolare rischioCardiovascolare)
    {
        rischioCardiovascolareManager = new RischioCardiovascolareManager(rischioCardiovascolare);
        aggiorna();
    }
    
    /**
     * Both components are created by the constructor, so these accessors never return null after
     * construction.
     */
    public Component getFirstComponent()
    {
        return data;
    }
    
    public Component getLastComponent()
    {
        return calcola;
    }
    
    /**
     * Throws on validation or storage failure; in either case listeners are not notified.
     */
    public void save() throws Exception
    {
        // Moves focus to the Calcola button so that the field being edited loses focus before the
        // values are read.
        getCalcola().requestFocusInWindow();
        // Copies the editable fields into the TO; sex and age are display-only and are not read
        // back.
        getTO().setData(getData().getValue());
        // Pressure is stored as an Integer, so any fraction typed in the field is truncated by
        // intValue; an empty field stays null.
        getTO().setPressione(getPressione().getValue() == null ? null : new Integer(getPressione().getValue().intValue()));
        getTO().setColesterolo(getColesterolo().getValue());
        getTO().setHdl(getHdl().getValue());
        getTO().setFumatore(getFumatore().isSelected());
        getTO().setDiabetico(getDiabetico().isSelected());
        getTO().setIpertensivo(getIpertensivo().isSelected());
        // Runs after the TO is filled so validation sees the current input; if it throws, nothing
        // is computed or saved.
        rischioCardiovascolareManager.valida();
        aggiornaDescrizione();
        // Chooses the probability by the same HDL test as aggiornaDescrizione: for example, HDL 45
        // gives the absolute probability, while HDL 0 or empty gives the standard one.
        getRischio().setValue(new Double(getHdl().getValue() != null && getHdl().getValue().doubleValue() != 0 ? 
                rischioCardiovascolareManager.getProbabilitaRischioAssoluto() : rischioCardiovascolareManager.getProbabilitaRischio()));
        // The computed value is read back from the result field into the TO, so the stored value
        // is whatever that field holds after setValue.
        getTO().setValore(getRischio().getValue());
        try
        {
            rischioCardiovascolareManager.salva();
        }
        catch (Exception ex)
        {
            // Any storage failure is replaced by this fixed message, which the button handler then
            // shows to the user.
            throw new Exception("Si è verificato un errore nel salvataggio del rischio cardiovascolare!");
        }
        // Reached only when validation and storage both succeed.
        fireRischioCardiovascolarePannelloChanged();
    }
    
    /**
     * The cast assumes the manager's TO is always a RischioCardiovascolareTO.
     */
    private RischioCardiovascolareTO getTO()
    {
        return (RischioCardiovascolareTO) rischioCardiovascolareManager.getTO();
    }
    
    /**
     * Lets the manager rebuild the TO for the new date, then reloads every field from it, which
     * overwrites any unsaved edits in the other fields.
     */
    private void aggiornaData()
    {
        rischioCardiovascolareManager.updateTO(getData().getValue());
        aggiorna();
    }
    
    /**
     * Riporta nei campi del form i dati del TO
     */
    private void aggiorna()
    {
        // Every field, including the disabled sex, age and result fields, is overwritten from the
        // TO; the method label is then recomputed from the HDL value just loaded.
        getData().setValue(getTO().getData());
        getSesso().setText(getTO().getSesso().toString());
        getEta().setValue(getTO().getEta());
        getPressione().setValue(getTO().getPressione());
        getColesterolo().setValue(getTO().getColesterolo());
        getHdl().setValue(getTO().getHdl());
        getFumatore().setSelected(getTO().isFumatore());
        getDiabetico().setSelected(getTO().isDiabetico());
        getIpertensivo().setSelected(getTO().isIpertensivo());
        getRischio().setValue(getTO().getValore());
        aggiornaDescrizione();
    }
    
    /**
     * Keeps the method label consistent with the probability save will pick: a non-null, non-zero
     * HDL means absolute, anything else means standard.
     */
    private void aggiornaDescrizione()
    {
        if (getHdl().getValue() != null && getHdl().getValue().doubleValue() != 0)
        {
            labelMetodo.setText(ASSOLUTO);
        }
        else
        {
            labelMetodo.setText(STANDARD);
        }
    }
    
    private JPanel pannello1 = null;
    /**
     * Left protected, like sData, so code outside this class in the package or in subclasses can
     * reach the date field directly.
     */
    protected JDataTextField data = null;
    private JLabel labelData = null;
    private JTextField sesso = null;
    private JLabel labelSesso = null;
    private JNumeroTextField eta = null;
    private JLabel labelEta = null;
    private JNumeroTextField pressione = null;
    private JLabel labelPressione = null;
    private JNumeroTextField colesterolo = null;
    private JLabel labelColesterolo = null;
    private JNumeroTextField hdl = null;
    private JLabel labelHdl = null;
    private JPanel pannello2 = null;
    private JCheckBox fumatore = null;
    private JCheckBox diabetico = null;
    private JCheckBox ipertensivo = null;
    private JLabel labelMetodo = null;
    private JNumeroTextField rischio = null;
    private JLabel labelRischio = null;
    private JButton calcola = null;
    
    /**
     * Costruttore della classe RischioCardiovascolarePannello.
     */
    public RischioCardiovascolarePannello()
    {
        super();
        initialize();
    }
    
    /**
     * Initializes this
     */
    private void initialize()
    {
        // With the null layout, the size is derived from the bounds: the left panel is 180 wide,
        // the gap is 10 and the right panel is 100, giving 290; the button ends at 165 + 30 = 195.
        this.setPreferredSize(new Dimension(290, 195));
        this.setLayout(null);
        this.add(getPannello1(), null);
        this.add(getPannello2(), null);
        this.add(getCalcola(), null);
    }
    
    /**
     * Questo metodo inizializza pannello1.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPannello1()
    {
        // Each row is 23 px high on a 25 px pitch, so the six rows span y 0 to 148 inside the 150
        // px panel; labels take x 0 to 80 and fields take x 80 to 180.
        if (pannello1 == null)
        {
            labelData = new JLabel();
            labelData.setBounds(new java.awt.Rectangle(0, 0, 80, 23));
            labelData.setText("Data");
            labelSesso = new JLabel();
            labelSesso.setBounds(new java.awt.Rectangle(0, 25, 80, 23));
            labelSesso.setText("Sesso");
            labelEta = new JLabel();
            labelEta.setBounds(new java.awt.Rectangle(0, 50, 80, 23));
            labelEta.setText("Età");
            labelPressione = new JLabel();
            labelPressione.setBounds(new java.awt.Rectangle(0, 75, 80, 23));
            labelPressione.setText("Pressione");
            labelColesterolo = new JLabel();
            labelColesterolo.setBounds(new java.awt.Rectangle(0, 100, 80, 23));
            labelColesterolo.setText("Colesterolo");
            labelHdl = new JLabel();
            labelHdl.setBounds(new java.awt.Rectangle(0, 125, 80, 23));
            labelHdl.setText("HDL");
            pannello1 = new JPanel();
            pannello1.setLayout(null);
            pannello1.setBounds(new java.awt.Rectangle(0, 0, 180, 150));
            pannello1.add(getData(), null);
            pannello1.add(labelData, null);
            pannello1.add(getSesso(), null);
            pannello1.add(labelSesso, null);
            pannello1.add(getEta(), null);
            pannello1.add(labelEta, null);
            pannello1.add(getPressione(), null);
            pannello1.add(labelPressione, null);
            pannello1.add(getColesterolo(), null);
            pannello1.add(labelColesterolo, null);
            pannello1.add(getHdl(), null);
            pannello1.add(labelHdl, null);
            // Links each label to its field, so assistive technologies and label mnemonics find
            // the right component.
            labelData.setLabelFor(getData());
            labelSesso.setLabelFor(getSesso());
            labelEta.setLabelFor(getEta());
            labelPressione.setLabelFor(getPressione());
            labelColesterolo.setLabelFor(getColesterolo());
            labelHdl.setLabelFor(getHdl());
        }
        return pannello1;
    }
    
    /**
     * Questo metodo inizializza data.
     * 
     * @return com.calrafen.mercurio.gui.component.JDataTextField
     */
    private JDataTextField getData()
    {
        if (data == null)
        {
            data = new JDataTextField();
            data.setBounds(new java.awt.Rectangle(80, 0, 100, 23));
            // Remembers the text on focus gain and reacts on focus loss, so a date change is
            // applied once, when the user leaves the field.
            data.addFocusListener(new java.awt.event.FocusAdapter()
            {
                
                public void focusGained(java.awt.event.FocusEvent e)
                {
                    sData = data.getText();
                }
                
                public void focusLost(java.awt.event.FocusEvent e)
                {
                    // Refreshes only if the text changed and the value is non-null; unchanged text
                    // or a null value leaves the form as it is.
                    if (!sData.equals(data.getText()) && data.getValue() != null)
                        aggiornaData();
                }
            });
        }
        return data;
    }
    
    /**
     * Questo metodo inizializza sesso.
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getSesso()
    {
        if (sesso == null)
        {
            sesso = new JTextField();
            sesso.setBounds(new java.awt.Rectangle(80, 25, 100, 23));
            // Sex comes only from the TO and is never written back by save, so the field is
            // disabled.
            sesso.setEnabled(false);
        }
        return sesso;
    }
    
    /**
     * Questo metodo inizializza eta.
     * 
     * @return com.calrafen.mercurio.gui.component.JNumeroTextField
     */
    private JNumeroTextField getEta()
    {
        if (eta == null)
        {
            eta = new JNumeroTextField();
            eta.setBounds(new java.awt.Rectangle(80, 50, 100, 23));
            eta.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
            // Age is filled from the TO and not read by save, hence disabled.
            eta.setEnabled(false);
        }
        return eta;
    }
    
    /**
     * Questo metodo inizializza pressione.
     * 
     * @return com.calrafen.mercurio.gui.component.JNumeroTextField
     */
    private JNumeroTextField getPressione()
    {
        if (pressione == null)
        {
            pressione = new JNumeroTextField();
            pressione.setBounds(new java.awt.Rectangle(80, 75, 100, 23));
            pressione.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        }
        return pressione;
    }
    
    /**
     * Questo metodo inizializza colesterolo.
     * 
     * @return com.calrafen.mercurio.gui.component.JNumeroTextField
     */
    private JNumeroTextField getColesterolo()
    {
        if (colesterolo == null)
        {
            colesterolo = new JNumeroTextField();
            colesterolo.setBounds(new java.awt.Rectangle(80, 100, 100, 23));
            colesterolo.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
            // Cholesterol and HDL are both configured with setDecimali(4); the risk result uses 1.
            colesterolo.setDecimali(4);
        }
        return colesterolo;
    }
    
    /**
     * Questo metodo inizializza hdl.
     * 
     * @return com.calrafen.mercurio.gui.component.JNumeroTextField
     */
    private JNumeroTextField getHdl()
    {
        if (hdl == null)
        {
            hdl = new JNumeroTextField();
            hdl.setBounds(new java.awt.Rectangle(80, 125, 100, 23));
            hdl.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
            hdl.setDecimali(4);
        }
        return hdl;
    }
    
    /**
     * Questo metodo inizializza pannello2.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPannello2()
    {
        if (pannello2 == null)
        {
            labelMetodo = new JLabel();
            // Method label and result share the lower part of the right panel: the label sits at y
            // 100, and the result and % sign sit at y 125.
            labelMetodo.setBounds(new java.awt.Rectangle(0, 100, 100, 23));
            labelMetodo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            labelMetodo.setText("Standard");
            labelMetodo.setFont(labelMetodo.getFont().deriveFont(Font.BOLD));
            labelRischio = new JLabel();
            labelRischio.setBounds(new java.awt.Rectangle(80, 125, 20, 23));
            labelRischio.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            labelRischio.setText("%");
            labelRischio.setFont(labelRischio.getFont().deriveFont(Font.BOLD));
            pannello2 = new JPanel();
            pannello2.setLayout(null);
            // Placed at x 190, which leaves a 10 px gap after the 180 px left panel.
            pannello2.setBounds(new java.awt.Rectangle(190, 0, 100, 150));
            pannello2.add(getFumatore(), null);
            pannello2.add(getDiabetico(), null);
            pannello2.add(getIpertensivo(), null);
            pannello2.add(labelMetodo, null);
            pannello2.add(getRischio(), null);
            pannello2.add(labelRischio, null);
            labelRischio.setLabelFor(getRischio());
        }
        return pannello2;
    }
    
    /**
     * Questo metodo inizializza fumatore.
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getFumatore()
    {
        if (fumatore == null)
        {
            fumatore = new JCheckBox();
            fumatore.setBounds(new java.awt.Rectangle(0, 0, 100, 23));
            fumatore.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
            fumatore.setText("Fumatore");
            fumatore.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        }
        return fumatore;
    }
    
    /**
     * Questo metodo inizializza diabetico.
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getDiabetico()
    {
        if (diabetico == null)
        {
            diabetico = new JCheckBox();
            diabetico.setBounds(new java.awt.Rectangle(0, 25, 100, 23));
            diabetico.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
            diabetico.setText("Diabetico");
            diabetico.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        }
        return diabetico;
    }
    
    /**
     * Questo metodo inizializza ipertensivo.
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getIpertensivo()
    {
        if (ipertensivo == null)
        {
            ipertensivo = new JCheckBox();
            ipertensivo.setBounds(new java.awt.Rectangle(0, 50, 100, 23));
            ipertensivo.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
            ipertensivo.setText("Ipertensivo");
            ipertensivo.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        }
        return ipertensivo;
    }
    
    /**
     * Questo metodo inizializza rischio.
     * 
     * @return com.calrafen.mercurio.gui.component.JNumeroTextField
     */
    private JNumeroTextField getRischio()
    {
        if (rischio == null)
        {
            rischio = new JNumeroTextField();
            rischio.setBounds(new java.awt.Rectangle(20, 125, 60, 23));
            // The result is output only; save writes it and then copies it into the TO.
            rischio.setEnabled(false);
            rischio.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
            rischio.setDecimali(1);
            rischio.setFont(rischio.getFont().deriveFont(Font.BOLD));
        }
        return rischio;
    }
    
    /**
     * Questo metodo inizializza calcola.
     * 
     * @return javax.swing.JButton
     */
    private JButton getCalcola()
    {
        if (calcola == null)
        {
            calcola = new JButton();
            calcola.setBounds(new java.awt.Rectangle(80, 165, 130, 30));
            calcola.setToolTipText("Calcolare il rischio cardiovascolare");
            // The mnemonic triggers Calcola from the keyboard with the C key, matching the first
            // letter of the button text.
            calcola.setMnemonic(KeyEvent.VK_C);
            calcola.setText("Calcola");
            calcola.setIcon(Costanti.ICONACALCOLA);
            calcola.addActionListener(new java.awt.event.ActionListener()
            {
                
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    try
                    {
                        // Any failure from save, whether from validation or from storage, ends up
                        // in the error dialog below instead of propagating out of the event
                        // handler.
                        save();
                    }
                    catch (Exception ex)
                    {
                        // An exception without a message is shown by its class name.
                        MessageBox.ok(ex.getMessage() != null ? ex.getMessage() : ex.toString(), "Rischio cardiovascolare", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return calcola;
    }
}
