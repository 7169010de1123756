/*
 * Holds an organ id, a resource id, a date range and two arrays of state codes.
 */
package cn.elbefen.core.net.Request;

public class GetHomeVideoRequest {
    public String organId;
    public String resourceId;
    public String startDate;
    public String endDate;
    public int[] statisticsTHCStates;
    public int[] statisticsIHStates;
    public GetHomeVideoRequest(String organId,String resourceId,String startDate,String endDate,int[] statisticsTHCStates,int[] statisticsIHStates){
        this.organId = organId;
        this.resourceId = resourceId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.statisticsTHCStates = statisticsTHCStates;
        this.statisticsIHStates = statisticsIHStates;
    }

    /**
     * This shorter constructor leaves both state arrays null, which differs from passing empty
     * arrays to the full constructor.
     */
    public GetHomeVideoRequest(String organId,String resourceId,String startDate,String endDate){
        this.organId = organId;
        this.resourceId = resourceId;
        this.startDate = startDate;
        this.endDate = endDate;

    }
}
