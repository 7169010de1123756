/*
 * Extends FaceTime with a from string, passing willDefaultType on as the parent's single will
 * type.
 */
package cn.elbefen.framework.entity;

public class FaceTimeW extends FaceTime{

    public String from;
    public FaceTimeW(String idNumber, String name, String willDefaultType, String redirectUrl,String from) {
        super(idNumber, name, willDefaultType, redirectUrl);
        this.from = from;
    }
}
