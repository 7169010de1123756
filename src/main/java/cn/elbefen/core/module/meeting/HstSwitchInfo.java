package cn.elbefen.core.module.meeting;

/**
 * A global key/value setting as this module reads it: the sso module's key and value, plus the
 * url that the short-video licence setting (a value parsed as JSON) carries beside its key.
 */
public class HstSwitchInfo extends cn.elbefen.sso.model.HstSwitchInfo {
    public String url;
}
