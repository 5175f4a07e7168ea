/*
 * Describes UserProperty records to the store: their class, the entity name "UserProperty", and
 * reading or writing the public id field directly, all through the shared INSTANCE.
 */
package com.elrovik.coloringbook.orm;

import store.EntityInfo;

public final class UserPropertyEntityInfo implements EntityInfo<UserProperty> {
    public static final UserPropertyEntityInfo INSTANCE = new UserPropertyEntityInfo();

    @Override public Class<UserProperty> getEntityClass() { return UserProperty.class; }
    @Override public String getEntityName() { return "UserProperty"; }
    @Override public long getId(UserProperty entity) { return entity.id; }
    @Override public void setId(UserProperty entity, long id) { entity.id = id; }
}
