/*
 * Interface that declares two string getters, gerMaxVersion and getApkPath, with no default
 * implementation.
 */
package cn.elbefen.sso.inter;

public interface iUpdateVeersion {
    String gerMaxVersion();
    String getApkPath();
}
