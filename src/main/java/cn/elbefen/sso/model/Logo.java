/*
 * Holder for appLogo, aboutText and four lists of Agreements.
 */
package cn.elbefen.sso.model;

import java.util.List;

public class Logo {
    public String appLogo;
    public String aboutText;
    public List<Agreements> agreements;
    public List<Agreements> informationAgreements;
    public List<Agreements> medicinerAgreements;
    public List<Agreements> doctorAgreements;

    @Override
    public String toString() {
        // toString shows only appLogo, aboutText and agreements, leaving out the other three
        // lists. The list prints through each element's Agreements toString, and prints null if
        // the list is unset.
        return "Logo{" +
                "appLogo='" + appLogo + '\'' +
                ", aboutText='" + aboutText + '\'' +
                ", agreements=" + agreements +
                '}';
    }
}
