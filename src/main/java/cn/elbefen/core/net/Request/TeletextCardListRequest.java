/*
 * Holds list filters for a doctor: paging as strings, a status list and an optional fuzzy match,
 * with three constructors.
 */
package cn.elbefen.core.net.Request;

import java.util.ArrayList;

public class TeletextCardListRequest {
    public String doctorId = "";
    public String page = "";
    public String size = "";
    public String patientId = "";
    public ArrayList<Integer> status = new ArrayList<>();
    public String fuzzyMatch = "";
    public TeletextCardListRequest(){

    }
    public TeletextCardListRequest(String doctorId,String fuzzyMatch ,String page, String size, ArrayList<Integer> status) {
        this.doctorId = doctorId;
        this.fuzzyMatch = fuzzyMatch;
        this.page = page;
        this.size = size;
        this.status = status;
    }

    /**
     * This constructor leaves fuzzyMatch and patientId empty. The status list passed in replaces
     * the default empty list, so a null argument makes the field null.
     */
    public TeletextCardListRequest(String doctorId,String page, String size, ArrayList<Integer> status) {
        this.doctorId = doctorId;
        this.page = page;
        this.size = size;
        this.status = status;
    }
}
