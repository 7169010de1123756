package cn.elbefen.core.module.home;

public class ThcSelect {
    public boolean isSelect;//是否选中
    public String titleName;//名字
    public int type;//慢管 1：高血压，2是糖尿病 3心脑血管 4其他  5全部

    /**
     * New entries start selected.
     */
    public ThcSelect(){
        isSelect = true;
    }

}
