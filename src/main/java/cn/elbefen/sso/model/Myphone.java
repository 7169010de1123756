/*
 * Holder for two public strings, serialNumber and xNumber, with no constructor logic.
 */
package cn.elbefen.sso.model;

public class Myphone {
    public String serialNumber;
    public String xNumber;

}
