/*
 * Holds doctor photo references and a plan description; the photo list starts empty.
 */
package cn.elbefen.core.module.member;

import java.util.ArrayList;
import java.util.List;

public class PersionCount {
    public List<String> doctorPhotos = new ArrayList<>();
    public String planDescription;
}
