/*
 * Bean for a team change request, holding group and team ids, the current and new captain ids, and
 * a list of aCCountTeam members, each reached through a getter and setter.
 */
package cn.elbefen.core.netmodel.message.request;

import java.util.ArrayList;
import java.util.List;

public class addTeamRequest {
    private String groupId;
    private String teamManageId;
    private String currentCaptainId;
    private String newCaptainId;
    /**
     * Starts as an empty ArrayList so callers can add members through getImAccountInfoList()
     * without a null check; setImAccountInfoList swaps the reference and can set it to null.
     */
    private List<aCCountTeam> imAccountInfoList = new ArrayList<>();

    public String getCurrentCaptainId() {
        return currentCaptainId;
    }

    public void setCurrentCaptainId(String currentCaptainId) {
        this.currentCaptainId = currentCaptainId;
    }

    public String getNewCaptainId() {
        return newCaptainId;
    }

    public void setNewCaptainId(String newCaptainId) {
        this.newCaptainId = newCaptainId;
    }

    /**
     * Returns the held list itself, so adding to it changes this request.
     */
    public List<aCCountTeam> getImAccountInfoList() {
        return imAccountInfoList;
    }

    public void setImAccountInfoList(List<aCCountTeam> imAccountInfoList) {
        this.imAccountInfoList = imAccountInfoList;
    }

    public String getTeamManageId() {
        return teamManageId;
    }

    public void setTeamManageId(String teamManageId) {
        this.teamManageId = teamManageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
