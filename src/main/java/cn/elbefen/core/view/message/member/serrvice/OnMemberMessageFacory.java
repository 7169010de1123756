/*
 * Compares the given int with the memberType of five IhcMemberEnum constants in turn and returns a
 * fresh instance for the first match, so callers never share a service object. Any other value
 * yields null, so callers must check the result before setting a callback or calling onExecute.
 */
package cn.elbefen.core.view.message.member.serrvice;

import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceAddMemberImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceDeleteMemberImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceGraoupVideoInvateImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceGraoupVideoMemberImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceUpdateMemberImpl;

/**
 * Maps an IhcMemberEnum member type to a new member service; null for an unknown type.
 */
public class OnMemberMessageFacory {

    public static OnMemberService getChatService(int memberType) {
        if (memberType == IhcMemberEnum.MEMBER_INSERT.getMemberType()) {
            return new OnMemberServiceAddMemberImpl();
        }
        if (memberType == IhcMemberEnum.MEMBER_DELETE.getMemberType()) {
            return new OnMemberServiceDeleteMemberImpl();
        }
        if (memberType == IhcMemberEnum.MEMBER_MANAGER.getMemberType()) {
            return new OnMemberServiceUpdateMemberImpl();
        }
        if (memberType == IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()) {
            return new OnMemberServiceGraoupVideoMemberImpl();
        }
        if (memberType == IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()) {
            return new OnMemberServiceGraoupVideoInvateImpl();
        }
        // A value matching none of the five returns null rather than a default service.
        return null;
    }
}
