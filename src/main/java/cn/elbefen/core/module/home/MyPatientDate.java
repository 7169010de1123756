/*
 * One selectable date cell, with the weekday in num1 and the day number in num2.
 */
package cn.elbefen.core.module.home;

public class MyPatientDate {//日期item
    public boolean select;//选中
    public String num1;//星期
    public String num2;//号

    /**
     * Starts unselected, with fixed text in num1 and num2 until set.
     */
    public MyPatientDate(){
        num1 ="一";
        num2 = "14";
        select = false;
    }

}
