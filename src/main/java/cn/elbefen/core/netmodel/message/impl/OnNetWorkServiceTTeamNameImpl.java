/*
 * Loads a team by id, then fills in each member's display name for its team function from a
 * separately fetched code list, and hands the completed team to the registered callback. The code
 * list is requested only after the team reply arrives, and the callback's onSuccess fires only
 * when both requests succeed. A failure in either request goes to onFail, and the team is then not
 * delivered.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.IM.TeamName;
import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.module.TeamItemName;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.entity.RefuseItem;
import cn.elbefen.framework.entity.RefuseList;
import cn.elbefen.framework.entity.TeamListRequest;
import cn.elbefen.framework.trtc.net.ChangeLiveStateFetcher;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnNetWorkServiceTTeamNameImpl extends OnNetWorkService{
    @Override
    public void onRequestGet(Object teamId) {
        super.onRequestGet(teamId);
        // teamId must be non-null, and its toString() is used as the id.
        new SearchDoctorFetcher().getById(teamId.toString())
                .subscribe(new BaseObserver<TeamName>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The cast assumes the reply is a TeamName. It is held here so the inner
                        // observer can update it and return it.
                        TeamName mTeamName = (TeamName) data;
                        {
                            // The code list request body is a TeamListRequest with its default
                            // field values, serialized to JSON and sent as application/json in
                            // UTF-8.
                            TeamListRequest request = new TeamListRequest();
                            String json = new Gson().toJson(request);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    json);
                            new ChangeLiveStateFetcher().getValueListBySetCode(body)
                                    .subscribe(new BaseObserver<RefuseList>() {
                                        @Override
                                        protected void onSuccess(Object result) {
                                            // This reply is the code list, not the team reply of
                                            // the outer onSuccess. The team stays in mTeamName.
                                            RefuseList codeList = (RefuseList) result;
                                            // Every code entry is checked for each member. When
                                            // teamFunction equals an entry's code, teamName takes
                                            // that entry's name. For example, teamFunction "A"
                                            // with an entry of code "A" and name "Leader" gives
                                            // teamName "Leader". A member with no match or with a
                                            // null teamFunction keeps its old teamName, and if two
                                            // entries share a code, the later one wins.
                                            for (TeamItemName item : mTeamName.members) {
                                                for (RefuseItem entry : codeList.resultList) {
                                                    if (item.teamFunction != null && item.teamFunction.equals(entry.code)){
                                                        item.teamName = entry.name;
                                                    }
                                                }
                                            }
                                            if (mOnNetCallback != null){
                                                mOnNetCallback.onSuccess(mTeamName);
                                            }
                                        }
                                        @Override
                                        protected void onFail(String msg) {
                                            if (mOnNetCallback != null){
                                                mOnNetCallback.onFail(msg);
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        if (mOnNetCallback != null){
                            mOnNetCallback.onFail(msg);
                        }
                    }
                });
    }
}
