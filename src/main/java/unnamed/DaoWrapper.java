/*
 * Builds a DAO instance by reflection from a database and a DAO class, attaching the given
 * identity scope to its config first, then forwards key, property, updateability and
 * cursor-reading calls straight to that instance.
 */
package unnamed;

import android.database.Cursor;

public class DaoWrapper<T, K> {

    private final AbstractDao<T, K> dao;

    public DaoWrapper(Database database, Class<AbstractDao<T, K>> daoClass, IdentityScope<?, ?> identityScope)
            throws Exception {
        DaoConfig daoConfig = new DaoConfig(database, daoClass);
        daoConfig.setIdentityScope(identityScope);
        // The DAO class must have a public constructor taking a single DaoConfig; otherwise
        // getConstructor or newInstance throws and the wrapper is not created.
        this.dao = daoClass.getConstructor(DaoConfig.class).newInstance(daoConfig);
    }

    public AbstractDao<T, K> getDao() {
        return dao;
    }

    public K getKey(T entity) {
        return dao.getKey(entity);
    }

    public Property[] getProperties() {
        return dao.getProperties();
    }

    public boolean isEntityUpdateable() {
        return dao.isEntityUpdateable();
    }

    public T readEntity(final Cursor cursor, final int offset) {
        return dao.readEntity(cursor, offset);
    }

    public K readKey(final Cursor cursor, final int offset) {
        return dao.readKey(cursor, offset);
    }

}
