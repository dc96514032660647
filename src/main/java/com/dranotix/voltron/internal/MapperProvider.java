/*
 * Keeps one instance of each mapper class, creating it by reflection on first request and reusing
 * it afterwards. Each new mapper gets this provider in its mapperProvider field, so it can reach
 * other mappers through the same cache.
 */
package com.dranotix.voltron.internal;

import androidx.collection.ArrayMap;

public final class MapperProvider {

    private final ArrayMap<Class<?>, DataMapper> mapperHolder = new ArrayMap<>();

    @SuppressWarnings("all")
    public <T extends DataMapper> T getDataMapper(Class<T> mapperClass) {
        // The lock covers lookup and insert together, because ArrayMap is not thread-safe and two
        // threads could otherwise create and store separate instances of the same class.
        synchronized (mapperHolder) {
            // Reuse the cached mapper for this class, creating it on first use
            DataMapper mapper = mapperHolder.get(mapperClass);
            if (mapper == null) {
                try {
                    mapper = mapperClass.newInstance();
                    mapper.mapperProvider = this;
                    mapperHolder.put(mapperClass, mapper);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    throw new IllegalArgumentException("Mappers cannot have constructor with parameters.");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    throw new IllegalArgumentException("Mappers must have public constructors with no parameters.");
                }
            }
            return (T) mapper;
        }
    }
}
