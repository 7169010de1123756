/*
 * Holds a doctor id, paging as strings and a status list; patientId stays empty because the only
 * constructor does not set it.
 */
package cn.elbefen.core.net.Request;

import java.util.ArrayList;

public class TeletextHomeCardListRequest {
    public String doctorId = "";
    public String page = "";
    public String size = "";
    public String patientId = "";
    public ArrayList<Integer> status = new ArrayList<>();

    public TeletextHomeCardListRequest(String doctorId, String page, String size, ArrayList<Integer> status) {
        this.doctorId = doctorId;
        this.page = page;
        this.size = size;
        this.status = status;
    }
}
