/*
 * Pairs an id with a Msginfo holding the user, the patient and the question.
 */
package cn.elbefen.core.module.message;

public class Detailcontent {
    public String id;
    public Msginfo info;
}
