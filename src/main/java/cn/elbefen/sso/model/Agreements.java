/*
 * Serializable record of name, sourceName and url in public fields. toString quotes all three, for
 * example Agreements{name='a', sourceName='b', url='c'}, and prints null fields as 'null'.
 */
package cn.elbefen.sso.model;

import java.io.Serializable;

public class Agreements implements Serializable {
    public String name;
    public String sourceName;
    public String url;

    @Override
    public String toString() {
        return "Agreements{" +
                "name='" + name + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
