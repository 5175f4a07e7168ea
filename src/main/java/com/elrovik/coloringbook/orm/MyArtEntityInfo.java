/*
 * Describes MyArt records to the store: their class, the entity name "MyArt", and reading or
 * writing the public id field directly, all through the shared INSTANCE.
 */
package com.elrovik.coloringbook.orm;

import store.EntityInfo;

public final class MyArtEntityInfo implements EntityInfo<MyArt> {
    public static final MyArtEntityInfo INSTANCE = new MyArtEntityInfo();

    @Override public Class<MyArt> getEntityClass() { return MyArt.class; }
    @Override public String getEntityName() { return "MyArt"; }
    @Override public long getId(MyArt entity) { return entity.id; }
    @Override public void setId(MyArt entity, long id) { entity.id = id; }
}
