/*
 * Declares a local store: a setup call, generic save and update, and list lookups by type, chat
 * conversation or clinic id.
 */
package cn.elbefen.declare.api;

import java.util.List;

public interface IAppInfoFinalDb {
    void createFinalDb();
    <T> void save(T t);
    <T> List<T> findByType(String msgType);
    <T> List<T> findByTypeChat(String msgType,String conversation_id);
    <T> List<T> findByTypeTwo(String air_clinic_id);
    <T> void update(T t) ;
}
