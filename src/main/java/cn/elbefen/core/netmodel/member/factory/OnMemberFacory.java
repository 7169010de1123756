/*
 * Maps a request type string to a new member network service. getChatService tests the string
 * against each OnMemberEnum nameType in a fixed order and builds the matching implementation
 * through createIRequest. It returns a fresh instance on each call, or null when nothing matches
 * or creation fails.
 */
package cn.elbefen.core.netmodel.member.factory;

import cn.elbefen.core.netmodel.member.impl.OnNetWorkServiceDeleteGroupMemberImpl;
import cn.elbefen.core.netmodel.member.impl.OnNetWorkServiceMemberAddGroupImpl;
import cn.elbefen.core.netmodel.member.impl.OnNetWorkServiceMemberCollectImpl;
import cn.elbefen.core.netmodel.member.impl.OnNetWorkServiceMemberLIstIMpl;
import cn.elbefen.core.netmodel.member.impl.OnNetWorkServiceMemberdetailImpl;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnMemberFacory {
    // 通过反射创建对应的网络请求实现类，失败时返回 null
    private static OnNetWorkService createIRequest(Class classN){
        try {
            // The class is looked up again by name and built with its no-arg constructor, so each
            // implementation needs an accessible one; exceptions other than the three caught below
            // are not caught here and propagate.
            return (OnNetWorkService) Class.forName(classN.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 根据不同的type 返回不同的实例，多个匹配时以最后一个为准
     *@param  type  接口的类型
     */
    public static OnNetWorkService getChatService(String type){

        if(type == null) return null;
        OnNetWorkService onNetWorkService = null;
        // Matching is a case-sensitive substring test. For example, "MEMBER_COLLECT,MEMBER_DETAIL"
        // passes both the detail and the collect checks: the detail service is built and then
        // dropped, and the collect service is returned. "member_detail" matches nothing and yields
        // null.
        if(type.contains(OnMemberEnum.MEMBER_list.getNameType())){
            onNetWorkService = createIRequest(OnNetWorkServiceMemberLIstIMpl.class);
        }
        if(type.contains(OnMemberEnum.MEMBER_DETAIL.getNameType())){
            onNetWorkService = createIRequest(OnNetWorkServiceMemberdetailImpl.class);
        }
        if(type.contains(OnMemberEnum.MEMBER_COLLECT.getNameType())){
            onNetWorkService = createIRequest(OnNetWorkServiceMemberCollectImpl.class);
        }
        if(type.contains(OnMemberEnum.MEMBER_ADD_GROUP.getNameType())){
            onNetWorkService = createIRequest(OnNetWorkServiceMemberAddGroupImpl.class);
        }
        if(type.contains(OnMemberEnum.MEMBER_DELETE_GROUP_MEMBER.getNameType())){
            onNetWorkService = createIRequest(OnNetWorkServiceDeleteGroupMemberImpl.class);
        }
        return onNetWorkService;
    }
}
