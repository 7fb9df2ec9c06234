/*
 * The main form of a patient session. Before saving itself, it closes every mask that is still
 * open in the session, starting from the last one, and when it is closed it ends the patient
 * session.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

@SuppressWarnings("serial")
public abstract class PrincipalForm extends Form {

    private boolean chiusa = false;

    @Override
    protected int closing(boolean forceClose, boolean forceSave, boolean all) {
        // Turns the forced flags into a starting answer: forceClose with forceSave gives SI,
        // forceClose alone gives NO, and otherwise CONTINUA lets each form ask.
        int risultato = forceClose ? forceSave ? SI : NO : CONTINUA;
        while (getSessionePaziente().hasMaschere()) {
            Form form = getSessionePaziente().getUltimaMaschera();
            form.setVisible(true);
            try {
                form.setSelected(true);
            } catch (Exception ex) {
            }
            // Each child's answer becomes the forced answer for the next child, so after one SI or
            // NO the remaining masks close the same way. An ANNULLA from any child stops the whole
            // close.
            risultato = form.close(risultato != CONTINUA, risultato == SI);
            if (risultato == Form.ANNULLA) {
                return ANNULLA;
            }
        }
        risultato = saving(risultato != CONTINUA, risultato == SI, all);
        if (risultato != ANNULLA) {
            chiusa = true;
        }
        return risultato;
    }

    @Override
    protected void closed() {
        Sessione.chiudiSessionePaziente(getSessionePaziente());
    }

    public boolean isChiusa() {
        return chiusa;
    }
}
