/*
 * Holds a single id taken from the constructor.
 */
package cn.elbefen.core.net.Request;

public class MineDoctorInfoRequest {

    public String id;

    public MineDoctorInfoRequest(String id) {
        this.id = id;
    }
}
