package cn.elbefen.core.module.adapter;

/**
 * One entry of the home page's IHC/THC filter: the status it filters on, its label and whether it
 * is selected.
 */
public class IHCItemSelect {
    private int status;
    private String desc;
    private boolean select;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
