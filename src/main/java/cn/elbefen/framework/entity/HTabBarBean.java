/*
 * Maps the tab-bar configuration JSON. A top-level data object holds moduleArr, a list of modules
 * that each carry rid, name, url, defIcon and selectedIcon. Every getter returns null when its key
 * is absent, so callers must check data and moduleArr before iterating.
 */
package cn.elbefen.framework.entity;

import java.util.List;

/**
 * 中台底部 Tab 配置（json 解析）
 */
public class HTabBarBean {

    private ModuleListBean data;

    public ModuleListBean getData() {
        return data;
    }

    public static class ModuleListBean {

        private List<ModuleBean> moduleArr;

        public List<ModuleBean> getModuleArr() {
            return moduleArr;
        }

        public static class ModuleBean {
            private String rid;
            private String name;
            private String url;
            private String defIcon;
            private String selectedIcon;

            public String getRid() {
                return rid;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getDefIcon() {
                return defIcon;
            }

            public String getSelectedIcon() {
                return selectedIcon;
            }
        }
    }
}
