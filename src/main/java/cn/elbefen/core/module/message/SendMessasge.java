/*
 * Send request whose type defaults to 2 and whose consultRequest is created up front along with
 * its own content.
 */
package cn.elbefen.core.module.message;

public class SendMessasge {
    public ConsultRequest consultRequest = new ConsultRequest();

    public String groupId;
    public int type = 2;
    public String patientId;
}
