// Stand-in for the map search service: the answer to a reverse geocode: the address and places near the point.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public String address;
        public List<Poi> pois = new ArrayList<>();
    }
}
