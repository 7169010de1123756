/*
 * Empty type with no fields, so it carries no data beyond its type.
 */
package cn.elbefen.core.module.mine;

public class RespSetDoctorPrice {
}
