/*
 * Holds a patient id and a visit number in package-private fields, with the vid argument filling
 * visitNumber.
 */
package cn.elbefen.core.net.Request;

public class CheckTalkRequest {
	String patientId = "";
	String visitNumber = "";
	public CheckTalkRequest(String patientId, String vid){
		this.patientId = patientId;
		this.visitNumber = vid;
	}
}
