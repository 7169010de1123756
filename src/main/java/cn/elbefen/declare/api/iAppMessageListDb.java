/*
 * Declares a message list store: setup, generic save, update, delete, lookups by type or all, and
 * deleteAll by class.
 */
package cn.elbefen.declare.api;

import java.util.List;

public interface iAppMessageListDb {
    void createFinalDb();
    <T> void save(T t);
    <T> List<T> findByType(String msgType);
    <T> List<T> findAllList();
    <T> void update(T t);
    <T> void delete(T t);
    void deleteAll(Class<?> clazz);
}
