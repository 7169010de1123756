/*
 * Holds a survey id and a flag, both empty until the constructor sets them.
 */
package cn.elbefen.core.net.Request;

public class AnswerNumRequest {
	public String flag = "";
	public String surveyId = "";
	public AnswerNumRequest(String surveyId , String flag){
		this.flag = flag;
		this.surveyId = surveyId;
	}
}
