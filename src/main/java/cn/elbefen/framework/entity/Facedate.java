/*
 * Plain holder for a face result with string status, message and two scores.
 */
package cn.elbefen.framework.entity;

public class Facedate {
    public String status;
    public String message;
    public String livingScore;
    public String similarity;
}
