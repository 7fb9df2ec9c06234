/*
 * Manages ProdottoAggiuntivo records, including importing them by codice. Through staticManager,
 * an unknown codice is validated and saved as a new record, while a known one is overwritten in
 * place by clonaDa. clonaDa uses reflection to copy each public get/is property declared in
 * Prodotto or a subclass, except codice, from the source onto the loaded model. The copy runs
 * inside a service transaction that is rolled back on any failure. Validation is delegated to
 * ProdottoManager.valida on the TO.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoAggiuntivo;
import com.calrafen.mercurio.service.ProdottoAggiuntivoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ProdottoAggiuntivoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ProdottoAggiuntivoManager extends ManagerRW<ProdottoAggiuntivo, ProdottoAggiuntivoTO> {

    /**
     * Subclass that carries the import entry point. Its package-private constructor means only
     * this package can create it.
     */
    public static class Static extends ProdottoAggiuntivoManager {

        Static() {
        }

        /**
         * Returns true only when a new record was created. Updating an existing record returns
         * false, and so does any failure, which is logged rather than thrown.
         */
        public boolean importaProdottoAggiuntivo(ProdottoAggiuntivo prodottoAggiuntivo) {
            try {
                ProdottoAggiuntivo oldProdottoAggiuntivo = getService().loadByCodice(prodottoAggiuntivo.getCodice());
                if (oldProdottoAggiuntivo == null) {
                    ProdottoAggiuntivoManager prodottoAggiuntivoManager = new ProdottoAggiuntivoManager(prodottoAggiuntivo);
                    prodottoAggiuntivoManager.valida();
                    prodottoAggiuntivoManager.salva();
                    return true;
                } else {
                    new ProdottoAggiuntivoManager(oldProdottoAggiuntivo).clonaDa(prodottoAggiuntivo);
                }
            } catch (Exception e) {
                getLogger().error("importaProdottoAggiuntivo(ProdottoAggiuntivo)", e);
            }
            return false;
        }
    }

    /**
     * Shared instance used to call importaProdottoAggiuntivo.
     */
    public static final Static staticManager = new Static();

    public ProdottoAggiuntivoManager() {
        super(ProdottoAggiuntivo.class, ProdottoAggiuntivoTO.class);
    }

    public ProdottoAggiuntivoManager(ProdottoAggiuntivo prodottoAggiuntivo) {
        super(ProdottoAggiuntivo.class, ProdottoAggiuntivoTO.class, prodottoAggiuntivo);
    }

    /**
     * Returns null if the service throws.
     */
    public List<ProdottoAggiuntivo> getByDescrizione(String ricercaDescrizione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void createService() {
        // Takes the instance held in Services instead of creating a new service, so the
        // transactions begun in clonaDa run on that shared instance.
        service = Services.prodottoAggiuntivoService;
    }

    @Override
    protected ProdottoAggiuntivoService getService() {
        return (ProdottoAggiuntivoService) service;
    }

    @Override
    protected void validate() throws Exception {
        ProdottoManager.valida(getTO());
    }

    @SuppressWarnings("null")
    private void copiaDa(ProdottoAggiuntivo src) throws Exception {
        // getMethods includes inherited public methods, so getters declared higher up are reached
        // as well, subject to the Prodotto check below.
        for (Method toMethod : getModelClass().getMethods()) {
            if (Modifier.isPublic(toMethod.getModifiers()) && (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is"))
                    && !toMethod.getName().equals("getCodice")
                    // il getter deve essere dichiarato in Prodotto o in una sua sottoclasse
                    && Prodotto.class.isAssignableFrom(toMethod.getDeclaringClass())) {
                Method modelMethod = null;
                try {
                    // A getter such as getPrezzo maps to setPrezzo, taking the setter whose
                    // parameter is the getter's return type. If that lookup fails, the name is cut
                    // after two letters, which fits isAttivo to setAttivo. If neither setter
                    // exists, the exception from the second lookup leaves copiaDa.
                    modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
                } catch (Exception e) {
                    modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
                }
                Object value = toMethod.invoke(src);
                // le liste vengono copiate e i riferimenti a src sostituiti con il model
                if (value != null) {
                    if (value instanceof List) {
                        // The list is copied, so the model does not share the source's list
                        // instance. Its elements are the same objects, so the rewiring below
                        // changes them in place.
                        value = new ArrayList<Object>((List<?>) value);
                        for (Object obj : (List<?>) value) {
                            // In each element, every no-argument getter that returns a
                            // ProdottoAggiuntivo and points at src is redirected to the model
                            // through the matching setter.
                            for (Method method : obj.getClass().getMethods()) {
                                if (method.getName().startsWith("get") && ProdottoAggiuntivo.class.isAssignableFrom(method.getReturnType())
                                        && method.getParameterTypes().length == 0) {
                                    ProdottoAggiuntivo aProdAgg = (ProdottoAggiuntivo) method.invoke(obj, (Object[]) null);
                                    if (src.equals(aProdAgg)) {
                                        obj.getClass().getMethod("set" + method.getName().substring(3), method.getReturnType())
                                                .invoke(obj, getMODEL());
                                    }
                                }
                            }
                        }
                    }
                    if (value instanceof String) {
                        // Strings pass through removeNull, are trimmed, and then go through
                        // valorizeOrNull before being set.
                        value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
                    }
                }
                // Null values are set too, so a null on the source overwrites the model's field.
                modelMethod.invoke(getMODEL(), value);
            }
        }
    }

    /**
     * Copies, then validates, then commits. On any exception the transaction is rolled back, the
     * error is logged, and the exception is rethrown to the caller.
     */
    void clonaDa(ProdottoAggiuntivo src) throws Exception {
        try {
            getService().beginTransaction();

            copiaDa(src);

            valida();
            getService().commitTransaction();
        } catch (Exception e) {
            getService().rollbackTransaction();
            getLogger().error("clonaDa(ProdottoAggiuntivo)", e);
            throw e;
        }
    }
}
