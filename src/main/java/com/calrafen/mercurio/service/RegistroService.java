/*
 * Works out the next invoice number for a register in a given year. A JDO query first checks that
 * a register with the same codice is stored. The last invoice date and number are then read from
 * the passed object itself, not from the query result.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Registro;

import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.jdo.Query;

public class RegistroService extends ServiceWithCodiceRW<Registro> {
    public RegistroService() {
        super(Registro.class);
    }

    /**
     * Returns 1 unless the register's last invoice falls in anno, in which case it returns that
     * invoice's number plus one. For example, last invoice number 41 in year Y gives 42 for anno Y
     * and 1 for anno Y+1. A null anno raises an exception only when a last invoice date is
     * present.
     */
    public Integer loadProssimoNumero(Registro registro, Integer anno) throws Exception {
        Integer i = 1;

        try {
            // carico l'entità
            Query query = PersistenceManagerProvider.getInstance().newQuery(Registro.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String cod");
            query.setFilter("codice == cod");
            @SuppressWarnings("unchecked") Collection<Registro> c = (Collection<Registro>) query.execute(registro.getCodice());

            if (c == null || c.isEmpty()) {
                // A codice with no stored register fails with a bare Exception, which the catch
                // below logs and rethrows.
                throw new Exception();
            }

            // prendo l'ultimo numero utilizzato
            if (registro.getDataUltimaFattura() != null) {
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(registro.getDataUltimaFattura());

                // A last invoice in a later year than anno is rejected the same way, so earlier
                // years cannot be numbered.
                if (gc.get(Calendar.YEAR) > anno.intValue()) {
                    throw new Exception();
                }

                if (gc.get(Calendar.YEAR) == anno.intValue()) {
                    i = registro.getNumeroUltimaFattura() + 1;
                }
            }

            return i;
        } catch (Exception e) {
            // Every failure is logged under the method signature, including the two thrown above,
            // and then rethrown unchanged.
            getLogger().error("loadProssimoNumero(Registro,Integer)", e);
            throw e;
        }
    }
}
