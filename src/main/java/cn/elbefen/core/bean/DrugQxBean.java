package cn.elbefen.core.bean;

/**
 * One drug store the doctor may use (drugstore/getMyDrugStore). The home page only checks that
 * the request succeeds.
 */
public class DrugQxBean {
    public String id;
    public String name;
    public String url;
}
