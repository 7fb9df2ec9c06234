/*
 * Abstract base that adds validation and writes on top of the read-only manager. salva() opens a
 * transaction, copies the TO into the model by reflection, saves, records an integrator UPDATE
 * operation, and commits. elimina() records a DELETE or UPDATE operation and then deletes in the
 * same transaction. On any error both methods roll back, log and rethrow. Subclasses supply
 * validate() and may override save() or delete(). valida() is separate, and the caller runs it
 * before salva().
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.calrafen.mercurio.model.integratore.NodoIntegratoreRW;
import com.calrafen.mercurio.model.integratore.NodoInternoRW;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.TO;
import com.calrafen.mercurio.to.TOWithGuid;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class ManagerFiller<T1 extends ModelRO, T2 extends TO> extends ManagerRO<T1, T2> {

    @Deprecated
    public ManagerFiller(final Class<T1> modelClass, final Class<T2> toClass) {
        super(modelClass, toClass);
    }

    @Deprecated
    public ManagerFiller(final Class<T1> modelClass, final Class<T2> toClass, final T1 model) {
        super(modelClass, toClass, model);
    }

    /**
     * The operation is recorded against the crucial node. An internal node is recorded as an
     * UPDATE of its crucial node, while a crucial node is recorded as a DELETE of itself. An
     * integrator model of neither kind throws, and the transaction is rolled back.
     */
    public final void elimina() throws Exception {
        try {
            getService().beginTransaction();

            if (getMODEL() instanceof NodoIntegratoreRW) {
                NodoCrucialeRW nodoCruciale;
                CrudOperation.Type type;
                if (getMODEL() instanceof NodoInternoRW) {
                    nodoCruciale = ((NodoInternoRW) getMODEL()).nodoCruciale();
                    type = CrudOperation.Type.UPDATE;
                } else if (getMODEL() instanceof NodoCrucialeRW) {
                    nodoCruciale = (NodoCrucialeRW) getMODEL();
                    type = CrudOperation.Type.DELETE;
                } else {
                    throw new Exception("Registrazione cancellazione dato integratore fallita");
                }
                final String id;
                // When there is no crucial node or its id is null, nothing is recorded, but the
                // delete below still runs.
                if ((nodoCruciale != null) && ((id = nodoCruciale.id()) != null)) {
                    Services.crudOperationService.save(new CrudOperation(id, nodoCruciale.documentType(), type));
                }
            }

            delete();
            getService().commitTransaction();
        } catch (final Exception e) {
            // The same exception is rethrown after rollback, so callers still see the failure.
            getService().rollbackTransaction();
            getLogger().error("elimina()", e);
            throw e;
        }
    }

    public final void salva() throws Exception {
        try {
            getService().beginTransaction();

            salvaNoTrasaction();

            getService().commitTransaction();
        } catch (final Exception e) {
            getService().rollbackTransaction();
            getLogger().error("salva()", e);
            throw e;
        }
    }

    /**
     * This method opens no transaction, so the caller must own one. The copy from the TO must come
     * before the save, or stale model values would be written.
     */
    final void salvaNoTrasaction() throws Exception {
        to2Model();
        saveWithIntegratore();
    }

    /**
     * Like salvaNoTrasaction but with no integrator operation recorded, so the change is never
     * reported as a CrudOperation.
     */
    public final void salvaNoTrasactionNoIntegratore() throws Exception {
        to2Model();
        save();
    }

    /**
     * salva() never calls this method, so validation happens only when the caller runs valida()
     * first, as importaMacroAccertamento does.
     */
    public final void valida() throws Exception {
        if (getTO() instanceof TOWithGuid) {
            final TOWithGuid toWithGuid = (TOWithGuid) getTO();

            if (UtilitaString.valorizeOrNull(toWithGuid.getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
        }

        validate();
    }

    protected abstract void validate() throws Exception;

    protected void delete() throws Exception {
        getService().delete(getMODEL());
    }

    /**
     * The operation is always recorded as an UPDATE, even when the saved model is the crucial node
     * itself.
     */
    private void insertUpdateCrupdOperation() throws Exception {
        if (getMODEL() instanceof NodoIntegratoreRW) {
            NodoCrucialeRW nodoCruciale;
            if (getMODEL() instanceof NodoInternoRW) {
                nodoCruciale = ((NodoInternoRW) getMODEL()).nodoCruciale();
            } else if (getMODEL() instanceof NodoCrucialeRW) {
                nodoCruciale = (NodoCrucialeRW) getMODEL();
            } else {
                throw new Exception("Registrazione salvataggio dato integratore fallita");
            }
            final String id;
            if ((nodoCruciale != null) && ((id = nodoCruciale.id()) != null)) {
                Services.crudOperationService.save(new CrudOperation(id, nodoCruciale.documentType(), CrudOperation.Type.UPDATE));
            }
        }
    }

    /**
     * The model is saved before the operation is recorded, so a failed save records nothing.
     */
    protected void saveWithIntegratore() throws Exception {
        save();

        insertUpdateCrupdOperation();
    }

    protected void save() throws Exception {
        getService().save(getMODEL());
    }

    protected final void to2Model() throws Exception {
        Method modelMethod;
        // Only public get or is methods declared in a TO type are copied, which excludes
        // Object.getClass().
        for (final Method toMethod : getToClass().getMethods()) {
            if (Modifier.isPublic(toMethod.getModifiers())
                    && (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is"))
                    && TO.class.isAssignableFrom(toMethod.getDeclaringClass())) {
                modelMethod = null;
                try {
                    // A get method first drops three letters, so getDescrizione maps to
                    // setDescrizione. For isBloccato that gives "setloccato", which fails, and the
                    // fallback drops two letters to reach setBloccato. The setter must take
                    // exactly the getter's return type, and if neither name exists the exception
                    // propagates.
                    modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
                } catch (final Exception e) {
                    modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
                }

                Object value = toMethod.invoke(getTO());

                if (value != null) {
                    if (value instanceof List) {
                        // A list is copied into a new ArrayList, so the model and the TO do not
                        // hold the same list instance.
                        value = new ArrayList((List) value);
                    }

                    if (value instanceof String) {
                        // Leading and trailing whitespace is trimmed before the string reaches the
                        // model.
                        value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
                    }
                }

                // A null value is passed on as well, so a null field in the TO clears the matching
                // field in the model.
                modelMethod.invoke(getMODEL(), value);
            }
        }
    }

    @Override
    protected void createService() {
        // By default the service is a generic ServiceFiller for the model class, which subclasses
        // without their own createService() rely on.
        service = new ServiceFiller(getModelClass());
    }

    @Override
    protected ServiceFiller<T1> getService() {
        return (ServiceFiller) service;
    }

}
