// Stand-in for ObjectBox's io.objectbox.EntityInfo: names an entity class and reaches its id.
package store;

public interface EntityInfo<T> {
    Class<T> getEntityClass();
    String getEntityName();
    long getId(T entity);
    void setId(T entity, long id);
}
