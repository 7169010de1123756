/*
 * Holds an organ id, a resource id and start and end date strings, all four set by the
 * constructor.
 */
package cn.elbefen.core.net.Request;

public class VideoImageRequest {

    public String organId;
    public String resourceId;
    public String startDate;
    public String endDate;
    public VideoImageRequest(String organId,String resourceId,String startDate,String endDate){
        this.organId = organId;
        this.resourceId = resourceId;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
