// Stand-in for the map search service: the common part of its answers.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
