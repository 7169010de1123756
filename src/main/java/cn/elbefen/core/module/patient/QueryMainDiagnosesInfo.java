package cn.elbefen.core.module.patient;

/**
 * A main diagnosis entry; strings default to "" and visitType to 0.
 */
public class QueryMainDiagnosesInfo {
    //"diseaseCode": "string",
    public String diseaseCode = "";
    //"diseaseName": "string",
    public String diseaseName = "";
    //"recordTime": "string",
    public String recordTime = "";
    //"visitNumber": "string",
    public String visitNumber = "";
    //"visitType": 0
    public int visitType = 0;
}
