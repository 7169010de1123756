/*
 * Holds a mutable list of visit numbers that starts empty rather than null.
 */
package cn.elbefen.core.net.Request;

import java.util.ArrayList;
import java.util.List;

public class PatientByVisitNumbersRequest {

    public List<String> visitNumbers = new ArrayList<>();
}
