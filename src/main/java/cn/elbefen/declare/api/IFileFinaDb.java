/*
 * Declares a generic file record store with save, lookup by type and fetch of all records.
 */
package cn.elbefen.declare.api;

import java.util.List;

public interface IFileFinaDb {
    <T> void save(T t);
    <T> List<T> findByType(String type);
    <T> List<T> findByAll();
}
