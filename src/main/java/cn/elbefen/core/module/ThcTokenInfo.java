/*
 * Carries one public string, fullGroupDomainName, which stays null until assigned.
 */
package cn.elbefen.core.module;

public class ThcTokenInfo {
    public String fullGroupDomainName;
}
